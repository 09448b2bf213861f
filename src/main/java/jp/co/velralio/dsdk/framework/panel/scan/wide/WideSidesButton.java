package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;

/**
 * Wide original set direction button, carrying the index of its choice.
 */
class WideSidesButton extends ButtonHandler {
	private int btnIndex = 0;

	public WideSidesButton() {

	}
	
	public void setBtnIndex(int index) {
		btnIndex = index;
	}
	
	public int getBtnIndex() {
		return btnIndex;
	}
	
	/**
	 * Sets the label text key and the display mode.
	 * 
	 * @param labelName
	 *            text key of the label
	 * @param mode
	 *            ComponentInfo mode
	 */
	public void setPartsInfo(String labelName, int mode) {
		super.setComponentInfo(new ComponentInfo(labelName, mode));
	}
}
