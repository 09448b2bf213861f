/*
 * Stand-in for the device's scanner SDK: an event of a scan job.
 */
package jp.co.velralio.dsdk.function.scan.event;

import jp.co.velralio.dsdk.function.scan.DocScanJob;

/** An event of a scan job. */
public class ScanJobEvent {

	private final DocScanJob job;

	public ScanJobEvent(DocScanJob job) {
		this.job = job;
	}

	public DocScanJob getScanJob() {
		return job;
	}
}
