/*
 * Holds a button's shape, attribute, icon and listener until ComponentHandler.create() calls
 * build(), which makes the DButton; create() then applies the rect, font and display mode and adds
 * the button to the window.
 */
package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * Builds a DButton from its rect, ComponentInfo, shape, attribute, icon, font and listener.
 */
public class ButtonHandler extends ComponentHandler {

	/**
	 * With no setter calls, the button has the NMLB shape and the NONE attribute, so it is drawn
	 * normal.
	 */
	private Button.Shape btnShape = Button.Shape.NMLB;
	private AttributeType attribute = AttributeType.NONE;
	private ImageIcon imageIcon = null;
	private ActionListener actionListener = null;

	public ButtonHandler() {
	}

	public ButtonHandler(ImageIcon imageIcon) {
		this.imageIcon = imageIcon;
	}

	public void setBtnShape(Button.Shape btnShape) {
		this.btnShape = btnShape;
	}

	public void setAttribute(AttributeType attribute) {
		this.attribute = attribute;
	}

	public void setImageIcon(ImageIcon imageIcon) {
		this.imageIcon = imageIcon;
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	protected Component build() {
		DButton button = new DButton();
		// Without a ComponentInfo the button gets no label; with one, its text key becomes the
		// label.
		if (getComponentInfo() != null) {
			button.setLabel(new Text(getComponentInfo().getTextKey()));
		}
		button.setShape(btnShape);
		button.setAttributeType(attribute);
		button.setIcon(imageIcon);
		// A null listener is not added.
		if (actionListener != null) {
			button.addActionListener(actionListener);
		}
		return button;
	}
}
