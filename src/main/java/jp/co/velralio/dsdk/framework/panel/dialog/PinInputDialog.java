/*
 * Shows a pop-up dialog that collects a numeric PIN of up to ten digits from key events and
 * displays it only as asterisks. Constructors resolve the title, message and button texts, clamp
 * the length limit and trim the initial value to it. They then create the buffers and call
 * initialize, which builds the message label, the masked input area with its frame, the digit
 * lookup table and the key listener. Each key release goes through update, reset or clearStop,
 * which edit inputDataBuff and, when asterFlag is set, a parallel sysPinBuff that also records up
 * to five asterisk presses. Both buffers feed getValue and getSystemPasswordValue.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import java.util.Vector;

import jp.co.velralio.dsdk.framework.panel.CodeTable;
import jp.co.velralio.dsdk.framework.panel.DLabel;
import jp.co.velralio.dsdk.framework.panel.DLabelArea;
import jp.co.velralio.dsdk.framework.panel.PinConsts;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.Size;
import jp.co.velralio.dsdk.framework.panel.StringUtility;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.KeyAdapter;
import jp.co.velralio.dsdk.panel.event.KeyEvent;

public class PinInputDialog extends CommonEditDialog implements PinConsts{

	private static final String TITLE_TEXT = "pininput.dialog.title.label.text";
	protected static String OK_BUTTON_TEXT = "pininput.dialog.ok.button.text";
	protected static String CANCEL_BUTTON_TEXT = "pininput.dialog.cancel.button.text";

	/**
	 * The text of the message.
	 */
	private static final String MESSAGE_TEXT = "pininput.dialog.message.label.text";

	/**
	 * The display x coordinate of the message label.
	 */
	private static final int MESSAGE_LABEL_X = 7;

	/**
	 * The display y coordinate of the message label.
	 */
	private static final int MESSAGE_LABEL_Y = 27;

	/**
	 * The height of the message label.
	 */
	private static final int MESSAGE_LABEL_H = 24;

	/**	Empty string. */
	private static final String SPACE = "";
	/**
	 * Caps how many asterisks update will add to sysPinBuff, counted by countAsterisk over the
	 * whole buffer.
	 */
	private static final int ASTER_LIMIT = 5;
	private static final String ASTER = "*";

	/**
	 * Max word
	 */
	private int maxWord = 10;

	/**
	 * Value
	 */
	private String value = SPACE;

	/**
	 * System password masking display flag
	 */
	boolean asterFlag = false;

	/**
	 * Input data buffer
	 */
	private StringBuffer inputDataBuff = null;

	/**
	 * System PASSWORD buffer
	 */
	private StringBuffer sysPinBuff = null;

	/**
	 * 10 key key value matching table
	 */
	Vector keyCodeVector = null;

	/**
	 * The message text.
	 */
	protected String messageText = MESSAGE_TEXT;

	/**
	 * The rectangle of the message label.
	 */
	protected Rect messageRect = null;

	/**
	 * The message label.
	 */
	protected DLabel messageLabel = null;

	/**	pin input area */
	protected DLabelArea pinDLabelArea = null;

	/**
	 * Bounds of the masked input label; the four patterns below draw a 2-pixel frame just outside
	 * it, e.g. the top bar starts at x 75, y 71, two pixels left of and one above this rectangle.
	 */
	protected Rect rectPinLabelArea = new Rect(77, 72, 184, 22);

	protected Pattern topPattern = new Pattern(75, 71, 188, 2, Pattern.Type.ALL1);
	protected Pattern bottomPattern = new Pattern(75, 94, 190, 2, Pattern.Type.ALL1);
	protected Pattern leftPattern = new Pattern(75, 71, 2, 23, Pattern.Type.ALL1);
	protected Pattern rightPattern = new Pattern(263, 71, 2, 23, Pattern.Type.ALL1);

	/**
	 * Constructor.
	 */
	public PinInputDialog(Window owner, String value){
		this(owner, value,10,false,
				new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	/**
	 * Constructor.
	 */
	public PinInputDialog(Window owner, String value, int maxWord){
		this(owner, value,maxWord,false,
				new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	public PinInputDialog(Window owner, String value, int maxWord, boolean asterFlag){
		this(owner, value,maxWord,asterFlag,
				new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	/**
	 * Constructor.
	 */
	public PinInputDialog(Window owner, String value, int maxWord, boolean asterFlag, Size size){
		super(owner,
				size
				);
		super.setAppearance(Window.Appearance.POP);
		super.initTitleText(TITLE_TEXT);
		// The message label spans the dialog width less 14 pixels via rectTitleWidth, e.g. a
		// 300-wide dialog gives 286; the rectangle must exist before initialize creates the label.
		messageRect = new Rect(MESSAGE_LABEL_X, MESSAGE_LABEL_Y, rectTitleWidth(size), MESSAGE_LABEL_H);
		initMessageText(MESSAGE_TEXT);
		super.initOkButtonText(OK_BUTTON_TEXT);
		super.initCancelButtonText(CANCEL_BUTTON_TEXT);

		this.asterFlag = asterFlag;
		// maxWord is set before valueCheck runs, because valueCheck truncates the initial value
		// against it.
		this.maxWord = maxWordCheck(maxWord);
		this.value = valueCheck(value);

		// The buffers are created before initialize because createTenKeyLabelArea fills them from
		// value.
		inputDataBuff = new StringBuffer();
		// sysPinBuff exists only when asterFlag is set; other accesses check asterFlag, and
		// update's asterisk branch is reached only from the asterisk key, which is ignored without
		// asterFlag.
		if(this.asterFlag) {
			sysPinBuff = new StringBuffer();
		}

		//初期化メソッド入れる
		initialize();
	}

	/**
	 * Constructor.
	 */
	public PinInputDialog(Window owner, String value, String title, String message, String okButtonText, String cancelButtonText){
		this(owner, value, title,message,okButtonText,cancelButtonText,10,false,
				new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	/**
	 * Constructor.
	 */
	public PinInputDialog(Window owner, String value, String title, String message, String okButtonText, String cancelButtonText, int maxWord){
		this(owner, value, title,message,okButtonText,cancelButtonText,maxWord,false,
				new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	/**
	 * Constructor.
	 */
	public PinInputDialog(Window owner, String value, String title, String message, String okButtonText, String cancelButtonText, int maxWord, boolean asterFlag){
		this(owner, value, title,message,okButtonText,cancelButtonText,maxWord,asterFlag,
				new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	/**
	 * Constructor.
	 */
	public PinInputDialog(Window owner, String value, String title, String message, String okButtonText,
			String cancelButtonText,int maxWord, boolean asterFlag, Size size){
		super(owner,
				size
				);
		super.setAppearance(Window.Appearance.POP);
		initTitleText(title);
		messageRect = new Rect(MESSAGE_LABEL_X, MESSAGE_LABEL_Y, rectTitleWidth(size), MESSAGE_LABEL_H);
		initMessageText(message);
		initOkButtonText(okButtonText);
		initCancelButtonText(cancelButtonText);

		this.asterFlag = asterFlag;
		this.maxWord = maxWordCheck(maxWord);
		this.value = valueCheck(value);

		inputDataBuff = new StringBuffer();
		if(this.asterFlag) {
			sysPinBuff = new StringBuffer();
		}

		//初期化メソッド入れる
		initialize();
	}

	/**
	 * A null title falls back to the TITLE_TEXT key; the message and button initializers below
	 * follow the same null-to-default rule.
	 */
	protected void initTitleText(String title){
		//タイトルメッセージ
		if(title!=null){
			super.titleText = title;
		}else{
			super.titleText = TITLE_TEXT;
		}
	}
	private int rectTitleWidth(Size size){
		return size.getWidth() - 14;
	}
	protected void initMessageText(String message){
		//メッセージラベル
		if(message==null){
			messageText = MESSAGE_TEXT;
		}else{
			messageText = message;
		}
	}
	protected void initOkButtonText(String okButtonText){
		//OKボタンラベル
		if( okButtonText != null ){
			super.okDButtonText = okButtonText;
		}else{
			super.okDButtonText = OK_BUTTON_TEXT;
		}

	}
	protected void initCancelButtonText(String cancelButtonText){
		//キャンセルボタンラベル
		if( cancelButtonText != null){
			super.cancelDButtonText = cancelButtonText;
		}else{
			super.cancelDButtonText = CANCEL_BUTTON_TEXT;
		}
	}

	/**
	 * Any limit outside 1..10 becomes 10, e.g. 0 or 12 gives 10 while 6 stays 6.
	 */
	private int maxWordCheck(int maxword){
		int newMaxWord = 10;
		if(maxword<1 || maxword>10){
			return newMaxWord;
		}else{
			newMaxWord = maxword;
		}
		return newMaxWord;
	}

	/**
	 * Null or empty gives the empty string; longer values are cut to maxWord, e.g. "123456789012"
	 * with maxWord 10 becomes "1234567890".
	 */
	private String valueCheck(String value){
		String newValue = SPACE;
		//initial view
		if(value == null || value.length()==0){
			return newValue;
		}
		if(value.length()>maxWord){
			newValue = value.substring(0, maxWord);
		}else{
			newValue = value;
		}
		return newValue;
	}

	/**
	 * Runs the parent setup first, then adds the message label with the inherited font; the key
	 * table is built before the listener that searches it.
	 */
	protected void initialize(){
		super.initialize();

		//メッセージラベル追加
		messageLabel = new DLabel(new Text(messageText), messageRect);
		messageLabel.setFont(font);
		add(messageLabel);

		//10key labelarea
		createTenKeyLabelArea();
		createTenKeyCodeInfo();
		entryTenKeyEvent();
	}

	/**
	 * Creates the PIN input label area.
	 */
	protected void createTenKeyLabelArea() {
		// Copies the initial value one character at a time into the buffers, so Clear and Stop
		// edits start from it; the label shows only as many asterisks as there are characters.
		for (int i=0; i<value.length(); i++) {
			inputDataBuff.append(value.substring(i, i + 1));
			if (asterFlag)
				sysPinBuff.append(value.substring(i, i + 1));
		}
		pinDLabelArea = new DLabelArea(rectPinLabelArea);
		pinDLabelArea.setDisplayedLines(1);
		pinDLabelArea.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
		pinDLabelArea.setAlignmentLeftMiddle();
		pinDLabelArea.setText(StringUtility.Fill(value.length(),'*'), 0);
		add(pinDLabelArea);

		add(topPattern);
		add(bottomPattern);
		add(leftPattern);
		add(rightPattern);
	}

	/**
	 * 10 key key value matching table definition
	 */
	protected void createTenKeyCodeInfo() {
		// Maps key codes 0 to 9 to matching digit strings; SPACE + n turns the int into its
		// one-character string.
		keyCodeVector = new Vector();
		keyCodeVector.add(new CodeTable(0, SPACE + 0));
		keyCodeVector.add(new CodeTable(1, SPACE + 1));
		keyCodeVector.add(new CodeTable(2, SPACE + 2));
		keyCodeVector.add(new CodeTable(3, SPACE + 3));
		keyCodeVector.add(new CodeTable(4, SPACE + 4));
		keyCodeVector.add(new CodeTable(5, SPACE + 5));
		keyCodeVector.add(new CodeTable(6, SPACE + 6));
		keyCodeVector.add(new CodeTable(7, SPACE + 7));
		keyCodeVector.add(new CodeTable(8, SPACE + 8));
		keyCodeVector.add(new CodeTable(9, SPACE + 9));
	}

	/**
	 * 10 key operation event definition
	 */
	protected void entryTenKeyEvent(){
		// Handles keys on release; codes 10 to 13 are special, and any other code is looked up in
		// keyCodeVector and ignored if no entry matches.
		this.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if( e.getKeyCode() == 11 ) {
					// Enter key
					beep(0);

					if(submitButtonActListener != null){
						submitButtonActListener.actionPerformed(e);
					}
				} else if( e.getKeyCode() == 12 ) {
					// Clear key
					beep(0);
					reset();

				} else if( e.getKeyCode() == 13 ) {
					// Stop key
					beep(0);
					clearStop();

				} else if( e.getKeyCode() == 10 ) {
					// Asterisk key
					if( asterFlag == true ) {
						// Without asterFlag the asterisk key does nothing.
						update(ASTER);
					}
				} else {
					// The first matching entry wins, and its digit string goes to update.
					for(int i = 0; i < keyCodeVector.size(); i++) {
						if(((CodeTable)keyCodeVector.get(i)).equals(e.getKeyCode()) ) {
							update(((CodeTable)keyCodeVector.get(i)).getValue());
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * Reset operation
	 */
	final void reset() {
		// Empties both buffers and shows an empty field.
		inputDataBuff.delete(0,inputDataBuff.length());
		if(asterFlag) {
			sysPinBuff.delete(0,sysPinBuff.length());
		}
		repaint(SPACE);
	}

	/**
	 * Update the displayed string
	 */
	private void repaint(String value) {
		// Only the length of value matters: the field shows one asterisk per character and never
		// the digits.
		pinDLabelArea.setText(StringUtility.Fill(value.length(),'*'), 0);
		pinDLabelArea.repaint();
	}

	/**
	 * Stop the operation
	 */
	final void clearStop() {
		// There is nothing to remove from an empty field.
		if(inputDataBuff.length() == 0) {
			return;
		}
		if (asterFlag) {
			// Cuts sysPinBuff from the last occurrence of the last entered digit to its end, so
			// asterisks typed after that digit go too; e.g. input "12" with sysPinBuff "1*2*" cuts
			// at index 2, leaving "1*".
			sysPinBuff.delete(sysPinBuff.toString().lastIndexOf(inputDataBuff.substring(inputDataBuff.length()-1)),sysPinBuff.length());
		}
		inputDataBuff.delete(inputDataBuff.length() - 1, inputDataBuff.length());
		// Once no digits remain, asterisks typed before the first digit are dropped as well.
		if(inputDataBuff.length()==0 && asterFlag){
			sysPinBuff.delete(0,sysPinBuff.length());
		}
		repaint(inputDataBuff.toString().trim());

	}

	/**
	 * update method
	 */
	final void update(String data) {
		// Input is accepted only while fewer than maxWord digits are held; asterisks don't count
		// toward that limit.
		if(inputDataBuff.length() < maxWord) {
			// Asterisks go only to sysPinBuff, with no beep or repaint, and only while it holds
			// fewer than ASTER_LIMIT of them.
			if( data.equals(ASTER) ) {
				if( countAsterisk() < ASTER_LIMIT ) {
					sysPinBuff.append(data);
				}
			} else {
				// A digit beeps, goes to both buffers and refreshes the masked field.
				beep(0);
				inputDataBuff.append(data);
				if(asterFlag) {
					sysPinBuff.append(data);
				}
				repaint(getValue());
			}
		} else { // The key input was disabled
			// At the limit a digit gets beep(1), while an asterisk is ignored without sound.
			if( !data.equals(ASTER) ) {
				// System error sound
				beep(1);
			}
		}
	}

	/**
	 * Gets the number of asterisk inputs.
	 */
	private int countAsterisk() {
		int asterCount = 0;
		char[] chars = sysPinBuff.toString().toCharArray();
		for (int i=0; i<chars.length; i++) {
			if (chars[i] == '*') {
				asterCount++;
			}
		}
		return asterCount;
	}
	//--------------------------------------------------------------
	//interface methods
	/**
	 * Gets the input string.
	 *
	 * @return Value
	 */
	public String getValue() {
		// The buffer holds only digits, so trim leaves them as entered; asterisks never appear
		// here.
		return inputDataBuff.toString().trim();
	}

	/**
	 * Password
	 *
	 * @return Value
	 */
	public String getSystemPasswordValue() {
		// Without asterFlag there is no system buffer, so an empty string is returned.
		if(!asterFlag) {
			return new String(SPACE);
		}
		return sysPinBuff.toString();
	}

	/**
	 * Gets the DLabel related to the display of the message.
	 *
	 * @return the message label
	 */
	public DLabel getMessageLabel() {
		return this.messageLabel;
	}

	/**
	 * Gets the message text.
	 *
	 * @return the message text
	 */
	public String getMessageText() {
		return this.messageText;
	}

	/**
	 * Update of the text displayed on the message label.
	 *
	 * @param text
	 * @param repaint
	 */
	public void updateMessageLabelText(String text, boolean repaint) {

		// A null text leaves the label and messageText unchanged; so does a call made before
		// initialize has created the label.
		if (text == null) {
			return;
		}
		if (messageLabel != null) {
			messageLabel.setText(new Text(text));
			messageLabel.setText(messageLabel.getText());
			this.messageText = text;
			updateMessageLabelRepaint(repaint);
		}
	}

	/**
	 * Update the visibility of the label that displays the message.
	 *
	 * @param visible
	 * @param repaint
	 */
	public void updateMessageLabelVisible(boolean visible, boolean repaint) {
		if (messageLabel != null) {
			messageLabel.setVisible(visible);
			updateMessageLabelRepaint(repaint);
		}
	}


	/**
	 * Redraw the label that displays the message.
	 *
	 * @param repaint
	 */
	public void updateMessageLabelRepaint(boolean repaint) {
		if (messageLabel != null) {
			if (repaint) {
				messageLabel.repaint();
			}
		}
	}


	/**
	 * Clear this instance.
	 *
	 */
	protected void clear(){
		// Drops all references and then lets the parent clear its own; the buffers and label are
		// null afterwards, so the dialog can no longer take input or report values.
		this.value = null;
		this.inputDataBuff = null;
		this.sysPinBuff = null;
		this.keyCodeVector = null;
		this.messageText = null;
		this.messageRect = null;
		this.messageLabel = null;
		this.pinDLabelArea = null;
		this.rectPinLabelArea = null;

		this.topPattern = null;
		this.bottomPattern = null;
		this.leftPattern = null;
		this.rightPattern = null;

		super.clear();
	}

}
