/*
 * Lets the user edit an IPv4 address digit by digit in a fixed-size dialog. The address is split
 * into parts and each part is padded to three digits. For a four-part address this gives fifteen
 * single-character labels, digits and dots, with an underline on the last digit of the current
 * part. Numeric hard keys feed update, which keeps the digits typed for the current part on a
 * stack and writes them right-aligned. It caps values above 255 and moves to the next part after
 * three digits, while the arrow buttons move between parts freely. getIPAddress reads the labels
 * back and pads each part again. The # key or the OK button invokes the OK callback.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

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

/**
 *  
 *  <p> IPアドレス編集用ダイアログ   
 */
public class IPAddressEditDialog extends DDialog {

	////////////////////////////////////////////////////////////////
	//   定数
	////////////////////////////////////////////////////////////////
	private Frame parentWnd = null;
	/** ダイアログ幅 */
	private static final int DIALOG_W = 338;
	/** ダイアログ高さ */
	private static final int DIALOG_H = 180;
	
	/** 左側マージン*/
	private static final int LEFT_MARGIN = 5;
	/** 右側マージン*/
	private static final int RIGHT_MARGIN = 5;
	/** 上側マージン */
	private static final int TOP_MARGIN = 5;
	/** 下側マージン */
	private static final int BOTTOM_MARGIN = 175;
	/** マージン */
	private static final int MARGIN = 3;
	
	/** 点線(1)のX座標 */
	private static final int DOTTED_LINE_X = LEFT_MARGIN;
	/** 点線(1)のY座標 */
	private static final int DOTTED_LINE_Y = 25;
	/** 点線(1)の幅 */
	private static final int DOTTED_LINE_W =	327;
	/** 点線(1)の高さ */
	private static final int DOTTED_LINE_H = 1;
	
	/** IP入力領域のX座標 */
	private static final int IP_AREA_START_X = 14;
	/** IP入力領域のY座標 */
	private static final int IP_AREA_START_Y = 54;
	/** IPアドレス部分の幅 */
	private static final int IP_ADD_W = 12;
	/** IPアドレス部分の高さ */
	private static final int IP_ADD_H = 18;
	
	/** IP入力領域の枠X座標 */
	private static final int IP_AREA_X = 12;
	/** IP入力領域の枠Y座標 */
	private static final int IP_AREA_Y = 52;
	/** IP入力領域の枠W座標 */
	private static final int IP_AREA_W = 184;
	/** IP入力領域の枠H座標 */
	private static final int IP_AREA_H = 26;

	/** カーソル移動ボタンX座標 */
	private static final int CURSOR_BUTTON_X = 206;
	/** カーソル移動ボタンY座標 */
	private static final int CURSOR_BUTTON_Y = IP_AREA_Y;
	/** カーソル移動ボタンの幅 */
	private static final int CURSOR_BUTTON_W = 50;
	/** カーソル移動ボタンの高さ */
	private static final int CURSOR_BUTTON_H = 24;
	
	/** [ok],[cancel]ボタンのサイズ */
	private static final int SUBMIT_BUTTON_W = 55;
	/**
	 * Height shared by OK and Cancel; with SUBMIT_BUTTON_Y of 148 they span y 148 to 172, inside
	 * the dotted rectangle drawn from y 144 to 174.
	 */
	private static final int SUBMIT_BUTTON_H = 24;
	
	/**
	 * Cancel starts here and OK 65 pixels further right (width 55 plus a 10-pixel gap), so OK
	 * spans x 271 to 326 within the 338-wide dialog.
	 */
	private static final int SUBMIT_BUTTON_X = 206;
	private static final int SUBMIT_BUTTON_Y = 148;
	
