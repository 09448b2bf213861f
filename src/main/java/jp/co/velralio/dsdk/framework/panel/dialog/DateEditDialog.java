package jp.co.velralio.dsdk.framework.panel.dialog;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.velralio.dsdk.framework.panel.BuzzerManager;
import jp.co.velralio.dsdk.framework.panel.CodeTable;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.DDialog;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.Size;
import jp.co.velralio.dsdk.framework.util.AppConfig;
import jp.co.velralio.dsdk.framework.util.DateTimeUtility;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.Frame;
import jp.co.velralio.dsdk.panel.HorizontalAlignment;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;
import jp.co.velralio.dsdk.panel.event.KeyAdapter;
import jp.co.velralio.dsdk.panel.event.KeyEvent;

public class DateEditDialog extends DDialog {

	private int nCursorPos = CURSOR_YEAR_POS;

	// cursor travel direction
	private static final int DIRECTION_NEXT = 1;
	private static final int DIRECTION_PREV = 2;

	// cursor button
	private DButton btnNext;
	private DButton btnPrev;

	// finish button
	private DButton btnOK;
	private DButton btnCancel;

	// dialog size
	private static final int DIALOG_W = 338;
	private static final int DIALOG_H = 180;

	// Parent frame reference
	private Frame parentWnd = null;

	// date string
	private String strDate = "";

	// date split into year, month and day
	private Vector strDateArray = new Vector();

	// HardKeyCodeArray
	Vector vKeyCodeArray;

	// DATE label
	private Vector labelDATEAddArray = new Vector();

	// Cursor position in the YEAR field (Normal)
	private static final int CURSOR_YEAR_POS = 3;
	// Cursor position in the MONTH field(Normal)
	private static final int CURSOR_MONTH_POS = 6;
	// Cursor position in the DATE field(Normal)
	private static final int CURSOR_DAY_POS = 9;

	// Value input from hard keys
	private Stack inputData;

	// space
	private static final String SPACE_TEXT = "";

	// area location
	private static final int LEFT_MARGIN = 5;
	private static final int RIGHT_MARGIN = 5;
	private static final int TOP_MARGIN = 5;
	private static final int BOTTOM_MARGIN = 175;

	// margin
	private static final int MARGIN = 3;

	// area(1 pattern) location
	private static final int DOTTED_LINE_X = LEFT_MARGIN;
	private static final int DOTTED_LINE_Y = TOP_MARGIN + 20;
	private static final int DOTTED_LINE_W = DIALOG_W - LEFT_MARGIN - RIGHT_MARGIN - 1;
	private static final int DOTTED_LINE_H = 1;

	// Y position of upper side of the area where to display DATE
	private static final int DATE_START_X = LEFT_MARGIN + 9;
	private static final int DATE_START_Y = TOP_MARGIN + (MARGIN * 2) + DOTTED_LINE_H + 42;
	private static final int DATE_LABELAREA_W = 12;
	private static final int DATE_LABELAREA_H = 18;
	private static final int DATE_AREA_X = LEFT_MARGIN + 7;
	private static final int DATE_AREA_Y = TOP_MARGIN + DOTTED_LINE_H + 46;
	private static final int DATE_AREA_W = 184;
	private static final int DATE_AREA_H = 23 + 3;

	// Cursor button
	private static final int CURSOR_BUTTON_X = 206;
	private static final int CURSOR_BUTTON_Y = 52;
	private static final int CURSOR_BUTTON_W = 50;
	private static final int CURSOR_BUTTON_H = 24;

	// Determination size
	private static final int SUBMIT_BUTTON_W = 55;
	private static final int SUBMIT_BUTTON_H = 24;
	private static final int SUBMIT_BUTTON_X = 206;
	private static final int SUBMIT_BUTTON_Y = 148;

	// Dotted square write position
	private static final int DOTTED_SQUARE_X = LEFT_MARGIN;
	private static final int DOTTED_SQUARE_Y = 144;
	private static final int DOTTED_SQUARE_W = DIALOG_W - LEFT_MARGIN - RIGHT_MARGIN - 1;
	private static final int DOTTED_SQUARE_H = 30;

