package jp.co.velralio.dsdk.framework.panel.scan.wide;

import java.util.HashMap;

import jp.co.velralio.dsdk.framework.panel.scan.MediaSidesInfo;

/**
 * The media sizes the wide scan screen offers, over the indexes of WideMediaSides' matrix: the
 * standard auto button and sizes 1 to 3, 6, 7, 9, 10 and 13, and the wide sizes 101 to 133.
 * The maps hold these indexes only, keyed as Strings like the standard ones.
 */
public class WideMediaSidesInfo extends MediaSidesInfo {

	/** The standard indexes the wide matrix keeps, with their standard texts. */
	private static final int[] STANDARD_SIZES = { 0, 1, 2, 3, 6, 7, 9, 10, 13 };

	/** Text key and orientation of the wide sizes 101 to 133, in index order. */
	private static final String[][] WIDE_SIZES = { { "mediasize.label.a0", "V" },
			{ "mediasize.label.a1", "V" }, { "mediasize.label.a1", "H" }, { "mediasize.label.a2", "V" },
			{ "mediasize.label.a2", "H" }, { "mediasize.label.a3", "H" }, { "mediasize.label.b1", "V" },
			{ "mediasize.label.b2", "V" }, { "mediasize.label.b2", "H" }, { "mediasize.label.b3", "V" },
			{ "mediasize.label.b3", "H" }, { "mediasize.label.b4", "H" }, { "mediasize.label.ansi.e", "V" },
			{ "mediasize.label.ansi.d", "V" }, { "mediasize.label.ansi.d", "H" },
			{ "mediasize.label.ansi.c", "V" }, { "mediasize.label.ansi.c", "H" },
			{ "mediasize.label.ansi.b", "V" }, { "mediasize.label.ansi.b", "H" },
			{ "mediasize.label.arch.e", "V" }, { "mediasize.label.arch.d", "V" },
			{ "mediasize.label.arch.d", "H" }, { "mediasize.label.arch.c", "V" },
			{ "mediasize.label.arch.c", "H" }, { "mediasize.label.arch.b", "V" },
			{ "mediasize.label.arch.b", "H" }, { "mediasize.label.arch.a", "V" },
			{ "mediasize.label.arch.a", "H" }, { "mediasize.label.arch.e1", "V" },
			{ "mediasize.label.arch.e2", "V" }, { "mediasize.label.arch.e3", "V" },
			{ "mediasize.label.custom5", "" }, { "mediasize.label.custom6", "" } };

	/** Offers auto detection and every size. */
	public WideMediaSidesInfo() {
		this(true, null);
	}

	/**
	 * @param autoDetect
	 *            true to offer the auto button (index 0)
	 * @param sizes
	 *            the size indexes offered, of the matrix; null offers them all
	 */
	public WideMediaSidesInfo(boolean autoDetect, int[] sizes) {
		super(autoDetect, sizes == null ? null : new int[0]);
		HashMap standardShow = showInfo;
		HashMap standardAttribute = attribute;
		showInfo = new HashMap();
		attribute = new HashMap();
		for (int i = 0; i < STANDARD_SIZES.length; i++) {
			String key = String.valueOf(STANDARD_SIZES[i]);
			showInfo.put(key, standardShow.get(key));
			attribute.put(key, standardAttribute.get(key));
		}
		for (int i = 0; i < WIDE_SIZES.length; i++) {
			putSize(101 + i, WIDE_SIZES[i][0], WIDE_SIZES[i][1], sizes == null);
		}
		for (int i = 0; sizes != null && i < sizes.length; i++) {
			showInfo.put(String.valueOf(sizes[i]), Boolean.TRUE);
		}
	}
}
