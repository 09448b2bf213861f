/*
 * Tests TenkeyEditDialog with a range. Digits type into the shown value and key 13 clears it. Key
 * 11 passes the value to the OK listener only when it lies between min and max inclusive.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.panel.Frame;

class TenkeyEditDialogTest {

	private final Frame frame = new Frame();
	private final List<String> values = new ArrayList<>();

	private TenkeyEditDialog dialog(String value, long min, long max) {
		TenkeyEditDialog d = new TenkeyEditDialog(frame, value, min, max);
		d.addOKButtonActionListener(e -> values.add(d.getValue()));
		d.show();
		return d;
	}

	@Test
	void digitsTypeStopClearsAndSharpAcceptsOnlyAValueInRange() {
		TenkeyEditDialog d = dialog("", 1, 500);
		Panel.keys(d, 4, 2);
		assertEquals("42", Panel.shown(d));
		Panel.keys(d, 13);
		assertEquals("", Panel.shown(d));

		// An empty value, or 999 above the maximum of 500, still sounds KEY_ACCEPT but reaches no
		// listener.
		assertEquals("Buzzer: KEY_ACCEPT\n", Panel.sounds(() -> Panel.keys(d, 11)));
		Panel.keys(d, 9, 9, 9);
		assertEquals("Buzzer: KEY_ACCEPT\n", Panel.sounds(() -> Panel.keys(d, 11)));
		assertTrue(values.isEmpty());

		Panel.keys(d, 13, 1, 2, 0, 11);
		assertEquals(List.of("120"), values);
		Panel.button(d, "OK").press();
		assertEquals(2, values.size());
	}

	@Test
	void theRangeIsInclusiveAndTheValueHasNoMoreDigitsThanTheHighest() {
		TenkeyEditDialog d = dialog("7", 10, 500);
		assertEquals("7", Panel.shown(d));
		// 7 is below the minimum of 10, so key 11 refuses it. Typing 0,0,0 then gives 700, because
		// 500 has three digits and the fourth digit is dropped.
		Panel.keys(d, 11, 0, 0, 0);
		assertEquals("700", Panel.shown(d));
		// After clearing, 5,0,0,1 leaves 500, which is accepted at the upper bound. 10 is accepted
		// at the lower bound, and 9 is refused.
		Panel.keys(d, 13, 5, 0, 0, 1, 11, 13, 1, 0, 11, 13, 9, 11);
		assertEquals(List.of("500", "10"), values);
	}
}