	// Function that is executed when the OK button is pressed
	ActionListener okCallback = null;
	// Execution function when cancel button pressed
	private ActionListener cancelCallback = null;

	// Delimiter
	private static final String PATTERN = ".";
	private String pattern = PATTERN;

	// Decimalformat
	private DecimalFormat fyear = new DecimalFormat("0000");
	private DecimalFormat fmondate = new DecimalFormat("00");

	private static final String ENC = "MS932";

	// Resource Bundle Key
	private static final String HEADER_TITLE = "date.editdialog.label.header.name";
	private static final String MESSAGE_LABEL = "date.editdialog.label.detail.name";

	private static final String BTN_NEXT_NAME = "date.editdialog.cursor.right.button.label.name";
	private static final String BTN_BACK_NAME = "date.editdialog.cursor.left.button.label.name";
	private static final String BTN_OK_NAME = "date.editdialog.ok.button.text.name";
	private static final String BTN_CANCEL_NAME = "date.editdialog.cancel.button.text.name";

	// Font
	protected Font font = Font.F12;

	/**
	 * Constructor(DateEditDialog)<br>
	 * Japanese and English are varied when constructor is <br>
	 * acquired when an exclusive constructor is called. It depends on locale.
	 *
	 * @param parent
	 *            Frame
	 * @param stringDate
	 *            Date to be displayed in the date edition field
	 */
	public DateEditDialog(Window parent, String stringDate) {
		// Dialog generation (specifying parent screen and size)
		super(parent, new Size(DIALOG_W, DIALOG_H));

		// The delimiter must already be set, since convertDate inserts it; in this constructor it
		// stays ".". A null or non-8-digit date is replaced by the current date.
		strDate = replaceParam(stringDate);

		// This yields exactly three tokens (year, month, day), because the delimiter is one
		// character that is never a digit.
		sepDateYYMMDD(strDate);

		inputData = new Stack();

		initFont();

		// Window generation
		createWnd();
	}

	/**
	 * Constructor(DateEditDialog)<br>
	 * Japanese and English are varied when constructor is <br>
	 * acquired when an exclusive constructor is called. It depends on locale.
	 *
	 * @param parent
	 *            Frame
	 * @param stringDate
	 *            Date to be displayed in the date edition field
	 */
	public DateEditDialog(Frame parent, String stringDate) {
		this((Window) parent, stringDate);
	}

	/**
	 * Constructor(DateEditDialog)<br>
	 * Japanese and English are varied when constructor is <br>
	 * acquired when an exclusive constructor is called. It depends on locale.
	 *
	 * @param parent
	 *            Frame
	 * @param stringDate
	 *            Date to be displayed in the date edition field
	 * @param stringPattern
	 *            Specify delimiter for PATTERN
	 */
	public DateEditDialog(Frame parent, String stringDate, String stringPattern) {
		this((Window) parent, stringDate, stringPattern);
	}

	/**
	 * Constructor(DateEditDialog)<br>
	 * Japanese and English are varied when constructor is <br>
	 * acquired when an exclusive constructor is called. It depends on locale.
	 *
	 * @param parent
	 *            Frame
	 * @param stringDate
	 *            Date to be displayed in the date edition field
	 * @param stringPattern
	 *            Specify delimiter for PATTERN
	 */
	public DateEditDialog(Window parent, String stringDate, String stringPattern) {
		// Dialog generation (specifying parent screen and size)
		super(parent, new Size(DIALOG_W, DIALOG_H));

		// Must run before replaceParam and sepDateYYMMDD, which both use the chosen delimiter to
		// build and split the date.
		this.pattern = checkPattern(stringPattern);

		strDate = replaceParam(stringDate);

		// Only digits are checked, not ranges, so a month like 13 from the caller is shown as
		// given until that field is edited.
		sepDateYYMMDD(strDate);

		inputData = new Stack();

		initFont();

		createWnd();
	}

	/**
	 * initial data of Font
	 *
	 */
	private void initFont() {
		if (AppConfig.getLocalelanguage().equals("en")) {
			font = Font.HCL12;
		}
	}

