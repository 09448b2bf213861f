/*
 * Checks the text and the OK path of ErrorMessageDialog. The dialog lists an "Error" heading
 * followed by each message line. The OK button or key 11 passes the OK DButton as the event source
 * to the registered callback and destroys the dialog. The texts helper gathers the displayed lines
 * of every LabelArea in component order, so the heading and the messages come back as one list.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.Frame;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Window;

class ErrorMessageDialogTest {

	private final Frame frame = new Frame();
	private final List<Object> sources = new ArrayList<>();

	private static List<String> texts(Window w) {
		List<String> texts = new ArrayList<>();
		for (Component c : w.getComponents()) {
			if (c instanceof LabelArea) {
				// getDisplayedLines bounds the loop, so only the lines the area actually shows are
				// read.
				for (int i = 0; i < ((LabelArea) c).getDisplayedLines(); i++) {
					texts.add(((LabelArea) c).getText(i));
				}
			}
		}
		return texts;
	}

	@Test
	void okOrSharpRunsTheCallbackThenDestroysUntilSharpIsRemoved() {
		ErrorMessageDialog byButton = new ErrorMessageDialog(frame, new String[] { "Paper jam.", "Open the cover." });
		byButton.show();
		assertEquals(List.of("Error", "Paper jam.", "Open the cover."), texts(byButton));
		byButton.addOKButtonActionListener(e -> sources.add(e.getSource()));
		DButton ok = byButton.getOkDButton();
		assertEquals("OK", ok.getLabel());
		ok.press();
		assertEquals(List.of(ok), sources);
		assertTrue(byButton.isDestroyed());
		assertFalse(byButton.isShowing());

		sources.clear();
		ErrorMessageDialog bySharp = new ErrorMessageDialog(frame, "Paper jam.");
		bySharp.show();
		bySharp.addOKButtonActionListener(e -> sources.add(e.getSource()));
		DButton sharpOk = bySharp.getOkDButton();
		// Panel.sounds captures the buzzer line printed to System.out. Key 11 sounds KEY_ACCEPT,
		// runs the callback with the OK button as source, and destroys the dialog.
		String sound = Panel.sounds(() -> Panel.keys(bySharp, 11));
		assertEquals("Buzzer: KEY_ACCEPT\n", sound);
		assertEquals(List.of(sharpOk), sources);
		assertTrue(bySharp.isDestroyed());

		sources.clear();
		ErrorMessageDialog removed = new ErrorMessageDialog(frame, "Paper jam.");
		removed.show();
		removed.addOKButtonActionListener(e -> sources.add(e.getSource()));
		// With the sharp handler removed, key 11 neither calls back nor closes the dialog. Adding
		// the handler back restores the callback on the next press.
		removed.removeSharpKeyEventHandler();
		Panel.keys(removed, 11);
		assertTrue(sources.isEmpty());
		assertTrue(removed.isShowing());
		removed.addSharpKeyEventHandler();
		Panel.keys(removed, 11);
		assertEquals(1, sources.size());
	}

	@Test
	void okWithoutCallbackOnlyClosesAndNullTextsFallBack() {
		// Passing null for the two trailing arguments still gives the "Error" heading and the "OK"
		// label. Pressing OK with no listener registered only destroys the dialog.
		ErrorMessageDialog d = new ErrorMessageDialog(frame, "Paper jam.", null, null);
		assertEquals(List.of("Error", "Paper jam."), texts(d));
		assertEquals("OK", d.getOkDButton().getLabel());
		d.show();
		d.getOkDButton().press();
		assertTrue(d.isDestroyed());
	}
}
