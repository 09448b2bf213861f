/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/**
 * Base of every panel component: bounds, font, visibility and the enabled flag.
 */
public class Component {

	private int x;
	private int y;
	private int width;
	private int height;
	private Font font;
	private boolean visible = true;
	private boolean enabled = true;

	public void setBounds(int x, int y, int width, int height) {
		setLocation(x, y);
		setSize(width, height);
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The panel would redraw the component; the stand-in has nothing to draw. */
	public void repaint() {
	}
}
