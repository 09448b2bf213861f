package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.HorizontalAlignment;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Text;

/**
 * Builds a DLabelArea, or places the one it is given.
 */
public class LabelAreaHandler extends ComponentHandler {

	/** Alignment code of a title. */
	private static final int POSITION_TITLE = 3;

	private DLabelArea labelArea = null;
	private int position = POSITION_TITLE;
	private LabelArea.Box.Decoration decoration = LabelArea.Box.Decoration.NONE;

	public LabelAreaHandler() {
	}

	public LabelAreaHandler(DLabelArea labelArea) {
		this.labelArea = labelArea;
	}

	/**
	 * The alignment: 3 for a title (left), any other code for a value (centred).
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public void setAttribute(LabelArea.Box.Decoration decoration) {
		this.decoration = decoration;
	}

	protected Component build() {
		DLabelArea area = labelArea;
		if (area == null) {
			area = new DLabelArea();
			if (getComponentInfo() != null) {
				area.setText(new Text(getComponentInfo().getTextKey()), 0);
			}
		}
		area.setHorizontalAlignment(position == POSITION_TITLE ? HorizontalAlignment.LEFT
				: HorizontalAlignment.CENTER);
		area.setBox(new LabelArea.Box(decoration));
		return area;
	}
}
