package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.Window;

/**
 * A part that a WindowContainer collects and builds: it keeps what it is given until create()
 * builds its component and places it on the window.
 */
public abstract class ComponentHandler {

	private Rect rect = null;
	private ComponentInfo componentInfo = null;
	private Font font = null;
	private Component component = null;

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	public Rect getRect() {
		return rect;
	}

	public void setComponentInfo(ComponentInfo componentInfo) {
		this.componentInfo = componentInfo;
	}

	public ComponentInfo getComponentInfo() {
		return componentInfo;
	}

	public void setFont(Font font) {
		this.font = font;
		if (component != null) {
			component.setFont(font);
		}
	}

	public Font getFont() {
		return font;
	}

	/**
	 * The built component, or null before create().
	 */
	public Component getComponent() {
		return component;
	}

	public boolean isCreated() {
		return component != null;
	}

	/**
	 * Builds the component, applies the mode of its ComponentInfo and places it on the window.
	 */
	public void create(Window window) {
		component = build();
		if (rect != null) {
			component.setBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		}
		if (font != null) {
			component.setFont(font);
		}
		int mode = componentInfo == null ? 1 : componentInfo.getMode();
		component.setVisible(mode != 4);
		component.setEnabled(mode == 1);
		window.add(component);
	}

	/**
	 * Shows or hides the built component.
	 */
	public void update(boolean visible) {
		component.setVisible(visible);
		component.repaint();
	}

	protected abstract Component build();
}