	private String replaceParam(String pDate) {
		if (validateDate(pDate)) {
			return convertDate(pDate);
		} else {
			return convertDate(getCurrentDate());
		}
	}

	/**
	 * Current date value is returned in (yyyy + MM + dd) format.
	 *
	 * @return current date(yyyyMMDD)
	 */
	public String getValue() {
		// The returned string includes the delimiters, e.g. "2024.05.07", so it is 10 characters
		// long, not yyyyMMdd.
		String strDATE = "";
		for (int i = 0; i < this.labelDATEAddArray.size(); i++) {
			String szWord = ((LabelArea) this.labelDATEAddArray.get(i)).getText(0);

			if ("".equals(szWord)) {
				szWord = "0";
			}

			// strDATE already ends with the tens digit at index i-1, so this turns a 0 units digit
			// after a 0 tens digit of month or day into 1.
			if ("0".equals(szWord) && ((i == CURSOR_MONTH_POS) || (i == CURSOR_DAY_POS))&&strDATE.lastIndexOf("0")==strDATE.length()-1) {
				szWord = "1";
			}

			strDATE = strDATE + szWord;
		}
		return strDATE;
	}

	/**
	 * Current year value is returned in (yyyy) format.
	 *
	 * @return current year(yyyy)
	 */
	public String getYear() {
		String date = getValue();
		return date.substring(0, 4);
	}

	/**
	 * Current month value is returned in (MM) format.
	 *
	 * @return current month(MM)
	 */
	public String getMonth() {
		String date = getValue();
		// Index 4 is the delimiter, so the month is characters 5 and 6, e.g. "05" from
		// "2024.05.07".
		return date.substring(5, 7);
	}

	/**
	 * Returns current day value in date format.
	 *
	 * @return current day(dd)
	 */
	public String getDay() {
		String date = getValue();
		// The day starts after the second delimiter at index 7 and runs to the end.
		return date.substring(8);
	}

	/**
	 * Addition ActionListener for the OK button<br>
	 * This method is effective only to when transiting next screen
	 *
	 * @param actListener
	 *            [IN] ActionListener
	 */
	public void addOKButtonActionListener(ActionListener actListener) {
		// Kept so the enter hard key can invoke it too; only the last listener given is kept here,
		// while every one added still fires on the button.
		this.okCallback = actListener;
		this.btnOK.addActionListener(actListener);
	}

	/**
	 * Addition ActionListener for the cancel button<br>
	 * This method is effective only to when transiting next screen
	 *
	 * @param actListener
	 *            [IN] ActionListener
	 */
	public void addCancelButtonActionListener(ActionListener actListener) {
		this.cancelCallback = actListener;
		this.btnCancel.addActionListener(actListener);
	}

	/**
	 * It separates in text unit with string when date is separated. Stores the
	 * separated date in strDateArray(Vector) and stores in YEAR,MONTH and DAY
	 * unit
	 *
	 * @param strDate
	 */
	private void sepDateYYMMDD(String strDate) {

		StringTokenizer st = new StringTokenizer(strDate, pattern);
		while (st.hasMoreTokens()) {
			String szDate = st.nextToken();
			strDateArray.add(szDate);
		}

	}

	/**
	 * Screen generation method
	 */
	private void createWnd() {
		createHeaderArea();
		createDATEWnd();
		createCursorButton();
		createFuncButton();
	}

