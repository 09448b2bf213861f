/*
 * Tests the key handling of PinInputDialog. Digits show as one star each up to the maximum length,
 * with KEY_REJECT sounded past it. Other keys delete, clear, take an asterisk or confirm. The
 * stars helper finds the PIN field as the component whose class is exactly DLabelArea, so
 * instances of its subclasses are skipped. getValue and getSystemPasswordValue are compared after
 * each step.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.framework.panel.DLabelArea;
import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.Frame;

class PinInputDialogTest {

	private final Frame frame = new Frame();

	/** The PIN field: the one DLabelArea that is not a DLabel. */
	private static String stars(PinInputDialog d) {
		for (Component c : d.getComponents()) {
			if (c.getClass() == DLabelArea.class) {
				return ((DLabelArea) c).getText(0);
			}
		}
		throw new AssertionError("no PIN field");
	}

	@Test
	void digitsShowStarsUpToMaxWordAndKeysEditTheEntry() {
		PinInputDialog d = new PinInputDialog(frame, "", 4);
		d.show();
		List<Object> ok = new ArrayList<>();
		d.addOKButtonActionListener(e -> ok.add(e));
		Panel.keys(d, 1, 2, 3);
		assertEquals("***", stars(d));
		String sound = Panel.sounds(() -> Panel.keys(d, 4, 5));
		assertEquals("Buzzer: KEY_ACCEPT\nBuzzer: KEY_REJECT\n", sound);
		assertEquals("****", stars(d));
		assertEquals("1234", d.getValue());

		// Key 13 removes the last digit. Without the asterisk flag, key 10 leaves getValue
		// unchanged and getSystemPasswordValue empty. Key 12 clears the whole entry.
		Panel.keys(d, 13);
		assertEquals("***", stars(d));
		assertEquals("123", d.getValue());
		Panel.keys(d, 10);
		assertEquals("", d.getSystemPasswordValue());
		assertEquals("123", d.getValue());
		Panel.keys(d, 12);
		assertEquals("", stars(d));
		assertEquals("", d.getValue());

		// Key 11 fires the OK listener, and the OK button fires it again, so the first call did
		// not close the dialog.
		Panel.keys(d, 7, 11);
		assertEquals(1, ok.size());
		assertEquals("7", d.getValue());
		Panel.button(d, "OK").press();
		assertEquals(2, ok.size());
	}

	@Test
	void asterisksAreKeptInOrderWithAsterFlagAndStopTakesThoseAfterTheLastDigit() {
		// With the asterisk flag, key 10 is stored in order in getSystemPasswordValue. It adds no
		// star and is left out of getValue. Key 13 turns 12*3* into 12*, and after clearing it
		// turns *1 into an empty entry.
		PinInputDialog d = new PinInputDialog(frame, "", 10, true);
		Panel.keys(d, 1, 2, 10, 3, 10);
		assertEquals("12*3*", d.getSystemPasswordValue());
		assertEquals("***", stars(d));
		Panel.keys(d, 13);
		assertEquals("12*", d.getSystemPasswordValue());
		assertEquals("12", d.getValue());
		Panel.keys(d, 10, 10, 10, 10, 10);
		assertEquals("12*****", d.getSystemPasswordValue());
		Panel.keys(d, 12, 10, 1, 13);
		assertEquals("", d.getSystemPasswordValue());
	}

	@Test
	void initialValueIsCutToMaxWordAndABadMaxWordFallsBackToTen() {
		// An initial value longer than the maximum of 4 is cut to 1234. A maximum of 0 falls back
		// to ten digits, so the eleventh key is dropped.
		PinInputDialog cut = new PinInputDialog(frame, "123456", 4);
		assertEquals("****", stars(cut));
		assertEquals("1234", cut.getValue());
		Panel.keys(cut, 13);
		assertEquals("123", cut.getValue());

		PinInputDialog ten = new PinInputDialog(frame, null, 0);
		Panel.keys(ten, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 1);
		assertEquals("1234567890", ten.getValue());
	}
}
