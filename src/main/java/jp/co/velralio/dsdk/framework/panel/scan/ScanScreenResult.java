package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * The screen event that ScanSetupWindow hands its screen listener as the event source: which
 * screen (1001 reading condition, 1002 two-sided, 1003 source mode) was opened or closed.
 */
public class ScanScreenResult {

	private final int screenId;
	private final boolean opened;

	public ScanScreenResult(int screenId, boolean opened) {
		this.screenId = screenId;
		this.opened = opened;
	}

	/** 1001 reading condition, 1002 two-sided, 1003 source mode. */
	public int getScreenId() {
		return screenId;
	}

	/** True when the screen was opened, false when it was closed. */
	public boolean isOpened() {
		return opened;
	}
}
