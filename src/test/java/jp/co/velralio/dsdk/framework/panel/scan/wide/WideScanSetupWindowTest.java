/*
 * Drives WideScanSetupWindow and checks that choices reach WideScanData and the frame's summary.
 * In place of the feed controls, this screen has a Next Orig. toggle and a Direction pop-up of
 * icon buttons. The open helper builds the screen with a finish listener, creates and shows it,
 * and keeps the data instance for assertions. No screen event listener is attached here.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static jp.co.velralio.dsdk.framework.panel.Screens.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.function.scan.ScanDocFlavor;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Frame;
import jp.co.velralio.dsdk.panel.ImageIcon.Builtin;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Window;

class WideScanSetupWindowTest {

	private final Frame frame = new Frame();
	private final List<String> events = new ArrayList<>();
	private WideScanData data;

	/** Builds and opens the screen the way an application does. */
	private void open(WideScanData scanData) {
		data = scanData;
		WideScanSetupWindow screen = new WideScanSetupWindow(frame, data, e -> events.add("finish"));
		screen.create();
		screen.show();
	}

	@Test
	void opensWithTheSummaryOfWideScanDataAndFinishCallsTheListener() {
		WideScanData d = new WideScanData();
		// The summary checks tie these codes to output: resolution 0 shows 150dpi, media size 103
		// shows A1 with its icon, and org type 3 shows Photo.
		d.setResolution(0);
		d.setMediaSize(103);
		d.setOrgType(3);
		d.setImageDensity(6);
		d.setAutoBtnType(1);
		d.setSourceSet(2);
		open(d);

		assertTrue(frame.isShowing());
		assertEquals("150dpi", text(frame, 4, 3));
		assertEquals("A1", text(frame, 4, 21));
		assertEquals(Builtin.C0012PY, icon(frame, 4, 21));
		assertEquals("Photo", text(frame, 4, 39));
		assertEquals("Auto", text(frame, 4, 57));
		assertEquals(Builtin.C001BNN6, icon(frame, 6, 75));
		assertEquals(Builtin.C001FYMR, icon(frame, 4, 160));
		assertEquals(AttributeType.NONE, button(frame, "Next Orig.").getAttribute());

		press(frame, "Finish");
		assertEquals(List.of("finish"), events);
	}

	@Test
	void readingConditionsWriteWideScanDataAndTheSummary() {
		open(new WideScanData());
		press(frame, "Conditions");
		Window right = popup(frame);
		DButton conditions = button(frame, "Conditions");
		assertFalse(conditions.isEnabled());
		assertFalse(button(frame, "Direction").isEnabled());

		assertNull(button(right, "Grayscale"));
		// Chromaticity is set to 1 first so that the reset to 0 is visible. Text/Photo also sets
		// org type 2 and TIFF output, and this screen offers no Grayscale.
		data.setChromaticity(1);
		press(right, "Text/Photo");
		assertEquals(2, data.getOrgType());
		assertSame(ScanDocFlavor.OUTPUT_FILES.TIFF, data.getScanDocFlavor());
		assertEquals(0, data.getChromaticity());
		assertEquals("Text/Photo", text(frame, 4, 39));

		press(right, "Resolution");
		assertNull(button(right, "Text"));
		press(right, "150dpi");
		assertEquals(0, data.getResolution());
		assertEquals("150dpi", text(frame, 4, 3));

		press(right, "Density");
		press(right, "Darker");
		assertEquals(5, data.getImageDensity());
		assertEquals(Builtin.C001ANN5, icon(frame, 6, 75));
		press(right, "Auto");
		assertEquals(1, data.getAutoBtnType());
		assertEquals("Auto", text(frame, 4, 57));

		// With the default size, the pop-up opens on page 1/4. A0 stores 101 and shows its icon in
		// the summary.
		press(right, "Size");
		assertEquals("Scan Size", text(right, 6, 6));
		assertEquals("1/4", ((LabelArea) at(right, 417, 113)).getText(0));
		press(right, "A0");
		assertEquals(101, data.getMediaSize());
		assertEquals("A0", text(frame, 4, 21));
		assertEquals(Builtin.C0011PT, icon(frame, 4, 21));

		// OK closes the pop-up, and Conditions comes back enabled with a plain attribute, as does
		// Direction.
		press(right, "OK");
		assertFalse(right.isShowing());
		assertTrue(conditions.isEnabled());
		assertEquals(AttributeType.NONE, conditions.getAttribute());
		assertTrue(button(frame, "Direction").isEnabled());
	}

	@Test
	void nextOriginalWaitTogglesSourceModeAndSidesSetTheDirection() {
		open(new WideScanData());
		DButton next = button(frame, "Next Orig.");
		// Each press flips source mode between 1, shown inverted, and 0, shown plain.
		next.press();
		assertEquals(1, data.getSourceMode());
		assertEquals(AttributeType.INVERSE, next.getAttribute());
		next.press();
		assertEquals(0, data.getSourceMode());
		assertEquals(AttributeType.NONE, next.getAttribute());

		assertEquals(Builtin.C001DYRK, icon(frame, 4, 160));
		press(frame, "Direction");
		Window sides = popup(frame);
		// Direction buttons are found by icon. Each stores its source set, updates the summary
		// icon and leaves only the chosen one disabled.
		button(sides, Builtin.C0020YMN).press();
		assertEquals(3, data.getSourceSet());
		assertEquals(Builtin.C0020YMN, icon(frame, 4, 160));
		button(sides, Builtin.C001EYNK).press();
		assertEquals(1, data.getSourceSet());
		assertFalse(button(sides, Builtin.C001EYNK).isEnabled());
		assertTrue(button(sides, Builtin.C0020YMN).isEnabled());
		press(sides, "OK");
		assertFalse(sides.isShowing());
		assertEquals(Builtin.C001EYNK, icon(frame, 4, 160));
	}

	@Test
	void startsInTheStoredModesAndWithoutTheOffersTheInfosLeaveOut() {
		// Switched-off offers remove Text (OCR), 200dpi, size Auto and paging, and one direction
		// icon, and the remaining buttons move left or up. Stored source mode 1 starts Next Orig.
		// inverted, and stored size 101 keeps A0 disabled until Custom 6 (133) is picked.
		WideScanData d = new WideScanData(new WideResolutionInfo(true, false, false, false, false),
				new WideMediaSidesInfo(false, new int[] { 1, 101, 133 }), new WideOrgTypeInfo(true, false, false, true),
				new WideSidesInfo(false, true, true, false));
		d.setResolution(0);
		d.setMediaSize(101);
		d.setSourceMode(1);
		d.setSourceSet(1);
		open(d);
		assertEquals(AttributeType.INVERSE, button(frame, "Next Orig.").getAttribute());
		assertEquals("150dpi", text(frame, 4, 3));

		press(frame, "Conditions");
		Window right = popup(frame);
		assertNull(button(right, "Text (OCR)"));
		assertEquals(108, button(right, "Photo").getX());
		press(right, "Resolution");
		assertNull(button(right, "200dpi"));
		assertEquals(35, button(right, "150dpi").getX());
		press(right, "Size");
		assertNull(button(right, "Auto"));
		assertNull(button(right, "Next"));
		assertFalse(button(right, "A0").isEnabled());
		press(right, "Custom 6");
		assertEquals(133, data.getMediaSize());
		assertNull(icon(frame, 4, 21));
		assertTrue(button(right, "A0").isEnabled());
		press(right, "OK");

		press(frame, "Direction");
		Window sides = popup(frame);
		assertNull(button(sides, Builtin.C001DYRK));
		assertEquals(27, button(sides, Builtin.C001EYNK).getY());
		assertEquals(62, button(sides, Builtin.C001FYMR).getY());
		button(sides, Builtin.C001FYMR).press();
		assertEquals(2, data.getSourceSet());
	}

	@Test
	void mediaSizePagesKeepTheAutoRowAndOpenOnTheSelectedSizesPage() {
		WideScanData d = new WideScanData();
		// Size 9 lies on the last page, so the pop-up opens at 4/4 with 8K and Next disabled and
		// Auto enabled. Page 1 carries two A1 buttons.
		d.setMediaSize(9);
		open(d);
		press(frame, "Conditions");
		Window right = popup(frame);
		press(right, "Size");
		LabelArea page = (LabelArea) at(right, 417, 113);
		assertEquals("4/4", page.getText(0));
		assertFalse(button(right, "8K").isEnabled());
		assertFalse(button(right, "Next").isEnabled());
		assertTrue(button(right, "Auto").isEnabled());

		press(right, "Prev");
		press(right, "Prev");
		press(right, "Prev");
		assertEquals("1/4", page.getText(0));
		assertNull(button(right, "8K"));
		assertFalse(button(right, "Prev").isEnabled());
		assertEquals(AttributeType.GRAY, button(right, "Prev").getAttribute());
		assertEquals(2, buttons(right, "A1").size());

		// Auto stores 0 and shows text with no icon, after which 8K on page 4 is enabled and
		// plain.
		press(right, "Auto");
		assertEquals(0, data.getMediaSize());
		assertEquals("Auto", text(frame, 4, 21));
		assertNull(icon(frame, 4, 21));
		press(right, "Next");
		press(right, "Next");
		press(right, "Next");
		assertTrue(button(right, "8K").isEnabled());
		assertEquals(AttributeType.NONE, button(right, "8K").getAttribute());
	}

	@Test
	void densityStepsStopAtTheLightestAndDarkest() {
		WideScanData d = new WideScanData();
		d.setImageDensity(2);
		open(d);
		press(frame, "Conditions");
		Window right = popup(frame);
		press(right, "Density");
		// From 2, one Lighter press reaches 1 and disables Lighter, which stays disabled after
		// switching to Type and back. Six Darker presses reach 7 and disable Darker.
		press(right, "Lighter");
		assertEquals(1, data.getImageDensity());
		assertFalse(button(right, "Lighter").isEnabled());
		assertEquals(Builtin.C0016NN1, icon(frame, 6, 75));
		press(right, "Type");
		press(right, "Density");
		assertFalse(button(right, "Lighter").isEnabled());
		for (int i = 0; i < 6; i++) {
			press(right, "Darker");
		}
		assertEquals(7, data.getImageDensity());
		assertFalse(button(right, "Darker").isEnabled());
		assertTrue(button(right, "Lighter").isEnabled());
		assertNull(button(right, Builtin.C0016NN1));
		assertTrue(button(right, Builtin.C001CNN7).isVisible());
	}
}
