/*
 * Runs the image density panel of the scan screen. It has an optional auto toggle, a lighter
 * button, a darker button and eight image buttons placed at one rectangle, and only the image
 * button at selectIndex is made visible. The constructor reads the stored density and auto flag
 * from ScanData, and createParts lays out the parts before create(). Presses reach
 * actionPerformed, which steps selectIndex down or up, swaps the visible icon and grays the
 * lighter button at 1 and the darker button at 7. setImageDensityData then writes both values back
 * and calls showConfig(2) on the parent container.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

final public class ImageDensity extends WindowContainer implements ActionListener {

	private ScanWindowControl rightWin = null;
	private ScanData scanData = null;

	/**
	 * Indexed by density step. Index 0 holds the same builtin as index 4, the one marked standard,
	 * and indices 1–7 match steps 1–7, so selectIndex indexes this array and btnParts directly.
	 */
	private ImageIcon[] icon = {
			new ImageIcon(ImageIcon.Builtin.C0019NN4),
			new ImageIcon(ImageIcon.Builtin.C0016NN1),
			new ImageIcon(ImageIcon.Builtin.C0017NN2),
			new ImageIcon(ImageIcon.Builtin.C0018NN3),
			new ImageIcon(ImageIcon.Builtin.C0019NN4), // 標準
			new ImageIcon(ImageIcon.Builtin.C001ANN5),
			new ImageIcon(ImageIcon.Builtin.C001BNN6),
			new ImageIcon(ImageIcon.Builtin.C001CNN7),
	};

	/**
	 * One button per icon, and createIconParts pairs them by index, so this array must be the same
	 * length as icon.
	 */
	private ButtonHandler[] btnParts = {
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
	};


	private static final String AUTO_BTN_NAME = "imagedensity.button.auto"; // 自動
	private static final String LIGHTER_BTN_NAME = "imagedensity.button.lighter"; // 淡く
	private static final String DARKER_BTN_NAME = "imagedensity.button.darker"; // 濃く

	private ButtonHandler btnAutoParts = null;
	private ButtonHandler btnLighterParts = null;
	private ButtonHandler btnDarkerParts = null;

	// 保存データ
	private int _SELECT; // デフォルト：0 濃度段階：1～7

	/**
	 * Stepping keeps this within 1–7 only because the lighter button is disabled at 1 and the
	 * darker button at 7.
	 */
	private int selectIndex; // 表示中のアイコンのインデックス

	private int autoBtnAttrFlg = 0;	// 自動ボタン 通常：0・反転：1

	private ImageDensityInfo imageDensityInfo = null;

	/**
	 * コンストラクタ
	 *
	 * @param windowCtrl
	 */
	public ImageDensity(ScanWindowControl windowCtrl) {
		super(windowCtrl.getParentWindow());

		super.setFont(super.getFontLocale());

		this.rightWin = windowCtrl;
		this.scanData = rightWin.getScanerData();

		imageDensityInfo = scanData.getImageDensityInfo();

		_SELECT = scanData.getImageDensity();

		// デフォルトの場合は標準のアイコンを表示する
		if (_SELECT == 0) {
			// A stored 0 shows the standard icon at index 4 while _SELECT stays 0, so the gray
			// checks against 1 and 7 do not apply until a button is pressed.
			selectIndex = 4;
		} else {
			// A stored step is used directly as the index; for example, 3 shows icon[3].
			selectIndex = _SELECT;
		}

		autoBtnAttrFlg = scanData.getAutoBtnType();

		createParts();
	}

	/**
	 * 部品の配置
	 */
	private void createParts() {

		createAutoBtnParts();
		createLighterBtnParts();
		createDarkerBtnParts();
		createIconParts();
		setFontComponent();
		create();
	}

	/**
	 * 自動ボタンの作成
	 */
	private void createAutoBtnParts() {

		// btnAutoParts stays null when the auto button is turned off, which is why
		// setComponentVisible and actionPerformed check for null.
		if (imageDensityInfo.isAutoButton()) {
			btnAutoParts = new ButtonHandler();
			btnAutoParts.setRect(new Rect(70, 60, 120, 25));
			btnAutoParts.setComponentInfo(new ComponentInfo(AUTO_BTN_NAME,
					4));
			btnAutoParts.setBtnShape(Button.Shape.NMLB);

			// A stored 1 starts the button inverted; any other value starts it normal.
			if (autoBtnAttrFlg == 1) {
				btnAutoParts.setAttribute(AttributeType.INVERSE);
			} else {
				btnAutoParts.setAttribute(AttributeType.NONE);
			}
			btnAutoParts.setActionListener(this);
			add(btnAutoParts);
		}
	}

	/**
	 * 淡くボタンの作成
	 */
	private void createLighterBtnParts() {

		btnLighterParts = new ButtonHandler();
		btnLighterParts.setRect(new Rect(195, 60, 60, 25));
		btnLighterParts.setComponentInfo(new ComponentInfo(LIGHTER_BTN_NAME,
				4));
		btnLighterParts.setBtnShape(Button.Shape.NMLB);
		if (_SELECT == 1) {
			btnLighterParts.setAttribute(AttributeType.GRAY);
		} else {
			btnLighterParts.setAttribute(AttributeType.NONE);
		}
		btnLighterParts.setActionListener(this);
		add(btnLighterParts);
	}

	/**
	 *アイコン配置
	 */
	private void createIconParts() {

		for (int i = 0; i < btnParts.length; i++) {

			// All image buttons share x 260 to 378, which leaves a 5-pixel gap after the lighter
			// button (195+60=255) and before the darker button (383).
			btnParts[i].setRect(new Rect(260, 60, 118, 25));
			btnParts[i].setImageIcon(icon[i]);
			btnParts[i].setComponentInfo(new ComponentInfo("", 4));
			btnParts[i].setBtnShape(Button.Shape.NONE);
			add(btnParts[i]);
		}
	}

	/**
	 * 濃くボタンの作成
	 */
	private void createDarkerBtnParts() {

		btnDarkerParts = new ButtonHandler();
		btnDarkerParts.setRect(new Rect(383, 60, 60, 25));
		btnDarkerParts.setComponentInfo(new ComponentInfo(DARKER_BTN_NAME,
				4));
		btnDarkerParts.setBtnShape(Button.Shape.NMLB);
		if (_SELECT == 7) {
			btnDarkerParts.setAttribute(AttributeType.GRAY);
		} else {
			btnDarkerParts.setAttribute(AttributeType.NONE);
		}
		btnDarkerParts.setActionListener(this);
		add(btnDarkerParts);
	}

	/**
	 * Shows or hides the buttons as a group. The lighter and darker buttons are only enabled when
	 * they are not at their end step, so a limit button stays disabled after the panel is shown
	 * again.
	 */
	protected void setComponentVisible(boolean visible) {

		DButton imgBtn = (DButton) btnParts[selectIndex].getComponent();
		imgBtn.setVisible(visible);

		if (btnAutoParts != null) {
			DButton autoBtn = (DButton) btnAutoParts.getComponent();
			autoBtn.setVisible(visible);
			autoBtn.setEnabled(visible);
		}

		DButton lighterBtn = (DButton) btnLighterParts.getComponent();
		if(_SELECT != 1) {
			lighterBtn.setEnabled(visible);
		}
		lighterBtn.setVisible(visible);

		DButton darkerBtn = (DButton) btnDarkerParts.getComponent();
		if(_SELECT != 7) {
			darkerBtn.setEnabled(visible);
		}
		darkerBtn.setVisible(visible);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		DButton selectBtn = (DButton) e.getSource();

		// The auto button is optional, hence the null check. A press on it still falls through to
		// the lighter and darker comparisons, which do not match.
		if (btnAutoParts != null) {
			if (selectBtn == btnAutoParts.getComponent()) {
				autoBtnControl();
			}
		}
		if (selectBtn == btnLighterParts.getComponent()) {
			lighterBtnControl();
		} else if (selectBtn == btnDarkerParts.getComponent()) {
			darkerBtnControl();
		}
	}

	/**
	 * 自動ボタン設定
	 */
	private void autoBtnControl() {

		DButton btnAuto = (DButton) btnAutoParts.getComponent();

		// Toggles between NONE and INVERSE, with the flag set to 1 for inverse. Any other
		// attribute leaves the flag as it is but still saves.
		if (btnAuto.getAttributeType() == AttributeType.NONE) {
			btnAuto.reverse();
			autoBtnAttrFlg = 1;

		} else if (btnAuto.getAttributeType() == AttributeType.INVERSE) {
			btnAuto.normal();
			autoBtnAttrFlg = 0;
		}
		setImageDensityData();
	}

	/**
	 * 淡く設定
	 */
	private void lighterBtnControl() {

		// Hides the current icon before stepping so that a single image button stays visible; for
		// example, 4 is hidden and 3 is shown.
		btnParts[selectIndex].update(false);
		selectIndex--;

		DButton imageBtn = (DButton) btnParts[selectIndex].getComponent();
		imageBtn.setVisible(true);
		imageBtn.repaint();

		// Leaving step 7 re-enables the darker button, and reaching step 1 disables the lighter
		// button.
		if(selectIndex == 6) {
			DButton btnDarker = (DButton) btnDarkerParts.getComponent();
			btnDarker.enable();
		}

		if (selectIndex == 1) {
			DButton btnLighter = (DButton) btnLighterParts.getComponent();
			btnLighter.disable();
		}
		// After any press the stored value is 1–7, which replaces a default 0. For example, a
		// default shown as 4 is stored as 3 after one lighter press.
		_SELECT = selectIndex;
		setImageDensityData();
	}

	/**
	 * 濃く設定
	 */
	private void darkerBtnControl() {

		btnParts[selectIndex].update(false);
		selectIndex++;

		DButton imageBtn = (DButton) btnParts[selectIndex].getComponent();
		imageBtn.setVisible(true);
		imageBtn.repaint();

		// Leaving step 1 re-enables the lighter button, and reaching step 7 disables the darker
		// button.
		if (selectIndex == 2) {
			DButton btnLighter = (DButton) btnLighterParts.getComponent();
			btnLighter.enable();
		}

		if(selectIndex == 7) {
			DButton btnDarker = (DButton) btnDarkerParts.getComponent();
			btnDarker.disable();
		}
		_SELECT = selectIndex;
		setImageDensityData();
	}

	/**
	 * 値の設定
	 */
	private void setImageDensityData() {

		// Both values are saved on every change, including auto toggles, before the parent
		// refreshes config 2.
		scanData.setImageDensity(_SELECT);
		scanData.setAutoBtnType(autoBtnAttrFlg);

		rightWin.getParentContainer().showConfig(2);
	}


	@Override
	protected void clear() {

		// After this the handlers cannot run, because every part reference is null.
		rightWin = null;
		scanData = null;
		icon = null;
		btnParts = null;
		btnAutoParts = null;
		btnLighterParts = null;
		btnDarkerParts = null;
		imageDensityInfo = null;

		super.clear();
	}
}
