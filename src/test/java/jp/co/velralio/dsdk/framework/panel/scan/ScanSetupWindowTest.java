/*
 * Drives ScanSetupWindow through the Screens helpers and checks that each choice is written into
 * ScanData and echoed in the frame's summary. Like an application, open constructs the screen with
 * a finish listener and attaches a screen event listener that records each result's screen id and
 * opened flag. It then calls create and show. Conditions, 2-Sided and Feed open pop-ups that
 * report as 1001, 1002 and 1003.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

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
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Frame;
import jp.co.velralio.dsdk.panel.ImageIcon.Builtin;
import jp.co.velralio.dsdk.panel.Window;

class ScanSetupWindowTest {

	private final Frame frame = new Frame();
	private final List<String> events = new ArrayList<>();
	/**
	 * open replaces this with the instance the screen edits, so assertions read what the screen
	 * wrote.
	 */
	private ScanData data = new ScanData();

	/** Builds and opens the screen the way an application does. */
	private ScanSetupWindow open(ScanData scanData) {
		data = scanData;
		ScanSetupWindow screen = new ScanSetupWindow(frame, data, e -> events.add("finish"));
		// Each pop-up reports opening and closing through this listener, as "<id> true" and "<id>
		// false".
		screen.setScreenEventListener(e -> {
			ScanScreenResult r = (ScanScreenResult) e.getSource();
			events.add(r.getScreenId() + " " + r.isOpened());
		});
		screen.create();
		screen.show();
		return screen;
	}

	@Test
	void opensWithTheSummaryOfScanDataAndFinishCallsTheListener() {
		ScanData d = new ScanData();
		// The summary checks tie these codes to output. Resolution 3 shows 400dpi, media size 2
		// shows A4, org type 5 shows Full Color and auto type 1 shows Auto. Two-size 2 shows
		// Upper/Lower, and source mode 1 shows SADF with the 2-Sided button inverted.
		d.setResolution(3);
		d.setMediaSize(2);
		d.setOrgType(5);
		d.setImageDensity(6);
		d.setAutoBtnType(1);
		d.setTwoSize(2);
		d.setTwoSizeLastPage(0);
		d.setSourceMode(1);
		d.setSourceSet(1);
		open(d);

		assertTrue(frame.isShowing());
		assertEquals("400dpi", text(frame, 4, 3));
		assertEquals("A4", text(frame, 4, 21));
		assertEquals(Builtin.C0011PT, icon(frame, 4, 21));
		assertEquals("Full Color", text(frame, 4, 39));
		assertEquals("Auto", text(frame, 4, 57));
		assertEquals(Builtin.C001BNN6, icon(frame, 6, 75));
		assertEquals("Upper/Lower", text(frame, 4, 132));
		assertEquals(Builtin.C008CDT, icon(frame, 4, 132));
		assertEquals("SADF", text(frame, 4, 180));
		assertEquals(Builtin.C0020YMN, icon(frame, 4, 198));
		assertEquals(AttributeType.INVERSE, button(frame, "2-Sided").getAttribute());

		press(frame, "Finish");
		assertEquals(List.of("finish"), events);
	}

	@Test
	void readingConditionsWriteScanDataAndTheSummary() {
		open(new ScanData());
		press(frame, "Conditions");
		Window right = popup(frame);
		// While the Conditions pop-up is open, its own button and Feed on the frame are disabled.
		// OK restores both.
		DButton conditions = button(frame, "Conditions");
		assertFalse(conditions.isEnabled());
		assertFalse(button(frame, "Feed").isEnabled());

		// Grayscale sets org type 4, JPEG output and chromaticity 0. Full Color sets chromaticity
		// 1, and Text switches the output to TIFF.
		press(right, "Grayscale");
		assertEquals(4, data.getOrgType());
		assertSame(ScanDocFlavor.OUTPUT_FILES.JPEG, data.getScanDocFlavor());
		assertEquals(0, data.getChromaticity());
		press(right, "Full Color");
		assertEquals(1, data.getChromaticity());
		assertEquals("Full Color", text(frame, 4, 39));
		press(right, "Text");
		assertSame(ScanDocFlavor.OUTPUT_FILES.TIFF, data.getScanDocFlavor());

		// Each area button replaces the pop-up's contents, so Text is gone once Resolution is
		// shown.
		press(right, "Resolution");
		assertNull(button(right, "Text"));
		press(right, "300dpi");
		assertEquals(2, data.getResolution());
		assertEquals("300dpi", text(frame, 4, 3));

		press(right, "Density");
		// Darker gives 5 and two Lighter presses give 3, so each press moves one step.
		press(right, "Darker");
		assertEquals(5, data.getImageDensity());
		assertEquals(Builtin.C001ANN5, icon(frame, 6, 75));
		press(right, "Lighter");
		press(right, "Lighter");
		assertEquals(3, data.getImageDensity());
		press(right, "Auto");
		assertEquals(1, data.getAutoBtnType());
		assertEquals("Auto", text(frame, 4, 57));

		// Custom 4 lies on the third size page, two Next presses away. Choosing it stores 31, and
		// the summary shows the name with no icon.
		press(right, "Size");
		assertNull(button(right, "Custom 4"));
		press(right, "Next");
		press(right, "Next");
		press(right, "Custom 4");
		assertEquals(31, data.getMediaSize());
		assertEquals("Custom 4", text(frame, 4, 21));
		assertNull(icon(frame, 4, 21));

		// OK hides the pop-up and re-enables the frame buttons. The listener saw screen 1001 open
		// and close once.
		press(right, "OK");
		assertFalse(right.isShowing());
		assertTrue(conditions.isEnabled());
		assertTrue(button(frame, "Feed").isEnabled());
		assertEquals(List.of("1001 true", "1001 false"), events);
	}

	@Test
	void twoSidedPopUpWritesBindingAndLastPage() {
		open(new ScanData());
		// Opening the pop-up already sets two-size 1 (Right/Left). The pop-up's 1-Sided sets the
		// last-page value to 0 and keeps the binding.
		press(frame, "2-Sided");
		Window sides = popup(frame);
		assertEquals(1, data.getTwoSize());
		assertEquals("Right/Left", text(frame, 4, 132));

		press(sides, "Upper/Lower");
		assertEquals(2, data.getTwoSize());
		press(sides, "1-Sided");
		assertEquals(0, data.getTwoSizeLastPage());
		assertEquals("Upper/Lower", text(frame, 4, 132));
		assertEquals(Builtin.C008CDT, icon(frame, 4, 132));
		press(sides, "OK");
		assertFalse(sides.isShowing());

		// The frame's 1-Sided sets two-size 0 and blanks the summary cell, and it raises no screen
		// event.
		press(frame, "1-Sided");
		assertEquals(0, data.getTwoSize());
		assertEquals("", text(frame, 4, 132));
		assertEquals(List.of("1002 true", "1002 false"), events);
	}

	@Test
	void sourceModePopUpTogglesSadfAndTheFeedDirection() {
		open(new ScanData());
		assertEquals(Builtin.C001FYMR, icon(frame, 4, 198));
		press(frame, "Feed");
		Window feed = popup(frame);

		// SADF switches to SADF mode, and the unlabelled button at 66, 137 sets source set 1.
		// Reopening the pop-up and pressing SADF again returns to ADF mode and blanks the label.
		press(feed, "SADF");
		assertTrue(data.isSADFMode());
		((Button) at(feed, 66, 137)).press();
		assertEquals(1, data.getSourceSet());
		press(feed, "OK");
		assertFalse(feed.isShowing());
		assertEquals("SADF", text(frame, 4, 180));
		assertEquals(Builtin.C0020YMN, icon(frame, 4, 198));

		press(frame, "Feed");
		press(popup(frame), "SADF");
		assertTrue(data.isADFMode());
		assertEquals("", text(frame, 4, 180));
		assertEquals(List.of("1003 true", "1003 false", "1003 true"), events);
	}

	@Test
	void sourceModeWithSeveralButtonsSelectsSadfWhenNoModeWasSelected() {
		// An info reporting two buttons makes SADF a mode choice. Pressing it sets source mode 1
		// and leaves it inverted and disabled.
		SourceModeInfo several = new SourceModeInfo() {
			public int getCreateButtonCnt() {
				return 2;
			}
		};
		open(new ScanData(new ResolutionInfo(), new MediaSidesInfo(), new OrgTypeInfo(), new ImageDensityInfo(),
				several, new TwoSidesInfo()));
		press(frame, "Feed");
		DButton sadf = button(popup(frame), "SADF");
		sadf.press();
		assertEquals(1, data.getSourceMode());
		assertFalse(sadf.isEnabled());
		assertEquals(AttributeType.INVERSE, sadf.getAttribute());
	}

	@Test
	void leftButtonsFollowSetEnabledLeftButtonAndSetReadConditionButton() {
		ScanSetupWindow screen = open(new ScanData());
		// false greys and disables Conditions, 2-Sided and Feed, while 1-Sided stays inverted.
		// true enables them again.
		screen.setEnabledLeftButton(false);
		for (String label : new String[] { "Conditions", "2-Sided", "Feed" }) {
			assertFalse(button(frame, label).isEnabled(), label);
			assertEquals(AttributeType.GRAY, button(frame, label).getAttribute(), label);
		}
		assertEquals(AttributeType.INVERSE, button(frame, "1-Sided").getAttribute());
		screen.setEnabledLeftButton(true);
		for (String label : new String[] { "Conditions", "2-Sided", "Feed" }) {
			assertTrue(button(frame, label).isEnabled(), label);
		}

		// A disabled Conditions button ignores presses, so no screen event occurs until it is
		// enabled again.
		screen.setReadConditionButton(false, true, AttributeType.GRAY);
		DButton conditions = button(frame, "Conditions");
		conditions.press();
		assertFalse(conditions.isEnabled());
		assertEquals(AttributeType.GRAY, conditions.getAttribute());
		assertTrue(events.isEmpty());
		screen.setReadConditionButton(true, true, AttributeType.NONE);
		conditions.press();
		assertEquals(List.of("1001 true"), events);
	}

	@Test
	void infosThatOfferLessBuildLess() {
		// Switched-off offers remove controls: the auto and source summary cells, Full Color,
		// 100dpi, density Auto, size paging, A3 and the 2-Sided choice. The Feed pop-up is left
		// with a single component, and the remaining resolution buttons start at x 35.
		open(new ScanData(new ResolutionInfo(false, true, true, true, true), new MediaSidesInfo(true, new int[] { 2, 3, 16 }),
				new OrgTypeInfo(true, true, true, true, true, false), new ImageDensityInfo(false),
				new SourceModeInfo(false, false), new TwoSidesInfo(false)));
		assertNull(at(frame, 4, 57));
		assertNull(at(frame, 4, 180));
		assertNull(icon(frame, 4, 198));

		press(frame, "Conditions");
		Window right = popup(frame);
		assertNull(button(right, "Full Color"));
		assertTrue(button(right, "Grayscale").isEnabled());
		press(right, "Resolution");
		assertNull(button(right, "100dpi"));
		assertEquals(35, button(right, "200dpi").getX());
		press(right, "Density");
		assertNull(button(right, "Auto"));
		press(right, "Size");
		assertNull(button(right, "Next"));
		press(right, "Postcard");
		assertEquals(16, data.getMediaSize());
		assertNull(button(right, "A3"));
		press(right, "OK");

		press(frame, "2-Sided");
		assertNull(button(popup(frame), "2-Sided"));
		assertNull(icon(frame, 4, 132));
		press(popup(frame), "OK");
		press(frame, "Feed");
		assertNull(button(popup(frame), "SADF"));
		assertEquals(1, popup(frame).getComponents().size());
	}

	@Test
	void densityStopsAtItsLightestAndDarkestSteps() {
		ScanData d = new ScanData();
		d.setImageDensity(6);
		open(d);
		press(frame, "Conditions");
		Window right = popup(frame);
		press(right, "Density");
		DButton darker = button(right, "Darker");
		// From 6, Darker reaches 7 and disables itself. Eight Lighter presses stop at 1, disabling
		// Lighter and re-enabling Darker.
		darker.press();
		assertEquals(7, data.getImageDensity());
		assertFalse(darker.isEnabled());
		DButton lighter = button(right, "Lighter");
		for (int i = 0; i < 8; i++) {
			lighter.press();
		}
		assertEquals(1, data.getImageDensity());
		assertFalse(lighter.isEnabled());
		assertTrue(darker.isEnabled());
		assertEquals(Builtin.C0016NN1, icon(frame, 6, 75));
	}

	@Test
	void rightWindowSwitchesAreasAndReopensSizesOnThePageOfTheChoice() {
		open(new ScanData());
		press(frame, "Conditions");
		Window right = popup(frame);
		// Size shows its title and disables its own area button. Returning after Type reopens on
		// page 3/3 with Custom 4 disabled. Letter, one page back, stores 20 and leaves Auto
		// unhighlighted.
		press(right, "Size");
		assertEquals("Scan Size", text(right, 6, 6));
		assertFalse(button(right, "Size").isEnabled());
		assertNull(button(right, "Text"));
		press(right, "Next");
		press(right, "Next");
		press(right, "Custom 4");
		press(right, "Type");
		assertNull(button(right, "Custom 4"));
		assertTrue(button(right, "Size").isEnabled());
		press(right, "Size");
		assertEquals("3/3", text(right, 417, 113));
		assertFalse(button(right, "Custom 4").isEnabled());
		press(right, "Prev");
		press(right, "Letter");
		assertEquals(20, data.getMediaSize());
		assertEquals(AttributeType.NONE, button(right, "Auto").getAttribute());
	}

	@Test
	void destroyWindowReleasesEveryWindow() {
		// destroyWindow destroys the frame and each of its three owned windows.
		open(new ScanData()).destroyWindow();
		assertTrue(frame.isDestroyed());
		for (Window w : frame.getOwnedWindows()) {
			assertTrue(w.isDestroyed());
		}
		assertEquals(3, frame.getOwnedWindows().size());
	}
}
