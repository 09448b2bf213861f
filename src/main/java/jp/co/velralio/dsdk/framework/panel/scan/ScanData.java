package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.function.scan.ScanDocFlavor;

/**
 * The scan settings that the scan screens and ScannerControl read and write, with the infos
 * that say which choices the screens offer. A new one holds 200 dpi, auto size, text, standard
 * density, one-sided, ADF and TIFF.
 */
public class ScanData {

	/** 0 to 4: 100, 200, 300, 400 and 600 dpi. */
	protected int resolution = 1;
	/** An index of MediaSidesInfo; 0 is auto. */
	protected int mediaSize = 0;
	/** 0 to 5: text, OCR, text/photo, photo, grayscale, full color. */
	protected int orgType = 0;
	/** 0 standard, 1 (lightest) to 7 (darkest). */
	protected int imageDensity = 0;
	/** 1 while the density is auto. */
	protected int autoBtnType = 0;
	/** 0 one-sided, 1 right/left binding, 2 upper/lower binding. */
	protected int twoSize = 0;
	/** Last page of a two-sided scan: 0 one side, 1 two sides. */
	protected int twoSizeLastPage = 1;
	/** 0 ADF, 1 SADF, 2 manual. */
	protected int sourceMode = 0;
	/** Feed direction: 0 lengthwise, 1 widthwise. */
	protected int sourceSet = 0;
	protected ScanDocFlavor scanDocFlavor = ScanDocFlavor.OUTPUT_FILES.TIFF;
	/** 0 monochrome or grayscale, 1 color. */
	protected int chromaticity = 0;

	protected ResolutionInfo resolutionInfo;
	protected MediaSidesInfo mediaSidesInfo;
	protected OrgTypeInfo orgTypeInfo;
	protected ImageDensityInfo imageDensityInfo;
	protected SourceModeInfo sourceModeInfo;
	protected TwoSidesInfo twoSidesInfo;

	/** Settings whose screens offer every choice. */
	public ScanData() {
		this(new ResolutionInfo(), new MediaSidesInfo(), new OrgTypeInfo(), new ImageDensityInfo(),
				new SourceModeInfo(), new TwoSidesInfo());
	}

	/** Settings whose screens offer what the infos given say. */
	public ScanData(ResolutionInfo resolutionInfo, MediaSidesInfo mediaSidesInfo, OrgTypeInfo orgTypeInfo,
			ImageDensityInfo imageDensityInfo, SourceModeInfo sourceModeInfo, TwoSidesInfo twoSidesInfo) {
		this.resolutionInfo = resolutionInfo;
		this.mediaSidesInfo = mediaSidesInfo;
		this.orgTypeInfo = orgTypeInfo;
		this.imageDensityInfo = imageDensityInfo;
		this.sourceModeInfo = sourceModeInfo;
		this.twoSidesInfo = twoSidesInfo;
	}

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getMediaSize() {
		return mediaSize;
	}

	public void setMediaSize(int mediaSize) {
		this.mediaSize = mediaSize;
	}

	public int getOrgType() {
		return orgType;
	}

	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}

	public int getImageDensity() {
		return imageDensity;
	}

	public void setImageDensity(int imageDensity) {
		this.imageDensity = imageDensity;
	}

	public int getAutoBtnType() {
		return autoBtnType;
	}

	public void setAutoBtnType(int autoBtnType) {
		this.autoBtnType = autoBtnType;
	}

	public int getTwoSize() {
		return twoSize;
	}

	public void setTwoSize(int twoSize) {
		this.twoSize = twoSize;
	}

	public int getTwoSizeLastPage() {
		return twoSizeLastPage;
	}

	public void setTwoSizeLastPage(int twoSizeLastPage) {
		this.twoSizeLastPage = twoSizeLastPage;
	}

	public int getSourceMode() {
		return sourceMode;
	}

	public void setSourceMode(int sourceMode) {
		this.sourceMode = sourceMode;
	}

	public boolean isADFMode() {
		return sourceMode == 0;
	}

	public boolean isSADFMode() {
		return sourceMode == 1;
	}

	public boolean isManualMode() {
		return sourceMode == 2;
	}

	public int getSourceSet() {
		return sourceSet;
	}

	public void setSourceSet(int sourceSet) {
		this.sourceSet = sourceSet;
	}

	public ScanDocFlavor getScanDocFlavor() {
		return scanDocFlavor;
	}

	public void setScanDocFlavor(ScanDocFlavor scanDocFlavor) {
		this.scanDocFlavor = scanDocFlavor;
	}

	public int getChromaticity() {
		return chromaticity;
	}

	public void setChromaticity(int chromaticity) {
		this.chromaticity = chromaticity;
	}

	public ResolutionInfo getResolutionInfo() {
		return resolutionInfo;
	}

	public MediaSidesInfo getMediaSidesInfo() {
		return mediaSidesInfo;
	}

	public OrgTypeInfo getOrgTypeInfo() {
		return orgTypeInfo;
	}

	public ImageDensityInfo getImageDensityInfo() {
		return imageDensityInfo;
	}

	public SourceModeInfo getSourceModeInfo() {
		return sourceModeInfo;
	}

	public TwoSidesInfo getTwoSidesInfo() {
		return twoSidesInfo;
	}
}
