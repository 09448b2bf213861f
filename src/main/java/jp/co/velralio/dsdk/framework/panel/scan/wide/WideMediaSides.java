/*
 * Shows the wide-screen media-size choices as pages of buttons and records the one pressed. The
 * constructor reads the stored size, the visibility flags and the per-index label and direction
 * pairs from the scan data. getPageSize keeps only the visible indices of the fixed layout and
 * counts pages, and createParts adds one button per index, tagged with its page.
 * setComponentVisible opens on the page holding the selection, prev/next presses swap which page's
 * buttons are shown, and a size press writes its index to the scan data and asks the parent
 * container for config screen 3.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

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
import jp.co.velralio.dsdk.framework.util.Pair;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * ワイド版　拡張枠 設定(定型サイズ：定形サイズ選択)クラス
 * 
 * 
 */
public final class WideMediaSides extends WindowContainer implements ActionListener {
	/**
	 * This is the constructor's argument, cast; it supplies the scan data, the parent repainted
	 * after a page turn and the container that showConfig is called on.
	 */
	private WideRightWindowControl rightWindowContainer = null;
	//スキャンデータ
	private WideScanData wideScanData = null;	
	//前ページボタン
	private static final String PREV_BTN_NAME = "mediasize.button.prev";
	//次ページボタン
	private static final String NEXT_BTN_NAME = "mediasize.button.next";
	//Automatic選択時　1ページあたり3列
	private static final int VISIBLE_AUTO_LINE = 3;
	//Automatic非選択時 1ページあたり4列
	private static final int HIDDEN_AUTO_LINE = 4;
	/**
	 * The Automatic button is placed at this rect (x 15, y 45), and every size button takes its
	 * width 97 and height 25, so columns fall at x 15, 112, 209 and 306.
	 */
	private Rect subBtnRect = new Rect(15, 45, 97, 25);
	//メディアサイズボタン間スペース
	private static final int BTN_SPACE_HEIGHT = 8;
	//メディアサイズボタン格納MAP
	private HashMap btnMap = null;
	//ワイド版メディアサイズ情報
	private WideMediaSidesInfo wideMediaSidesInfo = null;
	//選択されたメディアサイズの内部インデックス
	private int nowSelect = 0;
	//各ボタンのインデックス定義
	private int[][] aBtnDefaultMatrix = {
											{0},
											{101,102,103,104},
											{105,106,1,2},
											{3},
											{107,108,109,110},
											{111,112,13},
											{113,114,115,116},
											{117,118,119},
											{120,121,122,123},
											{124,125,126,127},
											{128,129,130,6},
											{131,7,132,133},
											{9,10}
										};
	//各ボタンのインデックス定義(配列に格納する時座標値を使用しない)
	private int[][] aBtnPosMatrix = null;
	//各ボタンの属性
	private HashMap aBtnParam = null;
	//表示されるボタンの総数(Automatic含む)
	private int nShowBtn = 0;
	//最大ページ数
	private int nPageMax = 0;
	//現在のページ数
	private int nNowPage = 0;
	//前ページボタン
	private ButtonHandler btnPrev = null;
	//次ページボタン
	private ButtonHandler  btnNext = null;
	//ページ表示のラベル
	private LabelAreaHandler pageLabel = null;
	/**
	 * Separator for the page label, giving text such as "2/3".
	 */
	private static final String SLASH = "/";
	
	
	
	
	/**
	 * コンストラクタ
	 * @param windowCtrl　WideRightWindowControl
	 */
	public WideMediaSides(WideScanWindowControl windowCtrl) {
		// The argument must be a WideRightWindowControl, or the cast below throws
		// ClassCastException. getPageSize must run before createParts, because it builds
		// aBtnPosMatrix and nPageMax, which button creation reads.
		super(windowCtrl.getParentWindow());
		super.setFont(super.getFontLocale());
		//親クラス画面操作系
		rightWindowContainer = (WideRightWindowControl) windowCtrl;
		//ワイド版スキャンデータ
		wideScanData = rightWindowContainer.getWideScanerData();
		//メディアサイズボタン格納MAP
		btnMap = new HashMap();
		//ワイド版メディアサイズ情報
		wideMediaSidesInfo = (WideMediaSidesInfo) wideScanData.getMediaSidesInfo();
		//選択されたメディアサイズの内部インデックス
		nowSelect = wideScanData.getMediaSize();
		//表示されるボタンの総数(Autoも含める)
		nShowBtn = wideMediaSidesInfo.getCreateButtonCnt();
		//各ボタンの属性
		aBtnParam = wideMediaSidesInfo.getAttribute();
		//最大ページ数
		nPageMax = getPageSize();
		//パーツの生成
		createParts();
	}
	
	
	
