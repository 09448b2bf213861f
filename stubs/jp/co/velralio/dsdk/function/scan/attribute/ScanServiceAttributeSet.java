/*
 * Stand-in for the device's scanner SDK: the scanner's state and its reasons.
 */
package jp.co.velralio.dsdk.function.scan.attribute;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The scanner's state and the reasons for it, as they were when the set was made. */
public class ScanServiceAttributeSet {

	public enum State {
		IDLE, PROCESSING,
		/** A device error holds the scanner (jam, cover open, down, other error). */
		STOPPED
	}

	public enum Reason {
		/** Originals are in the feeder. */
		ORIGINAL_SET,
		/** An original is on the glass. */
		ORIGINAL_EXIST,
		/** The original on the glass has been scanned and is still there. */
		ORIGINAL_LEFT,
		/** An original is left inside the feeder. */
		DPX_ORIGINAL_LEFT,
		/** The feeder's tray is lifted up. */
		LIFT_UP,
		/** The size of the original cannot be detected. */
		ORIGINAL_SIZE_UNKNOWN,
		CONNECTING_TO_DEVICE,
		JAM, COVER_OPEN, DOWN, OTHER_ERROR;

		public boolean isError() {
			return this == JAM || this == COVER_OPEN || this == DOWN || this == OTHER_ERROR;
		}
	}

	private final State state;
	private final Set<Reason> reasons;

	public ScanServiceAttributeSet(State state, Set<Reason> reasons) {
		this.state = state;
		Set<Reason> copy = EnumSet.noneOf(Reason.class);
		copy.addAll(reasons);
		this.reasons = Collections.unmodifiableSet(copy);
	}

	public State getState() {
		return state;
	}

	public boolean contains(Reason reason) {
		return reasons.contains(reason);
	}

	public boolean equals(Object o) {
		return o instanceof ScanServiceAttributeSet && ((ScanServiceAttributeSet) o).state == state
				&& ((ScanServiceAttributeSet) o).reasons.equals(reasons);
	}

	public int hashCode() {
		return state.hashCode() + reasons.hashCode();
	}
}
