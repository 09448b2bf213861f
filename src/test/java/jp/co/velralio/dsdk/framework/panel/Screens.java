package jp.co.velralio.dsdk.framework.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.ImageIcon.Builtin;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Window;

/** What a person sees of, and presses on, the scan screens in the tests. */
public final class Screens {

	/** The one pop-up now showing over the frame. */
	public static Window popup(Window frame) {
		List<Window> shown = new ArrayList<>();
		for (Window w : frame.getOwnedWindows()) {
			if (w.isShowing()) {
				shown.add(w);
			}
		}
		assertEquals(1, shown.size());
		return shown.get(0);
	}

	/** The visible buttons showing the label. */
	public static List<DButton> buttons(Window w, String label) {
		List<DButton> found = new ArrayList<>();
		for (Component c : w.getComponents()) {
			if (c instanceof DButton && c.isVisible() && ((DButton) c).getLabel().equals(label)) {
				found.add((DButton) c);
			}
		}
		return found;
	}

	/** The first visible button showing the label, or null. */
	public static DButton button(Window w, String label) {
		List<DButton> found = buttons(w, label);
		return found.isEmpty() ? null : found.get(0);
	}

	public static void press(Window w, String label) {
		button(w, label).press();
	}

	/** The visible button that shows the icon, or null. */
	public static DButton button(Window w, Builtin icon) {
		for (Component c : w.getComponents()) {
			if (c instanceof DButton && c.isVisible() && ((DButton) c).getIcon() != null
					&& ((DButton) c).getIcon().getBuiltin() == icon) {
				return (DButton) c;
			}
		}
		return null;
	}

	/** The visible part whose top left corner is at x, y, or null. */
	public static Component at(Window w, int x, int y) {
		for (Component c : w.getComponents()) {
			if (c.isVisible() && c.getX() == x && c.getY() == y) {
				return c;
			}
		}
		return null;
	}

	/** The text of the visible label or button at x, y. */
	public static String text(Window w, int x, int y) {
		Component c = at(w, x, y);
		return c instanceof LabelArea ? ((LabelArea) c).getText(0) : ((Button) c).getLabel();
	}

	/** The icon of the visible button at x, y, or null. */
	public static Builtin icon(Window w, int x, int y) {
		Button b = (Button) at(w, x, y);
		return b.getIcon() == null ? null : b.getIcon().getBuiltin();
	}
}
