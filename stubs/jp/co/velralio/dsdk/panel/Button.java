/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

public class Button extends Component {

	public enum Shape { NMLB, NMLB2, NONE }

	private Text label;
	private ImageIcon icon;
	private AttributeType attribute = AttributeType.NONE;
	private final List<ActionListener> listeners = new ArrayList<>();

	public Button() {
	}

	public Button(Text label) {
		this.label = label;
	}

	public void setLabel(Text label) {
		this.label = label;
	}

	/** The shown text, or "" without a label. */
	public String getLabel() {
		return label == null ? "" : label.toString();
	}

	public void setShape(Shape shape) {
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public void setAttribute(AttributeType attribute) {
		this.attribute = attribute;
	}

	public AttributeType getAttribute() {
		return attribute;
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	/** A finger on the button: its listeners hear of it unless it is hidden or disabled. */
	public void press() {
		if (!isVisible() || !isEnabled()) {
			return;
		}
		for (ActionListener listener : new ArrayList<>(listeners)) {
			listener.actionPerformed(new ActionEvent(this));
		}
	}
}
