/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.dsdk.panel.event.KeyAdapter;
import jp.co.velralio.dsdk.panel.event.KeyEvent;

/**
 * A window of the panel. It is put on the panel with show(), taken off with dispose() and released
 * with destroy(); its key listeners hear the hard keys.
 */
public class Window extends Component {

	public enum Appearance { POP, ERROR }

	private final Window parent;
	private final List<Component> components = new ArrayList<>();
	private final List<KeyAdapter> keyListeners = new ArrayList<>();
	private final List<Window> ownedWindows = new ArrayList<>();
	private boolean showing;
	private boolean destroyed;

	public Window(Window parent) {
		this.parent = parent;
		if (parent != null) {
			parent.ownedWindows.add(this);
			setBounds(parent.getX(), parent.getY(), parent.getWidth(), parent.getHeight());
		}
	}

	public Window getParent() {
		return parent;
	}

	/** The windows made with this one as their parent. */
	public List<Window> getOwnedWindows() {
		return new ArrayList<>(ownedWindows);
	}

	/** The Frame at the top of this window's parents. */
	public Frame getOwner() {
		Window top = this;
		while (top.getParent() != null) {
			top = top.getParent();
		}
		return (Frame) top;
	}

	public void add(Component component) {
		components.add(component);
	}

	public void remove(Component component) {
		components.remove(component);
	}

	public void removeAll() {
		components.clear();
	}

	public List<Component> getComponents() {
		return new ArrayList<>(components);
	}

	public void addKeyListener(KeyAdapter listener) {
		keyListeners.add(listener);
	}

	public void removeKeyListener(KeyAdapter listener) {
		keyListeners.remove(listener);
	}

	public void setAppearance(Appearance appearance) {
	}

	public void show() {
		showing = true;
	}

	public void dispose() {
		showing = false;
	}

	public void destroy() {
		showing = false;
		destroyed = true;
		components.clear();
		keyListeners.clear();
	}

	public boolean isShowing() {
		return showing;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/** A finger on a hard key: the key listeners get its press. */
	public void pressKey(int keyCode) {
		for (KeyAdapter listener : new ArrayList<>(keyListeners)) {
			listener.keyPressed(new KeyEvent(this, keyCode));
		}
	}

	/** The finger leaves the hard key: the key listeners get its release. */
	public void releaseKey(int keyCode) {
		for (KeyAdapter listener : new ArrayList<>(keyListeners)) {
			listener.keyReleased(new KeyEvent(this, keyCode));
		}
	}
}
