package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;

/**
 * Original type button, carrying the index of its choice.
 */
class OrgTypeButton extends ButtonHandler {
	private int btnIndex = 0;

	public OrgTypeButton() {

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