	/**
	 * Compacts aBtnDefaultMatrix into aBtnPosMatrix, keeping indices whose showInfo flag is true
	 * and dropping emptied rows, then returns the page count. Every index in the matrix needs a
	 * Boolean entry in showInfo; a missing key unboxes null and throws NullPointerException.
	 */
	private int getPageSize() {
		int page_max = 0;
		int cntx = 0;
		int cnty = 0;
		int btn_index = 0;
		int line = 0;
		int column = 0;
		//1回のみチェック
		HashMap showInfo = wideMediaSidesInfo.getShowInfo();
		
		ArrayList[] lineList = new ArrayList[aBtnDefaultMatrix.length];
		for(cnty = 0; cnty < aBtnDefaultMatrix.length; cnty++) {
			// A fresh list is made on every pass and line advances only when the row had a visible
			// index, so an empty row's list is replaced by the next row's.
			lineList[line] = new ArrayList();
			boolean bLineShow = false;
			column = 0;
			for(cntx = 0; cntx < aBtnDefaultMatrix[cnty].length; cntx++) {
				btn_index = aBtnDefaultMatrix[cnty][cntx];
				if((Boolean) showInfo.get(String.valueOf(btn_index))) {
					lineList[line].add(column,new Integer(btn_index));
					column++;
					bLineShow = true;
				}
			}
			if(bLineShow) {
				line++;
			}
		}

		aBtnPosMatrix = new int[line][0];
		for(cnty = 0; cnty < line; cnty++) {
			aBtnPosMatrix[cnty] = new int[lineList[cnty].size()];
			for(cntx = 0; cntx < lineList[cnty].size(); cntx++) {
				aBtnPosMatrix[cnty][cntx] = (Integer) lineList[cnty].get(cntx);
			}
		}

		// With Automatic, row 0 is the Automatic row shown on every page, and the other rows fill
		// pages of three, rounded up. For example, 7 rows give 6/3 = 2, plus 1 = 3, and 6%3 == 0
		// drops it to 2, while 8 rows give 3. With at most one button the result is 1.
		if(wideMediaSidesInfo.isAutoDetect()) {
			page_max = 1;
			//Auto行を除いた行数でページ数を算出
			if(nShowBtn > 1) {
				page_max += ((line - 1) / VISIBLE_AUTO_LINE);
					if((line - 1) % VISIBLE_AUTO_LINE == 0 ) {
					page_max--;
				}
			}
		} else {
			
			// Without Automatic, rows fill pages of four, rounded up: 5 rows give 5/4 = 1, and the
			// remainder raises it to 2.
			page_max = line / HIDDEN_AUTO_LINE;
			if(line % HIDDEN_AUTO_LINE != 0) {
				page_max++;
			}
		}
		
		return page_max;
	}
	
	
	
	/**
	 * The paging controls exist only with more than one page, so btnPrev, btnNext and pageLabel
	 * stay null otherwise, which actionPerformed relies on. All components are added before
	 * create().
	 */
	private void createParts() {
		//ページが無い場合は生成しない
		if(nPageMax >= 1) {
			//ページラベルと前ページ・次ページボタン
			if(nPageMax > 1) {
				createPageLabel();
				createPrevButton();
				createNextButton();
			}
			if(nShowBtn > 0) {
				for(int cnt = 0; cnt < nPageMax; cnt++) {
					//各サイズボタンを手動で作成
					createMediaSizeButton(cnt);
				}
			}
			setFontComponent();
			create();
		}
	}
	
