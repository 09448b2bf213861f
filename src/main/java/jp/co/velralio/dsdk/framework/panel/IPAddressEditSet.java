package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.framework.panel.dialog.IPAddressEditDialog;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Window;

/**
 * A button and a label that edit an IP address: the label shows the address, and the button opens
 * an IPAddressEditDialog on it. OK in the dialog keeps its address, Cancel the old one.
 */
public class IPAddressEditSet extends ButtonHandler {

	private final WindowContainer container;
	private final DLabelArea label = new DLabelArea();
	private final LabelAreaHandler labelHandler = new LabelAreaHandler(label);
	private String value;

	/**
	 * @param container   the container whose window the set is placed on and opens its dialog on
	 * @param buttonRect  the button's rect
	 * @param labelRect   the label's rect
	 * @param buttonKey   the text key of the button
	 * @param ipAddress   the initial address
	 * @param position    the label's alignment (see LabelAreaHandler.setPosition)
	 * @param decoration  the label's box
	 */
	public IPAddressEditSet(WindowContainer container, Rect buttonRect, Rect labelRect,
			String buttonKey, String ipAddress, int position, LabelArea.Box.Decoration decoration) {
		this.container = container;
		this.value = ipAddress;
		setRect(buttonRect);
		setComponentInfo(new ComponentInfo(buttonKey, 1));
		setActionListener(e -> openDialog());
		labelHandler.setRect(labelRect);
		labelHandler.setPosition(position);
		labelHandler.setAttribute(decoration);
		label.setText(ipAddress, 0);
	}

	/**
	 * Places the set on a cell of the layout grid, with a left-aligned boxed label.
	 */
	public IPAddressEditSet(WindowContainer container, GridPosition cell, String buttonKey,
			String ipAddress) {
		this(container, cell.getButtonRect(), cell.getLabelRect(), buttonKey, ipAddress, 3,
				LabelArea.Box.Decoration.SQUARE);
	}

	/** Builds the button and the label on the window. */
	public void create(Window window) {
		super.create(window);
		labelHandler.create(window);
	}

	public void setFont(Font font) {
		super.setFont(font);
		labelHandler.setFont(font);
	}

	/** The address: the initial one, or the last one confirmed in the dialog. */
	public String getValue() {
		return value;
	}

	private void openDialog() {
		IPAddressEditDialog dialog = new IPAddressEditDialog(container.getParent(), value);
		dialog.addOKButtonActionListener(e -> {
			value = dialog.getIPAddress();
			label.update(value, 0);
			dialog.destroy();
		});
		dialog.addCancelButtonActionListener(e -> dialog.destroy());
		dialog.show();
	}
}
