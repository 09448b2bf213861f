package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Text;

/**
 * A one-line label placed by a Rect.
 */
public class DLabel extends DLabelArea {

	public DLabel(Text text, Rect rect) {
		super(text, rect);
	}

	public void setText(Text text) {
		setText(text, 0);
	}

	public void setText(String text) {
		setText(text, 0);
	}

	public String getText() {
		return getText(0);
	}
}
