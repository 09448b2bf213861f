/*
 * Stand-in for the device's scanner SDK: the kinds of file a scan job writes.
 */
package jp.co.velralio.dsdk.function.scan;

/** The format of the data a scan job hands out, named by its MIME type. */
public class ScanDocFlavor {

	private final String mimeType;

	protected ScanDocFlavor(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getMimeType() {
		return mimeType;
	}

	/** Flavors that the scan job writes to files. */
	public static class OUTPUT_FILES extends ScanDocFlavor {

		public static final OUTPUT_FILES TIFF = new OUTPUT_FILES("image/tiff");
		public static final OUTPUT_FILES JPEG = new OUTPUT_FILES("image/jpeg");

		protected OUTPUT_FILES(String mimeType) {
			super(mimeType);
		}
	}
}
