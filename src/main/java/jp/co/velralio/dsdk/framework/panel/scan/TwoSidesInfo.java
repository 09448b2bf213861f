package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * What the two-sided pop-up offers besides the binding: the last page choice (one side or two
 * sides).
 */
public class TwoSidesInfo {

	protected boolean twoSideLastPage;

	/** Offers the last page choice. */
	public TwoSidesInfo() {
		this(true);
	}

	public TwoSidesInfo(boolean twoSideLastPage) {
		this.twoSideLastPage = twoSideLastPage;
	}

	public boolean isTwoSideLastPage() {
		return twoSideLastPage;
	}
}
