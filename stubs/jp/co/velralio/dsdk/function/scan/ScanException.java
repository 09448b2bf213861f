/*
 * Stand-in for the device's scanner SDK: the exception of a scan job that cannot start.
 */
package jp.co.velralio.dsdk.function.scan;

/** A scan job cannot start, e.g. its output folder does not exist. */
public class ScanException extends Exception {

	public ScanException(String message) {
		super(message);
	}
}
