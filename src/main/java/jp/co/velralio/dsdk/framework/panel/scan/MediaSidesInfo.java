package jp.co.velralio.dsdk.framework.panel.scan;

import java.util.HashMap;

import jp.co.velralio.dsdk.framework.util.Pair;

/**
 * The media sizes a scan screen offers. Both maps are keyed by the size index as a String, "0"
 * to "31" (0 is the auto button): showInfo holds a Boolean per index, attribute a Pair of the
 * text key and the orientation ("V" lengthwise, "H" widthwise, "" none).
 */
public class MediaSidesInfo {

	/**
	 * Text key and orientation of each standard size, by index. 16 and 17 are the postcards.
	 */
	private static final String[][] SIZES = { { "mediasize.label.auto", "" },
			{ "mediasize.label.a3", "V" }, { "mediasize.label.a4", "V" }, { "mediasize.label.a4", "H" },
			{ "mediasize.label.a5", "V" }, { "mediasize.label.a5", "H" }, { "mediasize.label.a6", "V" },
			{ "mediasize.label.a6", "H" }, { "mediasize.label.folio", "V" }, { "mediasize.label.8k", "V" },
			{ "mediasize.label.16k", "V" }, { "mediasize.label.16k", "H" }, { "mediasize.label.foolscap", "V" },
			{ "mediasize.label.b4", "V" }, { "mediasize.label.b5", "V" }, { "mediasize.label.b5", "H" },
			{ "mediasize.label.postcard", "V" }, { "mediasize.label.postcard", "H" },
			{ "mediasize.label.b6", "V" }, { "mediasize.label.b6", "H" }, { "mediasize.label.letter", "V" },
			{ "mediasize.label.letter", "H" }, { "mediasize.label.legal", "V" },
			{ "mediasize.label.ledger", "V" }, { "mediasize.label.statement", "V" },
			{ "mediasize.label.statement", "H" }, { "mediasize.label.executive", "V" },
			{ "mediasize.label.executive", "H" }, { "mediasize.label.custom1", "" },
			{ "mediasize.label.custom2", "" }, { "mediasize.label.custom3", "" },
			{ "mediasize.label.custom4", "" } };

	protected HashMap showInfo = new HashMap();
	protected HashMap attribute = new HashMap();
	protected boolean autoDetect;

	/** Offers auto detection and every size. */
	public MediaSidesInfo() {
		this(true, null);
	}

	/**
	 * @param autoDetect
	 *            true to offer the auto button (index 0)
	 * @param sizes
	 *            the size indexes offered, 1 to 31; null offers them all
	 */
	public MediaSidesInfo(boolean autoDetect, int[] sizes) {
		this.autoDetect = autoDetect;
		for (int i = 0; i < SIZES.length; i++) {
			putSize(i, SIZES[i][0], SIZES[i][1], i == 0 ? autoDetect : sizes == null);
		}
		for (int i = 0; sizes != null && i < sizes.length; i++) {
			showInfo.put(String.valueOf(sizes[i]), Boolean.TRUE);
		}
	}

	/** Sets the text key, the orientation and whether it is offered of one size index. */
	protected void putSize(int index, String textKey, String direction, boolean show) {
		showInfo.put(String.valueOf(index), Boolean.valueOf(show));
		attribute.put(String.valueOf(index), new Pair(textKey, direction));
	}

	public HashMap getShowInfo() {
		return showInfo;
	}

	public HashMap getAttribute() {
		return attribute;
	}

	public boolean isAutoDetect() {
		return autoDetect;
	}

	/** The number of size buttons offered, the auto button included. */
	public int getCreateButtonCnt() {
		int cnt = 0;
		for (Object show : showInfo.values()) {
			if (((Boolean) show).booleanValue()) {
				cnt++;
			}
		}
		return cnt;
	}
}