	private void createPageLabel() {
		// Starts as "1/N" because nNowPage is still 0; the cursor methods rewrite it.
		pageLabel = new LabelAreaHandler(
				new DLabelArea(
					new Text(new StringBuffer().append(nNowPage+1).append(SLASH).append(nPageMax).toString()),
					new Rect(417,113,45,25)
				)
		);
		pageLabel.setPosition(4);
		pageLabel.setAttribute(LabelArea.Box.Decoration.SQUARE);
		add(pageLabel);
	}
	
	private void createPrevButton() {
		btnPrev = new ButtonHandler();
		ImageIcon iconPrev =new ImageIcon(ImageIcon.Builtin.C0030SSS);
		iconPrev.setX(3);
		iconPrev.setY(10);
		btnPrev.setImageIcon(iconPrev);
		btnPrev.setRect(new Rect(417,138,45,25));
		btnPrev.setActionListener(this);
		btnPrev.setBtnShape(Button.Shape.NMLB);
		btnPrev.setComponentInfo(new ComponentInfo(PREV_BTN_NAME,4));
		if(nPageMax <= 1) {
			btnPrev.setAttribute(AttributeType.GRAY);
		} else {
			btnPrev.setAttribute(AttributeType.NONE);
		}
		add(btnPrev);
	}
	
	private void createNextButton() {
		btnNext = new ButtonHandler();
		ImageIcon iconNext =new ImageIcon(ImageIcon.Builtin.C002FSKS);
		iconNext.setX(3);
		iconNext.setY(10);
		btnNext.setImageIcon(iconNext);
		btnNext.setRect(new Rect(417,163,45,25));
		btnNext.setActionListener(this);
		btnNext.setBtnShape(Button.Shape.NMLB);
		btnNext.setComponentInfo(new ComponentInfo(NEXT_BTN_NAME,4));
		if(nPageMax == 1) {
			btnNext.setAttribute(AttributeType.GRAY);
		} else {
			btnNext.setAttribute(AttributeType.NONE);
		}
		add(btnNext);
	}
	
	/**
	 * Tags each button with page so the visibility methods can show or hide a page as a group.
	 * Each index needs a Pair in aBtnParam holding the label first and the direction second; a
	 * missing one throws NullPointerException at param.getFirst().
	 */
	private void createMediaSizeButton(int page) {
		WideMediaSidesButton mediaSidesButton = null;
		int cntx = 0;
		int cnty = 0;
		int posx = 0;
		int posy = 0;
		int btn_index = 0;
		
		// Page p covers rows 3p+1 to 3p+3. y grows before each row, so each page starts at y 78
		// (45 + 25 + 8), which leaves y 45 to the Automatic button.
		if(wideMediaSidesInfo.isAutoDetect()) {
			//1回目だけAuto表示
			if(page==0) {
				createAutoButton();
			}
			posy = subBtnRect.getY();
			//0行目はAutoボタンのため1行目から
			for(cnty = page*VISIBLE_AUTO_LINE+1; cnty < page*VISIBLE_AUTO_LINE+1+VISIBLE_AUTO_LINE; cnty++) {
				if(cnty >= aBtnPosMatrix.length) {
					break;
				}
				posy += (subBtnRect.getHeight() + BTN_SPACE_HEIGHT);
				for(cntx = 0; cntx < aBtnPosMatrix[cnty].length; cntx++) {
					posx = subBtnRect.getX() + subBtnRect.getWidth() * cntx;
					btn_index = aBtnPosMatrix[cnty][cntx];
					Pair param = (Pair) aBtnParam.get(String.valueOf(btn_index));
					mediaSidesButton = new WideMediaSidesButton();
					mediaSidesButton.setBtnIndex(btn_index);
					mediaSidesButton.setRect(
							new Rect(posx
									,posy
									,subBtnRect.getWidth()
									,subBtnRect.getHeight()
									)
							);
					mediaSidesButton.setPage(page);
					mediaSidesButton.setBtnShape(Button.Shape.NMLB);
					mediaSidesButton.setPartsInfo(String.valueOf(param.getFirst()), String.valueOf(param.getSecond()),4);
					mediaSidesButton.setActionListener(this);
					
					if(btn_index == nowSelect) {
						mediaSidesButton.setAttribute(AttributeType.INVERSE);
					}
					
					// Keyed by the index as a string. Later lookups use String.valueOf(nowSelect),
					// so the stored size must be one of the indices created here.
					btnMap.put(String.valueOf(btn_index), mediaSidesButton);
					add(mediaSidesButton);
				}
			}
		} else {
			// Page p covers rows 4p to 4p+3. y grows after each row, giving 45, 78, 111 and 144.
			posy = subBtnRect.getY();
			for(cnty = page*HIDDEN_AUTO_LINE; cnty < page*HIDDEN_AUTO_LINE+HIDDEN_AUTO_LINE; cnty++) {
				if(cnty >= aBtnPosMatrix.length) {
					break;
				}
				for(cntx = 0; cntx < aBtnPosMatrix[cnty].length; cntx++) {
					posx = subBtnRect.getX() + subBtnRect.getWidth() * cntx;
					btn_index = aBtnPosMatrix[cnty][cntx];
					Pair param = (Pair) aBtnParam.get(String.valueOf(btn_index));
					mediaSidesButton = new WideMediaSidesButton();
					mediaSidesButton.setBtnIndex(btn_index);
					mediaSidesButton.setRect(
							new Rect(posx
									,posy
									,subBtnRect.getWidth()
									,subBtnRect.getHeight()
									)
							);
					mediaSidesButton.setPage(page);
					mediaSidesButton.setBtnShape(Button.Shape.NMLB);
					mediaSidesButton.setPartsInfo(String.valueOf(param.getFirst()), String.valueOf(param.getSecond()),4);
					mediaSidesButton.setActionListener(this);
					
					
					if(btn_index == nowSelect) {
						mediaSidesButton.setAttribute(AttributeType.INVERSE);
					}
					
					btnMap.put(String.valueOf(btn_index), mediaSidesButton);
					add(mediaSidesButton);
				}
				posy += (subBtnRect.getHeight() + BTN_SPACE_HEIGHT);
			}
		}
	}
	
