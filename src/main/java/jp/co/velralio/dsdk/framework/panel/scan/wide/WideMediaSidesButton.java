/*
 * Adds to a button handler the size index it stands for and the page it shows on, where -1 marks
 * the Automatic button kept out of page switching. setPartsInfo sets the label and display mode,
 * then places a horizontal or vertical icon at x 80 according to the direction.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.panel.ImageIcon;

/**
 * ワイド版　拡張枠 設定(定型サイズ 通常サイズ)サイズボタン クラス
 * 
 * 
 */
class WideMediaSidesButton extends ButtonHandler {
	private final String _LENGTH = "V";
	private final String _WIDTH = "H";
	private String labelName = "";// ラベル名
	private int viewMode = 0;// 表示モード
	private int page = 0;//表示ページ
	private int btnIndex = 0;//ボタンインデックス
	
	private ImageIcon iconV = new ImageIcon(ImageIcon.Builtin.C0011PT);
	private ImageIcon iconH = new ImageIcon(ImageIcon.Builtin.C0012PY);
	
	public WideMediaSidesButton() {
		
	}
	
	
	public void setBtnIndex(int index) {
		btnIndex = index;
	}
	
	public int getBtnIndex() {
		return btnIndex;
	}
	
	public void setPage(int nPage) {
		this.page = nPage;
	}
	
	public int getPage() {
		return page;
	}
	
	/**
	 * 部品情報設定
	 * 
	 * @param labelName
	 *            ラベル名
	 * @param dir
	 *            "H"で横向き、"V"で縦向きのアイコンを表示
	 * @param mode
	 *            表示モード
	 */
	public void setPartsInfo(String labelName, String dir,int mode) {
		this.labelName = labelName;
		viewMode = mode;
		super.setComponentInfo(new ComponentInfo(labelName, mode));
		
		// Only "H" or "V" sets an icon; any other text leaves the button without one.
		if(dir.equals(_WIDTH)) {
			iconH.setX(80);
			iconH.setY(4);
			setImageIcon(iconH);
		} else if(dir.equals(_LENGTH)) {
			iconV.setX(80);
			iconV.setY(5);
			setImageIcon(iconV);
		}
	}
}
