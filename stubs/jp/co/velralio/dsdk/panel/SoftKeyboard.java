/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * The panel's soft keyboard: a window that edits a text under a title, in a language, for a field
 * of a maximum length, and is closed with OK or Cancel. The stand-in keeps the title and the
 * maximum length, and does not cut the text to it. In place of a finger, type(), clear(),
 * pressOk() and pressCancel() work its keys while it is on the panel.
 */
public class SoftKeyboard extends Window {

	private final Text title;
	private final int maxLength;
	private final StringBuilder text;
	private final List<ActionListener> okListeners = new ArrayList<>();
	private final List<ActionListener> cancelListeners = new ArrayList<>();

	public SoftKeyboard(Window parent, Text title, Language language, int maxLength, String text) {
		super(parent);
		this.title = title;
		this.maxLength = maxLength;
		this.text = new StringBuilder(text);
	}

	public Text getTitle() {
		return title;
	}

	public int getMaxLength() {
		return maxLength;
	}

	/** The text as typed so far. */
	public String getText() {
		return text.toString();
	}

	/** Its listeners hear the OK key. */
	public void addOkListener(ActionListener listener) {
		okListeners.add(listener);
	}

	/** Its listeners hear the Cancel key. */
	public void addCancelListener(ActionListener listener) {
		cancelListeners.add(listener);
	}

	/** A finger types the characters at the end of the text. */
	public void type(String characters) {
		if (isShowing()) {
			text.append(characters);
		}
	}

	/** A finger on the clear key empties the text. */
	public void clear() {
		if (isShowing()) {
			text.setLength(0);
		}
	}

	/** A finger on OK. */
	public void pressOk() {
		fire(okListeners);
	}

	/** A finger on Cancel. */
	public void pressCancel() {
		fire(cancelListeners);
	}

	private void fire(List<ActionListener> listeners) {
		if (!isShowing()) {
			return;
		}
		for (ActionListener listener : new ArrayList<>(listeners)) {
			listener.actionPerformed(new ActionEvent(this));
		}
	}
}
