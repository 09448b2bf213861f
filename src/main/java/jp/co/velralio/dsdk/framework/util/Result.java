package jp.co.velralio.dsdk.framework.util;

/**
 * A result of the scanner control: an event, its reason and whether the scan can go on.
 * <p>
 * Events: 12 ready or resumed, 13 paused, 14 completed, 15 ended.
 * <p>
 * Reasons: 100 normal, 101 manual (glass) pause after a page, 102 SADF waiting for an original,
 * 103 jam, 104 cover open, 105 ADF or SADF asked for attention, 106 job failed, 107 start refused
 * (the job could not start), 108 original size unknown with auto detect, 109 scanner down, 110 other
 * device error, 111 connecting to the device, 112 feeder lifted up, 113 paused by the Stop key, 114
 * original left inside the feeder, 201 SADF with a postcard size, 202 attribute refused.
 */
public class Result implements Cloneable {

	private final int event;
	private final int reason;
	private final boolean resultCode;

	/**
	 * @param resultCode true while the scan can go on
	 */
	public Result(int event, int reason, boolean resultCode) {
		this.event = event;
		this.reason = reason;
		this.resultCode = resultCode;
	}

	public int getEvent() {
		return event;
	}

	public int getReason() {
		return reason;
	}

	public boolean getResultCode() {
		return resultCode;
	}

	public Result clone() {
		try {
			return (Result) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
