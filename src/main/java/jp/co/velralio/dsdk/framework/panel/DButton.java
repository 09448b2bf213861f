package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Text;

/**
 * A panel button whose look follows its state: enabled buttons are drawn normal, disabled ones
 * gray, and a selected one inverted.
 */
public class DButton extends Button {

	public DButton() {
	}

	public DButton(Text label, Rect rect) {
		super(label);
		setBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/** Enables the button and draws it normal. */
	public void enable() {
		setEnabled(true);
		setAttribute(AttributeType.NONE);
		repaint();
	}

	/** Disables the button and draws it gray. */
	public void disable() {
		setEnabled(false);
		setAttribute(AttributeType.GRAY);
		repaint();
	}

	/** Draws the button inverted, as a selected choice. */
	public void reverse() {
		setAttribute(AttributeType.INVERSE);
		repaint();
	}

	/** Draws the button normal. */
	public void normal() {
		setAttribute(AttributeType.NONE);
		repaint();
	}

	/** Swaps inverted and normal. */
	public void toggle() {
		setAttribute(getAttribute() == AttributeType.INVERSE ? AttributeType.NONE
				: AttributeType.INVERSE);
		repaint();
	}

	public AttributeType getAttributeType() {
		return getAttribute();
	}

	public void setAttributeType(AttributeType type) {
		setAttribute(type);
	}
}
