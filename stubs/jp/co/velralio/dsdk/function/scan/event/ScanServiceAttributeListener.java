/*
 * Stand-in for the device's scanner SDK: the listener of the scanner's state.
 */
package jp.co.velralio.dsdk.function.scan.event;

/** Hears each change of the scanner's state. */
public interface ScanServiceAttributeListener {

	void attributeUpdate(ScanServiceAttributeEvent event);
}
