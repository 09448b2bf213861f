/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel.event;

/** A hard key of the panel: 0 to 9 the digits, 10 *, 11 #, 12 Clear, 13 Stop, 14 Start. */
public class KeyEvent extends ActionEvent {

	private final int keyCode;

	public KeyEvent(Object source, int keyCode) {
		super(source);
		this.keyCode = keyCode;
	}

	public int getKeyCode() {
		return keyCode;
	}
}
