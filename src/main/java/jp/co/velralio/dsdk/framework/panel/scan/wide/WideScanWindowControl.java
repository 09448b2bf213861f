package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.panel.Window;

/**
 * What the wide setting areas and pop-ups ask of the controller that owns them: the window to
 * build on, the scan data and the setup window whose summary they refresh.
 */
public interface WideScanWindowControl {

	/**
	 * Returns the window the areas are built on.
	 */
	Window getParentWindow();

	/**
	 * Returns the wide scan setting data.
	 */
	WideScanData getWideScanerData();

	/**
	 * Returns the setup window that shows the summary.
	 */
	WideScanSetupWindow getWideParentContainer();

	/**
	 * Takes the controller's window off the panel.
	 */
	void dispose();
}
