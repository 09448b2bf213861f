package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.HorizontalAlignment;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;

/**
 * A pop-up window of the given size, centred over its parent window. The dialogs add their
 * components to it, and its key listeners hear the hard keys while it is on the panel; show()
 * puts it there.
 */
public class DDialog extends Window {

	/** Left and right margin of the title. */
	protected static final int MARGIN_X = 7;
	private static final int TITLE_Y = 7;
	private static final int TITLE_H = 16;
	private static final int DOTTED_LINE_Y = 25;

	/** The title label, once built. */
	protected LabelArea titleLabel = null;

	public DDialog(Window parent, Size size) {
		super(parent);
		setBounds(parent.getX() + (parent.getWidth() - size.getWidth()) / 2,
				parent.getY() + (parent.getHeight() - size.getHeight()) / 2,
				size.getWidth(), size.getHeight());
	}

	/**
	 * <p>Builds the title over a dotted line across the dialog.</p>
	 */
	protected void initTitle(String titleText, Font font) {
		titleLabel = new LabelArea(new Text(titleText));
		titleLabel.setFont(font);
		titleLabel.setBounds(MARGIN_X, TITLE_Y, getWidth() - 2 * MARGIN_X, TITLE_H);
		titleLabel.setHorizontalAlignment(HorizontalAlignment.LEFT);
		titleLabel.setDisplayedLines(1);
		add(titleLabel);

		add(new Pattern(MARGIN_X - 2, DOTTED_LINE_Y, getWidth() - 2 * MARGIN_X + 4, 1, Pattern.Type.P1_0));
	}

	/**
	 * <p>Sounds the buzzer: 0 the key-accept tone, 1 the reject tone.</p>
	 */
	public void beep(int type) {
		BuzzerManager.play(this, type);
	}

	/**
	 * <p>Takes the dialog off the panel and releases it.</p>
	 */
	public void destroyDialog() {
		dispose();
		destroy();
		clear();
	}

	/**
	 * <p>Releases the objects.</p>
	 */
	protected void clear() {
		titleLabel = null;
	}
}