	/**
	 * Built once, on page 0's pass. Page -1 keeps it out of the per-page show/hide loops, and
	 * autoButtonVisible handles it instead.
	 */
	private void createAutoButton() {
		Pair param = (Pair) aBtnParam.get(String.valueOf(0) );
		WideMediaSidesButton mediaSidesButton = new WideMediaSidesButton();
		mediaSidesButton.setBtnIndex(0);
		mediaSidesButton.setRect(subBtnRect);
		mediaSidesButton.setPage(-1);//絶対表示
		mediaSidesButton.setBtnShape(Button.Shape.NMLB);
		mediaSidesButton.setPartsInfo(String.valueOf(param.getFirst()), String.valueOf(param.getSecond()),4);
		mediaSidesButton.setActionListener(this);
		
		if(0 == nowSelect) {
			mediaSidesButton.setAttribute(AttributeType.INVERSE);
		}
		
		btnMap.put(String.valueOf(0), mediaSidesButton);
		add(mediaSidesButton);
	}
	
	
	/**
	 * ボタン表示切替
	 * @param visible
	 */
	protected void setComponentVisible(boolean visible) {
		// Returns at once after clear() has nulled btnMap, or when no page was built.
		if(btnMap == null || nPageMax == 0) {
			return;
		}
		if(visible) {
			// On show, this jumps to the page holding the selection, mapping Automatic's page -1
			// to page 0. The selection must have a button in btnMap.
			WideMediaSidesButton selectMediaSidesButton = (WideMediaSidesButton) btnMap.get(String.valueOf(nowSelect));
			int selectedPage = selectMediaSidesButton.getPage();
			if(selectedPage == -1) {
				nNowPage = 0;
			} else {
				nNowPage = selectedPage;
			}
		}
		cursorButtonVisible(visible);
		autoButtonVisible(visible);
		selectButtonVisible(visible,nNowPage);
	}

