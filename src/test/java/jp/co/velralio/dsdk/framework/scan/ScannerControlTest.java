/*
 * Drives ScannerControl end to end against the scanner SDK's ScanService singleton and DocScanJob,
 * which scans on a thread of its own and writes page files into a temporary folder. Each test
 * moves originals, sets device conditions or presses panel keys. It then checks, in order, the
 * event and reason pairs that the control hands to its callback, and counts the files written.
 * setUp resets the shared scanner and builds a fresh control, and tearDown destroys it within five
 * seconds. The last two tests exercise ScannerCondition and Monitor directly.
 */
package jp.co.velralio.dsdk.framework.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.EnumSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.co.velralio.dsdk.framework.panel.scan.ScanData;
import jp.co.velralio.dsdk.framework.panel.scan.wide.WideScanData;
import jp.co.velralio.dsdk.framework.util.Monitor;
import jp.co.velralio.dsdk.framework.util.Result;
import jp.co.velralio.dsdk.function.scan.ScanDocFlavor;
import jp.co.velralio.dsdk.function.scan.ScanService;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet.Reason;
import jp.co.velralio.dsdk.panel.Frame;

class ScannerControlTest {

	/**
	 * One instance is shared by every test, so setUp must clear its originals and conditions
	 * before each test.
	 */
	private static final ScanService SCANNER = ScanService.getInstance();

	@TempDir
	Path folder;

	/**
	 * A blocking queue lets expect wait for each result that the callback adds, and results are
	 * checked in the order they arrive.
	 */
	private final BlockingQueue<Result> results = new LinkedBlockingQueue<>();
	private final Frame panel = new Frame();
	private ScanData scanData;
	private ScannerControl control;

	@BeforeEach
	void setUp() {
		// takeAway empties the feeder and clears originals on the glass; the loop then clears
		// every condition, including errors left on by an earlier test.
		SCANNER.takeAway();
		for (Reason reason : Reason.values()) {
			SCANNER.setCondition(reason, false);
		}
		scanData = new ScanData();
		scanData.setResolution(0);
		scanData.setMediaSize(2);
		control = new ScannerControl(panel, folder.toString(), scanData, e -> results.add(e.getResult()));
		// writePage names each page by this prefix, a three-digit page number and the writer's
		// suffix, so page 1 becomes page001.tif or page001.jpg.
		control.setImageFileName("page");
	}

	@AfterEach
	void tearDown() {
		// Bounded, so a job that never ends fails the test instead of hanging the run.
		assertTimeoutPreemptively(Duration.ofSeconds(5), control::destroy);
	}

	@Test
	void adfScansOneJpegPageAnOriginal() throws Exception {
		SCANNER.putOriginals(3);
		scanData.setOrgType(5);
		scanData.setChromaticity(1);
		scanData.setScanDocFlavor(ScanDocFlavor.OUTPUT_FILES.JPEG);
		control.startScan();
		expect(12, 100);
		expect(14, 100);
		// The .jpg suffix is the first suffix that the image writer picked for the JPEG MIME type
		// reports.
		assertEquals(3, count(".jpg"));
		BufferedImage page = ImageIO.read(folder.resolve("page001.jpg").toFile());
		// writePage rounds mm × dpi / 25.4, so 210 × 100 / 25.4 = 826.77 gives 827, and 297 × 100
		// / 25.4 = 1169.29 gives 1169.
		assertEquals(827, page.getWidth()); // A4 at 100 dpi
		assertEquals(1169, page.getHeight());
	}

	@Test
	void wideScanDataScansItsFirstResolutionAt150Dpi() throws Exception {
		SCANNER.putOriginals(1);
		WideScanData wide = new WideScanData();
		wide.setResolution(0);
		wide.setMediaSize(2);
		// Replaces the control built in setUp, so tearDown destroys this one.
		control = new ScannerControl(panel, folder.toString(), wide, e -> results.add(e.getResult()));
		control.setImageFileName("page");
		control.startScan();
		expect(12, 100);
		expect(14, 100);
		// 210 × 150 / 25.4 = 1240.16, rounded to 1240.
		assertEquals(1240, ImageIO.read(folder.resolve("page001.tif").toFile()).getWidth()); // A4 at 150 dpi
	}

	@Test
	void startKeyScansAndStopKeyPausesUntilStartScan() throws Exception {
		SCANNER.putOriginals(10);
		key(14);
		expect(12, 100);
		key(13);
		expect(13, 113);
		// Fewer than ten files shows the job paused before the feeder was empty; startScan below
		// lets it finish all ten.
		assertTrue(count(".tif") < 10);
		control.startScan();
		expect(12, 100);
		expect(14, 100);
		assertEquals(10, count(".tif"));
	}

	@Test
	void manualPausesEachPageUntilSharp() throws Exception {
		scanData.setSourceMode(2);
		SCANNER.putOnGlass();
		control.startScan();
		expect(12, 100);
		expect(13, 101);
		control.startScan();
		expect(12, 100);
		expect(13, 101);
		key(11); // ignored until the application clears isSharpKey
		control.isSharpKey = false;
		key(11);
		expect(14, 100);
		assertEquals(2, count(".tif"));
	}

	@Test
	void adfWithoutOriginalsScansTheGlassAndTimesOut() throws Exception {
		SCANNER.putOnGlass();
		// A short timeout lets the paused glass job end on its own within the five-second poll of
		// expect.
		control.setTimeout(1);
		control.startScan();
		expect(12, 100);
		expect(13, 101);
		assertTrue(scanData.isManualMode());
		expect(14, 100);
		assertEquals(1, count(".tif"));
	}