	/**
	 * Header region generation method
	 */
	private void createHeaderArea() {
		// Title generation
		LabelArea labelHeader = new LabelArea(new Text(HEADER_TITLE));
		labelHeader.setFont(font);
		labelHeader.setLocation(LEFT_MARGIN + 2, TOP_MARGIN + 2);
		labelHeader.setSize(DIALOG_W - LEFT_MARGIN - RIGHT_MARGIN - 4, 16);
		labelHeader.setHorizontalAlignment(HorizontalAlignment.LEFT);
		labelHeader.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
		labelHeader.setDisplayedLines(1);
		this.add(labelHeader);

		// Draws dotted lines
		this.add(new Pattern(DOTTED_LINE_X, DOTTED_LINE_Y, DOTTED_LINE_W,
				DOTTED_LINE_H, Pattern.Type.P1_0));


		// Title generation
		LabelArea labelDetail = new LabelArea(new Text(MESSAGE_LABEL));
		labelDetail.setFont(font);
		labelDetail.setLocation(LEFT_MARGIN + 2, TOP_MARGIN + MARGIN + DOTTED_LINE_H + 18);
		labelDetail.setSize(DIALOG_W - LEFT_MARGIN - RIGHT_MARGIN - 4, 16);
		labelDetail.setHorizontalAlignment(HorizontalAlignment.LEFT);
		labelDetail.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
		labelDetail.setDisplayedLines(1);
		this.add(labelDetail);

		// Draws dotted lines
		this.add(new Pattern(DOTTED_SQUARE_X, DOTTED_SQUARE_Y, DOTTED_SQUARE_W,
				DOTTED_SQUARE_H, Pattern.Type.P0_1_EVEN));

	}

