package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Window;

/**
 * A button and a label that edit a value: the label shows the value, and the button opens an
 * editor on it.
 */
public abstract class InputSet extends ButtonHandler {

	/** The container whose window the set is placed on and opens its editor on. */
	protected final WindowContainer container;
	protected final DLabelArea label = new DLabelArea();
	private final LabelAreaHandler labelHandler = new LabelAreaHandler(label);
	/** The initial value, or the last one confirmed in the editor. */
	protected String value;

	/**
	 * @param container   the container whose window the set is placed on
	 * @param buttonRect  the button's rect
	 * @param labelRect   the label's rect
	 * @param buttonKey   the text key of the button
	 * @param value       the initial value
	 * @param position    the label's alignment (see LabelAreaHandler.setPosition)
	 * @param decoration  the label's box
	 */
	protected InputSet(WindowContainer container, Rect buttonRect, Rect labelRect, String buttonKey,
			String value, int position, LabelArea.Box.Decoration decoration) {
		this.container = container;
		this.value = value;
		setRect(buttonRect);
		setComponentInfo(new ComponentInfo(buttonKey, 1));
		setActionListener(e -> openEditor());
		labelHandler.setRect(labelRect);
		labelHandler.setPosition(position);
		labelHandler.setAttribute(decoration);
	}

	/** Opens the editor on the value. */
	protected abstract void openEditor();

	/** Builds the button and the label on the window. */
	public void create(Window window) {
		super.create(window);
		labelHandler.create(window);
	}

	public void setFont(Font font) {
		super.setFont(font);
		labelHandler.setFont(font);
	}

	public String getValue() {
		return value;
	}
}
