/*
 * Exercises IPAddressEditDialog with hard keys and its Prev, Next, OK and Cancel buttons. Each
 * octet shows as three digits, typed digits fill the current octet, and values over 255 are
 * clamped. Prev and Next move between octets and are disabled at the first and last.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.panel.Frame;

class IPAddressEditDialogTest {

	private final Frame frame = new Frame();

	@Test
	void octetsShowPaddedTypingClampsTo255AndSharpCallsOk() {
		IPAddressEditDialog d = new IPAddressEditDialog(frame, "172.16.5.20");
		d.show();
		List<String> calls = new ArrayList<>();
		d.addOKButtonActionListener(e -> calls.add("ok " + d.getIPAddress()));
		d.addCancelButtonActionListener(e -> calls.add("cancel"));
		assertEquals("172.016.005.020", Panel.shown(d));
		assertEquals(2, Panel.cursor(d));

		// The cursor starts at index 2, the last digit of the first octet. Typing 300 clamps to
		// 255 and moves the cursor to index 6 in the second octet.
		Panel.keys(d, 3, 0, 0);
		assertEquals("255.016.005.020", Panel.shown(d));
		assertEquals(6, Panel.cursor(d));
		Panel.keys(d, 1, 9, 2);
		assertEquals("255.192.005.020", d.getIPAddress());

		Panel.keys(d, 11);
		Panel.button(d, "Cancel").press();
		assertEquals(List.of("ok 255.192.005.020", "cancel"), calls);
		d.destroy();
		assertTrue(d.isDestroyed());
	}

	@Test
	void partOctetsArePaddedAndTheCursorStopsAtTheEnds() {
		// An empty address shows four zero octets, and Prev starts disabled. The single 7 becomes
		// 007, and 256 in the second octet is clamped to 255.
		IPAddressEditDialog d = new IPAddressEditDialog(frame, "");
		assertEquals("000.000.000.000", Panel.shown(d));
		assertFalse(Panel.button(d, "Prev").isEnabled());
		Panel.keys(d, 7);
		Panel.button(d, "Next").press();
		Panel.keys(d, 2, 5, 6);
		assertEquals("007.255.000.000", d.getIPAddress());
		// The three digits already moved the cursor into the third octet, so this Next reaches the
		// last octet at index 14. There Next is disabled and a fourth digit is dropped.
		Panel.button(d, "Next").press();
		assertEquals(14, Panel.cursor(d));
		assertFalse(Panel.button(d, "Next").isEnabled());
		Panel.keys(d, 1, 2, 3, 4);
		assertEquals(14, Panel.cursor(d));
		assertEquals("007.255.000.123", d.getIPAddress());
		// Prev returns to the third octet, where a single 9 is padded to 009.
		Panel.button(d, "Prev").press();
		Panel.keys(d, 9);
		assertEquals("007.255.009.123", d.getIPAddress());
	}
}