	/**
	 * On show, prev is grayed and disabled on page 0 and next on the last page, which keeps page
	 * turns within 0 to nPageMax-1. On hide, both are disabled.
	 */
	private void cursorButtonVisible(boolean visible) {
		DButton btn = null;
		DLabelArea label = null;
		if(nPageMax > 1) {
			btn = (DButton) btnPrev.getComponent();
			if(visible) {
				if(nNowPage == 0) {
					btn.setEnabled(false);
					btn.setAttributeType(AttributeType.GRAY);
				} else {
					btn.setEnabled(true);
					btn.setAttributeType(AttributeType.NONE);
				}
			} else {
				btn.setEnabled(visible);
			}
			btn.setVisible(visible);
			btn = (DButton) btnNext.getComponent();
			if(visible) {
				if(nNowPage == nPageMax-1){
					btn.setEnabled(false);
					btn.setAttributeType(AttributeType.GRAY);
				} else {
					btn.setEnabled(true);
					btn.setAttributeType(AttributeType.NONE);
				}
			} else {
				btn.setEnabled(visible);
			}
			btn.setVisible(visible);
			label = (DLabelArea) pageLabel.getComponent();
			if(visible) {
				label.setText(new StringBuffer().append(nNowPage+1).append(SLASH).append(nPageMax).toString(), 0);
				label.setAlignmentCenterMiddle();
			}
			label.setVisible(visible);
		}
		
	}
	
	
	/**
	 * Visibility follows visible, but the enabled state is left alone when Automatic is the
	 * selection.
	 */
	private void autoButtonVisible(boolean visible) {
		//AutomaticのON/OFF変更
		if(wideMediaSidesInfo.isAutoDetect()) {
			WideMediaSidesButton autoMediaSideButton = (WideMediaSidesButton) btnMap.get(String.valueOf(0));
			DButton autoBtn = (DButton) autoMediaSideButton.getComponent();
			//表示切替
			autoBtn.setVisible(visible);
			if(autoMediaSideButton.getBtnIndex() != nowSelect) {
				//Enabled
				autoBtn.setEnabled(visible);
			}
		}
	}
	
	/**
	 * Touches only buttons on the given page. The selection's enabled state is never changed here.
	 */
	private void selectButtonVisible(boolean visible,int page) {
		WideMediaSidesButton mediaSideButton = null;
		Collection btnCollection = btnMap.values();
		Iterator itr = btnCollection.iterator();
		//指定ページのボタンの表示切替
		while(itr.hasNext()) {
			mediaSideButton = (WideMediaSidesButton) itr.next();
			if(mediaSideButton.getPage() == page) {
				if(mediaSideButton.getBtnIndex() != nowSelect) {
					((DButton) mediaSideButton.getComponent()).setEnabled(visible);
				}
				((DButton) mediaSideButton.getComponent()).setVisible(visible);
			}
		}
	}
		
	
	/**
	 * Applies cursorButtonVisible's rules after a page turn without changing visibility. With 3
	 * pages, reaching page 2 disables next because 2+1 == 3.
	 */
	private void cursorButtonUpdate() {
		DButton btn = null;
		DLabelArea label = null;
		if(nPageMax > 1) {
			btn = (DButton) btnPrev.getComponent();
			if(nNowPage == 0) {
				btn.setEnabled(false);
				btn.setAttributeType(AttributeType.GRAY);
			} else {
				btn.setEnabled(true);
				btn.setAttributeType(AttributeType.NONE);
			}
			btn = (DButton) btnNext.getComponent();
			if(nNowPage+1 == nPageMax){
				btn.setEnabled(false);
				btn.setAttributeType(AttributeType.GRAY);
			} else {
				btn.setEnabled(true);
				btn.setAttributeType(AttributeType.NONE);
			}
			label = (DLabelArea) pageLabel.getComponent();
			label.setText(new StringBuffer().append(nNowPage+1).append(SLASH).append(nPageMax).toString(), 0);
		}
	}
	
	
	
