package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Buzzer;
import jp.co.velralio.dsdk.panel.BuzzerExecutionException;
import jp.co.velralio.dsdk.panel.Window;

/**
 * Plays the panel's tones.
 */
public class BuzzerManager {

	/**
	 * @param type 0 the key-accept tone, 1 the reject tone
	 */
	public static void play(Window window, int type) {
		try {
			new Buzzer(window, type == 0 ? Buzzer.Beep.KEY_ACCEPT : Buzzer.Beep.KEY_REJECT).play();
		} catch (BuzzerExecutionException e) {
			// A buzzer that fails leaves the dialog as it is.
		}
	}
}
