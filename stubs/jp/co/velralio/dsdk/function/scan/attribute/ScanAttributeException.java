/*
 * Stand-in for the device's scanner SDK: the exception of an attribute value the device does not have.
 */
package jp.co.velralio.dsdk.function.scan.attribute;

/** An attribute value the scanner does not have, e.g. a resolution it cannot scan at. */
public class ScanAttributeException extends Exception {

	public ScanAttributeException(String message) {
		super(message);
	}
}
