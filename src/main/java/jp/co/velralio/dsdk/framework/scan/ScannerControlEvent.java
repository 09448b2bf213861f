package jp.co.velralio.dsdk.framework.scan;

import jp.co.velralio.dsdk.framework.util.Result;

/**
 * What ScannerControl tells its listener: the scan's result at a change.
 */
public class ScannerControlEvent {

	private final Result result;

	public ScannerControlEvent(Result result) {
		this.result = result;
	}

	public Result getResult() {
		return result;
	}
}