	/** 点線(2)のX座標 */
	private static final int DOTTED_SQUARE_X = LEFT_MARGIN;
	/** 点線(2)のY座標 */
	private static final int DOTTED_SQUARE_Y = 144;
	/** 点線(2)の幅 */
	private static final int DOTTED_SQUARE_W= 327;
	/** 点線(2)の高さ */
	private static final int DOTTED_SQUARE_H= 30;
	
	
	////////////////////////////////////////////////////////////////////
	// 変数群
	////////////////////////////////////////////////////////////////////
	/** カーソルの位置 */
	private int nCursorPos = CURSOR_LEFT_MIN_POS;
	
	/** 入力値を保持するスタック */
	private Stack inputData;
	
	/** 方向 */
	private static final int DIRECTION_NEXT = 1;
	/**
	 * Values passed to moveCursor; anything other than DIRECTION_NEXT moves the cursor back.
	 */
	private static final int DIRECTION_PREV = 2;
	
	/** 右方向ボタン */
	private DButton btnNext;
	/** 左方向ボタン */
	private DButton btnPrev;
	/** OKボタン */
	private DButton btnOK;
	/** Cancelボタン */
	private DButton btnCancel;
	/** IPアドレス */
	private String strIPAddress = "000.000.000.000";
	/** IPアドレス文字列を"."文字で部分に分るための配列 */
	private Vector strIPAddressArray;
	/** Vector group has hardkey code */
	Vector vKeyCodeArray;
	
	/**
	 * Labels in display order: the digits of part k sit at indices 4k to 4k+2 and its trailing dot
	 * at 4k+3.
	 */
	private Vector labelIPAddArray;
	/**
	 * Pads each address part to three digits, so 1 becomes 001.
	 */
	private DecimalFormat ipFormat = new DecimalFormat("000");
	
	private static final String HEADER_TITLE = "ipAddress.editdialog.title.label.name";
	private static final String MESSAGE_LABEL = "ipAddress.editdialog.message.label.name"; 
	private static final String BTN_NEXT_NAME = "ipAddress.editdialog.cursor.right.button.label.name";
	private static final String BTN_BACK_NAME = "ipAddress.editdialog.cursor.left.button.label.name";
	private static final String BTN_OK_NAME = "ipAddress.editdialog.ok.button.label.name";
	private static final String BTN_CANCEL_NAME = "ipAddress.editdialog.cancel.button.label.name";
	
	/** カーソルが左上の位置（第1のラベルを設定枠） */
	private static final int CURSOR_LEFT_MIN_POS = 2;
	/** カーソルが右上の位置（第4のアドレス部分） */
    private static final int CURSOR_RIGHT_MAX_POS = 14;
    /** 空白の文字列 */
    private static final String SPACE_TEXT = "";
    /** .の文字列 */
    private static final String DELIMITTER = ".";
    
    /** [ok]ボタンを押された場合のリスナー*/
    ActionListener okCallback = null;
    /** [cancel]ボタンを押された場合のリスナー */
    private ActionListener cancelCallback = null;
    
	/**
	 * Font for the header, message and button labels; the address digits always use HB18 instead.
	 */
	private Font font = Font.F12;
    
	////////////////////////////////////////////////////////////////////
	// 公開メソッド
	////////////////////////////////////////////////////////////////////

	/**
	 * 
	 * <p>設定されたフレームを参照して動作する
	 *  
	 * 
	 * @param window ウィンドウ
	 * @param szIP IP項目値
	 */
	public IPAddressEditDialog(Window window, String szIP) {
	    // ダイアログのサイズは常に同じである
		super(window, new Size(DIALOG_W, DIALOG_H) );
		// Both vectors must exist before sepIPAddress fills the part list and createIPWnd fills
		// the label list.
		strIPAddressArray = new Vector();
		this.labelIPAddArray = new Vector();
		
		// An empty string keeps the all-zero default, and a null szIP throws NullPointerException
		// here. The text needs four dot-separated numbers for cursor positions 2 to 14 to exist.
		if( szIP.length() != 0)
			strIPAddress = szIP;
		
		this.sepIPAddress(strIPAddress);
		inputData = new Stack();
		// initFont runs before createWnd because every header label and button built there takes
		// this.font.
		initFont();
		createWnd();
	}

