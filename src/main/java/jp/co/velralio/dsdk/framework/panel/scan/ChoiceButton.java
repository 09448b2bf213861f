package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;

/**
 * A choice button of a settings screen, carrying the index of its choice.
 */
public class ChoiceButton extends ButtonHandler {
	private int btnIndex = 0;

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
