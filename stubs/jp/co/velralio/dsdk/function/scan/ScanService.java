/*
 * Stand-in for the device's scanner SDK: the scanner. It keeps the originals put in the feeder or
 * on the glass and the device's conditions, and tells its listeners of each change of its state.
 */
package jp.co.velralio.dsdk.function.scan;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet.Reason;
import jp.co.velralio.dsdk.function.scan.attribute.ScanServiceAttributeSet.State;
import jp.co.velralio.dsdk.function.scan.event.ScanServiceAttributeEvent;
import jp.co.velralio.dsdk.function.scan.event.ScanServiceAttributeListener;

/**
 * The device's one scanner. In place of a finger, putOriginals, putOnGlass and takeAway move the
 * originals, and setCondition makes or clears a device condition (a jam, an open cover, ...).
 */
public class ScanService {

	private static final ScanService INSTANCE = new ScanService();

	private final CopyOnWriteArrayList<ScanServiceAttributeListener> listeners = new CopyOnWriteArrayList<>();
	/** Jobs started and not ended, with their state. */
	private final Map<DocScanJob, DocScanJob.State> jobs = new HashMap<>();
	/** Conditions and originals on the glass; ORIGINAL_SET comes from sheets. */
	private final Set<Reason> reasons = EnumSet.noneOf(Reason.class);
	private int sheets = 0;
	private ScanServiceAttributeSet told = null;

	private ScanService() {
	}

	public static ScanService getInstance() {
		return INSTANCE;
	}

	public void addScanServiceAttributeListener(ScanServiceAttributeListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeScanServiceAttributeListener(ScanServiceAttributeListener listener) {
		listeners.remove(listener);
	}

	/** The current state and its reasons. */
	public synchronized ScanServiceAttributeSet getAttributes() {
		Set<Reason> now = EnumSet.noneOf(Reason.class);
		now.addAll(reasons);
		if (sheets > 0) {
			now.add(Reason.ORIGINAL_SET);
		}
		State state = State.IDLE;
		if (isErrorOccurred()) {
			state = State.STOPPED;
		} else if (jobs.containsValue(DocScanJob.State.PROCESSING)) {
			state = State.PROCESSING;
		}
		return new ScanServiceAttributeSet(state, now);
	}

	/** The job the scanner runs or holds paused; null when there is none. */
	public synchronized DocScanJob getScanJob() {
		return jobs.isEmpty() ? null : jobs.keySet().iterator().next();
	}

	/** A finger puts sheets of originals in the feeder, on top of those there. */
	public void putOriginals(int count) {
		synchronized (this) {
			sheets += count;
		}
		changed();
	}

	/** A finger puts an original on the glass. */
	public void putOnGlass() {
		setCondition(Reason.ORIGINAL_EXIST, true);
	}

	/** A finger takes every original away: from the feeder, the glass and inside the feeder. */
	public void takeAway() {
		synchronized (this) {
			sheets = 0;
			reasons.removeAll(EnumSet.of(Reason.ORIGINAL_EXIST, Reason.ORIGINAL_LEFT, Reason.DPX_ORIGINAL_LEFT));
		}
		changed();
	}

	/**
	 * Makes (on) or clears a condition of the device: JAM, COVER_OPEN, DOWN, OTHER_ERROR, LIFT_UP,
	 * CONNECTING_TO_DEVICE, ORIGINAL_SIZE_UNKNOWN or DPX_ORIGINAL_LEFT. A job pauses at an error and
	 * fails when the scanner is down.
	 */
	public void setCondition(Reason reason, boolean on) {
		synchronized (this) {
			if (on) {
				reasons.add(reason);
			} else {
				reasons.remove(reason);
			}
		}
		changed();
	}

	synchronized boolean isErrorOccurred() {
		for (Reason reason : reasons) {
			if (reason.isError()) {
				return true;
			}
		}
		return false;
	}

	synchronized boolean isDown() {
		return reasons.contains(Reason.DOWN);
	}

	synchronized boolean hasOriginals() {
		return sheets > 0;
	}

	/** The feeder takes the top sheet; false when there is none. */
	boolean takeOriginal() {
		synchronized (this) {
			if (sheets == 0) {
				return false;
			}
			sheets--;
		}
		changed();
		return true;
	}

	/** A page has been scanned from the glass: its original, if any, is left there. */
	void glassScanned() {
		synchronized (this) {
			if (reasons.contains(Reason.ORIGINAL_EXIST)) {
				reasons.add(Reason.ORIGINAL_LEFT);
			}
		}
		changed();
	}

	/** A job tells its state; an ended job (null) is forgotten. */
	void jobChanged(DocScanJob job, DocScanJob.State state) {
		synchronized (this) {
			if (state == null) {
				jobs.remove(job);
			} else {
				jobs.put(job, state);
			}
		}
		changed();
	}

	private void changed() {
		ScanServiceAttributeSet now = getAttributes();
		List<DocScanJob> waiting;
		boolean tell;
		synchronized (this) {
			tell = !now.equals(told);
			told = now;
			waiting = new ArrayList<>(jobs.keySet());
		}
		if (tell) {
			for (ScanServiceAttributeListener listener : listeners) {
				listener.attributeUpdate(new ScanServiceAttributeEvent(this, now));
			}
		}
		for (DocScanJob job : waiting) {
			job.wake();
		}
	}
}
