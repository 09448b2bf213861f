/*
 * Stand-in for the device's scanner SDK: the listener of a scan job.
 */
package jp.co.velralio.dsdk.function.scan.event;

/** Hears a scan job's events, on the job's own thread. */
public interface ScanJobListener {

	/** The job is paused: stopped, waiting at the glass or for originals, or held by a device error. */
	void scanJobRequiresAttention(ScanJobEvent e);

	/** The last original is scanned. */
	void scanJobScanEnd(ScanJobEvent e);

	void scanJobCompleted(ScanJobEvent e);

	void scanJobCanceled(ScanJobEvent e);

	/** The job cannot go on (the scanner is down or a page cannot be written). */
	void scanJobFailed(ScanJobEvent e);

	/** The job's last event. */
	void scanJobNoMoreEvents(ScanJobEvent e);
}
