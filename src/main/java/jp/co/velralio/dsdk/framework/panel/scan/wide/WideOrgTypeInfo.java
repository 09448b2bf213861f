package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.scan.OrgTypeInfo;

/**
 * The original types the wide scan screen offers: text, OCR, text/photo and photo (WideScanData
 * orgType indexes 0 to 3). It has no grayscale or full color.
 */
public class WideOrgTypeInfo extends OrgTypeInfo {

	/** Offers every original type. */
	public WideOrgTypeInfo() {
		this(true, true, true, true);
	}

	public WideOrgTypeInfo(boolean textPrint, boolean textOcr, boolean textPhoto, boolean photo) {
		super(textPrint, textOcr, textPhoto, photo, false, false);
	}
}
