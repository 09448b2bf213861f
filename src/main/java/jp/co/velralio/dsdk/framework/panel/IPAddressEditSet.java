package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.framework.panel.dialog.IPAddressEditDialog;
import jp.co.velralio.dsdk.panel.LabelArea;

/**
 * A button and a label that edit an IP address: the label shows the address, and the button opens
 * an IPAddressEditDialog on it. OK in the dialog keeps its address, Cancel the old one.
 */
public class IPAddressEditSet extends InputSet {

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
		super(container, buttonRect, labelRect, buttonKey, ipAddress, position, decoration);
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

	protected void openEditor() {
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
