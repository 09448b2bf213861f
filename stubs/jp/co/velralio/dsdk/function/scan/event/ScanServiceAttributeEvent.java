/*
 * Stand-in for the device's scanner SDK: a change of the scanner's state.
 */
package jp.co.velralio.dsdk.function.scan.event;

import jp.co.velralio.dsdk.function.scan.ScanService;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet;

/** The scanner's state after a change. */
public class ScanServiceAttributeEvent {

	private final ScanService service;
	private final ScanServiceAttributeSet attributes;

	public ScanServiceAttributeEvent(ScanService service, ScanServiceAttributeSet attributes) {
		this.service = service;
		this.attributes = attributes;
	}

	public ScanService getScanService() {
		return service;
	}

	/** The state and its reasons as they were at the change. */
	public ScanServiceAttributeSet getAttributes() {
		return attributes;
	}
}
