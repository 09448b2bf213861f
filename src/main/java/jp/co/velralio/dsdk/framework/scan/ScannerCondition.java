package jp.co.velralio.dsdk.framework.scan;

import jp.co.velralio.dsdk.framework.panel.scan.ScanData;
import jp.co.velralio.dsdk.framework.util.Result;
import jp.co.velralio.dsdk.function.scan.DocScanJob;
import jp.co.velralio.dsdk.function.scan.ScanService;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet.Reason;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet.State;

/**
 * The scanner's and the scan job's state as ScannerControl asks about it, with the current Result.
 * Until an attribute event hands in the scanner's state, and again after clear(), it reads the
 * scanner's current state.
 */
public class ScannerCondition {

	/** The device conditions getStateInfo reports, in order, and their reasons (see Result). */
	private static final Reason[] CONDITIONS = { Reason.DOWN, Reason.OTHER_ERROR, Reason.JAM, Reason.COVER_OPEN,
			Reason.CONNECTING_TO_DEVICE, Reason.LIFT_UP, Reason.DPX_ORIGINAL_LEFT };
	private static final int[] CONDITION_REASONS = { 109, 110, 103, 104, 111, 112, 114 };

	private ScanData scanData = null;
	private ScanService service = ScanService.getInstance();
	private volatile ScanServiceAttributeSet attributes = null;
	private volatile DocScanJob job = null;
	private volatile Result result = new Result(12, 100, true);

	public ScannerCondition(ScanData scanData) {
		this.scanData = scanData;
	}

	public void setScanData(ScanData scanData) {
		this.scanData = scanData;
	}

	/** Takes the scanner's state of an attribute event. */
	public void setScanService(ScanService service, ScanServiceAttributeSet attributes) {
		this.service = service;
		this.attributes = attributes;
	}

	public void setScanJob(DocScanJob job) {
		this.job = job;
	}

	/** Makes the current result (12, 100, true); the scanner's state is read afresh. */
	public void clear() {
		this.result = new Result(12, 100, true);
		this.attributes = null;
	}

	public void changeState(int event, int reason, boolean isContinue) {
		this.result = new Result(event, reason, isContinue);
	}

	public int getEvent() {
		return this.result.getEvent();
	}

	public int getReason() {
		return this.result.getReason();
	}

	public Result getResult() {
		return this.result;
	}

	/**
	 * Makes the Result of a device condition the current result: the scanner down (15, 109) or in
	 * another error (15, 110); a jam (13, 103), an open cover (13, 104), connecting (13, 111), the
	 * feeder lifted up (13, 112), an original left inside the feeder (13, 114); with auto size, an
	 * original of unknown size (13, 108); in SADF, a paused job with no original in the feeder (13,
	 * 102). With none the current result stays.
	 *
	 * @return the current result
	 */
	public Result getStateInfo(ScanData scanData) {
		ScanServiceAttributeSet now = attributes();
		for (int i = 0; i < CONDITIONS.length; i++) {
			if (now.contains(CONDITIONS[i])) {
				boolean down = i < 2;
				this.result = new Result(down ? 15 : 13, CONDITION_REASONS[i], !down);
				return this.result;
			}
		}
		if (now.contains(Reason.ORIGINAL_SIZE_UNKNOWN) && scanData.getMediaSize() == 0) {
			this.result = new Result(13, 108, true);
		} else if (scanData.isSADFMode() && isPaused() && !now.contains(Reason.ORIGINAL_SET)) {
			this.result = new Result(13, 102, true);
		}
		return this.result;
	}

	/** The job is scanning. */
	public boolean isActive() {
		DocScanJob job = job();
		return job != null && job.getJobState() == DocScanJob.State.PROCESSING;
	}

	/** The job is paused, waiting for continue, end or cancel. */
	public boolean isPaused() {
		DocScanJob job = job();
		return job != null && job.getJobState() == DocScanJob.State.PROCESSING_STOPPED;
	}

	public boolean isIDLE() {
		return attributes().getState() == State.IDLE;
	}

	public boolean isPROCESSING() {
		return attributes().getState() == State.PROCESSING;
	}

	/** The scanner is held by a device error. */
	public boolean isSTOPPED() {
		return attributes().getState() == State.STOPPED;
	}

	/** A device error: a jam, an open cover, the scanner down or another error. */
	public boolean isErrorOccurred() {
		return isSTOPPED();
	}

	public boolean isJam() {
		return attributes().contains(Reason.JAM);
	}

	public boolean isCoverOpen() {
		return attributes().contains(Reason.COVER_OPEN);
	}

	public boolean isDown() {
		return attributes().contains(Reason.DOWN);
	}

	public boolean isOtherError() {
		return attributes().contains(Reason.OTHER_ERROR);
	}

	public boolean isConnectingToDevice() {
		return attributes().contains(Reason.CONNECTING_TO_DEVICE);
	}

	/** An original is left inside the feeder. */
	public boolean isDPXOriginalLeft() {
		return attributes().contains(Reason.DPX_ORIGINAL_LEFT);
	}

	public boolean isLiftUp() {
		return attributes().contains(Reason.LIFT_UP);
	}

	public boolean isOriginalSizeUnknown() {
		return attributes().contains(Reason.ORIGINAL_SIZE_UNKNOWN);
	}

	/** An original is on the glass. */
	public boolean isOriginalExist() {
		return attributes().contains(Reason.ORIGINAL_EXIST);
	}

	/** The original on the glass has been scanned and is still there. */
	public boolean isOriginalLeft() {
		return attributes().contains(Reason.ORIGINAL_LEFT);
	}

	/** Originals are in the feeder. */
	public boolean isOriginalSet() {
		return attributes().contains(Reason.ORIGINAL_SET);
	}

	/** The scanner's current job; with none, the job handed in. */
	private DocScanJob job() {
		DocScanJob job = this.service.getScanJob();
		return job != null ? job : this.job;
	}

	private ScanServiceAttributeSet attributes() {
		ScanServiceAttributeSet attributes = this.attributes;
		return attributes != null ? attributes : this.service.getAttributes();
	}
}
