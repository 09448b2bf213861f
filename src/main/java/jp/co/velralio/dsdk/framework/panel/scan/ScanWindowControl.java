package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.panel.Window;

/**
 * A side of the scan settings screen (LeftWindowControl, RightWindowControl), through which its
 * areas and pop-ups reach their window, the settings and the summary.
 */
public interface ScanWindowControl {

	/** The window the areas of this side are built on. */
	Window getParentWindow();

	/** The settings this side reads and writes. */
	ScanData getScanerData();

	/** The scan settings screen whose summary this side updates. */
	ScanSetupWindow getParentContainer();

	/** Takes this side off the panel. */
	void dispose();
}
