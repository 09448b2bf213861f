/*
 * Checks NetworkSetupWindow's four rows, each a button with its value in a label to the right.
 * Pressing a row opens an IPAddressEditDialog or a SoftKeyboard owned by the frame, and OK there
 * updates the row and the window's current data. The NetworkSetupData passed in changes only when
 * the window's OK is pressed, and then the listener gets one SetupActionEvent naming that button.
 * Before each test, the data is seeded and createWindow runs before show.
 */
package jp.co.velralio.dsdk.framework.panel.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.framework.panel.NetworkSetupData;
import jp.co.velralio.dsdk.framework.panel.SetupActionEvent;
import jp.co.velralio.dsdk.framework.panel.dialog.IPAddressEditDialog;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.Frame;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.SoftKeyboard;
import jp.co.velralio.dsdk.panel.Window;

class NetworkSetupWindowTest {

	private final Frame frame = new Frame();
	private final NetworkSetupData data = new NetworkSetupData();
	private final List<SetupActionEvent> events = new ArrayList<>();
	private NetworkSetupWindow window;

	@BeforeEach
	void open() {
		data.setIPAddress("192.168.1.10");
		data.setUserName("scan");
		data.setPassword("secret");
		data.setPathName("share/in");
		window = new NetworkSetupWindow(frame, data, e -> events.add((SetupActionEvent) e), "Network");
		window.createWindow();
		window.show();
	}

	/**
	 * Panel's lookup is package-private in the dialog package, so this package keeps its own copy.
	 */
	private static Button button(Window on, String label) {
		for (Component c : on.getComponents()) {
			if (c instanceof Button && ((Button) c).getLabel().equals(label)) {
				return (Button) c;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The label on the same row as the button, to its right. */
	private LabelArea labelBeside(String buttonLabel) {
		Button b = button(frame, buttonLabel);
		for (Component c : frame.getComponents()) {
			// A label on the same y and at a greater x is the row's value, and the first such
			// label in component order is taken.
			if (c instanceof LabelArea && c.getY() == b.getY() && c.getX() > b.getX()) {
				return (LabelArea) c;
			}
		}
		throw new AssertionError("no label beside " + buttonLabel);
	}

	private String shown(String buttonLabel) {
		return labelBeside(buttonLabel).getText(0);
	}

	private <T extends Window> T opened(Class<T> type) {
		// Pop-ups are owned by the frame, so the first showing window of the type is the one just
		// opened.
		return frame.getOwnedWindows().stream().filter(w -> type.isInstance(w) && w.isShowing())
				.map(type::cast).findFirst().orElseThrow();
	}

	private SoftKeyboard retype(String buttonLabel, String text) {
		button(frame, buttonLabel).press();
		SoftKeyboard keyboard = opened(SoftKeyboard.class);
		// The keyboard opens holding the current value, as the final password check shows, so it
		// is cleared before typing.
		keyboard.clear();
		keyboard.type(text);
		return keyboard;
	}

	@Test
	void editsEachValueAndOkWritesThemIntoTheData() {
		assertTrue(frame.isShowing());
		assertEquals("192.168.1.10", shown("IP Address"));
		assertEquals("scan", shown("User Name"));
		assertEquals("******", shown("Password"));
		assertEquals("share/in", shown("Folder"));
		assertEquals(Font.HCL12, labelBeside("Folder").getFont());

		button(frame, "IP Address").press();
		IPAddressEditDialog dialog = opened(IPAddressEditDialog.class);
		// Three digits replace the first octet, and the row then shows every octet padded to three
		// digits.
		dialog.pressKey(1);
		dialog.pressKey(7);
		dialog.pressKey(2);
		button(dialog, "OK").press();
		assertTrue(dialog.isDestroyed());
		assertEquals("172.168.001.010", shown("IP Address"));

		SoftKeyboard keyboard = retype("User Name", "admin");
		assertEquals("Enter the user name.", keyboard.getTitle().toString());
		assertEquals(32, keyboard.getMaxLength());
		keyboard.pressOk();
		assertTrue(keyboard.isDestroyed());
		retype("Password", "pw").pressOk();
		retype("Folder", "scans").pressOk();
		assertEquals("admin", shown("User Name"));
		assertEquals("**", shown("Password"));

		// getCurrentSysData already holds the edits, while the data passed in still has the old
		// user name.
		NetworkSetupData current = window.getCurrentSysData();
		assertEquals("pw", current.getPassword());
		assertEquals("scan", data.getUserName());

		// The window's OK copies each edited value into data and sends one event whose button is
		// the OK button's component.
		button(frame, "OK").press();
		assertEquals("172.168.001.010", data.getIPAddress());
		assertEquals("admin", data.getUserName());
		assertEquals("pw", data.getPassword());
		assertEquals("scans", data.getPathName());
		assertEquals(1, events.size());
		assertSame(window.getOkButton().getComponent(), events.get(0).getButton());
	}

	@Test
	void cancelKeepsTheOldValues() {
		button(frame, "IP Address").press();
		IPAddressEditDialog dialog = opened(IPAddressEditDialog.class);
		// Cancel destroys the dialog and leaves the row unchanged, and the keyboard's Cancel does
		// the same for the user name.
		dialog.pressKey(9);
		button(dialog, "Cancel").press();
		assertTrue(dialog.isDestroyed());
		assertEquals("192.168.1.10", shown("IP Address"));

		SoftKeyboard keyboard = retype("User Name", "admin");
		keyboard.pressCancel();
		assertTrue(keyboard.isDestroyed());
		assertEquals("scan", shown("User Name"));
		assertEquals("scan", window.getCurrentSysData().getUserName());

		retype("Folder", "other").pressOk();
		// The window's Cancel drops the folder already accepted on the keyboard and reports the
		// Cancel button.
		button(frame, "Cancel").press();
		assertEquals("share/in", data.getPathName());
		assertSame(window.getCancelButton().getComponent(), events.get(0).getButton());
	}

	@Test
	void textIsCutToItsMaximumLengthAndThePasswordMasked() {
		// The password keyboard allows 16 characters, so of 19 typed only the first 16 are kept
		// and shown as 16 stars. Reopening shows that kept text.
		SoftKeyboard keyboard = retype("Password", "0123456789abcdefXYZ");
		assertEquals(16, keyboard.getMaxLength());
		keyboard.pressOk();
		assertEquals("0123456789abcdef", window.getCurrentSysData().getPassword());
		assertEquals("****************", shown("Password"));

		button(frame, "Password").press();
		assertEquals("0123456789abcdef", opened(SoftKeyboard.class).getText());
	}

	@Test
	void gridRowsLieBetweenTheTitleLineAndTheFooter() {
		// Each row must start below y 32 and below the row before it. Its label must lie right of
		// its button and end within x 600, and the last row must end above y 194.
		int bottom = 32;
		for (String row : new String[] { "IP Address", "User Name", "Password", "Folder" }) {
			Button b = button(frame, row);
			LabelArea label = labelBeside(row);
			assertTrue(b.getY() > bottom, row);
			assertTrue(b.getX() + b.getWidth() <= label.getX(), row);
			assertTrue(label.getX() + label.getWidth() <= 600, row);
			bottom = Math.max(b.getY() + b.getHeight(), label.getY() + label.getHeight());
		}
		assertTrue(bottom < 194);
	}
}
