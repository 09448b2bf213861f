package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * What the source mode pop-up offers: the SADF button and the feed direction buttons.
 */
public class SourceModeInfo {

	protected boolean sadf;
	protected boolean direction;

	/** Offers SADF and the feed direction. */
	public SourceModeInfo() {
		this(true, true);
	}

	public SourceModeInfo(boolean sadf, boolean direction) {
		this.sadf = sadf;
		this.direction = direction;
	}

	public boolean isSadf() {
		return sadf;
	}

	public boolean isDirection() {
		return direction;
	}

	/** The number of source mode buttons offered. */
	public int getCreateButtonCnt() {
		return sadf ? 1 : 0;
	}
}
