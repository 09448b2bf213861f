import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.scan.ScanData;
import jp.co.velralio.dsdk.framework.panel.scan.ScanSetupWindow;
import jp.co.velralio.dsdk.framework.scan.ScannerControl;
import jp.co.velralio.dsdk.framework.util.Result;
import jp.co.velralio.dsdk.function.scan.ScanService;
import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.Frame;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Window;

/**
 * An application on the panel stand-in: it sets up a scan on the scan settings screen, then scans
 * with ScannerControl. Run from the README.
 */
public class ScanExample {

	public static void main(String[] args) throws Exception {
		Frame frame = new Frame();
		ScanData scanData = new ScanData();
		ScanSetupWindow screen = new ScanSetupWindow(frame, scanData,
				e -> System.out.println("Finish pressed"));
		screen.create();
		screen.show();
		printSummary(frame);

		// The reading conditions: full colour on the type area, then 300 dpi on the resolution area.
		press(frame, "Conditions");
		Window right = showing(frame);
		press(right, "Full Color");
		press(right, "Resolution");
		press(right, "300dpi");
		press(right, "OK");
		System.out.println("ScanData: resolution " + scanData.getResolution() + ", type "
				+ scanData.getOrgType() + ", chromaticity " + scanData.getChromaticity()
				+ ", flavor " + scanData.getScanDocFlavor().getMimeType() + ", media size "
				+ scanData.getMediaSize());
		printSummary(frame);
		press(frame, "Finish");
		screen.destroyWindow();

		// Three originals in the feeder, scanned into a temporary folder; event 14 is the end.
		File folder = Files.createTempDirectory("scan").toFile();
		ScanService.getInstance().putOriginals(3);
		CountDownLatch completed = new CountDownLatch(1);
		ScannerControl scanner = new ScannerControl(frame, folder.getPath(), scanData, e -> {
			Result result = e.getResult();
			System.out.println("ScannerControlEvent: event " + result.getEvent() + ", reason "
					+ result.getReason() + ", result " + result.getResultCode());
			if (result.getEvent() == 14) {
				completed.countDown();
			}
		});
		scanner.setImageFileName("page");
		scanner.startScan();
		completed.await(10, TimeUnit.SECONDS);
		scanner.destroy();
		String[] names = folder.list();
		Arrays.sort(names);
		for (String name : names) {
			System.out.println("written: " + new File(folder, name));
		}
	}

	/** The summary on the left of the screen, top to bottom. */
	private static void printSummary(Window frame) {
		StringBuilder summary = new StringBuilder("Summary:");
		for (Component c : frame.getComponents()) {
			if (c.isVisible() && c.getX() == 4 && c.getY() < 100) {
				summary.append(" [").append(c instanceof LabelArea ? ((LabelArea) c).getText(0)
						: ((DButton) c).getLabel()).append(']');
			}
		}
		System.out.println(summary);
	}

	/** The pop-up now showing over the frame. */
	private static Window showing(Window frame) {
		for (Window w : frame.getOwnedWindows()) {
			if (w.isShowing()) {
				return w;
			}
		}
		throw new IllegalStateException("no pop-up is showing");
	}

	/** A finger on the visible button with this label. */
	private static void press(Window w, String label) {
		for (Component c : w.getComponents()) {
			if (c instanceof DButton && c.isVisible() && ((DButton) c).getLabel().equals(label)) {
				System.out.println("press " + label);
				((DButton) c).press();
				return;
			}
		}
		throw new IllegalStateException("no button " + label);
	}
}
