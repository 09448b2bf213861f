package jp.co.velralio.dsdk.framework.panel.scan.wide;

/**
 * The original set directions the wide sides pop-up offers, one button each: top, left, right
 * and bottom feed (WideScanData sourceSet 0 to 3).
 */
public class WideSidesInfo {

	protected boolean topFeed;
	protected boolean leftFeed;
	protected boolean rightFeed;
	protected boolean bottomFeed;

	/** Offers every direction. */
	public WideSidesInfo() {
		this(true, true, true, true);
	}

	public WideSidesInfo(boolean topFeed, boolean leftFeed, boolean rightFeed, boolean bottomFeed) {
		this.topFeed = topFeed;
		this.leftFeed = leftFeed;
		this.rightFeed = rightFeed;
		this.bottomFeed = bottomFeed;
	}

	public boolean isTopFeed() {
		return topFeed;
	}

	public boolean isLeftFeed() {
		return leftFeed;
	}

	public boolean isRightFeed() {
		return rightFeed;
	}

	public boolean isBottomFeed() {
		return bottomFeed;
	}

	/** The number of direction buttons offered. */
	public int getCreateButtonCnt() {
		int cnt = 0;
		boolean[] flags = { topFeed, leftFeed, rightFeed, bottomFeed };
		for (int i = 0; i < flags.length; i++) {
			if (flags[i]) {
				cnt++;
			}
		}
		return cnt;
	}
}
