package jp.co.velralio.dsdk.framework.panel.dialog;

import jp.co.velralio.dsdk.framework.panel.DDialog;
import jp.co.velralio.dsdk.framework.panel.Size;
import jp.co.velralio.dsdk.framework.util.AppConfig;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.HorizontalAlignment;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;

/**
 * Base of the message dialogs: a title over a dotted line and a message of one or more lines.
 * Subclasses set the title and the message, add their buttons in initialize() and leave with
 * destroyDialog().
 */
public class CommonMessageDialog extends DDialog {

	/** Default dialog width. */
	protected static final int DEFAULT_DIALOG_WIDTH = 300;
	/** Default dialog height. */
	protected static final int DEFAULT_DIALOG_HIGHT = 160;

	/** Width of the submit button. */
	protected static final int SUBMIT_BUTTON_W = 80;
	/** Height of the submit button. */
	protected static final int SUBMIT_BUTTON_H = 24;
	/** Gap between the submit button's bottom and the dialog's bottom. */
	protected static final int SUBMIT_BUTTON_MARGIN_H = 8;

	private static final int MESSAGE_Y = 29;

	/** Text key of the title. */
	protected String titleText = null;

	/** Text keys (or plain texts) of the message, a line each. */
	protected String[] messageText = null;

	/** Font for the application's language. */
	protected Font font = AppConfig.getLocalelanguage().equals("en") ? Font.HCL12 : Font.F12;

	/** The message label. */
	protected LabelArea messageLabel = null;

	public CommonMessageDialog(Window window, Size dialogSize) {
		super(window, dialogSize);
	}

	/**
	 * <p>A one-line message.</p>
	 */
	protected void initMessageString(String message) {
		this.messageText = new String[] { message };
	}

	/**
	 * <p>A message of a line for each string.</p>
	 */
	protected void initMessageString(String[] message) {
		this.messageText = message;
	}

	/**
	 * <p>Builds the title and the message on the dialog.</p>
	 */
	protected void initialize() {
		initTitle(titleText, font);

		// The message fills the room between the dotted line and the submit button.
		messageLabel = new LabelArea();
		messageLabel.setFont(font);
		messageLabel.setBounds(MARGIN_X, MESSAGE_Y, getWidth() - 2 * MARGIN_X,
				getHeight() - MESSAGE_Y - SUBMIT_BUTTON_H - 2 * SUBMIT_BUTTON_MARGIN_H);
		messageLabel.setHorizontalAlignment(HorizontalAlignment.CENTER);
		messageLabel.setDisplayedLines(messageText.length);
		for (int i = 0; i < messageText.length; i++) {
			messageLabel.setText(new Text(messageText[i]), i);
		}
		add(messageLabel);
	}

	/**
	 * <p>Releases the objects.</p>
	 */
	protected void clear() {
		titleText = null;
		messageText = null;
		messageLabel = null;
		font = null;
		super.clear();
	}
}
