/*
 * Stand-in for the device's scanner SDK: a scan job listener that ignores every event.
 */
package jp.co.velralio.dsdk.function.scan.event;

/** A ScanJobListener whose methods do nothing, to extend. */
public class ScanJobAdapter implements ScanJobListener {

	public void scanJobRequiresAttention(ScanJobEvent e) {
	}

	public void scanJobScanEnd(ScanJobEvent e) {
	}

	public void scanJobCompleted(ScanJobEvent e) {
	}

	public void scanJobCanceled(ScanJobEvent e) {
	}

	public void scanJobFailed(ScanJobEvent e) {
	}

	public void scanJobNoMoreEvents(ScanJobEvent e) {
	}
}
