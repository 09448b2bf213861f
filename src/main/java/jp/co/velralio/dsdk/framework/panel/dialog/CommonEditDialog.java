package jp.co.velralio.dsdk.framework.panel.dialog;

import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.DDialog;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.Size;
import jp.co.velralio.dsdk.framework.util.AppConfig;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * Base of the edit dialogs: a title over a dotted line, and Cancel and OK at the bottom right.
 * The application says what OK and Cancel do with addOKButtonActionListener and
 * addCancelButtonActionListener.
 */
public class CommonEditDialog extends DDialog {

	/** Default dialog width. */
	protected static final int DEFAULT_DIALOG_WIDTH = 338;
	/** Default dialog height. */
	protected static final int DEFAULT_DIALOG_HIGHT = 180;

	/** Size of the OK and Cancel buttons. */
	private static final int SUBMIT_BUTTON_W = 55;
	private static final int SUBMIT_BUTTON_H = 24;
	/** Gap right of OK and between Cancel and OK. */
	private static final int SUBMIT_BUTTON_GAP = 10;
	/** Gap between the buttons' bottom and the dialog's bottom. */
	private static final int SUBMIT_BUTTON_MARGIN_H = 8;

	/** Text key of the title. */
	protected String titleText = null;
	/** Text key of the OK button. */
	protected String okDButtonText = null;
	/** Text key of the Cancel button. */
	protected String cancelDButtonText = null;

	/** Font for the application's language. */
	protected Font font = AppConfig.getLocalelanguage().equals("en") ? Font.HCL12 : Font.F12;

	protected DButton okDButton = null;
	protected DButton cancelDButton = null;

	/** What OK does; the Enter key of a subclass may call it too. */
	protected ActionListener submitButtonActListener = null;
	/** What Cancel does. */
	protected ActionListener cancelButtonActListener = null;

	public CommonEditDialog(Window owner, Size size) {
		super(owner, size);
	}

	protected void initTitleText(String title) {
		this.titleText = title;
	}

	protected void initOkButtonText(String okButtonText) {
		this.okDButtonText = okButtonText;
	}

	protected void initCancelButtonText(String cancelButtonText) {
		this.cancelDButtonText = cancelButtonText;
	}

	/**
	 * <p>Builds the title and the OK and Cancel buttons on the dialog.</p>
	 */
	protected void initialize() {
		initTitle(titleText, font);

		// OK sits at the bottom right with Cancel on its left, as on the date and IP dialogs.
		int okX = getWidth() - SUBMIT_BUTTON_GAP - 2 - SUBMIT_BUTTON_W;
		int y = getHeight() - SUBMIT_BUTTON_MARGIN_H - SUBMIT_BUTTON_H;
		cancelDButton = new DButton(new Text(cancelDButtonText),
				new Rect(okX - SUBMIT_BUTTON_GAP - SUBMIT_BUTTON_W, y, SUBMIT_BUTTON_W, SUBMIT_BUTTON_H));
		okDButton = new DButton(new Text(okDButtonText), new Rect(okX, y, SUBMIT_BUTTON_W, SUBMIT_BUTTON_H));
		cancelDButton.setShape(Button.Shape.NMLB2);
		okDButton.setShape(Button.Shape.NMLB2);
		cancelDButton.setFont(font);
		okDButton.setFont(font);
		add(okDButton);
		add(cancelDButton);
	}

	/**
	 * <p>Sets what the OK button does.</p>
	 */
	public void addOKButtonActionListener(ActionListener actionListener) {
		this.submitButtonActListener = actionListener;
		okDButton.addActionListener(actionListener);
	}

	/**
	 * <p>Sets what the Cancel button does.</p>
	 */
	public void addCancelButtonActionListener(ActionListener actionListener) {
		this.cancelButtonActListener = actionListener;
		cancelDButton.addActionListener(actionListener);
	}

	/**
	 * <p>Releases the objects.</p>
	 */
	protected void clear() {
		titleText = null;
		okDButtonText = null;
		cancelDButtonText = null;
		okDButton = null;
		cancelDButton = null;
		submitButtonActListener = null;
		cancelButtonActListener = null;
		font = null;
		super.clear();
	}
}
