package jp.co.velralio.dsdk.framework.util;

import java.util.TimerTask;

import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * A timeout, run once a second by a Timer: when its run has come round as many times as the
 * timeout's seconds, it calls the handler, once.
 */
public class Monitor extends TimerTask {

	private long timeout = 0;
	private long elapsed = 0;
	private boolean timedOut = false;
	private ActionListener handler = null;

	/**
	 * @param timeout the seconds until the handler is called
	 */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void setTimeoutHandler(ActionListener handler) {
		this.handler = handler;
	}

	public void run() {
		if (timedOut) {
			return;
		}
		if (elapsed >= timeout) {
			timedOut = true;
			if (handler != null) {
				handler.actionPerformed(new ActionEvent(this));
			}
		}
		elapsed++;
	}
}
