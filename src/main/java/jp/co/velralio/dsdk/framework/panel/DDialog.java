package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Window;

/**
 * A pop-up window of the given size, centred over its parent window. The dialogs add their
 * components to it, and its key listeners hear the hard keys while it is on the panel; show()
 * puts it there.
 */
public class DDialog extends Window {

	public DDialog(Window parent, Size size) {
		super(parent);
		setBounds(parent.getX() + (parent.getWidth() - size.getWidth()) / 2,
				parent.getY() + (parent.getHeight() - size.getHeight()) / 2,
				size.getWidth(), size.getHeight());
	}
}
