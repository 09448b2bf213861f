package jp.co.velralio.dsdk.framework.panel;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.dsdk.framework.util.AppConfig;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.Window;

/**
 * Collects the parts of a screen and builds them on the window it is given.
 */
public class WindowContainer {

	private Window window;
	private List<ComponentHandler> parts = new ArrayList<>();
	private Font font = null;

	public WindowContainer(Window window) {
		this.window = window;
	}

	/** The window this container works on. */
	public Window getParent() {
		return window;
	}

	public void add(ComponentHandler part) {
		parts.add(part);
	}

	/** Drops the collected parts and takes every component off the window. */
	public void removeAll() {
		parts.clear();
		window.removeAll();
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}

	/** Gives each part the container's font. */
	public void setFontComponent() {
		for (ComponentHandler part : parts) {
			part.setFont(font);
		}
	}

	/** Builds every part not yet built and places it on the window. */
	public void create() {
		for (ComponentHandler part : parts) {
			if (!part.isCreated()) {
				part.create(window);
			}
		}
	}

	/** Puts the window on the panel. */
	public void show() {
		window.show();
	}

	/** Takes the window off the panel. */
	public void dispose() {
		window.dispose();
	}

	/** Releases the container, then destroys its window. */
	public void destroyWindow() {
		Window destroyed = window;
		clear();
		destroyed.destroy();
	}

	protected void clear() {
		parts = new ArrayList<>();
		font = null;
	}

	public void setBoundsWindow(Rect rect) {
		window.setBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void setAppearanceType(Window.Appearance appearance) {
		window.setAppearance(appearance);
	}

	/** The application's language. */
	public String getLocale() {
		return AppConfig.getLocalelanguage();
	}

	/** The font for the application's language. */
	public Font getFontLocale() {
		return "en".equals(getLocale()) ? Font.HCL12 : Font.F12;
	}
}
