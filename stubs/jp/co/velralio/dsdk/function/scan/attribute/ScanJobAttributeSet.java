/*
 * Stand-in for the device's scanner SDK: the settings of a scan job.
 */
package jp.co.velralio.dsdk.function.scan.attribute;

import jp.co.velralio.dsdk.function.scan.ScanDocFlavor;

/**
 * What a scan job is to do. A setter throws ScanAttributeException for a value the scanner does
 * not have.
 */
public class ScanJobAttributeSet {

	/** Where the originals are scanned from: the feeder, the feeder one batch at a time, the glass. */
	public enum Source { ADF, SADF, PLATEN }

	/** The paper sizes the scanner knows, width and length in mm; AUTO takes the original's size. */
	public enum MediaSize {
		AUTO(210, 297), A3(297, 420), A4(210, 297), A5(148, 210), A6(105, 148), B4(257, 364), B5(182, 257),
		B6(128, 182), FOLIO(210, 330), K8(270, 390), K16(195, 270), FOOLSCAP(216, 343), POSTCARD(100, 148),
		LETTER(216, 279), LEGAL(216, 356), LEDGER(279, 432), STATEMENT(140, 216), EXECUTIVE(184, 267);

		private final int width;
		private final int length;

		MediaSize(int width, int length) {
			this.width = width;
			this.length = length;
		}
	}

	public enum OriginalType { TEXT, TEXT_OCR, TEXT_PHOTO, PHOTO, GRAYSCALE, FULL_COLOR }

	public enum Chromaticity { MONOCHROME, COLOR }

	private static final int[] RESOLUTIONS = { 100, 150, 200, 300, 400, 600 };

	private int resolution = 200;
	private MediaSize mediaSize = MediaSize.AUTO;
	private boolean widthwise = false;
	private OriginalType originalType = OriginalType.TEXT;
	private Chromaticity chromaticity = Chromaticity.MONOCHROME;
	private int density = 0;
	private int sides = 1;
	private Source source = Source.ADF;
	private ScanDocFlavor flavor = ScanDocFlavor.OUTPUT_FILES.TIFF;
	private String outputFolder = "";
	private String fileName = "";

	/** @param dpi 100, 150, 200, 300, 400 or 600 */
	public void setResolution(int dpi) throws ScanAttributeException {
		for (int known : RESOLUTIONS) {
			if (known == dpi) {
				this.resolution = dpi;
				return;
			}
		}
		throw new ScanAttributeException("resolution " + dpi + " dpi");
	}

	/** @param widthwise true when the original lies with its length across */
	public void setMediaSize(MediaSize size, boolean widthwise) throws ScanAttributeException {
		this.mediaSize = check(size, "media size");
		this.widthwise = widthwise;
	}

	public void setOriginalType(OriginalType type) throws ScanAttributeException {
		this.originalType = check(type, "original type");
	}

	public void setChromaticity(Chromaticity chromaticity) throws ScanAttributeException {
		this.chromaticity = check(chromaticity, "chromaticity");
	}

	/** @param level 0 standard, 1 (lightest) to 7 (darkest); auto scans at the standard level */
	public void setDensity(int level, boolean auto) throws ScanAttributeException {
		if (level < 0 || level > 7) {
			throw new ScanAttributeException("density " + level);
		}
		this.density = auto ? 0 : level;
	}

	/** @param sides 1 or 2 sides of each original from the feeder */
	public void setSides(int sides) throws ScanAttributeException {
		if (sides != 1 && sides != 2) {
			throw new ScanAttributeException("sides " + sides);
		}
		this.sides = sides;
	}

	public void setSource(Source source) throws ScanAttributeException {
		this.source = check(source, "source");
	}

	/** @param flavor the kind of file each page is written to */
	public void setDocFlavor(ScanDocFlavor flavor) throws ScanAttributeException {
		this.flavor = check(flavor, "flavor");
	}

	public void setOutputFolder(String folder) throws ScanAttributeException {
		this.outputFolder = check(folder, "output folder");
	}

	/** @param fileName the start of each page file's name; the page number and suffix follow */
	public void setFileName(String fileName) throws ScanAttributeException {
		this.fileName = check(fileName, "file name");
	}

	public int getResolution() {
		return resolution;
	}

	/** The page's width in mm, as the original lies. */
	public int getWidth() {
		return widthwise ? mediaSize.length : mediaSize.width;
	}

	/** The page's length in mm, as the original lies. */
	public int getLength() {
		return widthwise ? mediaSize.width : mediaSize.length;
	}

	public OriginalType getOriginalType() {
		return originalType;
	}

	public Chromaticity getChromaticity() {
		return chromaticity;
	}

	public int getDensity() {
		return density;
	}

	public int getSides() {
		return sides;
	}

	public Source getSource() {
		return source;
	}

	public ScanDocFlavor getDocFlavor() {
		return flavor;
	}

	public String getOutputFolder() {
		return outputFolder;
	}

	public String getFileName() {
		return fileName;
	}

	private static <T> T check(T value, String name) throws ScanAttributeException {
		if (value == null) {
			throw new ScanAttributeException(name + " missing");
		}
		return value;
	}
}
