package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.HorizontalAlignment;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Text;

/**
 * A label area placed by a Rect, whose lines can be updated.
 */
public class DLabelArea extends LabelArea {

	public DLabelArea() {
	}

	public DLabelArea(Rect rect) {
		setBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public DLabelArea(Text text, Rect rect) {
		this(rect);
		setText(text, 0);
	}

	/** Sets a line and repaints. */
	public void update(Text text, int line) {
		update(text.toString(), line);
	}

	/** Sets a line and repaints. */
	public void update(String text, int line) {
		setText(text, line);
		repaint();
	}

	public void setAlignmentLeftMiddle() {
		setHorizontalAlignment(HorizontalAlignment.LEFT);
	}

	public void setAlignmentCenterMiddle() {
		setHorizontalAlignment(HorizontalAlignment.CENTER);
	}
}
