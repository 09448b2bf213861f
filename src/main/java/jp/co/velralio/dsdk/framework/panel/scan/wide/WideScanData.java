package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.scan.ImageDensityInfo;
import jp.co.velralio.dsdk.framework.panel.scan.ScanData;
import jp.co.velralio.dsdk.framework.panel.scan.SourceModeInfo;
import jp.co.velralio.dsdk.framework.panel.scan.TwoSidesInfo;

/**
 * The wide scan settings, a ScanData that ScannerControl can scan with. Its resolution, media size
 * and original type infos are the wide ones: resolution 0 to 4 is 150, 200, 300, 400 and 600 dpi,
 * media size an index of WideMediaSidesInfo, orgType 0 to 3. sourceMode 1 waits for the next
 * original, 0 does not; sourceSet 0 to 3 is the set direction top, left, right and bottom.
 */
public class WideScanData extends ScanData {

	protected WideSidesInfo wideSidesInfo;

	/** Settings whose screens offer every choice. */
	public WideScanData() {
		this(new WideResolutionInfo(), new WideMediaSidesInfo(), new WideOrgTypeInfo(), new WideSidesInfo());
	}

	/** Settings whose screens offer what the infos given say. */
	public WideScanData(WideResolutionInfo resolutionInfo, WideMediaSidesInfo mediaSidesInfo,
			WideOrgTypeInfo orgTypeInfo, WideSidesInfo wideSidesInfo) {
		super(resolutionInfo, mediaSidesInfo, orgTypeInfo, new ImageDensityInfo(), new SourceModeInfo(),
				new TwoSidesInfo());
		this.wideSidesInfo = wideSidesInfo;
	}

	public WideSidesInfo getWideSidesInfo() {
		return wideSidesInfo;
	}
}
