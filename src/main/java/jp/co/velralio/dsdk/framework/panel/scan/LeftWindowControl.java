/*
 * Controls the left side of the scan setup screen. It has reading-condition, one-sided, two-sided
 * and source-mode buttons, plus TwoSides and SourceMode sub-windows kept in leftWndArray at fixed
 * indices. The constructor reads the two-sided and source settings from the shared ScanData and
 * lays out the buttons. It then builds the sub-windows, each given an OK listener defined here.
 * Presses route through actionPerformed to handlers that update ScanData and ask the parent
 * ScanSetupWindow to refresh a config section or show the right window. They report windows
 * opening (true) and closing (false) through ScanScreenResult codes 1001–1003.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import java.util.ArrayList;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * 左画面共通クラス
 *
 */
public final class LeftWindowControl extends WindowContainer implements ScanWindowControl,
		ActionListener {

	/**
	 * Receives config refreshes, right-window display and status events from the handlers, and is
	 * returned to sub-windows through getParentContainer.
	 */
	private ScanSetupWindow parentWin = null;

	private ScanData scanData = null;

	// 読取条件
	private static final String SD_READING_CONDITION = "leftwindowcontrol.button.condition";

	// 片面
	private static final String SD_1SIDED = "leftwindowcontrol.button.one.size";

	// 両面
	private static final String SD_2SIDED = "leftwindowcontrol.button.two.size";

	// 原稿送り
	private static final String SD_MANUSCRIPT_SENDING = "leftwindowcontrol.button.sourcemode";

	// 読取条件ボタン
	private ButtonHandler readConditionBtn = new ButtonHandler();

	// 片面ボタン
	private ButtonHandler oneSidedBtn = new ButtonHandler();

	// 両面ボタン
	private ButtonHandler twoSidedBtn = new ButtonHandler();

	// 原稿送りボタン
	private ButtonHandler sourceModeBtn = new ButtonHandler();

	/**
	 * Shown on the source-mode button when the source set is 0; iconWidth is shown otherwise.
	 */
	private ImageIcon iconHeight = new ImageIcon(ImageIcon.Builtin.C001FYMR);

	private ImageIcon iconWidth = new ImageIcon(ImageIcon.Builtin.C0020YMN);

	// 各画面配列
	private ArrayList leftWndArray = null;

	// インデックス
	private static final int _TWOSIDES_WINDOW = 0;

	/**
	 * Positions in leftWndArray. The constructor adds index 0 before index 1, so each list
	 * position matches its constant.
	 */
	private static final int _SOURCEMODE_WINDOW = 1;

	// 保存データ
	private int _TWO_SIZE_SELECT = 0;

	private int _SOURCE_SELECT = 0;

	/**
	 * Offset of the direction icon inside the source-mode button, used both at build time and
	 * after source-mode OK.
	 */
	private int _DIR_ICON_POSX = 4;

	private int _DIR_ICON_POSY = 6;

	/**
	 * コンストラクタ
	 *
	 * @param parentWindow
	 * @param scanData
	 */
	public LeftWindowControl(ScanSetupWindow parentWindow, ScanData scanData) {
		super(parentWindow.getParent());

		super.setFont(super.getFontLocale());

		this.parentWin = parentWindow;

		this.scanData = scanData;

		// 0 means one-sided; any other value is a state taken from the TwoSides window.
		_TWO_SIZE_SELECT = scanData.getTwoSize();

		_SOURCE_SELECT = scanData.getSourceSet();

		// Runs before leftWndArray exists, so nothing called from createParts may use the
		// sub-windows.
		createParts();

		leftWndArray = new ArrayList();

		// ArrayList.add(index, …) throws if the index is past the current size, so TwoSides must
		// be added before SourceMode.
		leftWndArray.add(_TWOSIDES_WINDOW, new TwoSides(this, new TwoSidesOkButtonListener()));

		leftWndArray.add(_SOURCEMODE_WINDOW,
				new SourceMode(this, new SourceModeOkButtonListener()));
	}

	/**
	 * 部品の配置
	 */
	private void createParts() {

		createReadConditionBtn();

		createOneSidesBtn();

		createTwoSidesBtn();

		createSourceModeBtn();


		setFontComponent();
		// For an English locale, three buttons switch to the smaller HCSL12 font; the
		// reading-condition button keeps the locale font.
		if (super.getLocale().equals("en")) {
			oneSidedBtn.setFont(Font.HCSL12);
			twoSidedBtn.setFont(Font.HCSL12);
			sourceModeBtn.setFont(Font.HCSL12);
		}

		create();

		getParent().dispose();
	}

	/**
	 * 読取条件ボタンの作成
	 */
	private void createReadConditionBtn() {

		readConditionBtn.setRect(new Rect(4, 102, 122, 25));
		readConditionBtn.setComponentInfo(new ComponentInfo(
				SD_READING_CONDITION, 1));
		readConditionBtn.setBtnShape(Button.Shape.NMLB);
		readConditionBtn.setActionListener(this);
		add(readConditionBtn);
	}

	/**
	 * 片面ボタンの作成
	 */
	private void createOneSidesBtn() {

		oneSidedBtn.setRect(new Rect(4, 150, 61, 25));

		// Exactly one of one-sided and two-sided starts inverted, chosen by whether the stored
		// two-sided value is 0.
		if (_TWO_SIZE_SELECT == 0) {
			oneSidedBtn.setComponentInfo(new ComponentInfo(SD_1SIDED,
					2));
			oneSidedBtn.setAttribute(AttributeType.INVERSE);
		} else {
			oneSidedBtn.setComponentInfo(new ComponentInfo(SD_1SIDED,
					1));
		}

		oneSidedBtn.setBtnShape(Button.Shape.NMLB);
		oneSidedBtn.setActionListener(this);
		add(oneSidedBtn);
	}

	/**
	 * 両面ボタンの作成
	 */
	private void createTwoSidesBtn() {

		twoSidedBtn.setRect(new Rect(65, 150, 61, 25));
		twoSidedBtn.setBtnShape(Button.Shape.NMLB);

		if (_TWO_SIZE_SELECT != 0) {
			twoSidedBtn.setAttribute(AttributeType.INVERSE);
		}
		twoSidedBtn.setComponentInfo(new ComponentInfo(SD_2SIDED,
				1));
		twoSidedBtn.setActionListener(this);
		add(twoSidedBtn);
	}

	/**
	 * 原稿送りボタンの作成
	 */
	private void createSourceModeBtn() {

		sourceModeBtn.setRect(new Rect(4, 198, 122, 25));

		// A direction icon appears only when SourceModeInfo enables direction. The choice matches
		// the one in SourceModeOkButtonListener, so both must change together.
		if (scanData.getSourceModeInfo().isDirection()) {

			if (scanData.getSourceSet() == 0) {

				iconHeight.setX(_DIR_ICON_POSX);
				iconHeight.setY(_DIR_ICON_POSY);
				sourceModeBtn.setImageIcon(iconHeight);
			} else {

				iconWidth.setX(_DIR_ICON_POSX);
				iconWidth.setY(_DIR_ICON_POSY);
				sourceModeBtn.setImageIcon(iconWidth);
			}
		}
		sourceModeBtn.setComponentInfo(new ComponentInfo(
				SD_MANUSCRIPT_SENDING, 1));
		sourceModeBtn.setBtnShape(Button.Shape.NMLB);
		sourceModeBtn.setActionListener(this);
		add(sourceModeBtn);
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		DButton selectBtn = (DButton) e.getSource();

		// Any source not matching the first three buttons is treated as a source-mode press.
		if (selectBtn == readConditionBtn.getComponent()) {
			// 読取条件
			readingConditionControl();

		} else if (selectBtn == oneSidedBtn.getComponent()) {
			// 片面
			oneSideControl();

		} else if (selectBtn == twoSidedBtn.getComponent()) {
			// 両面
			twoSideControl();

		} else {
			// 原稿送り
			sendingControl();

		}
	}

	/**
	 * 読取条件ボタン押下時の制御を行う
	 */
	private void readingConditionControl() {

		DButton readConBtn = ((DButton) readConditionBtn.getComponent());

		// The button is disabled and inverted while the right window is shown, and source mode is
		// disabled too. readingConditionRefresh enables both again.
		readConBtn.setEnabled(false);
		readConBtn.reverse();

		parentWin.showRightWindow();

		DButton sourceMode = ((DButton) sourceModeBtn.getComponent());
		sourceMode.disable();

		// 1002 and 1003 are sent with true when their sub-windows open and with false from the OK
		// listeners.
		parentWin.screenStatusEvent(new ScanScreenResult(1001, true));
	}

	/**
	 * 片面ボタン押下時の制御を行う
	 */
	private void oneSideControl() {

		DButton oneSideBtn = (DButton) oneSidedBtn.getComponent();
		// One-sided is disabled while inverted, so a repeat press cannot arrive. Two-sided returns
		// to normal and enabled, and the stored two-sided value becomes 0.
		oneSideBtn.setEnabled(false);
		oneSideBtn.reverse();

		DButton twoSideBtn = (DButton) twoSidedBtn.getComponent();
		twoSideBtn.setEnabled(true);
		twoSideBtn.normal();

		scanData.setTwoSize(0);

		parentWin.showConfig(5);
	}

	/**
	 * 両面ボタン押下時の制御を行う
	 */
	private void twoSideControl() {

		DButton twoSideBtn = (DButton) twoSidedBtn.getComponent();

		// Only a press from NONE inverts two-sided and enables one-sided. A press while it is
		// already inverted just reopens the TwoSides window.
		if (twoSideBtn.getAttributeType() == AttributeType.NONE) {
			twoSideBtn.reverse();
			DButton oneSideBtn = (DButton) oneSidedBtn.getComponent();
			oneSideBtn.enable();

		}

		TwoSides twoSided = (TwoSides) leftWndArray.get(_TWOSIDES_WINDOW);

		// When coming from one-sided, the stored value is seeded from the TwoSides window's
		// current state; a nonzero stored value is kept.
		if (scanData.getTwoSize() == 0) {
			scanData.setTwoSize(twoSided.getState());
		}
		twoSided.getParent().show();

		parentWin.showConfig(5);

		parentWin.screenStatusEvent(new ScanScreenResult(1002, true));
	}

	/**
	 * 原稿送りボタン押下時の制御を行う
	 */
	private void sendingControl() {

		// Only opens the window. The icon update and config refresh happen in
		// SourceModeOkButtonListener.
		SourceMode sourceMode = (SourceMode) leftWndArray
				.get(_SOURCEMODE_WINDOW);
		sourceMode.getParent().show();

		parentWin.screenStatusEvent(new ScanScreenResult(1003, true));
	}

	/**
	 * 読取条件ボタンの状態変更
	 */
	protected void readingConditionRefresh() {

		DButton readConBtn = ((DButton) readConditionBtn.getComponent());
		readConBtn.enable();

		DButton sourceMode = ((DButton) sourceModeBtn.getComponent());
		sourceMode.enable();
	}

	/**
	 * 親のScanSetupWindowクラスのインスタンスを取得する
	 */
	public ScanSetupWindow getParentContainer() {
		return parentWin;
	}

	/**
	 * ScanDataクラスのインスタンスを取得する
	 */
	public ScanData getScanerData() {
		return scanData;
	}

	/**
	 * 左画面のDialogを破棄する
	 */
	public void dispose() {
		this.getParent().dispose();
	}

	public Window getParentWindow() {
		return super.getParent();
	}

	/**
	 * Destroys both sub-windows before this panel's own window.
	 */
	protected void deleteWindow() {

		TwoSides twoSides = (TwoSides) leftWndArray.get(_TWOSIDES_WINDOW);
		if (twoSides != null) {
			twoSides.destroyWindow();
		}

		SourceMode sourceMode = (SourceMode) leftWndArray
				.get(_SOURCEMODE_WINDOW);
		if (sourceMode != null) {
			sourceMode.destroyWindow();
		}

		super.destroyWindow();
	}

	/**
	 * 全てのボタンの制御を行う
	 */
	protected void setAllButtonEnabled(boolean enabled) {

		DButton readConBtn = (DButton) readConditionBtn.getComponent();
		DButton oneSideBtn = (DButton) oneSidedBtn.getComponent();
		DButton twoSideBtn = (DButton) twoSidedBtn.getComponent();
		DButton srcModeBtn = (DButton) sourceModeBtn.getComponent();

		if (enabled) {
			// Only gray buttons are re-enabled. An inverted two-sided button gets setEnabled(true)
			// without an attribute change, so it keeps its selected look.
			if (readConBtn.getAttributeType() == AttributeType.GRAY) {
				readConBtn.enable();
			}

			if (oneSideBtn.getAttributeType() == AttributeType.GRAY) {
				oneSideBtn.enable();
			}

			if (twoSideBtn.getAttributeType() == AttributeType.GRAY) {
				twoSideBtn.enable();
			} else if (twoSideBtn.getAttributeType() == AttributeType.INVERSE) {
				twoSideBtn.setEnabled(true);
				twoSideBtn.repaint();
			}

			if (srcModeBtn.getAttributeType() == AttributeType.GRAY) {
				// Source mode stays disabled while the reading-condition button is not NONE, as
				// after readingConditionControl inverts it.
				if (readConBtn.getAttributeType() == AttributeType.NONE) {
					srcModeBtn.enable();
				}
			}
		} else {
			// Only buttons in the normal state are disabled. The inverted two-sided button is just
			// set disabled and repainted, which keeps its inverse attribute.
			if (readConBtn.getAttributeType() == AttributeType.NONE) {
				readConBtn.disable();
			}

			if (oneSideBtn.getAttributeType() == AttributeType.NONE) {
				oneSideBtn.disable();
			}

			if (twoSideBtn.getAttributeType() == AttributeType.NONE) {
				twoSideBtn.disable();
			} else if (twoSideBtn.getAttributeType() == AttributeType.INVERSE) {
				twoSideBtn.setEnabled(false);
				twoSideBtn.repaint();
			}

			if (srcModeBtn.getAttributeType() == AttributeType.NONE) {
				srcModeBtn.disable();
			}
		}

		// Passes the same flag to both sub-windows, so this must only be called after the
		// constructor has filled leftWndArray.
		TwoSides twoSides = (TwoSides) leftWndArray.get(_TWOSIDES_WINDOW);
		twoSides.setAllButtonEnabled(enabled);

		SourceMode sourceMode = (SourceMode) leftWndArray
				.get(_SOURCEMODE_WINDOW);
		sourceMode.setAllButtonEnabled(enabled);
	}

	/**
	 * 読取条件ボタンの有効/無効を制御する
	 */
	protected void setReadConditionButtonEnabled(boolean enabled,
			boolean repaint, AttributeType type) {

		DButton readConBtn = (DButton) readConditionBtn.getComponent();

		readConBtn.setEnabled(enabled);

		// A null type leaves the attribute unchanged, so callers can change enablement alone.
		if (type != null) {
			readConBtn.setAttributeType(type);
		}

		if (repaint) {
			readConBtn.repaint();
		}
	}

	@Override
	protected void clear() {

		parentWin = null;
		scanData = null;
		readConditionBtn = null;
		oneSidedBtn = null;
		twoSidedBtn = null;
		sourceModeBtn = null;
		iconHeight = null;
		iconWidth = null;

		if (leftWndArray != null) {
			// Removes index 1 before index 0. Removing 0 first would shift SourceMode to index 0,
			// and remove(1) would then throw.
			leftWndArray.remove(_SOURCEMODE_WINDOW);
			leftWndArray.remove(_TWOSIDES_WINDOW);
			leftWndArray = null;
		}
		super.clear();
	}

	/**
	 * 両面ウィンドウOKボタンリスナークラス
	 */
	private class TwoSidesOkButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// Closes the TwoSides window and reports 1002 as closed. The two-sided value itself is
			// not written here.
			TwoSides twoSided = (TwoSides) leftWndArray.get(_TWOSIDES_WINDOW);

			twoSided.dispose();

			parentWin.screenStatusEvent(new ScanScreenResult(1002, false));
		}

	}

	/**
	 * 原稿送りウィンドウOKボタンリスナークラス
	 */
	private class SourceModeOkButtonListener implements ActionListener {

		/**
		 *
		 * OKボタン押下時の制御を行う
		 *
		 */
		public void actionPerformed(ActionEvent e) {

			// Redraws the direction icon after the source setting may have changed. The icon is
			// cleared first, then set from the current source set.
			if (scanData.getSourceModeInfo().isDirection()) {

				DButton selectBtn = (DButton) sourceModeBtn.getComponent();
				selectBtn.setIcon(null);

				if (scanData.getSourceSet() == 0) {

					iconHeight.setX(_DIR_ICON_POSX);
					iconHeight.setY(_DIR_ICON_POSY);
					selectBtn.setIcon(iconHeight);
				} else {

					iconWidth.setX(_DIR_ICON_POSX);
					iconWidth.setY(_DIR_ICON_POSY);
					selectBtn.setIcon(iconWidth);
				}
				selectBtn.repaint();
			}

			SourceMode sourceMode = (SourceMode) leftWndArray
					.get(_SOURCEMODE_WINDOW);
			sourceMode.dispose();

			// Source-mode changes refresh config 4, while the one-sided and two-sided handlers
			// refresh config 5.
			parentWin.showConfig(4);

			parentWin.screenStatusEvent(new ScanScreenResult(1003, false));
		}
	}
}
