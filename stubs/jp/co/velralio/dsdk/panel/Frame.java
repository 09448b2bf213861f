/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** The application's top window, the size of the panel. */
public class Frame extends Window {

	public Frame() {
		super(null);
		setBounds(0, 0, 600, 226);
	}
}
