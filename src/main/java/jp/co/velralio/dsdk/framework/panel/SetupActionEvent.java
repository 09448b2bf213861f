package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.event.ActionEvent;

/**
 * The event a setup window hands its listener when one of its footer buttons is pressed; the
 * listener tells the buttons apart by getButton().
 */
public class SetupActionEvent extends ActionEvent {

	private final DButton button;

	public SetupActionEvent(Object source, DButton button) {
		super(source);
		this.button = button;
	}

	/** The pressed button. */
	public DButton getButton() {
		return button;
	}
}