	/**
	 * Method for generating DATE (year, month, day) part
	 */
	private void createDATEWnd() {
		createLabelAreaBox();

		int lastX = 0;
		int startX = 0;
		LabelArea labelDATEAddress;

		// Label index layout: year digits 0-3, delimiter 4, month digits 5-6, delimiter 7, day
		// digits 8-9. The CURSOR_*_POS constants are the last digit of each field, which is why
		// the cursor moves in steps of 3.
		for (int nDATE = 0; nDATE < strDateArray.size(); nDATE++) {
			if (nDATE == 0) {

				String strYEAR = (String) strDateArray.get(nDATE);
				// Pads to four digits, e.g. "24" becomes "0024"; a non-numeric token throws
				// NumberFormatException here.
				strYEAR = this.fyear.format(new Integer(strYEAR));

				strYEAR = strYEAR + pattern;
				for (int i = 0; i < strYEAR.length(); i++) {
					labelDATEAddress = new LabelArea(String.valueOf(strYEAR
							.charAt(i)));

					labelDATEAddress.setFont(Font.HB18);
					labelDATEAddress.setLocation(DATE_START_X
							+ (i * DATE_LABELAREA_W), DATE_START_Y);
					labelDATEAddress.setSize(DATE_LABELAREA_W, DATE_LABELAREA_H);
					labelDATEAddress
							.setHorizontalAlignment(HorizontalAlignment.CENTER);
					labelDATEAddress.setBox(new LabelArea.Box(
							LabelArea.Box.Decoration.NONE));
					labelDATEAddress.setDisplayedLines(1);
					this.labelDATEAddArray.add(labelDATEAddress);

					this.add(labelDATEAddress);
					lastX = DATE_START_X + (i * DATE_LABELAREA_W);
				}

			} else if (nDATE == 1) {

				String strMONTH = (String) strDateArray.get(nDATE);
				strMONTH = this.fmondate.format(new Integer(strMONTH));

				strMONTH = strMONTH + pattern;
				// With DATE_START_X = 14 the year labels sit at 14, 26, 38, 50 and the delimiter
				// at 62, so the month starts at 74 and its delimiter at 98.
				lastX = lastX + DATE_LABELAREA_W;
				startX = lastX;
				for (int i = 0; i < strMONTH.length(); i++) {
					labelDATEAddress = new LabelArea(String.valueOf(strMONTH
							.charAt(i)));

					labelDATEAddress.setFont(Font.HB18);
					labelDATEAddress.setLocation(startX + (i * DATE_LABELAREA_W),
							DATE_START_Y);
					labelDATEAddress.setSize(DATE_LABELAREA_W, DATE_LABELAREA_H);
					labelDATEAddress
							.setHorizontalAlignment(HorizontalAlignment.CENTER);
					labelDATEAddress.setBox(new LabelArea.Box(
							LabelArea.Box.Decoration.NONE));
					labelDATEAddress.setDisplayedLines(1);
					this.labelDATEAddArray.add(labelDATEAddress);

					this.add(labelDATEAddress);
					lastX = startX + (i * DATE_LABELAREA_W);
				}

			} else {

				String strDATE = (String) strDateArray.get(nDATE);
				strDATE = this.fmondate.format(new Integer(strDATE));

				// The day starts at 110 and has no trailing delimiter, so the loop does not track
				// lastX.
				lastX = lastX + DATE_LABELAREA_W;
				startX = lastX;
				for (int i = 0; i < strDATE.length(); i++) {
					labelDATEAddress = new LabelArea(String.valueOf(strDATE
							.charAt(i)));

					labelDATEAddress.setFont(Font.HB18);
					labelDATEAddress.setLocation(startX + (i * DATE_LABELAREA_W),
							DATE_START_Y);

					labelDATEAddress.setSize(DATE_LABELAREA_W, DATE_LABELAREA_H);
					labelDATEAddress
							.setHorizontalAlignment(HorizontalAlignment.CENTER);
					labelDATEAddress.setBox(new LabelArea.Box(
							LabelArea.Box.Decoration.NONE));
					labelDATEAddress.setDisplayedLines(1);
					this.labelDATEAddArray.add(labelDATEAddress);
					this.add(labelDATEAddress);
				}
			}
		}

		// Must run after all labels exist; the cursor starts at the year's last digit.
		LabelArea la = (LabelArea) this.labelDATEAddArray.get(this.nCursorPos);
		la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.UNDERLINED));

	}

	/**
	 * Method to create a frame for LabelArea
	 */
	private void createLabelAreaBox() {

		this.add(new Pattern(DATE_AREA_X, DATE_AREA_Y,
				DATE_AREA_W, 2, Pattern.Type.ALL1));
		this.add(new Pattern(DATE_AREA_X, DATE_AREA_Y
				+ 21, DATE_AREA_W, 2, Pattern.Type.ALL1));
		this.add(new Pattern(DATE_AREA_X, DATE_AREA_Y, 2, 21,
				Pattern.Type.ALL1));
		this.add(new Pattern(DATE_AREA_X + DATE_AREA_W, DATE_AREA_Y, 2,
				DATE_AREA_H - 3, Pattern.Type.ALL1));
	}

	/**
	 * Method for generating cursor button
	 */
	private void createCursorButton() {
		int nBaseX = CURSOR_BUTTON_X;
		this.btnPrev = new DButton(new Text(BTN_BACK_NAME),
				new Rect(nBaseX, CURSOR_BUTTON_Y, CURSOR_BUTTON_W,
						CURSOR_BUTTON_H));
		this.btnNext = new DButton(new Text(BTN_NEXT_NAME), new Rect(
				nBaseX + CURSOR_BUTTON_W + 10, CURSOR_BUTTON_Y,
				CURSOR_BUTTON_W, CURSOR_BUTTON_H));

		// At going back
		this.btnPrev.disable();

		this.btnPrev.addActionListener(new PrevButtonListener());
		this.btnNext.addActionListener(new NextButtonListener());
		this.add(this.btnPrev);
		this.add(this.btnNext);

		// Operate hard key
		createHardKeyCodeInfo();
	}

	/**
	 * OK Method for creating a button
	 */
	private void createFuncButton() {
		this.btnCancel = new DButton(new Text(BTN_CANCEL_NAME), new Rect(
				SUBMIT_BUTTON_X, SUBMIT_BUTTON_Y, SUBMIT_BUTTON_W,
				SUBMIT_BUTTON_H));
		this.btnOK = new DButton(new Text(BTN_OK_NAME), new Rect(
				SUBMIT_BUTTON_X + SUBMIT_BUTTON_W + 10, SUBMIT_BUTTON_Y,
				SUBMIT_BUTTON_W, SUBMIT_BUTTON_H));

		this.btnCancel.setShape(Button.Shape.NMLB2);
		this.btnOK.setShape(Button.Shape.NMLB2);

		this.btnCancel.setFont(font);
		this.btnOK.setFont(font);

		this.add(this.btnOK);
		this.add(this.btnCancel);
	}

	/**
	 * Method of defining hard key value, display value an definition
	 */
	private void createHardKeyCodeInfo() {
		this.vKeyCodeArray = new Vector();

		// numeric hard keys 0-9
		this.vKeyCodeArray.add(new CodeTable(0, "0"));
		this.vKeyCodeArray.add(new CodeTable(1, "1"));
		this.vKeyCodeArray.add(new CodeTable(2, "2"));
		this.vKeyCodeArray.add(new CodeTable(3, "3"));
		this.vKeyCodeArray.add(new CodeTable(4, "4"));
		this.vKeyCodeArray.add(new CodeTable(5, "5"));
		this.vKeyCodeArray.add(new CodeTable(6, "6"));
		this.vKeyCodeArray.add(new CodeTable(7, "7"));
		this.vKeyCodeArray.add(new CodeTable(8, "8"));
		this.vKeyCodeArray.add(new CodeTable(9, "9"));

		this.entryHardKeyEvent();
	}

	/**
	 * Method for entering hard key event
	 */
	private void entryHardKeyEvent() {
		this.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				// key code 11 is the enter hard key
				if (e.getKeyCode() == 11 && okCallback != null) {
					beep();

					// If enter is pressed, OK button press function is
					// executed.

					okCallback.actionPerformed(new ActionEvent(e));
				} else {
					for (int i = 0; i < vKeyCodeArray.size(); i++) {
						if (((CodeTable) vKeyCodeArray.get(i)).equals(e
								.getKeyCode())) {
							beep();
							update(((CodeTable) vKeyCodeArray.get(i))
									.getValue());
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * KeyNumber master value to be input comes from keyboard and is stored in
	 * the Stack. Then, drawing is executed that matches the number of elements
	 * of the Stack.
	 *
	 * @param szValue
	 */
	final void update(String szValue) {
		// The stack holds only the digits typed into the current field; it is cleared whenever the
		// cursor moves.
		this.inputData.push(szValue);

		int dataSize = inputData.size();
		int nLimitLen = (this.nCursorPos == CURSOR_YEAR_POS) ? 4 : 2;
		// Only the day field can get here, because finishing the year or month moves the cursor
		// and clears the stack; extra day digits are pushed but never drawn.
		if (dataSize >= nLimitLen + 1)
			return;

		// When month or day input is complete, the value is clamped to a
		// valid range before drawing.
		if ((dataSize == nLimitLen) && (this.nCursorPos != CURSOR_YEAR_POS)) {
			// Must run before drawing, since it may replace the stacked digits, e.g. "1","5" for
			// month becomes "1","2".
			this.chkInputValue();
		}

		Stack tmpStack = new Stack();
		String popData = "";
		int inPosition = this.nCursorPos;

		// First digit of a field: clear the whole field
		if (dataSize == 1) {
			// The first digit of a field blanks all its labels, so earlier digits do not remain
			// beside the new entry.
			clearText();
		}

		// drawing processing is executed.
		for (int i = 0; i < dataSize; i++) {
			// The newest digit is drawn at the cursor and older ones to its left, so input fills
			// from the right, e.g. typing 0 then 5 in the month gives "0" at 6, then "5" at 6 and
			// "0" at 5.
			LabelArea la = (LabelArea) this.labelDATEAddArray.get(inPosition);

			popData = (String) this.inputData.pop();

			la.setText(popData, 0);
			la.repaint();

			inPosition--;
			tmpStack.push(popData);
		}

		// To put value in inputData again
		int tmpSize = tmpStack.size();
		// tmpStack holds the digits in reverse, so popping it restores the original order for the
		// next keypress.
		for (int j = 0; j < tmpSize; j++) {
			inputData.push(tmpStack.pop());
		}

		// If text input is done, cursor moves forward
		if ((dataSize == nLimitLen) && (this.nCursorPos != CURSOR_DAY_POS)) {
			// The day field is last, so the cursor stays there once it is complete.
			moveCursor(DIRECTION_NEXT);
		}

	}

	/**
	 * It is a method to move the cursor back and forth.
	 *
	 * @param direction
	 *            Direction in which to move the cursor
	 */
	private void moveCursor(int direction) {
		// Must run before nCursorPos changes, so it normalises the field being left, not the one
		// being entered.
		this.setValidValue();

		if (direction == DIRECTION_NEXT) {
			LabelArea la = (LabelArea) this.labelDATEAddArray
					.get(this.nCursorPos);
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
			la.repaint();

			// The cursor never passes the day field, because Next is disabled there and update
			// never advances from the day.
			nCursorPos += 3;
			la = (LabelArea) this.labelDATEAddArray.get(this.nCursorPos);
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.UNDERLINED));
			la.repaint();

			// If the cursor goes to the end point, prohibit Next button
			// Allow Prev button
			if (nCursorPos == CURSOR_DAY_POS) {
				this.btnNext.disable();
			}
			this.btnPrev.enable();

		} else {
			LabelArea la = (LabelArea) this.labelDATEAddArray
					.get(this.nCursorPos);
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
			la.repaint();

			// The cursor never goes before the year field, because Prev is disabled there.
			nCursorPos -= 3;
			la = (LabelArea) this.labelDATEAddArray.get(this.nCursorPos);
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.UNDERLINED));
			la.repaint();

			// If the cursor goes to the end point, prohibit Prev button
			// Allow Next button
			if (nCursorPos == CURSOR_YEAR_POS) {
				this.btnPrev.disable();
			}
			this.btnNext.enable();
		}
		// Discard pending input for the previous field
		this.inputData.clear();
	}

	/*
	 * Validity check
	 */
	private void chkInputValue() {
		// Year input is never range-checked; any four digits are accepted.
		if(nCursorPos == CURSOR_YEAR_POS) return;

		StringBuffer tmpBuff = new StringBuffer();

		for (Enumeration enm = this.inputData.elements(); enm.hasMoreElements();) {
			tmpBuff.append((String) enm.nextElement());
		}

		int inData = 0;
		try {
			// If parsing fails, inData stays 0 and the field is set to 01 below.
			inData = Integer.parseInt(tmpBuff.toString());
		} catch (NumberFormatException e) {
			System.out.println("Input Data NumberFormatException!!");
			e.printStackTrace();
		}

		if (this.nCursorPos == CURSOR_MONTH_POS) {

			if (inData >= 13) {
				// If input data is 13 or more, change it to 12
				inputData.clear();
				inputData.push("1");
				inputData.push("2");
			} else if (inData <= 0) {
				// If input data is less than 01, change it to 01
				inputData.clear();
				inputData.push("0");
				inputData.push("1");
			}
		} else if (this.nCursorPos == CURSOR_DAY_POS) {
			// The day range is 01 to 31 whatever the month or year, e.g. 31 is kept for month 02.
			if (inData >= 32) {
				// If input data is 32 or more, change it to 31
				inputData.clear();
				inputData.push("3");
				inputData.push("1");
			} else if (inData <= 0) {
				// If input data is less than 01, change it to 01
				inputData.clear();
				inputData.push("0");
				inputData.push("1");
			}
		}
	}

	/**
	 *
	 * Method of clearing
	 */
	private void clearText() {
		int clearPos = 0;
		int clearSize;

		clearSize = (this.nCursorPos == CURSOR_YEAR_POS) ? 4 : 2;
		// e.g. year 3 + 1 - 4 = 0, clearing 0-3; month 6 + 1 - 2 = 5, clearing 5-6; day clears
		// 8-9.
		clearPos = this.nCursorPos + 1 - clearSize;

		for (; clearPos <= this.nCursorPos; clearPos++) {
			LabelArea la = (LabelArea) this.labelDATEAddArray.get(clearPos);
			la.setText(SPACE_TEXT, 0);
			la.repaint();
		}

	}

	/*
	 * Beep sound producing method
	 */
	final void beep() {
		BuzzerManager.play(this, 0);
	}

	/*
	 * Setting method for upper digit value at invalid time (Used immediately
	 * before cursor Move, and executed when cursor moves with arrow key)
	 */
	private void setValidValue() {
		// Year digits get no fix-up when the cursor leaves them.
		if (this.nCursorPos == CURSOR_YEAR_POS)
			return;
		int iCur = this.nCursorPos;
		LabelArea laCur = (LabelArea) this.labelDATEAddArray.get(iCur);
		LabelArea laLast;
		String szWord = laCur.getText(0);

		laLast = (LabelArea) this.labelDATEAddArray.get(iCur - 1);
		String szLastWord = laLast.getText(0);

		// A blank tens digit, left when only one digit was typed, is filled with 0 so the field
		// always shows two digits.
		if ("".equals(szLastWord)) {
			szLastWord = "0";
			laLast.setText(szLastWord, 0);
			laLast.repaint();
		}

		// Turns a month or day of 00 into 01 on leaving the field, matching the lower bound in
		// chkInputValue.
		if ("0".equals(szWord)
				&& ((iCur == CURSOR_MONTH_POS) || (iCur == CURSOR_DAY_POS))
				&& "0".equals(szLastWord)) {
			szWord = "1";
			laCur.setText(szWord, 0);
			laCur.repaint();
		}

	}

	/**
	 * It is an internal class that implements an event executed when a back
	 * button is pressed.
	 */
	private class PrevButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// excutes the method to move the cursor back and forth.
			moveCursor(DIRECTION_PREV);
		}
	}

	/**
	 * It is an internal class that implements an event executed when a next
	 * button is pressed.
	 */
	private class NextButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// excutes the method to move the cursor back and forth.
			moveCursor(DIRECTION_NEXT);
		}
	}

	/**
	 * If the specified delimiter is correct, delimiter (pattern) set in this
	 * class is returned to caller.
	 *
	 * @param strPattern
	 *            delimiter
	 * @return delimiter
	 */
	private String checkPattern(String strPattern) {
		String pattern = PATTERN;
		// A null, empty or multi-character delimiter falls back to ".".
		if (strPattern != null && strPattern.length() == 1) {

			if (!isPattern(strPattern)) {
				return pattern;
			}

			return strPattern;
		}
		return pattern;
	}

	/**
	 * If the entered date format is correct (yyyyMMdd)<br>
	 * true is returned, otherwise false is returned.
	 *
	 * @param strDate
	 *            date
	 * @return
	 */
	private boolean validateDate(String strDate) {

		if (strDate == null || strDate.length() != 8) {
			return false;
		}

		for (int i = 0; i < strDate.length(); i++) {
			if (strDate.charAt(i) < '0' || strDate.charAt(i) > '9') {

				return false;
			}
		}

		return true;
	}

	/**
	 * Current date is returned in the form of yyyyMMDD.
	 *
	 * @return current date
	 */
	private String getCurrentDate() {

		String year = this.fyear.format(DateTimeUtility.getRealTime()
				.getYear());
		String month = this.fmondate.format(DateTimeUtility.getRealTime()
				.getMonth());
		String day = this.fmondate.format(DateTimeUtility.getRealTime()
				.getDay());
		return year + month + day;
	}

	/**
	 * Date to be displayed in the date edition field
	 *
	 * @param strDate
	 * @return
	 */
	private String convertDate(String strDate) {
		StringBuffer buff = new StringBuffer();
		// Expects an 8-digit yyyyMMdd string, e.g. "20240507" with "/" becomes "2024/05/07".
		buff.append(strDate.substring(0, 4)).append(pattern)
				.append(strDate.substring(4, 6)).append(pattern)
				.append(strDate.substring(6));
		return buff.toString();
	}

	/**
	 * Determine if the specified string is a single 1byte character other
	 * than a 0-9 half-width numeric (0x20-0x2F or 0x3A-0x7E).
	 *
	 * @param str
	 *            judgmentsymbol
	 * @return bolean determines true as delimiter, otherwise false
	 */
	public boolean isPattern(String str) {
		byte[] by;
		try {
			by = str.getBytes(ENC);
		} catch (UnsupportedEncodingException e) {
			by = str.getBytes();
		}

		int num = by.length;
		byte src;

		if (num != 1) {
			return false;
		}

		src = by[0];
		// Accepts printable ASCII except digits, so a delimiter can never be mistaken for part of
		// a number when the date is split.
		if (((src >= 0x20) && (src <= 0x2F))
				|| ((src >= 0x3A) && (src <= 0x7e))) {
			return true;
		}

		return false;
	}

}
