package jp.co.velralio.dsdk.framework.panel.dialog;

import java.util.Vector;

import jp.co.velralio.dsdk.framework.panel.CodeTable;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.DDialog;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.Size;
import jp.co.velralio.dsdk.framework.util.AppConfig;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.HorizontalAlignment;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionListener;
import jp.co.velralio.dsdk.panel.event.KeyAdapter;

/**
 * Numeric entry dialog driven by the ten-key. The digit keys type the value, key 13 clears it and
 * # accepts it when it lies in the range the caller gave (TenkeyEditKeyAdapter).
 */
public class TenkeyEditDialog extends DDialog {

	/** Dialog size, as the date and IP address dialogs. */
	private static final int DIALOG_W = 338;
	private static final int DIALOG_H = 180;

	private static final int LEFT_MARGIN = 5;
	private static final int DOTTED_LINE_Y = 25;
	private static final int DOTTED_LINE_W = 327;

	/** Frame of the value display. */
	private static final int VALUE_AREA_X = 12;
	private static final int VALUE_AREA_Y = 52;
	private static final int VALUE_AREA_W = 184;
	private static final int VALUE_AREA_H = 26;

	private static final int SUBMIT_BUTTON_W = 55;
	private static final int SUBMIT_BUTTON_H = 24;
	private static final int SUBMIT_BUTTON_X = 206;
	private static final int SUBMIT_BUTTON_Y = 148;

	private static final int DOTTED_SQUARE_Y = 144;
	private static final int DOTTED_SQUARE_H = 30;

	private static final String HEADER_TITLE = "tenkey.editdialog.title.label.name";
	private static final String MESSAGE_LABEL = "tenkey.editdialog.message.label.name";
	private static final String BTN_OK_NAME = "tenkey.editdialog.ok.button.label.name";
	private static final String BTN_CANCEL_NAME = "tenkey.editdialog.cancel.button.label.name";

	/** getInputValueValidity: the value is acceptable. */
	static final int VALUE_VALID = 0;
	/** getInputValueValidity: nothing is typed. */
	static final int VALUE_EMPTY = 1;
	/** getInputValueValidity: the value is outside the range. */
	static final int VALUE_OUT_OF_RANGE = 2;

	private DButton btnOK;
	private DButton btnCancel;

	/** Display of the typed value. */
	private LabelArea labelValue;

	/** Lowest and highest acceptable value. */
	private long minValue;
	private long maxValue;

	/** Most digits the value may have: those of the highest value. */
	private int maxLength;

	/** Digit hard keys 0 to 9 and the digits they type. */
	Vector vKeyCodeArray;

	/** Function run when OK or # accepts the value. */
	ActionListener okCallback = null;
	/** Function run when Cancel is pressed. */
	private ActionListener cancelCallback = null;

	private Font font = Font.F12;

	/**
	 * @param parent the window the dialog pops up over
	 * @param value the value shown at first
	 * @param minValue lowest acceptable value
	 * @param maxValue highest acceptable value
	 */
	public TenkeyEditDialog(Window parent, String value, long minValue, long maxValue) {
		super(parent, new Size(DIALOG_W, DIALOG_H));
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.maxLength = String.valueOf(maxValue).length();
		if (AppConfig.getLocalelanguage().equals("en")) {
			this.font = Font.HCL12;
		}
		createWnd(value == null ? "" : value);
	}

