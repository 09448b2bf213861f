/*
 * Shows an error-styled message dialog with one confirm button centred near the bottom. Pressing
 * that button, or releasing the # key while the shortcut is on, runs the optional callback and
 * then closes the dialog through destroyDialog. The two full constructors fill in default title
 * and label text, work out the button rectangle from the dialog size and create the action
 * listener, then call initialize, which builds the button and registers the # key handler. Callers
 * may later change the button's enabled state, visibility, label or bounds, choosing whether each
 * change repaints, and may switch the # shortcut off and on. clear drops the references held here
 * before the parent releases its own.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.Size;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;
import jp.co.velralio.dsdk.panel.event.KeyAdapter;
import jp.co.velralio.dsdk.panel.event.KeyEvent;

public class ErrorMessageDialog extends CommonMessageDialog {
	
	
	
	//////////////////////////////////////////////////////
	//  protected member variable
	//////////////////////////////////////////////////////
    /** 
     * <p>確定ボタンLabel文字列（"OK"）
     */
    protected String okDButtonText = "common.message.dialog.ok.button.text";
    
    /**
     * <p>[ok]ボタン
     */
    protected DButton okDButton = null;
    
    /** 
     * <p>確定ボタンのRect 
     */
    protected Rect okDButtonRect = null;
    
    /**
     * <p>callbackActListener
     */
    private ActionListener	callBackActionListener = null;
    
    /**
     * Listener the # key handler calls to act like an OK press. It is created in the constructors
     * and set to null by clear, after which the # key does nothing.
     */
    private OkButtonActionListener okBtnActListener = null;

    /**
     * <p>KeyEventHandlerのリスナーの登録状況を保持
     */
    protected KeyEventHandler sharpKeyEventHandler = null;
    
    /**
     * True while a # handler is registered and false once it is removed; keyReleased ignores #
     * while it is false.
     */
    private boolean sharpKeyFlag = false;
    
    
	//////////////////////////////////////////////////////
	//  contructor
	/////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////
	public ErrorMessageDialog(Window window, String message){
		// Passes the standard error title, the standard confirm label and a default-sized dialog
		// to the full constructor.
		this(window, message,"error.dialog.title.label.text", "common.message.dialog.ok.button.text", new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}


	public ErrorMessageDialog(Window window, String message[]){
		this(window, message,"error.dialog.title.label.text", "common.message.dialog.ok.button.text", new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	/////////////////////////////////////////////////////////////
	public ErrorMessageDialog(Window window, String message, Size dialogSize){
		this(window, message,"error.dialog.title.label.text", "common.message.dialog.ok.button.text", dialogSize);
	}


	public ErrorMessageDialog(Window window, String message[],Size dialogSize){
		this(window, message,"error.dialog.title.label.text", "common.message.dialog.ok.button.text", dialogSize);
	}

	
	/////////////////////////////////////////////////////////////
	public ErrorMessageDialog(Window window, String message, String title, String okButtonText){
		this(window, message,title,okButtonText, new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}

	public ErrorMessageDialog(Window window, String message[], String title, String okButtonText){
		this(window, message,title,okButtonText, new Size(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HIGHT));
	}
	//////////////////////////////////////////////////////////////
	public ErrorMessageDialog(Window window, String message, String title, String okButtonText,Size dialogSize){
		// The appearance, title, message and label text are set before the button rectangle and
		// the listener are created, because initialize reads okDButtonRect and okDButtonText, and
		// the # handler relies on okBtnActListener.
		super(window, dialogSize);
		super.setAppearance(Window.Appearance.ERROR);
		initTitleText(title);
		super.initMessageString(message);
		initOkDButtonText(okButtonText);
		this.okDButtonRect = new Rect(okDButtonX(dialogSize), okDButtonY(dialogSize),
				SUBMIT_BUTTON_W, SUBMIT_BUTTON_H);
		this.okBtnActListener = new OkButtonActionListener();
		this.initialize();
	}
		
	/**
	 * Same sequence as the single-message constructor, with the message array handed to the
	 * parent's initMessageString instead.
	 */
	public ErrorMessageDialog(Window window, String message[], String title, String okButtonText, Size dialogSize){
		super(window, dialogSize);
		super.setAppearance(Window.Appearance.ERROR);
		initTitleText(title);
		super.initMessageString(message);
		initOkDButtonText(okButtonText);
		
		this.okDButtonRect = new Rect(okDButtonX(dialogSize), okDButtonY(dialogSize),
				SUBMIT_BUTTON_W, SUBMIT_BUTTON_H);
		this.okBtnActListener = new OkButtonActionListener();
		this.initialize();
	}
	
	protected void initTitleText(String title){
		// A null title falls back to the standard error title string.
		if(title!=null){
			super.titleText = title;
		}else{
			super.titleText = "error.dialog.title.label.text";
		}
	}
	/**
	 * 
	 * <p> 設定された確定ボタンのLabel文字列を保持</p>
	 *
	 * @param okButtonText 確定ボタンのLabel文字列
	 */
	protected void initOkDButtonText(String okButtonText) {
		if(okButtonText != null) {
			this.okDButtonText = okButtonText;
		} else {
			this.okDButtonText = "common.message.dialog.ok.button.text";
		}
	}
	/**
	 * 
	 * <p>ok ボタン左端X座標
	 * 
	 * @param dialogSize  サイズ
	 * @return OKボタン左端X座標
	 */
	private int okDButtonX(Size dialogSize) {
		// Centres the button horizontally: a 300-wide dialog with an 80-wide button gives x = 110.
		return ( dialogSize.getWidth() - SUBMIT_BUTTON_W) / 2;
	}
	/**
	 * 
	 * <p> ok ボタンの上端からのy座標</p>
	 *
	 * @param dialogSize  サイズ
	 * @return  OKボタンの上端からのy座標
	 */
	private int okDButtonY(Size dialogSize) {
		// Puts the button's bottom edge SUBMIT_BUTTON_MARGIN_H above the dialog's bottom: the
		// dialog height minus the margin and the button height.
		return dialogSize.getHeight()-(SUBMIT_BUTTON_MARGIN_H+SUBMIT_BUTTON_H);
	}
	/**
	 * 
	 * <p> 
	 *    OK ボタン生成、設定
	 *    [#]キーリスナ登録「addKeyListener(sharpKeyEventHandler)」
	 * </p>
	 */
	@Override
	protected void initialize() {
		super.initialize();
		// Builds the button from the text and bounds fixed by the constructor; the listener
		// attached below closes the dialog after running any callback.
		this.okDButton = new DButton(new Text(this.okDButtonText), this.okDButtonRect); 
		this.okDButton.setShape(Button.Shape.NMLB2);
		this.okDButton.setFont(font);
		okDButton.addActionListener(new OkButtonActionListener());
		this.add(this.okDButton);
		
		// sharpKeyEventListener
		this.sharpKeyEventHandler = new KeyEventHandler(this);
		// Registering here means every constructed dialog starts with the # shortcut on until
		// removeSharpKeyEventHandler is called.
		this.addKeyListener(sharpKeyEventHandler);
		sharpKeyFlag=true;
	}

	/**
	 * 
	 * <p> 確定ボタンを取得</p>
	 *
	 * @return  okDButton 
	 */
	public DButton getOkDButton() {
		return this.okDButton;
	}


	/**
	 * 
	 * <p>[ok]ボタンが押された時のActionListener </p>
	 *
	 * @param actionListener
	 */
    public void addOKButtonActionListener(final ActionListener actionListener) {
    	// Stores a single callback, so a later call replaces the earlier one. It runs before the
    	// dialog is destroyed and gets an event whose source is the OK button.
    	callBackActionListener = actionListener;
    }
    
	/**
	 * <p>内部クラス</p>
	 *
	 */
	private class OkButtonActionListener  implements ActionListener  {
		
		public void actionPerformed(ActionEvent e) 
		{
			// Without a callback the button still closes the dialog.
			if (callBackActionListener != null)
	        {
				callBackActionListener.actionPerformed( new ActionEvent(okDButton));
	        }
			destroyDialog();
		}
	}
	
	/**
	 * 
	 * <p>[ok]ボタン Enable/Disable</p>
	 *
	 * @param enabled  ボタンEnable/Disable
	 * @param callUpdateFlag 
	 */
	public void updateOkButtonEnabled(boolean enabled, boolean callUpdateFlag){
		// Does nothing before the button exists or after clear. callUpdateFlag decides whether the
		// button repaints at once, so several changes can share one repaint.
		if(okDButton != null){
			okDButton.setEnabled(enabled);
			updateOkButtonRepaint(callUpdateFlag);
		}
	}
	/**
	 * 
	 * <p>[ok]ボタン Visible/Invisible</p>
	 *
	 * @param visible ボタンVisible/Invisible
	 * @param callUpdateFlag
	 */	
	public void updateOkButtonVisible(boolean visible, boolean callUpdateFlag){
		if(okDButton != null){
			okDButton.setVisible(visible);
			updateOkButtonRepaint(callUpdateFlag);
		}
	}
	

	/**
	 * 
	 * <p> [ok]ボタン Label文字列</p>
	 *
	 * @param okText  [ok]ボタン Label文字列
	 * @param callUpdateFlag
	 */
	public void updateOkButtonText(String okText, boolean callUpdateFlag){
		// A null label is ignored, so the current text stays.
		if(okText == null){
			return;
		}
		if(okDButton != null){
			this.okDButton.setLabel(new Text(okText));
			this.okDButtonText = okText;
			updateOkButtonRepaint(callUpdateFlag);
		}

	}

	
	/**
	 * 
	 * <p> [ok]ボタン サイズ、座標の更新</p>
	 *
	 * @param rect  サイズ、座標
	 * @param callUpdateFlag
	 */
	public void updateOkButtonBounds(Rect rect, boolean callUpdateFlag){
		// A null rectangle is ignored; the stored rect changes only after the button has actually
		// been moved.
		if(okDButton!= null && rect != null){
			okDButton.setBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
			this.okDButtonRect = rect;
			updateOkButtonRepaint(callUpdateFlag);
		}
	}

	/**
	 * 
	 * <p>ボタン描画 </p>
	 *
	 * @param callUpdateFlag
	 */
	public void updateOkButtonRepaint(boolean callUpdateFlag){
		if(okDButton != null){
			if(callUpdateFlag){
				okDButton.repaint();
			}
		}
	}
	/**
	 * <p>[#]キーイベントハンドラ</p>
	 */
    protected static class KeyEventHandler extends KeyAdapter {
    	private final ErrorMessageDialog dialog;
        protected KeyEventHandler(ErrorMessageDialog dialog) {
        	this.dialog = dialog;
    	}
        public void keyReleased(KeyEvent keyEvent) {
        	// Acts only while the shortcut flag is set and the dialog still holds its listener. It
        	// beeps and then takes the same path as an OK press, which closes the dialog.
        	if( (keyEvent.getKeyCode() == 11) && (dialog.okBtnActListener != null) && 		// #key //KeyCode 11 : KEYCODE_POUND 
        		(dialog.sharpKeyFlag == true)) {
	        	  dialog.beep(0);
	            
        		  dialog.okBtnActListener.actionPerformed( new ActionEvent(keyEvent) );
		      }  
        }
    }    
    
   	
	/**
	 * 
	 * <p>[#]ボタン機能の無効化</p>
	 *
	 */
    public void removeSharpKeyEventHandler() {
    	super.removeKeyListener(sharpKeyEventHandler);
		sharpKeyEventHandler= null;
		// Clearing the flag means keyReleased ignores # in any handler instance still attached to
		// this dialog.
		sharpKeyFlag=false;
   	}
    
    /**
     * 
     * <p>[#]ボタン機能の有効化</p>
     *
     */
    public void addSharpKeyEventHandler() {
    	// An existing handler is removed first, so repeated calls do not register the handler
    	// twice.
    	if(sharpKeyEventHandler != null){
    		super.removeKeyListener(sharpKeyEventHandler);
    	}
    	this.sharpKeyEventHandler = new KeyEventHandler(this);
    	super.addKeyListener(sharpKeyEventHandler);
    	sharpKeyFlag=true;
    }
    
    
    /**
     * 
     * <p>オブジェクトの開放</p>
     *
     */
	protected void clear() {
		// Once okDButton is null, the update methods become no-ops.
		okDButtonText = null;
		okDButton = null;
		okDButtonRect = null;
		callBackActionListener = null;
		okBtnActListener = null;
		sharpKeyEventHandler = null;
		super.clear();
	}
    
}
