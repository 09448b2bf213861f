/*
 * Builds the scan panel for choosing an original type and records the choice in the shared
 * ScanData. The constructor reads the saved choice and the allowed modes from ScanData. It then
 * lays out one row per colour category: a label with an icon on the left, and that category's
 * selection buttons to the right, for only the categories and modes that OrgTypeInfo enables. Each
 * button carries an index from 0 to 5 and is kept in btnMap under that index as a string, and the
 * one equal to the saved choice is drawn inverted. A press swaps the highlight, writes the new
 * index, output file format and colour parameter into ScanData, and asks the parent container to
 * show configuration screen 0.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.DLabelArea;
import jp.co.velralio.dsdk.framework.panel.LabelAreaHandler;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.framework.util.AppConfig;
import jp.co.velralio.dsdk.function.scan.ScanDocFlavor;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

public final class OrgType extends WindowContainer implements ActionListener {
	
	/**
	 * Window control this panel is built from; it supplies the parent window, the ScanData and the
	 * container whose showConfig is called after each press.
	 */
	private ScanWindowControl rightWin = null;
	/**
	 * Shared scan settings, read at construction and updated on every button press.
	 */
	private ScanData scanData = null;
	
	//カテゴリーのRect, スキャンボタンのRect
	private Rect cateRect = new Rect(7, 70, 100, 25);
	/**
	 * Button cells are 88 wide and 25 high, and a row's first button starts at x 108, just past
	 * the 100-wide category label that starts at x 7; both rects start at y 70, so labels and
	 * buttons share rows.
	 */
	private Rect submitBtnRect = new Rect(108, 70, 88, 25);
	
	//カテゴリーテキスト
	private static final String WHITE_BLACK_LABEL = "orgtype.title.label.whiteblack";
	private static final String GRAYSCALE_LABEL = "orgtype.title.label.grayscale";
	private static final String FULLCOLOR_LABEL = "orgtype.title.label.fullcolor";
	
	//ボタンテキスト
	private static final String TEXT_PRINT_BTN = "orgtype.label.text";
	private static final String TEXT_OCR_BTN = "orgtype.label.text_ocr";
	private static final String TEXT_PHOTO_BTN =  "orgtype.label.text_photo";
	private static final String PHOTO_BTN = "orgtype.label.photo";
	private static final String GRAYSCALE_BTN = "orgtype.label.grayscale";
	private static final String FULLCOLOR_BTN = "orgtype.label.fullcolor";

	//アイコンラベル(背景、サイズ)
	private ImageIcon[] iconLabel = {new ImageIcon(ImageIcon.Builtin.C0083YLS),
		new ImageIcon(ImageIcon.Builtin.C0083YLS),
		new ImageIcon(ImageIcon.Builtin.C0083YLS)};
	/**
	 * The 14x14 icon sits at the category x and 8 below the row top, and the label is shifted
	 * right by the icon width so the two do not overlap.
	 */
	private static final int ICONLABEL_OFFSETX = 6;
	private static final int ICONLABEL_OFFSETY = 8;
	private static final int ICONLABEL_WIDTH = 14;
	private static final int ICONLABEL_HEIGHT = 14;
	
	//改行スペース
	private static final int HIGHT_SPACE = 15;

	//選択されたボタン
	private int _SELECT = 0;

	/**
	 * Label and icon handlers are kept so setComponentVisible can show or hide them after
	 * construction.
	 */
	private ArrayList labelList = null;
	private ArrayList iconList = null;
	/**
	 * Selection buttons keyed by String.valueOf(button index); actionPerformed looks the previous
	 * selection up here, and setComponentVisible and setOrgTypeData iterate over it.
	 */
	private HashMap btnMap = null;

	//OrgTypeInfoクラス
	private OrgTypeInfo orgTypeInfo = null;

	/**
	 * コンストラクタ
	 */
	public OrgType(ScanWindowControl windowCtrl) {
		super(windowCtrl.getParentWindow());
		super.setFont(super.getFontLocale());
		
		this.rightWin = windowCtrl;
		this.scanData = rightWin.getScanerData();
		this.orgTypeInfo = this.scanData.getOrgTypeInfo();
		// Saved selection index: 0 TEXT_PRINT, 1 TEXT_OCR, 2 TEXT_PHOTO, 3 PHOTO, 4 GRAYSCALE, 5
		// FULLCOLOR, matching the indices given to the buttons below.
		this._SELECT = this.scanData.getOrgType();
		this.labelList = new ArrayList();
		this.iconList = new ArrayList();
		// The collections must exist before createParts runs, because it fills them.
		this.btnMap = new HashMap();
		createParts();
	}

	/**
	 * ボタン、カテゴリー文字列のパーツを作成する
	 */
	private void createParts() {
		// Every label, icon and button is added before setFontComponent and create run, so all
		// parts are in the container by then.
		createCategoryLabel();
		createSelectButton();
		setFontComponent();
		create();
	}

	/**
	 * カテゴリー文字列のパーツを作成する
	 */
	private void createCategoryLabel() {
		
		// Rows start at y 70, and each shown category moves the next one down by 25 + 15 = 40, so
		// with all three the labels sit at 70, 110 and 150; a disabled category leaves no gap.
		// createSelectButton uses the same conditions and step, which keeps each label on the same
		// row as its buttons.
		int the_Y = this.cateRect.getY();

		//モノクロの場合
		if (this.orgTypeInfo.isBlackWhite()) {
			createBlackWhiteLable(the_Y);
			the_Y = the_Y + this.cateRect.getHeight() + HIGHT_SPACE;
		}
		//グレースケールの場合
		if (this.orgTypeInfo.isGrayscale()) {
			createGrayscaleLabel(the_Y);
			the_Y = the_Y + this.cateRect.getHeight() + HIGHT_SPACE;
		}
		//フルカラーの場合
		if (AppConfig.isColorModel() && this.orgTypeInfo.isFullcolor()) {
			// Full colour needs both a colour model device and the mode enabled in OrgTypeInfo;
			// the same test gates the full colour button.
			createFullcolorLabel(the_Y);
		}		
	}

	/**
	 * 画面上部の「モノクロ」を作成する
	 * @param the_Y
	 */
	private void createBlackWhiteLable(int the_Y) {
		//モノクロのラベル
		LabelAreaHandler labelWhiteBlack = new LabelAreaHandler();
		labelWhiteBlack.setAttribute(LabelArea.Box.Decoration.NONE);
		labelWhiteBlack.setComponentInfo(new ComponentInfo(WHITE_BLACK_LABEL, 4));
		// The label starts 14 right of cateRect, at x 21, leaving room for the icon placed at x 7.
		labelWhiteBlack.setRect(new Rect(this.cateRect.getX()+ICONLABEL_WIDTH, the_Y, this.cateRect.getWidth(), this.cateRect.getHeight()));                  
		this.labelList.add(labelWhiteBlack);
		this.add(labelWhiteBlack);

		//モノクロのアイコン
		ButtonHandler iconWhiteBlack = new ButtonHandler(this.iconLabel[0]);
		// The icon is drawn through a button with Shape.NONE and empty text rather than through a
		// label.
		iconWhiteBlack.setBtnShape(Button.Shape.NONE);
		iconWhiteBlack.setComponentInfo(new ComponentInfo("", 4));
		iconWhiteBlack.setRect(new Rect(this.cateRect.getX(), the_Y+ICONLABEL_OFFSETY, ICONLABEL_WIDTH, ICONLABEL_HEIGHT));                  
		this.iconList.add(iconWhiteBlack);
		this.add(iconWhiteBlack);
	}

	/**
	 * 画面上部の「グレースケール」を作成する
	 * @param the_Y
	 */
	private void createGrayscaleLabel(int the_Y) {
		//グレースケールのラベル
		LabelAreaHandler labelGrayscale = new LabelAreaHandler();
		labelGrayscale.setAttribute(LabelArea.Box.Decoration.NONE);
		labelGrayscale.setComponentInfo(new ComponentInfo(GRAYSCALE_LABEL, 4));
		// Same layout as the monochrome row, using the second icon and the y passed in for this
		// row.
		labelGrayscale.setRect(new Rect(this.cateRect.getX()+ICONLABEL_WIDTH, the_Y, this.cateRect.getWidth(), this.cateRect.getHeight()));                  
		this.labelList.add(labelGrayscale);
		this.add(labelGrayscale);

		//グレースケールのアイコン
		ButtonHandler iconGrayscale = new ButtonHandler(this.iconLabel[1]);
		iconGrayscale.setBtnShape(Button.Shape.NONE);
		iconGrayscale.setComponentInfo(new ComponentInfo("", 4));
		iconGrayscale.setRect(new Rect(this.cateRect.getX(), the_Y+ICONLABEL_OFFSETY, ICONLABEL_WIDTH, ICONLABEL_HEIGHT));                  
		this.iconList.add(iconGrayscale);
		this.add(iconGrayscale);
	}

	/**
	 * 画面上部の「フルカラー」を作成する
	 * @param the_Y
	 */
	private void createFullcolorLabel(int the_Y) {
		//フルカラーのラベル
		LabelAreaHandler labelFullColor = new LabelAreaHandler();
		labelFullColor.setAttribute(LabelArea.Box.Decoration.NONE);
		labelFullColor.setComponentInfo(new ComponentInfo(FULLCOLOR_LABEL, 4));
		// Same layout again, using the third icon; this row only exists on colour models.
		labelFullColor.setRect(new Rect(this.cateRect.getX()+ICONLABEL_WIDTH, the_Y, this.cateRect.getWidth(), this.cateRect.getHeight()));                  
		this.labelList.add(labelFullColor);
		this.add(labelFullColor);

		//フルカラーのアイコン
		ButtonHandler iconFullColor = new ButtonHandler(this.iconLabel[2]);
		iconFullColor.setBtnShape(Button.Shape.NONE);
		iconFullColor.setComponentInfo(new ComponentInfo("", 4));
		iconFullColor.setRect(new Rect(this.cateRect.getX(), the_Y+ICONLABEL_OFFSETY, ICONLABEL_WIDTH, ICONLABEL_HEIGHT));                  
		this.iconList.add(iconFullColor);
		this.add(iconFullColor);
	}

	/**
	 * 画面中央のボタンを作成する
	 */
	private void createSelectButton() {

		// Monochrome modes share one row, and each button present goes 88 to the right of the
		// previous one, so with all four the x positions are 108, 196, 284 and 372; a mode that is
		// turned off closes the gap.
		int theX = this.submitBtnRect.getX();
		int the_Y = this.submitBtnRect.getY();

		//モノクロの場合
		if (this.orgTypeInfo.isBlackWhite()) {
			//TEXT_PRINTの場合
			if (this.orgTypeInfo.isTextPrint()) {
				//TEXT_PRINT
				createTextPrintButton(theX, the_Y);
				theX += this.submitBtnRect.getWidth();
			}

			//TEXT_OCRの場合
			if (this.orgTypeInfo.isTextOcr()) {
				//TEXT_OCR
				createTextOcrButton(theX, the_Y);
				theX += this.submitBtnRect.getWidth();
			}
			//TEXT_PHOTOの場合
			if (this.orgTypeInfo.isTextPhoto()) {
				//TEXT_PHOTO
				createTextPhotoButton(theX, the_Y);
				theX += this.submitBtnRect.getWidth();
			}

			//PHOTOの場合
			if (this.orgTypeInfo.isPhoto()) {
				//PHOTO
				createPhotoButton(theX, the_Y);
			}

			// The row step is taken once after the monochrome group even if none of its four modes
			// was enabled, which keeps this row level with the monochrome label.
			the_Y = the_Y + this.submitBtnRect.getHeight() + HIGHT_SPACE;
		}
		//グレースケールの場合
		if (this.orgTypeInfo.isGrayscale()) {
			//GRAYSCALE
			createGrayscaleButton(the_Y);
			the_Y = the_Y + this.submitBtnRect.getHeight() + HIGHT_SPACE;
		}

		//フルカラーの場合
		if (AppConfig.isColorModel() && this.orgTypeInfo.isFullcolor()) {
			//FULLCOLR
			createFullcolorButton(the_Y);
		}

	}

	/**
	 * スキャンボタン(テキストモード)を作成する
	 */
	private void createTextPrintButton(int theX, int theY) {
		OrgTypeButton sdTextBtn = new OrgTypeButton();
		// Index 0 is stored on the button and reused as its btnMap key; setOrgTypeData reads it
		// back to learn which mode was pressed.
		sdTextBtn.setBtnIndex(0);
		sdTextBtn.setRect(new Rect(theX, theY, this.submitBtnRect.getWidth(), this.submitBtnRect.getHeight()));
		sdTextBtn.setBtnShape(Button.Shape.NMLB);
		sdTextBtn.setPartsInfo(TEXT_PRINT_BTN, 4);
		sdTextBtn.setActionListener(this);

		//選択中の場合テキストモードを反転させる
		if (0 == this._SELECT) {
			// Inverse marks the saved selection when the panel opens; later presses change the
			// look through reverse and enable instead.
			sdTextBtn.setAttribute(AttributeType.INVERSE);
		}
		this.btnMap.put(String.valueOf(0), sdTextBtn);
		this.add(sdTextBtn);
	}

	/**
	 * スキャンボタン(OCRモード)を作成する
	 */
	private void createTextOcrButton(int theX, int theY) {

		OrgTypeButton sdOcrBtn = new OrgTypeButton();
		sdOcrBtn.setBtnIndex(1);
		sdOcrBtn.setRect(new Rect(theX, theY, this.submitBtnRect.getWidth(), this.submitBtnRect.getHeight()));
		sdOcrBtn.setBtnShape(Button.Shape.NMLB);
		sdOcrBtn.setPartsInfo(TEXT_OCR_BTN, 4);
		sdOcrBtn.setActionListener(this);

		//選択中の場合OCRモードを反転させる
		if (1 == this._SELECT) {
			sdOcrBtn.setAttribute(AttributeType.INVERSE);
		}
		this.btnMap.put(String.valueOf(1), sdOcrBtn);
		this.add(sdOcrBtn);
	}

	/**
	 * スキャンボタン(テキスト/写真)を作成する
	 */
	private void createTextPhotoButton(int theX, int theY) {

		OrgTypeButton sdTextPhotoBtn = new OrgTypeButton();
		sdTextPhotoBtn.setBtnIndex(2);
		sdTextPhotoBtn.setRect(new Rect(theX, theY, this.submitBtnRect.getWidth(), this.submitBtnRect.getHeight()));
		sdTextPhotoBtn.setBtnShape(Button.Shape.NMLB);
		sdTextPhotoBtn.setPartsInfo(TEXT_PHOTO_BTN, 4);
		sdTextPhotoBtn.setActionListener(this);

		//選択中の場合テキスト/写真モードを反転させる
		if (2 == this._SELECT) {
			sdTextPhotoBtn.setAttribute(AttributeType.INVERSE);
		}
		this.btnMap.put(String.valueOf(2), sdTextPhotoBtn);
		this.add(sdTextPhotoBtn);
	}

	/**
	 * スキャンボタン(写真モード)を作成する
	 */
	private void createPhotoButton(int theX, int theY) {

		OrgTypeButton sdPhotoBtn = new OrgTypeButton();
		sdPhotoBtn.setBtnIndex(3);
		sdPhotoBtn.setRect(new Rect(theX, theY, this.submitBtnRect.getWidth(), this.submitBtnRect.getHeight()));
		sdPhotoBtn.setBtnShape(Button.Shape.NMLB);
		sdPhotoBtn.setPartsInfo(PHOTO_BTN, 4);
		sdPhotoBtn.setActionListener(this);

		//選択中の場合写真モードを反転させる
		if (3 == this._SELECT) {
			sdPhotoBtn.setAttribute(AttributeType.INVERSE);
		}
		this.btnMap.put(String.valueOf(3), sdPhotoBtn);
		this.add(sdPhotoBtn);
	}

	/**
	 * スキャンボタン(グレースケールモード)を作成する
	 * @param theY
	 */
	private void createGrayscaleButton(int theY) {

		OrgTypeButton sdGrayscaleBtn = new OrgTypeButton();
		sdGrayscaleBtn.setBtnIndex(4);
		// Grayscale and full colour each have a row of their own, so their buttons start at the
		// left x of 108 instead of taking a running x.
		sdGrayscaleBtn.setRect(new Rect(this.submitBtnRect.getX(), theY, this.submitBtnRect.getWidth(), this.submitBtnRect.getHeight()));
		sdGrayscaleBtn.setBtnShape(Button.Shape.NMLB);
		sdGrayscaleBtn.setPartsInfo(GRAYSCALE_BTN, 4);
		sdGrayscaleBtn.setActionListener(this);

		//選択中の場合グレースケールを反転させる
		if (4 == this._SELECT) {
			sdGrayscaleBtn.setAttribute(AttributeType.INVERSE);
		}
		this.btnMap.put(String.valueOf(4), sdGrayscaleBtn);
		this.add(sdGrayscaleBtn);
	}

	/**
	 * スキャンボタン(フルカラーモード)を作成する
	 * @param theY
	 */
	private void createFullcolorButton(int theY) {

		OrgTypeButton sdFullColorBtn = new OrgTypeButton();
		sdFullColorBtn.setBtnIndex(5);
		sdFullColorBtn.setRect(new Rect(this.submitBtnRect.getX(), theY, this.submitBtnRect.getWidth(), this.submitBtnRect.getHeight()));
		sdFullColorBtn.setBtnShape(Button.Shape.NMLB);
		sdFullColorBtn.setPartsInfo(FULLCOLOR_BTN, 4);
		sdFullColorBtn.setActionListener(this);

		//選択中の場合フルカラーを反転させる
		if (5 == this._SELECT) {
			sdFullColorBtn.setAttribute(AttributeType.INVERSE);
		}
		this.btnMap.put(String.valueOf(5), sdFullColorBtn);
		this.add(sdFullColorBtn);
	}

	protected void setComponentVisible(boolean visible) {
		// Nothing is shown or hidden when OrgTypeInfo reports no buttons to create.
		if(this.orgTypeInfo.getCreateButtonCnt() != 0){
			for(int i=0; i<this.labelList.size(); i++){
				LabelAreaHandler labelHandler = (LabelAreaHandler)this.labelList.get(i);
				DLabelArea labelArea = (DLabelArea)labelHandler.getComponent();
				labelArea.setVisible(visible);
			}
			for(int i=0; i<this.iconList.size(); i++){
				ButtonHandler btnHandler = (ButtonHandler)this.iconList.get(i);
				DButton btn = (DButton)btnHandler.getComponent();
				btn.setVisible(visible);
			}
			Collection btnCollection = btnMap.values();
			Iterator itr = btnCollection.iterator();
			while (itr.hasNext()) {
				OrgTypeButton orgTypeBtn = (OrgTypeButton) itr.next();
				DButton btn = (DButton) orgTypeBtn.getComponent();
				// The selected button keeps its enabled state, so a button disabled after being
				// pressed is not re-enabled by showing the panel; every other button is enabled
				// when shown and disabled when hidden.
				if(orgTypeBtn.getBtnIndex() != this._SELECT){
					btn.setEnabled(visible);
				}
				btn.setVisible(visible);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {

		// The pressed button is disabled so it cannot be chosen again while it is selected, and
		// reverse flips it to the inverted look.
		DButton selectBtn = (DButton) e.getSource();
		selectBtn.setEnabled(false);
		//選択されたボタンを反転させる
		selectBtn.reverse();
		//反転を戻すボタン
		DButton selectedBtn = (DButton) ((OrgTypeButton) this.btnMap.get(String.valueOf(this._SELECT))).getComponent();
		// The previous selection is found through the old _SELECT and enabled again; this must
		// happen before setOrgTypeData overwrites _SELECT.
		selectedBtn.enable();
		//選択されたボタンを変更する
		setOrgTypeData(selectBtn);
	}

	/**
	 * ボタンの選択状態を変更する。
	 * 変更された結果を保持する
	 * @param selectBtn
	 */
	private void setOrgTypeData(DButton selectBtn){
		// Finds the pressed button by identity against each map entry's component and takes that
		// entry's index; if nothing matches, ScanData is left unchanged.
		Collection btnCollection = btnMap.values();
		Iterator itr = btnCollection.iterator();
		while (itr.hasNext()) {
			OrgTypeButton orgTypeBtn = (OrgTypeButton) itr.next();
			DButton btn = (DButton) orgTypeBtn.getComponent();
			if(btn == selectBtn){
				this._SELECT = orgTypeBtn.getBtnIndex();
				this.scanData.setOrgType(this._SELECT);

				//選択されたモードによってファイルタイプを変更する(グレースケール or フルカラー JPEG, その他 TIFF)
				if(this._SELECT == 4){
					this.scanData.setScanDocFlavor(ScanDocFlavor.OUTPUT_FILES.JPEG);
					//グレースケールの場合、カラーパラメータ0を設定する
					this.scanData.setChromaticity(0);
				}else if(this._SELECT == 5){
					this.scanData.setScanDocFlavor(ScanDocFlavor.OUTPUT_FILES.JPEG);
					//フルカラーの場合、カラーパラメータ1を設定する
					this.scanData.setChromaticity(1);
				}else{
					this.scanData.setScanDocFlavor(ScanDocFlavor.OUTPUT_FILES.TIFF);
					//モノクロの場合、カラーパラメータ0を設定する
					this.scanData.setChromaticity(0);
				}
				break;
			}
		}
		// Configuration screen 0 is shown after every press, whether or not a match was found.
		this.rightWin.getParentContainer().showConfig(0);
	}

	/**
	 * Releases the references this panel holds, including the layout rects and icons, before the
	 * parent's clear; the fields the other methods read are null afterwards.
	 */
	protected void clear(){
		this.rightWin = null;
		this.scanData = null;
		this.cateRect = null;
		this.submitBtnRect = null;
		this.iconLabel = null;
		this.labelList = null;
		this.iconList = null;
		this.btnMap = null;
		this.orgTypeInfo = null;
		super.clear();
	} 
}
