package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * What the image density screen offers besides lighter and darker: the auto button.
 */
public class ImageDensityInfo {

	protected boolean autoButton;

	/** Offers the auto button. */
	public ImageDensityInfo() {
		this(true);
	}

	public ImageDensityInfo(boolean autoButton) {
		this.autoButton = autoButton;
	}

	public boolean isAutoButton() {
		return autoButton;
	}
}
