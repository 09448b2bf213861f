/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** The panel's buzzer: the stand-in prints one line for each sound. */
public class Buzzer {

	public enum Beep { KEY_ACCEPT, KEY_REJECT, JOB_END }

	private final Beep beep;

	public Buzzer(Window window, Beep beep) {
		this.beep = beep;
	}

	public void play() throws BuzzerExecutionException {
		System.out.println("Buzzer: " + beep);
	}
}
