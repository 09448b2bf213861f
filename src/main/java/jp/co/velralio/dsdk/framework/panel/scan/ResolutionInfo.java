package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * The resolutions a scan screen offers, one button each: 100, 200, 300, 400 and 600 dpi
 * (ScanData resolution indexes 0 to 4).
 */
public class ResolutionInfo {

	protected boolean dpi100;
	protected boolean dpi200;
	protected boolean dpi300;
	protected boolean dpi400;
	protected boolean dpi600;

	/** Offers every resolution. */
	public ResolutionInfo() {
		this(true, true, true, true, true);
	}

	public ResolutionInfo(boolean dpi100, boolean dpi200, boolean dpi300, boolean dpi400, boolean dpi600) {
		this.dpi100 = dpi100;
		this.dpi200 = dpi200;
		this.dpi300 = dpi300;
		this.dpi400 = dpi400;
		this.dpi600 = dpi600;
	}

	public boolean isDpi100() {
		return dpi100;
	}

	public boolean isDpi200() {
		return dpi200;
	}

	public boolean isDpi300() {
		return dpi300;
	}

	public boolean isDpi400() {
		return dpi400;
	}

	public boolean isDpi600() {
		return dpi600;
	}

	/** The number of resolution buttons offered. */
	public int getCreateButtonCnt() {
		return count(new boolean[] { dpi100, dpi200, dpi300, dpi400, dpi600 });
	}

	/** The number of true flags, for getCreateButtonCnt here and in subclasses. */
	protected static int count(boolean[] flags) {
		int cnt = 0;
		for (int i = 0; i < flags.length; i++) {
			if (flags[i]) {
				cnt++;
			}
		}
		return cnt;
	}
}
