package jp.co.velralio.dsdk.framework.scan;

import jp.co.velralio.dsdk.framework.panel.scan.ScanData;
import jp.co.velralio.dsdk.framework.panel.scan.wide.WideScanData;
import jp.co.velralio.dsdk.framework.util.Pair;
import jp.co.velralio.dsdk.function.scan.DocScanJob;
import jp.co.velralio.dsdk.function.scan.ScanException;
import jp.co.velralio.dsdk.function.scan.ScanService;
import jp.co.velralio.dsdk.function.scan.attribute.ScanAttributeException;
import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet;
import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet.Chromaticity;
import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet.MediaSize;
import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet.OriginalType;
import jp.co.velralio.dsdk.function.scan.attribute.ScanJobAttributeSet.Source;
import jp.co.velralio.dsdk.function.scan.event.ScanJobAdapter;
import jp.co.velralio.dsdk.function.scan.event.ScanServiceAttributeListener;

/**
 * Starts scan jobs on the device's scanner from ScanData, with ScannerControl's listeners on the
 * scanner and on each job.
 */
public class ScannerComponent {

	/** The dpi of each ScanData resolution index. */
	private static final Integer[] RESOLUTION_DPI = { 100, 200, 300, 400, 600 };
	/** The dpi of each WideScanData resolution index. */
	private static final Integer[] WIDE_RESOLUTION_DPI = { 150, 200, 300, 400, 600 };
	/**
	 * The paper of each ScanData media size index (MediaSidesInfo); the custom sizes 28 to 31 have
	 * none on the device.
	 */
	private static final MediaSize[] MEDIA_SIZES = { MediaSize.AUTO, MediaSize.A3, MediaSize.A4, MediaSize.A4,
			MediaSize.A5, MediaSize.A5, MediaSize.A6, MediaSize.A6, MediaSize.FOLIO, MediaSize.K8, MediaSize.K16,
			MediaSize.K16, MediaSize.FOOLSCAP, MediaSize.B4, MediaSize.B5, MediaSize.B5, MediaSize.POSTCARD,
			MediaSize.POSTCARD, MediaSize.B6, MediaSize.B6, MediaSize.LETTER, MediaSize.LETTER, MediaSize.LEGAL,
			MediaSize.LEDGER, MediaSize.STATEMENT, MediaSize.STATEMENT, MediaSize.EXECUTIVE, MediaSize.EXECUTIVE };
	private static final Source[] SOURCES = { Source.ADF, Source.SADF, Source.PLATEN };

	private ScanServiceAttributeListener serviceListener = null;
	private ScanJobAdapter jobListener = null;

	/**
	 * Sets the listener of the scanner's state; each scan registers it again, as the end of a job
	 * removes it.
	 */
	public void setScanServiceEventCallback(ScanServiceAttributeListener listener) {
		this.serviceListener = listener;
		ScanService.getInstance().addScanServiceAttributeListener(listener);
	}

	/** Sets the listener added to each job. */
	public void setScanJobEndCallback(ScanJobAdapter adapter) {
		this.jobListener = adapter;
	}

	/**
	 * Starts a scan job with the settings of scanData.
	 *
	 * @param outputPath the folder the pages are written to
	 * @param imageFileName the start of each page file's name
	 * @return the started job
	 * @throws ScanException the job cannot start, e.g. the folder does not exist
	 * @throws ScanAttributeException a setting the scanner does not have
	 */
	public DocScanJob execScan(ScanData scanData, String outputPath, String imageFileName)
			throws ScanException, ScanAttributeException {
		ScanJobAttributeSet attributes = new ScanJobAttributeSet();
		Integer dpi = pick(scanData instanceof WideScanData ? WIDE_RESOLUTION_DPI : RESOLUTION_DPI,
				scanData.getResolution());
		attributes.setResolution(dpi == null ? 0 : dpi.intValue());
		Pair size = (Pair) scanData.getMediaSidesInfo().getAttribute().get(String.valueOf(scanData.getMediaSize()));
		attributes.setMediaSize(pick(MEDIA_SIZES, scanData.getMediaSize()), size != null && "H".equals(size.getSecond()));
		attributes.setOriginalType(pick(OriginalType.values(), scanData.getOrgType()));
		attributes.setChromaticity(pick(Chromaticity.values(), scanData.getChromaticity()));
		attributes.setDensity(scanData.getImageDensity(), scanData.getAutoBtnType() == 1);
		attributes.setSides(scanData.getTwoSize() == 0 ? 1 : 2);
		attributes.setSource(pick(SOURCES, scanData.getSourceMode()));
		attributes.setDocFlavor(scanData.getScanDocFlavor());
		attributes.setOutputFolder(outputPath);
		attributes.setFileName(imageFileName);

		ScanService service = ScanService.getInstance();
		service.addScanServiceAttributeListener(this.serviceListener);
		DocScanJob job = new DocScanJob(service, attributes);
		job.addScanJobListener(this.jobListener);
		job.scan();
		return job;
	}

	/** The entry at index, or null outside the table. */
	private static <T> T pick(T[] table, int index) {
		return (index >= 0 && index < table.length) ? table[index] : null;
	}
}