	/**
	 * <p>ダイアログのサイズは常に同じである
	 * @param frame フレーム
	 * @param szIP IP項目値
	 */
	public IPAddressEditDialog(Frame frame, String szIP) {
		this((Window)frame, szIP);
	}

	
	/**
	 * 
	 * <p>自動改行とLabelサイズを自国語に伴い、フォントを設定する</p>
	 */
	private void initFont() {
		// Only the language code "en" switches to HCL12; other locales keep F12.
		if (AppConfig.getLocalelanguage().equals("en")){
			this.font = Font.HCL12;
		}
	}
	

	/**
	 * 
	 * <p>IPアドレス文字列を"."文字で部分を区分くんだ</br>
	 *  IPアドレスを四つの部分に分離した後配列に格納する
	 *  </p>
	 *
	 * @param strIPAddress
	 */
	private void sepIPAddress(String strIPAddress) {
		this.strIPAddressArray = this.getTokenArray(strIPAddress);
	}
	
	
	/**
	 * 
	 * <p>入力したIPアドレスを返す</p>
	 *
	 * @return  IPアドレス 
	 */
	public String getIPAddress() {
		String strIP = "";
		// Joins the text of every label, dots included, so blanks left by clearText disappear. A
		// part showing only 5 reads as "5", and paddingIPaddress turns it back into 005.
		for(int i = 0; i < labelIPAddArray.size() ; i++) {
			strIP = strIP + ((LabelArea)labelIPAddArray.get(i)).getText(0);
		}
		
		return this.paddingIPaddress(strIP);
	}
	
	
	////////////////////////////////////////////////////////////////////
	// 画面の作成
	////////////////////////////////////////////////////////////////////
	/**
	 * 
	 * <p>ウィンドウ作成</p>
	 *
	 */
	private void createWnd() {		
		// タイトル部分生成
		createHeaderArea();
		
		// ipアドレス枠部分生成
		createIPWnd();
		
		// カーソル部分生成
		createCursorButton();
		
		// その他のボタン生成
		createFuncButton();
	}
	/**
	 * 
	 * <p>タイトルエリア作成</p>
	 *
	 */
	private void createHeaderArea()	{
		// title
		LabelArea labelHeader = new LabelArea(new Text(HEADER_TITLE));
		
		labelHeader.setFont(font);
		labelHeader.setLocation(7, 7);
        labelHeader.setSize(324, 16);
        labelHeader.setHorizontalAlignment(HorizontalAlignment.LEFT);
        labelHeader.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
        labelHeader.setDisplayedLines(1);
        this.add( labelHeader );
		
        // 点線(1)
        this.add(new Pattern(DOTTED_LINE_X,DOTTED_LINE_Y, DOTTED_LINE_W, DOTTED_LINE_H, Pattern.Type.P1_0));
        
        // message label 
        LabelArea labelDetail = new LabelArea(new Text(this.MESSAGE_LABEL));
        labelDetail.setFont(font);
        labelDetail.setLocation(7, 27);
        labelDetail.setSize(324, 16);
        labelDetail.setHorizontalAlignment(HorizontalAlignment.LEFT);
        labelDetail.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
        labelDetail.setDisplayedLines(1);
        this.add( labelDetail );
        
        this.add(new Pattern(DOTTED_SQUARE_X,DOTTED_SQUARE_Y, DOTTED_SQUARE_W,  DOTTED_SQUARE_H, Pattern.Type.P0_1_EVEN));
	}
	
