package jp.co.velralio.dsdk.framework.panel.dialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Window;

/** What a person does on, and sees of, a dialog in the tests. */
final class Panel {

	/** Presses and releases each hard key in turn. */
	static void keys(Window w, int... codes) {
		for (int code : codes) {
			w.pressKey(code);
			w.releaseKey(code);
		}
	}

	/** The button showing the label. */
	static Button button(Window w, String label) {
		for (Component c : w.getComponents()) {
			if (c instanceof Button && ((Button) c).getLabel().equals(label)) {
				return (Button) c;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The large (HB18) characters the dialog shows, in order. */
	static String shown(Window w) {
		StringBuilder sb = new StringBuilder();
		for (Component c : w.getComponents()) {
			if (c instanceof LabelArea && c.getFont() == Font.HB18) {
				sb.append(((LabelArea) c).getText(0));
			}
		}
		return sb.toString();
	}

	/** Index of the underlined (cursor) character among the HB18 labels, or -1. */
	static int cursor(Window w) {
		int i = 0;
		for (Component c : w.getComponents()) {
			if (c instanceof LabelArea && c.getFont() == Font.HB18) {
				if (((LabelArea) c).getBox().getDecoration() == LabelArea.Box.Decoration.UNDERLINED) {
					return i;
				}
				i++;
			}
		}
		return -1;
	}

	/** The buzzer lines printed while the action runs. */
	static String sounds(Runnable action) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			System.setOut(old);
		}
		return out.toString().replace("\r", "");
	}
}