	/**
	 * Hides and disables the old page and shows the new one, enabling all but the selection.
	 * Automatic, on page -1, matches neither and keeps its state.
	 */
	private void selectButtonUpdate(int oldPage) {
		DButton btn = null;
		WideMediaSidesButton mediaSideButton = null;
		if(nPageMax > 1) {
			Collection btnCollection = btnMap.values();
			Iterator itr = btnCollection.iterator();
			while(itr.hasNext()) {
				mediaSideButton = (WideMediaSidesButton) itr.next();
				btn = (DButton) mediaSideButton.getComponent();
					if(mediaSideButton.getPage() == oldPage) {
						btn.setEnabled(false);
						btn.setVisible(false);
					} else if(mediaSideButton.getPage() == nNowPage) {
						if(mediaSideButton.getBtnIndex() != nowSelect) {
							btn.setEnabled(true);
						}
						btn.setVisible(true);
					}
			}
		}
	}
	
	
	/**
	 * Matches the pressed DButton by reference. When nShowBtn is 1 the button toggles instead of
	 * locking, so an attribute of NONE after the toggle means it was switched off and the
	 * selection falls back to 0.
	 */
	private void setMediaSideData(DButton selectBtn) {
		DButton btn = null;
		WideMediaSidesButton mediaSideButton = null;
		Collection btnCollection = btnMap.values();
		Iterator itr = btnCollection.iterator();
		while(itr.hasNext()) {
			mediaSideButton = (WideMediaSidesButton) itr.next();
			btn = (DButton) mediaSideButton.getComponent();
			if(btn == selectBtn) {
				//Autoのみ 押されたボタンに合わせて ToggleしないためtoggleOn
				//通常時でも AutoButtonを押下したときには toggleOFFされる
				if(nShowBtn == 1) {
					if(btn.getAttributeType() == AttributeType.NONE) {
						nowSelect = 0;
					} else {
						nowSelect = mediaSideButton.getBtnIndex();
					}
				} else {
					nowSelect = mediaSideButton.getBtnIndex();
				}
				
				wideScanData.setMediaSize(nowSelect);
				rightWindowContainer.getWideParentContainer().showConfig(3);
				break;
			}
		}
	}
	
	
	/**
	 * Runs while nowSelect still holds the previous selection. If that button is on the current
	 * page or is Automatic, enable() is called on it; otherwise only its attribute is reset, since
	 * it is hidden.
	 */
	private void selectedButtonVisible() {
		WideMediaSidesButton selectedMediaSideButton = (WideMediaSidesButton) btnMap.get(String.valueOf(nowSelect));
		DButton selectedButton = (DButton) selectedMediaSideButton.getComponent();
		int selectedPage = selectedMediaSideButton.getPage();
		if(selectedPage==-1||selectedPage==nNowPage) {
			selectedButton.enable();
		} else {
			selectedButton.setAttributeType(AttributeType.NONE);
		}
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		DButton btnSelect = (DButton) e.getSource();
		int old_page = 0;
		// No paging buttons means a single page, so any press is a size press.
		if(btnPrev == null || btnNext == null) {
			//Autoのみ 押されたボタンに合わせて ToggleしないためtoggleOn
			//通常時でも AutoButtonを押下したときには toggleOFFされる
			if(nShowBtn == 1) {
				btnSelect.toggle();
			} else {
				//選択ボタンは押下されたものへ固定
				btnSelect.setEnabled(false);
				btnSelect.reverse();
				selectedButtonVisible();
			}
			// This call comes last because it overwrites nowSelect, which selectedButtonVisible
			// needed as the old selection.
			setMediaSideData(btnSelect);
		} else if(btnPrev.getComponent().equals(btnSelect) || btnNext.getComponent().equals(btnSelect)) {
			// Keeps the old page so its buttons can be hidden after nNowPage moves by one.
			old_page = nNowPage;
			if(btnPrev.getComponent().equals(btnSelect)) {
				nNowPage--;
			} else {
				nNowPage++;
			}
			cursorButtonUpdate();
			selectButtonUpdate(old_page);
			rightWindowContainer.getParent().repaint();
		} else {
			//Autoのみ 押されたボタンに合わせて ToggleしないためtoggleOn
			//通常時でも AutoButtonを押下したときには toggleOFFされる
			if(nShowBtn == 1) {
				btnSelect.toggle();
			} else {
				//選択ボタンは押下されたものへ固定
				btnSelect.setEnabled(false);
				btnSelect.reverse();
				selectedButtonVisible();
			}
			setMediaSideData(btnSelect);	
		}
	}



	/**
	 * Once this runs, setComponentVisible returns at once because btnMap is null.
	 */
	protected void clear() {
		pageLabel = null;
		btnPrev = null;
		btnNext = null;
		aBtnParam = null;
		rightWindowContainer = null;
		wideScanData = null;
		subBtnRect = null;
		wideMediaSidesInfo = null;
		btnMap = null;
		super.clear();
	}



}
