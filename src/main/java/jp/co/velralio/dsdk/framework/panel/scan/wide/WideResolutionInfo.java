package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.scan.ResolutionInfo;

/**
 * The resolutions the wide scan screen offers, one button each: 150, 200, 300, 400 and 600 dpi
 * (WideScanData resolution indexes 0 to 4). 150 dpi takes the place of 100 dpi.
 */
public class WideResolutionInfo extends ResolutionInfo {

	protected boolean dpi150;

	/** Offers every resolution. */
	public WideResolutionInfo() {
		this(true, true, true, true, true);
	}

	public WideResolutionInfo(boolean dpi150, boolean dpi200, boolean dpi300, boolean dpi400, boolean dpi600) {
		super(false, dpi200, dpi300, dpi400, dpi600);
		this.dpi150 = dpi150;
	}

	public boolean isDpi150() {
		return dpi150;
	}

	/** The number of resolution buttons offered. */
	public int getCreateButtonCnt() {
		return count(new boolean[] { dpi150, dpi200, dpi300, dpi400, dpi600 });
	}
}
