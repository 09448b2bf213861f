package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * The original types a scan screen offers: text, OCR, text/photo and photo in monochrome, then
 * grayscale and full color (ScanData orgType indexes 0 to 5).
 */
public class OrgTypeInfo {

	protected boolean textPrint;
	protected boolean textOcr;
	protected boolean textPhoto;
	protected boolean photo;
	protected boolean grayscale;
	protected boolean fullcolor;

	/** Offers every original type. */
	public OrgTypeInfo() {
		this(true, true, true, true, true, true);
	}

	public OrgTypeInfo(boolean textPrint, boolean textOcr, boolean textPhoto, boolean photo,
			boolean grayscale, boolean fullcolor) {
		this.textPrint = textPrint;
		this.textOcr = textOcr;
		this.textPhoto = textPhoto;
		this.photo = photo;
		this.grayscale = grayscale;
		this.fullcolor = fullcolor;
	}

	/** True when any of the four monochrome types is offered. */
	public boolean isBlackWhite() {
		return textPrint || textOcr || textPhoto || photo;
	}

	public boolean isTextPrint() {
		return textPrint;
	}

	public boolean isTextOcr() {
		return textOcr;
	}

	public boolean isTextPhoto() {
		return textPhoto;
	}

	public boolean isPhoto() {
		return photo;
	}

	public boolean isGrayscale() {
		return grayscale;
	}

	public boolean isFullcolor() {
		return fullcolor;
	}

	/** The number of original type buttons offered. */
	public int getCreateButtonCnt() {
		return ResolutionInfo.count(new boolean[] { textPrint, textOcr, textPhoto, photo, grayscale, fullcolor });
	}
}