	private void createWnd(String value) {
		LabelArea labelHeader = new LabelArea(new Text(HEADER_TITLE));
		labelHeader.setFont(font);
		labelHeader.setBounds(7, 7, 324, 16);
		labelHeader.setHorizontalAlignment(HorizontalAlignment.LEFT);
		labelHeader.setDisplayedLines(1);
		this.add(labelHeader);

		this.add(new Pattern(LEFT_MARGIN, DOTTED_LINE_Y, DOTTED_LINE_W, 1, Pattern.Type.P1_0));

		LabelArea labelDetail = new LabelArea(new Text(MESSAGE_LABEL));
		labelDetail.setFont(font);
		labelDetail.setBounds(7, 27, 324, 16);
		labelDetail.setHorizontalAlignment(HorizontalAlignment.LEFT);
		labelDetail.setDisplayedLines(1);
		this.add(labelDetail);

		this.add(new Pattern(LEFT_MARGIN, DOTTED_SQUARE_Y, DOTTED_LINE_W, DOTTED_SQUARE_H, Pattern.Type.P0_1_EVEN));

		// The value display, framed like the date and IP address fields
		this.add(new Pattern(VALUE_AREA_X, VALUE_AREA_Y, VALUE_AREA_W, 2, Pattern.Type.ALL1));
		this.add(new Pattern(VALUE_AREA_X, VALUE_AREA_Y + VALUE_AREA_H - 5, VALUE_AREA_W, 2, Pattern.Type.ALL1));
		this.add(new Pattern(VALUE_AREA_X, VALUE_AREA_Y, 2, VALUE_AREA_H - 5, Pattern.Type.ALL1));
		this.add(new Pattern(VALUE_AREA_X + VALUE_AREA_W, VALUE_AREA_Y, 2, VALUE_AREA_H - 3, Pattern.Type.ALL1));
		labelValue = new LabelArea(value);
		labelValue.setFont(Font.HB18);
		labelValue.setBounds(VALUE_AREA_X + 4, VALUE_AREA_Y + 2, VALUE_AREA_W - 6, 18);
		labelValue.setHorizontalAlignment(HorizontalAlignment.LEFT);
		labelValue.setDisplayedLines(1);
		this.add(labelValue);

		btnCancel = new DButton(new Text(BTN_CANCEL_NAME),
				new Rect(SUBMIT_BUTTON_X, SUBMIT_BUTTON_Y, SUBMIT_BUTTON_W, SUBMIT_BUTTON_H));
		btnOK = new DButton(new Text(BTN_OK_NAME),
				new Rect(SUBMIT_BUTTON_X + SUBMIT_BUTTON_W + 10, SUBMIT_BUTTON_Y, SUBMIT_BUTTON_W, SUBMIT_BUTTON_H));
		btnCancel.setShape(Button.Shape.NMLB2);
		btnOK.setShape(Button.Shape.NMLB2);
		btnCancel.setFont(font);
		btnOK.setFont(font);
		this.add(btnOK);
		this.add(btnCancel);

		createHardKeyCodeInfo();
	}

	/**
	 * <p>Makes the digit key table and registers the key listener.</p>
	 */
	private void createHardKeyCodeInfo() {
		vKeyCodeArray = new Vector();
		for (int i = 0; i <= 9; i++) {
			vKeyCodeArray.add(new CodeTable(i, String.valueOf(i)));
		}
		addKeyListener(new TenkeyEditKeyAdapter(this, this));
	}

	/**
	 * <p>Appends a digit while the value has fewer digits than the highest value.</p>
	 */
	final void update(String szValue) {
		String now = getValue();
		if (now.length() < maxLength) {
			labelValue.setText(now + szValue, 0);
			labelValue.repaint();
		}
	}

	/**
	 * <p>Empties the display.</p>
	 */
	final void clearDisp() {
		labelValue.setText("", 0);
		labelValue.repaint();
	}

	/**
	 * @return the typed value
	 */
	public String getValue() {
		return labelValue.getText(0);
	}

	/**
	 * @return VALUE_VALID, or VALUE_EMPTY or VALUE_OUT_OF_RANGE
	 */
	int getInputValueValidity(String value) {
		if (value.length() == 0) {
			return VALUE_EMPTY;
		}
		long number = Long.parseLong(value);
		if (number < minValue || number > maxValue) {
			return VALUE_OUT_OF_RANGE;
		}
		return VALUE_VALID;
	}

	final void beep() {
		beep(0);
	}

	/**
	 * <p>Sets what OK, and # with an acceptable value, do.</p>
	 */
	public void addOKButtonActionListener(ActionListener actListener) {
		okCallback = actListener;
		btnOK.addActionListener(actListener);
	}

	/**
	 * <p>Sets what Cancel does.</p>
	 */
	public void addCancelButtonActionListener(ActionListener actListener) {
		cancelCallback = actListener;
		btnCancel.addActionListener(actListener);
	}

	/**
	 * <p>Key listener of the dialog; it keeps the dialog whose value the keys edit.</p>
	 */
	class MyKeyAdapter extends KeyAdapter {

		TenkeyEditDialog ted;

		MyKeyAdapter(TenkeyEditDialog ted) {
			this.ted = ted;
		}
	}
}