	/**
	 *  
	 * <p>IPアドレスを入力させるエリア作成</p>
	 * 
	 */
	private void createIPWnd()	{
		this.createLabelAreaBox();
		
		for(int nIP = 0; nIP < this.strIPAddressArray.size(); nIP++) {
			//第(nPos)の.を含みIPアドレスの第nIP部分
			String strIP = this.getIpPartsFormat((String)this.strIPAddressArray.get(nIP));
			// The last part gets no trailing dot, so a four-part address yields 15 labels rather
			// than 16.
			if(nIP < this.strIPAddressArray.size() -1) {
				strIP = strIP + DELIMITTER;
			}
			
			//strIP部分に表示させる "."とIPアドレスの数値
			for(int i = 0; i < strIP.length(); i++) {
				LabelArea labelIPAddress = new LabelArea(String.valueOf(strIP.charAt(i)));
				labelIPAddress.setFont(Font.HB18);
		        // Each part takes four 12-pixel slots, so x = 14 + 12 * (i + 4 * nIP). The last
		        // digit of the fourth part lands at 14 + 12 * 14 = 182 and ends at 194, inside the
		        // frame that runs to x 198.
		        labelIPAddress.setLocation(IP_AREA_START_X + i * IP_ADD_W + nIP * 4 * IP_ADD_W, IP_AREA_START_Y);
		        labelIPAddress.setSize(IP_ADD_W, IP_ADD_H);
		        labelIPAddress.setHorizontalAlignment(HorizontalAlignment.CENTER);
		        labelIPAddress.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
		        labelIPAddress.setDisplayedLines(1);
				labelIPAddArray.add(labelIPAddress);
				this.add( labelIPAddress );
			}
		}
		
		// Underlines the starting position, index 2, which is the last digit of the first part.
		LabelArea la = (LabelArea)labelIPAddArray.get(nCursorPos);
		la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.UNDERLINED));
	}
	
	/**
	 * Draws the input frame as four 2-pixel lines: the top at y 52, the bottom at y 73, the left
	 * edge 21 pixels tall at x 12 and the right edge 23 pixels tall at x 196.
	 */
	private void createLabelAreaBox()	{
		//　上部の1ライン部分を作成
		this.add(new Pattern(IP_AREA_X, IP_AREA_Y, IP_AREA_W, 2, Pattern.Type.ALL1));
		
		// 下方の1ライン部分を作成
		this.add(new Pattern(IP_AREA_X, IP_AREA_Y+IP_AREA_H-5, IP_AREA_W, 2, Pattern.Type.ALL1));
		
		// Leftの1ライン部分を作成
		this.add(new Pattern(IP_AREA_X, IP_AREA_Y,2, (IP_AREA_H-5), Pattern.Type.ALL1));

		// Rightの1ライン部分を作成
		this.add(new Pattern(IP_AREA_X+IP_AREA_W, IP_AREA_Y, 2, IP_AREA_H-3, Pattern.Type.ALL1));
	}
	
	/**
	 * 
	 * <p>桁移動ボタン作成</p>
	 *
	 */
	private void createCursorButton(){
        /** 以前のボタン */
        btnPrev = new DButton(new Text(BTN_BACK_NAME), new Rect(CURSOR_BUTTON_X, CURSOR_BUTTON_Y,
				CURSOR_BUTTON_W, CURSOR_BUTTON_H));
        
        /** 次のボタン */
        btnNext = new DButton(new Text(BTN_NEXT_NAME), new Rect(CURSOR_BUTTON_X + CURSOR_BUTTON_W + 10, CURSOR_BUTTON_Y,
        		CURSOR_BUTTON_W, CURSOR_BUTTON_H));
        
        // 最初の部分からは前の動きが不可能なのでボタンdisable
        btnPrev.disable();
        
        // moveCursor enables and disables both buttons again whenever the cursor reaches either
        // end.
        btnPrev.addActionListener(new PrevButtonListener());
        btnNext.addActionListener(new NextButtonListener());
		
		this.add(btnPrev);
		this.add(btnNext);		

		// The key table and listener are set up after both cursor buttons exist, because key input
		// can reach moveCursor, which changes their state.
		createHardKeyCodeInfo();
	}
	
	/**
	 * 
	 * <p>ボタン作成</p>
	 *
	 */
    private void createFuncButton(){
    	int nBaseX = SUBMIT_BUTTON_X;    	
    	btnCancel = new DButton(new Text(BTN_CANCEL_NAME), new Rect(nBaseX, SUBMIT_BUTTON_Y, SUBMIT_BUTTON_W, SUBMIT_BUTTON_H));
    	nBaseX = nBaseX + SUBMIT_BUTTON_W + 10;
    	btnOK = new DButton(new Text(BTN_OK_NAME), new Rect(nBaseX, SUBMIT_BUTTON_Y, SUBMIT_BUTTON_W, SUBMIT_BUTTON_H));
    	
    	btnCancel.setShape(Button.Shape.NMLB2);
    	
    	btnOK.setShape(Button.Shape.NMLB2);

    	btnCancel.setFont(font);
    	btnOK.setFont(font);

    	this.add(btnOK);
    	this.add(btnCancel);
    }
	
    /**
     * 
     * <p>ハードキーのキーコード表を作成し、キーリスナを登録する</p>
     *
     */
	private void createHardKeyCodeInfo() {
		vKeyCodeArray = new Vector();
		// Maps hard key codes 0 to 9 to the digit text that update writes into the labels.
		vKeyCodeArray.add( new CodeTable(0, "0"));
		vKeyCodeArray.add( new CodeTable(1, "1"));
		vKeyCodeArray.add( new CodeTable(2, "2"));
		vKeyCodeArray.add( new CodeTable(3, "3"));
		vKeyCodeArray.add( new CodeTable(4, "4"));
		vKeyCodeArray.add( new CodeTable(5, "5"));
		vKeyCodeArray.add( new CodeTable(6, "6"));
		vKeyCodeArray.add( new CodeTable(7, "7"));
		vKeyCodeArray.add( new CodeTable(8, "8"));
		vKeyCodeArray.add( new CodeTable(9, "9"));
		entryHardKeyEvent();
	}
	
	/**
	 * 
	 * <p>Key codeを登録する</p>
	 *
	 */
	private void entryHardKeyEvent() {
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// OKボタンイベント
				if ( ( e.getKeyCode() == 11 ) && (okCallback != null) ) {	// #key //KeyCode 11 : KEYCODE_POUND 
					beep();
            		okCallback.actionPerformed(new ActionEvent(e));
            		return ;
            	}
				// IP入力エリア数値入力イベント
				for( int i = 0; i < vKeyCodeArray.size(); i++) {
					if ( ((CodeTable)vKeyCodeArray.get(i)).equals(e.getKeyCode())) {
						beep();
						update(((CodeTable)vKeyCodeArray.get(i)).getValue());
						break;
					}
				}
			}
		});
	}

	/**
	 * 
	 * <p>入力デバイスから受けた値表示</p>
	 *
	 * @param szValue 入力値
	 */
	final void update( String szValue ) {
		// inputData holds the digits typed for the current part, oldest at the bottom, and
		// moveCursor empties it.
		inputData.push( szValue );
		int dataSize = inputData.size();
		// A fourth digit can only arrive in the last part, where the cursor does not advance. That
		// digit and any later ones leave the display unchanged until the cursor moves.
		if ( dataSize >= 4 )
			return;
        // Caps a three-digit value before it is shown: typing 3, 0, 0 gives 300, which becomes 2,
        // 5, 5. A third digit also advances the cursor unless it is already on the last part.
        if ( dataSize == 3 ) chkInputValue();
		
        Stack tmpStack = new Stack();
        
        String popData = "";
        int inPosition = this.nCursorPos;

		// 該当する桁のテキストをClear
        if ( dataSize == 1)
        	clearText();
        
		// 該当する桁に入力値を設定する
        for ( int i = 0; i < dataSize; i++ ) {
        	// Pops the newest digit first and writes it at the cursor, then steps left, so digits
        	// stay right-aligned. After 1 then 9 the part reads blank, 1, 9, and a further 2 makes
        	// it 1, 9, 2.
        	LabelArea la = (LabelArea)this.labelIPAddArray.get(inPosition);
			popData = (String)inputData.pop();
			la.setText(popData, 0);
			la.repaint();
			inPosition--;
			tmpStack.push(popData);
        }
		
        // Pushing back from tmpStack restores inputData to oldest-first order for the next
        // keystroke.
        int tmpSize = tmpStack.size();

        for ( int j = 0; j < tmpSize; j++ )
			inputData.push( tmpStack.pop() );
		
		// カーソル位置が終わった場合は「次のボタン」に移動しない。
        if( dataSize == 3 ) 
        	if ( this.nCursorPos != this.CURSOR_RIGHT_MAX_POS )
        		moveCursor( DIRECTION_NEXT );
	}
	
	private void clearText() {
		int clearPos = this.nCursorPos;
		
		// Blanks the cursor label and the two to its left, which are the three digits of the
		// current part, so the first digit typed replaces the whole part.
		for(; clearPos >= (this.nCursorPos - 2); clearPos--) {
			LabelArea la = (LabelArea)this.labelIPAddArray.get(clearPos);
			la.setText(this.SPACE_TEXT, 0);
			la.repaint();
		}
	}
	
	/**
	 * 
	 * <p>カーソルの移動</p>
	 *
	 * @param direction カーソル移動の方向
	 */
	private void moveCursor( int direction ) {
		// The cursor always rests on the last digit of a part, so steps of 4 visit indices 2, 6,
		// 10 and 14. No bounds are checked here: the range depends on btnNext being disabled at
		// 14, btnPrev at 2, and update not advancing past 14.
		if ( direction == DIRECTION_NEXT ) {
			LabelArea la = (LabelArea)this.labelIPAddArray.get(nCursorPos);
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
			la.repaint();
			
			nCursorPos += 4;
			la = (LabelArea)this.labelIPAddArray.get(nCursorPos);			
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.UNDERLINED));
			la.repaint();
			
			if( nCursorPos == CURSOR_RIGHT_MAX_POS ) {
				btnNext.disable();
			}

			btnPrev.enable();
		} else {	
			LabelArea la = (LabelArea)this.labelIPAddArray.get(nCursorPos);
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.NONE));
			la.repaint();
		
			nCursorPos -= 4;
			la = (LabelArea)this.labelIPAddArray.get(nCursorPos);			
			la.setBox(new LabelArea.Box(LabelArea.Box.Decoration.UNDERLINED));
			la.repaint();
			
			if( nCursorPos == CURSOR_LEFT_MIN_POS ) {
				btnPrev.disable();
			}
			btnNext.enable();		
		}
		
		// With the typed digits cleared, the next key in the new part starts over through
		// clearText.
		inputData.clear();
	}
	
	/**
	 * 
	 * <p>入力値チェック</p>
	 *
	 */
	private void chkInputValue() {
		// Joins the stacked digits oldest first, for example 3, 0, 0 into "300".
		StringBuffer tmpBuff = new StringBuffer();
		Enumeration enm = inputData.elements();

    	while(enm.hasMoreElements()) {
    		tmpBuff.append((String)enm.nextElement());
    	}
    	
    	int inData = 0;
    	
    	try {
    		inData = (Integer.parseInt(tmpBuff.toString()));
    	} catch(NumberFormatException e) {
    		// If parsing fails, inData stays 0 and nothing is capped.
    		e.printStackTrace();
    	}

		// Any value of 256 or more becomes 255.
		if ( inData >= 256 ) {
	        inputData.clear();
	        inputData.push( "2" );
	        inputData.push( "5" );
	        inputData.push( "5" );
		}
	}
	
	/**
	 * 
	 * <p>IPアドレスの各部分が3桁になるよう「0」をプリーフィクスする</p>
	 *
	 * @param strIPAddress IPアドレス文字列
	 * @return 「0」がプリーフィクスされたIPアドレス文字列
	 */
	private String paddingIPaddress(String strIPAddress) {
		Vector vecArray = this.getTokenArray(strIPAddress);
		StringBuffer buffIP = new StringBuffer();
		
		
		for(int nIP = 0; nIP < vecArray.size(); nIP++) {
			String strIP = this.getIpPartsFormat((String)vecArray.get(nIP));

			if(nIP < vecArray.size() -1)
				strIP = strIP + ".";
			
			buffIP.append(strIP);
		}
		
		return buffIP.toString();
	}
	
	/**
	 * 
	 * <p>IPアドレスの数字を取得して配列に格納する</p>
	 *
	 * @param ipaddress IPアドレス文字列
	 * @return 配列に格納したしIPアドレス
	 */
	private Vector getTokenArray(String ipaddress) {
		Vector vec = new Vector();
		
		// StringTokenizer skips empty tokens, so consecutive dots give fewer parts rather than
		// empty ones.
		StringTokenizer st = new StringTokenizer(ipaddress, ".");
		while(st.hasMoreTokens()) {
			String szIP = st.nextToken();
			vec.add(szIP);
		}
		
		return vec;
	}
	
	/**
	 * 
	 * 
	 * <p>IPアドレスの入力始まる前は数字1桁１桁"1.1.1.1"のように入力されている；
	 * ３桁の数字"000"の形に整える</p>
	 *
	 * @param str 「0」を加える文字列（IPアドレス文字列の部分）
	 * @return 3桁の数字の文字列
	 */
	private String getIpPartsFormat(String str) {
			// new Integer throws NumberFormatException for an empty or non-numeric part, so every
			// part passed in must be a decimal number.
			return ipFormat.format( new Integer(str) );
		
	}
	
	
	
	/**
	 * 
	 * <p>ブザー音を鳴らす</p>
	 *
	 */
	final void beep() {
        BuzzerManager.play( this, 0 );
	}
	
	/**
	 * 
	 * <p>ＯＫボタン押下説ActtionListenerを登録</p>
	 *
	 * @param actListener call back function
	 */
	public void addOKButtonActionListener(ActionListener actListener) {
		// Stored for the # key and also attached to btnOK, so both trigger it. btnOK already
		// exists because the constructor runs createWnd.
		okCallback = actListener;
		
		btnOK.addActionListener(actListener);
	}
	
	/**
	 * 
	 * <p>キャンセルボタン押下説ActtionListenerを登録</p>
	 *
	 * @param actListener call back function
	 */
	public void addCancelButtonActionListener(ActionListener actListener) {
		cancelCallback = actListener;
		
		// Attached to btnCancel only; Cancel has no key shortcut.
		btnCancel.addActionListener(actListener);
	}	
	
	/**
	 * 
	 * <p>ダイアログの現在フォントを返す</p>
	 *
	 * @return font ダイアログのフォント
	 */
	public jp.co.velralio.dsdk.panel.Font currentFont() {
		return this.font;
	}

	/*-----------------------------------------------*
	 *  [prev][次]ボト部をクリックの場合を処理する物集まり
	 *-----------------------------------------------*/
	/**
	 * <p>[戻る]ボタンのアクションリスナ
	 */
	private class PrevButtonListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			moveCursor( IPAddressEditDialog.DIRECTION_PREV );
		}
	}
	
	/**
	 * <p>[次へ]ボタンのアクションリスナ
	 */
	private class NextButtonListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			moveCursor( IPAddressEditDialog.DIRECTION_NEXT );
		}
	}
}
