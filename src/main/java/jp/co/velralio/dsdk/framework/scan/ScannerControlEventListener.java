package jp.co.velralio.dsdk.framework.scan;

/**
 * The application's listener of ScannerControl; it is called on the caller's, the panel's or the
 * scan job's thread.
 */
public interface ScannerControlEventListener {

	void actionEvent(ScannerControlEvent event);
}
