package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Language;
import jp.co.velralio.dsdk.panel.SoftKeyboard;
import jp.co.velralio.dsdk.panel.Text;

/**
 * A button and a label that edit a text: the label shows the text, or one * per character for a
 * password, and the button opens the panel's soft keyboard on it. OK in the keyboard keeps its
 * text, cut to the maximum length; Cancel keeps the old one.
 */
public class SoftKeyboardInputSet extends InputSet {

	private final String titleKey;
	private final Language language;
	private final int maxLength;
	private final boolean password;

	/**
	 * @param container   the container whose window the set is placed on and opens the keyboard on
	 * @param buttonRect  the button's rect
	 * @param labelRect   the label's rect
	 * @param buttonKey   the text key of the button
	 * @param value       the initial text
	 * @param titleKey    the text key of the keyboard's title
	 * @param language    the keyboard's language
	 * @param maxLength   the most characters the text keeps
	 * @param password    true to show the text masked
	 * @param position    the label's alignment (see LabelAreaHandler.setPosition)
	 * @param decoration  the label's box
	 */
	public SoftKeyboardInputSet(WindowContainer container, Rect buttonRect, Rect labelRect,
			String buttonKey, String value, String titleKey, Language language, int maxLength,
			boolean password, int position, LabelArea.Box.Decoration decoration) {
		super(container, buttonRect, labelRect, buttonKey, value, position, decoration);
		this.titleKey = titleKey;
		this.language = language;
		this.maxLength = maxLength;
		this.password = password;
		updateLabelText();
	}

	/**
	 * Places the set on a cell of the layout grid.
	 */
	public SoftKeyboardInputSet(WindowContainer container, GridPosition cell, String buttonKey,
			String value, String titleKey, Language language, int maxLength, boolean password,
			int position, LabelArea.Box.Decoration decoration) {
		this(container, cell.getButtonRect(), cell.getLabelRect(), buttonKey, value, titleKey,
				language, maxLength, password, position, decoration);
	}

	/** Redraws the label from the text. */
	public void updateLabelText() {
		label.update(password ? StringUtility.Fill(value.length(), '*') : value, 0);
	}

	protected void openEditor() {
		SoftKeyboard keyboard = new SoftKeyboard(container.getParent(), new Text(titleKey), language,
				maxLength, value);
		keyboard.addOkListener(e -> {
			String text = keyboard.getText();
			value = text.length() > maxLength ? text.substring(0, maxLength) : text;
			updateLabelText();
			keyboard.destroy();
		});
		keyboard.addCancelListener(e -> keyboard.destroy());
		keyboard.show();
	}
}