	@Test
	void refusals() throws Exception {
		SCANNER.putOriginals(1);
		scanData.setSourceMode(1);
		scanData.setMediaSize(16);
		control.startScan();
		expect(12, 100);
		expect(15, 201);

		scanData.setSourceMode(0);
		scanData.setMediaSize(2);
		// DocScanJob.scan throws ScanException when the output folder is not a directory, and this
		// subfolder is never created.
		control.setOutputPath(folder.resolve("missing").toString());
		control.startScan();
		expect(12, 100);
		expect(15, 107);

		control.setOutputPath(folder.toString());
		scanData.setResolution(7);
		control.startScan();
		expect(12, 100);
		expect(15, 202);
		// An empty suffix matches every name, so this checks that none of the three refused starts
		// wrote any file.
		assertEquals(0, count(""));
	}

	@Test
	void jamAndOpenCoverPauseTheJobUntilStartScan() throws Exception {
		SCANNER.putOriginals(10);
		control.startScan();
		expect(12, 100);
		// Waiting for the first page puts the jam in the middle of the job rather than before it
		// starts.
		waitFor(() -> Files.exists(folder.resolve("page001.tif")));
		SCANNER.setCondition(Reason.JAM, true);
		expect(13, 103);
		SCANNER.setCondition(Reason.JAM, false);
		control.startScan();
		expect(12, 100);
		SCANNER.setCondition(Reason.COVER_OPEN, true);
		expect(13, 104);
		SCANNER.setCondition(Reason.COVER_OPEN, false);
		control.startScan();
		expect(12, 100);
		expect(14, 100);
		assertEquals(10, count(".tif"));
	}

	@Test
	void destroyStopsARunningJob() throws Exception {
		SCANNER.putOriginals(10);
		control.startScan();
		expect(12, 100);
		// tearDown calls destroy again afterwards, on a control whose job has already stopped.
		assertTimeoutPreemptively(Duration.ofSeconds(5), control::destroy);
		expect(15, 100);
		assertTrue(count(".tif") < 10);
	}

	@Test
	void deviceErrorsDuringAJob() throws Exception {
		SCANNER.putOriginals(10);
		control.startScan();
		expect(12, 100);
		SCANNER.setCondition(Reason.OTHER_ERROR, true); // the job is cancelled
		expect(15, 110);

		SCANNER.setCondition(Reason.OTHER_ERROR, false);
		ScannerControl second = new ScannerControl(panel, folder.toString(), scanData, e -> results.add(e.getResult()));
		second.startScan();
		expect(12, 100);
		SCANNER.setCondition(Reason.DOWN, true); // the job fails
		expect(15, 109);
	}

	@Test
	void startIsRefusedWhileACoverIsOpen() throws Exception {
		SCANNER.putOriginals(1);
		SCANNER.setCondition(Reason.COVER_OPEN, true);
		control.startScan();
		expect(12, 100);
		expect(13, 104);
		// An empty folder shows that the refused start wrote no page.
		assertEquals(0, count(""));
	}

	@Test
	void sadfWaitsForOriginalsUntilSharp() throws Exception {
		scanData.setSourceMode(1);
		SCANNER.putOriginals(2);
		control.startScan();
		expect(12, 100);
		expect(13, 102);
		// A sheet added while the job is paused gives it a third original to scan after startScan.
		SCANNER.putOriginals(1);
		control.startScan();
		expect(12, 100);
		expect(13, 102);
		control.isSharpKey = false;
		key(11);
		expect(14, 100);
		assertEquals(3, count(".tif"));
	}

	@Test
	void conditionReadsTheScannerUntilAnEventAndAfterClear() {
		ScannerCondition condition = new ScannerCondition(scanData);
		SCANNER.putOriginals(1);
		assertTrue(condition.isOriginalSet());
		condition.setScanService(SCANNER, new ScanServiceAttributeSet(ScanServiceAttributeSet.State.STOPPED,
				EnumSet.of(Reason.JAM, Reason.DOWN)));
		assertFalse(condition.isOriginalSet());
		condition.changeState(13, 102, true);
		assertEquals(109, condition.getStateInfo(scanData).getReason()); // down before jam
		assertEquals(15, condition.getEvent());
		condition.clear();
		assertFalse(condition.isJam());
		condition.changeState(13, 102, true);
		assertEquals(102, condition.getStateInfo(scanData).getReason()); // no condition: unchanged
	}

	@Test
	void monitorCallsItsHandlerOnceWhenTheTimeIsUp() {
		int[] calls = { 0 };
		Monitor monitor = new Monitor();
		monitor.setTimeout(2);
		monitor.setTimeoutHandler(e -> calls[0]++);
		// After two runs the handler has not been called; after four it has been called exactly
		// once.
		monitor.run();
		monitor.run();
		assertEquals(0, calls[0]);
		monitor.run();
		monitor.run();
		assertEquals(1, calls[0]);
	}

	private void key(int code) {
		// A press followed by a release makes one full keystroke on the panel.
		panel.pressKey(code);
		panel.releaseKey(code);
	}

	private void expect(int event, int reason) throws InterruptedException {
		// Waits at most five seconds for the next result; null means none came, and the test fails
		// with "no result".
		Result result = results.poll(5, TimeUnit.SECONDS);
		assertNotNull(result, "no result");
		// Event and reason are compared as one string, so a failure shows both values.
		assertEquals(event + "/" + reason, result.getEvent() + "/" + result.getReason());
	}

	private long count(String suffix) throws IOException {
		try (Stream<Path> files = Files.list(folder)) {
			// Files.list lists only the folder's direct entries, and the try closes the stream's
			// directory handle.
			return files.filter(f -> f.toString().endsWith(suffix)).count();
		}
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for up to five seconds and fails with "timed out" if the condition
		// never holds.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(10);
		}
	}
}
