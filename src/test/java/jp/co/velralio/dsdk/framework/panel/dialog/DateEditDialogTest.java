/*
 * Drives DateEditDialog only through the shared Panel helpers. They press and release hard keys,
 * press labelled buttons, and read back the large characters and the index of the underlined
 * cursor. Each test builds its dialog on the one Frame field and checks the shown text, the cursor
 * and the getters after every step.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.panel.Frame;

class DateEditDialogTest {

	private final Frame frame = new Frame();

	@Test
	void typingFillsEachFieldClampsMonthAndDayAndSharpCallsOk() {
		DateEditDialog d = new DateEditDialog(frame, "20240507");
		d.show();
		List<Object> ok = new ArrayList<>();
		d.addOKButtonActionListener(e -> ok.add(e));
		assertEquals("2024.05.07", Panel.shown(d));
		assertEquals(3, Panel.cursor(d));

		// The cursor starts at index 3, the last year digit. Typing 2,0,2,5 replaces the year and
		// moves to index 6, the last month digit. Typing 1,5 then gives month 15, which is clamped
		// to 12, and the cursor moves to 9. Typing 4,5 gives day 45, which becomes 31.
		Panel.keys(d, 2, 0, 2, 5);
		assertEquals("2025.05.07", Panel.shown(d));
		assertEquals(6, Panel.cursor(d));
		Panel.keys(d, 1, 5);
		assertEquals(9, Panel.cursor(d));
		Panel.keys(d, 4, 5);
		assertEquals("2025.12.31", d.getValue());
		assertEquals("2025", d.getYear());
		assertEquals("12", d.getMonth());
		assertEquals("31", d.getDay());

		// Prev moves back one whole field, from the day at 9 to the month at 6. Typing 0,3 there
		// gives March, and day 31 is kept.
		Panel.button(d, "Prev").press();
		assertEquals(6, Panel.cursor(d));
		Panel.keys(d, 0, 3);
		assertEquals("2025.03.31", Panel.shown(d));
		assertEquals(9, Panel.cursor(d));
		// Two Prev presses reach the year at index 3, and Next moves on to the month at 6.
		Panel.button(d, "Prev").press();
		Panel.button(d, "Prev").press();
		assertEquals(3, Panel.cursor(d));
		Panel.button(d, "Next").press();
		assertEquals(6, Panel.cursor(d));

		// Key 11 fires the OK listener just as the button does. Pressing OK afterwards fires it a
		// second time, so the first call did not end the dialog.
		Panel.keys(d, 11);
		assertEquals(1, ok.size());
		Panel.button(d, "OK").press();
		assertEquals(2, ok.size());
	}

	@Test
	void malformedDateShowsTodayAndTheDelimiterCanBeChosen() {
		// A value not made of eight plain digits, such as "2024-5-7", or null, shows today's date
		// instead. A third argument picks the delimiter. "5" is not taken as one, so the dot
		// stays.
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
		assertEquals(today, Panel.shown(new DateEditDialog(frame, "2024-5-7")));
		assertEquals(today, Panel.shown(new DateEditDialog(frame, null)));
		DateEditDialog slash = new DateEditDialog(frame, "20240507", "/");
		assertEquals("2024/05/07", slash.getValue());
		assertEquals("05", slash.getMonth());
		assertEquals("2024.05.07", new DateEditDialog(frame, "20240507", "5").getValue());
	}

	@Test
	void zeroOrOneDigitFieldsBecomeValidTwoDigitValues() {
		DateEditDialog d = new DateEditDialog(frame, "20240507");
		// Typing 00 into the month gives 01, and 00 into the day gives 01. A lone 3 in the month
		// shows as 03 after Next, and a lone 0 becomes 01.
		Panel.button(d, "Next").press();
		Panel.keys(d, 0, 0);
		assertEquals("2024.01.07", Panel.shown(d));
		Panel.keys(d, 0, 0);
		assertEquals("2024.01.01", d.getValue());
		Panel.button(d, "Prev").press();
		Panel.keys(d, 3);
		Panel.button(d, "Next").press();
		assertEquals("2024.03.01", Panel.shown(d));
		Panel.button(d, "Prev").press();
		Panel.keys(d, 0);
		assertEquals("2024.01.01", d.getValue());
	}
}
