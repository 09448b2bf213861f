/*
 * Builds a 130 x 226 popup for the binding direction of the original. It always has a right/left
 * and upper/lower button pair and an OK button wired to the caller's listener, and it adds a
 * one-side/two-side last-page pair only when TwoSidesInfo asks for it. Each pair acts as radio
 * buttons: actionPerformed disables and inverts the pressed button and re-enables its partner,
 * then setTwoSides writes the choice to ScanData and asks the parent container to show
 * configuration 5. The binding state is loaded by setState before createParts, so the right button
 * starts inverted. setAllButtonEnabled greys or restores buttons by attribute, and clear drops
 * references.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.LabelAreaHandler;
import jp.co.velralio.dsdk.framework.panel.PatternHandler;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * 原稿のサイズとじ方向設定ダイアログクラスです。
 * 
 */
public final class TwoSides extends WindowContainer implements ActionListener {

    /**
     * 設定値管理クラス.
     */
    private ScanWindowControl leftWin = null;

    /**
     * 制御データ.
     */
    private ScanData scanData = null;

    /**
     * ボタン押下アクション処理.
     */
    private ActionListener actionListener = null;

    /**
     * Names passed to ComponentInfo for the labels and buttons built below.
     */
    private static final String TITLE_LABEL_NAME = "twosides.title";
    private static final String RIGHT_LEFT_BTN_NAME = "twosides.button.left";
    private static final String UPPER_LOWER_BTN_NAME = "twosides.button.lower";
    private static final String LAST_PAGE_LABEL_NAME = "twosides.last.page.title";
    private static final String ONE_SIDE_BTN_NAME = "twosides.last.page.button.one";
    private static final String TWO_SIDE_BTN_NAME = "twosides.last.page.button.two";
    private static final String OK_BTN_NAME = "twosides.button.ok";

    /**
     * The four pair handlers are created with the fields, so they are non-null until clear even
     * when the last-page pair is never added; setTwoSides reads oneSideBtnParts unconditionally.
     */
    private ButtonHandler rightLeftBtnParts = new ButtonHandler();
    private ButtonHandler upperLowerBtnParts = new ButtonHandler();
    private ButtonHandler oneSideBtnParts = new ButtonHandler();
    private ButtonHandler twoSideBtnParts = new ButtonHandler();

    /**
     * Created in createFooterArea; setAllButtonEnabled reads it without a null check.
     */
    private ButtonHandler okBtnParts = null;

    /**
     * _RIGHT_LEFT_STATE is 1 for right/left and 2 for upper/lower. _LAST_PAGE_STATE is 0 for one
     * side and 1 for two side; it starts at 1 and is not loaded from scanData.
     */
    private int _RIGHT_LEFT_STATE = 1;
    private int _LAST_PAGE_STATE = 1;

    /**
     * Decides whether the last-page section is built, and setAllButtonEnabled consults it again to
     * decide whether to touch that pair.
     */
    private TwoSidesInfo twoSidesInfo = null;

    /**
     * コンストラクタ。
     * 
     * @param windowCtrl
     *            左部ダイアログ設定値管理クラス。
     * @param listener
     *            モード選択時のアクション処理。
     */
    public TwoSides(ScanWindowControl windowCtrl, ActionListener listener) {
        // The popup is built on the control's parent window with fixed bounds, POP appearance and
        // the locale font, before any component is added.
        super(new Window(windowCtrl.getParentWindow()));
        super.setBoundsWindow(new Rect(0, 0, 130, 226));
        super.setAppearanceType(Window.Appearance.POP);
        super.setFont(super.getFontLocale());
        leftWin = windowCtrl;
        scanData = leftWin.getScanerData();
        actionListener = listener;
        // 両面/見開き値を取得する
        twoSidesInfo = scanData.getTwoSidesInfo();
        // setState must run before createParts, because the button builders read _RIGHT_LEFT_STATE
        // to choose which binding button starts inverted.
        setState();
        createParts();
    }

    /**
     * 右左部ボタンの状態をグローバル変数に保持する
     */
    protected void setState() {
        // 未設定(0)の場合は右左とする
        if (scanData.getTwoSize() == 0) {
            // Example: getTwoSize 0 gives 1 (right/left), and 2 gives 2. Any other nonzero value
            // is copied unchanged, and then neither binding button starts inverted, since the
            // builders test only 1 and 2.
            _RIGHT_LEFT_STATE = 1;
        } else {
            _RIGHT_LEFT_STATE = scanData.getTwoSize();
        }
    }

    /**
     * 右左部ボタン状態の取得
     * 
     * @return 右左部ボタン状態
     */
    protected int getState() {
        // Reflects the latest choice, because setTwoSides updates the field on every binding
        // press.
        return _RIGHT_LEFT_STATE;
    }

    /**
     * コンポーネントの作成
     */
    private void createParts() {

        // タイトル部
        createTitleArea();

        // 詳細部(サイズとじ方向設定ボタン)
        createDetailArea();

        // 設定ボタン部
        createFooterArea();
        // フォントを設定する
        setFontComponent();
        // create() runs only after every section is added and fonts are set.
        create();
        dispose();
    }

    /**
     * タイトル部コンポーネントを作成する
     */
    private void createTitleArea() {
        LabelAreaHandler titleTwoSides = new LabelAreaHandler();
        titleTwoSides.setRect(new Rect(7, 7, 116, 15));
        titleTwoSides.setPosition(3);
        titleTwoSides.setAttribute(LabelArea.Box.Decoration.NONE);
        titleTwoSides.setComponentInfo(new ComponentInfo(TITLE_LABEL_NAME, 3));
        add(titleTwoSides);
        // One-pixel separator at y 24 under the title, matching the layout of the source mode
        // dialog.
        PatternHandler patternTitle = new PatternHandler(7, 24, 116, 1, Pattern.Type.P1_0_EVEN);
        add(patternTitle);
    }

    /**
     * 詳細部を作成する
     */
    private void createDetailArea() {
        // 右・左ボタン
        createRightLeftBtn();
        // 上下ボタン
        createUpperLowerBtn();
        // サイズとじ方向設定の最終ページを表示する場合だけ作成
        if (twoSidesInfo.isTwoSideLastPage()) {
            LabelAreaHandler titleLastPage = new LabelAreaHandler();
            // The label at y 87 sits between the upper/lower button (57 + 25 = 82) and the
            // one-side button at y 117.
            titleLastPage.setRect(new Rect(7, 87, 116, 25));
            titleLastPage.setPosition(3);
            titleLastPage.setAttribute(LabelArea.Box.Decoration.NONE);
            titleLastPage.setComponentInfo(new ComponentInfo(LAST_PAGE_LABEL_NAME, 3));
            add(titleLastPage);

            // 片面ボタン
            createOneSideBtn();
            // 見開きボタン
            createTwoSideBtn();
        }
    }

    /**
     * 右・左ボタンを作成する
     */
    private void createRightLeftBtn() {
        rightLeftBtnParts.setRect(new Rect(7, 27, 116, 25));
        rightLeftBtnParts.setBtnShape(Button.Shape.NMLB);
        // Right/left starts inverted with ComponentInfo value 2 when the state is 1; otherwise it
        // is plain with value 1. The upper/lower builder does the mirror for state 2.
        if (_RIGHT_LEFT_STATE == 1) {
            rightLeftBtnParts.setAttribute(AttributeType.INVERSE);
            rightLeftBtnParts.setComponentInfo(new ComponentInfo(RIGHT_LEFT_BTN_NAME, 2));
        } else {
            rightLeftBtnParts.setComponentInfo(new ComponentInfo(RIGHT_LEFT_BTN_NAME, 1));
        }
        rightLeftBtnParts.setActionListener(this);
        add(rightLeftBtnParts);
    }

    /**
     * 上下ボタンを作成する
     */
    private void createUpperLowerBtn() {
        upperLowerBtnParts.setRect(new Rect(7, 57, 116, 25));
        if (_RIGHT_LEFT_STATE == 2) {
            upperLowerBtnParts.setAttribute(AttributeType.INVERSE);
            upperLowerBtnParts.setComponentInfo(new ComponentInfo(UPPER_LOWER_BTN_NAME, 2));
        } else {
            upperLowerBtnParts.setComponentInfo(new ComponentInfo(UPPER_LOWER_BTN_NAME, 1));
        }
        upperLowerBtnParts.setBtnShape(Button.Shape.NMLB);
        upperLowerBtnParts.setActionListener(this);
        add(upperLowerBtnParts);
    }

    /**
     * 片面ボタンを作成する
     */
    private void createOneSideBtn() {
        // The icon is offset 3, 5 inside the button; the two-side button uses the same offset.
        ImageIcon iconOneSide = new ImageIcon(ImageIcon.Builtin.C008CDT);
        iconOneSide.setX(3);
        iconOneSide.setY(5);
        oneSideBtnParts.setImageIcon(iconOneSide);
        oneSideBtnParts.setRect(new Rect(7, 117, 116, 25));
        if (_LAST_PAGE_STATE == 0) {
            oneSideBtnParts.setAttribute(AttributeType.INVERSE);
            oneSideBtnParts.setComponentInfo(new ComponentInfo(ONE_SIDE_BTN_NAME, 2));
        } else {
            oneSideBtnParts.setComponentInfo(new ComponentInfo(ONE_SIDE_BTN_NAME, 1));
        }
        oneSideBtnParts.setBtnShape(Button.Shape.NMLB);
        oneSideBtnParts.setActionListener(this);
        add(oneSideBtnParts);
    }

    /**
     * 見開きボタンを作成する
     */
    private void createTwoSideBtn() {
        ImageIcon iconTwoSide = new ImageIcon(ImageIcon.Builtin.C0090L2T);
        iconTwoSide.setX(3);
        iconTwoSide.setY(5);
        twoSideBtnParts.setImageIcon(iconTwoSide);
        twoSideBtnParts.setRect(new Rect(7, 147, 116, 25));
        twoSideBtnParts.setBtnShape(Button.Shape.NMLB);
        if (_LAST_PAGE_STATE == 1) {
            twoSideBtnParts.setAttribute(AttributeType.INVERSE);
            twoSideBtnParts.setComponentInfo(new ComponentInfo(TWO_SIDE_BTN_NAME, 2));
        } else {
            twoSideBtnParts.setComponentInfo(new ComponentInfo(TWO_SIDE_BTN_NAME, 1));
        }
        twoSideBtnParts.setAttribute(AttributeType.INVERSE);
        twoSideBtnParts.setActionListener(this);
        add(twoSideBtnParts);
    }

    /**
     * OKボタンを作成する
     */
    private void createFooterArea() {
        okBtnParts = new ButtonHandler();
        okBtnParts.setRect(new Rect(75, 194, 45, 25));
        okBtnParts.setComponentInfo(new ComponentInfo(OK_BTN_NAME, 1));
        // OK presses go straight to the caller's listener; this class does no processing of its
        // own for them.
        okBtnParts.setActionListener(actionListener);
        add(okBtnParts);
    }

    /**
     * ActionListerner リスナ.
     * 
     * @param e
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {

        // For every button, the pressed one is disabled and inverted so a second press on the
        // current choice does nothing. Its partner in the same pair is then re-enabled; any source
        // other than the first three buttons is treated as two-side.
        DButton selectBtn = (DButton) e.getSource();
        selectBtn.setEnabled(false);
        selectBtn.reverse();

        // 右・左ボタンが選択された場合
        if (selectBtn == rightLeftBtnParts.getComponent()) {

            ((DButton) upperLowerBtnParts.getComponent()).enable();

        // 上下ボタンが選択された場合
        } else if (selectBtn == upperLowerBtnParts.getComponent()) {
            // 右・左ボタンを使用可能とする
            ((DButton) rightLeftBtnParts.getComponent()).enable();
        // 片面ボタンが選択された場合
        } else if (selectBtn == oneSideBtnParts.getComponent()) {
            // 見開きボタンを使用可能とする
            ((DButton) twoSideBtnParts.getComponent()).enable();
        // 見開きボタンが選択された場合
        } else {
            // 片面ボタンを使用可能とする
            ((DButton) oneSideBtnParts.getComponent()).enable();
        }
        // 制御データを更新
        setTwoSides(selectBtn);

    }

    /**
     * 制御データを更新する
     * 
     * @param selectBtn
     *            選択ボタン
     */
    private void setTwoSides(DButton selectBtn) {
        // The pressed component is compared by identity; a press that matches none of these three
        // falls through to the two-side branch.
        DButton rightLeftBtn = (DButton) rightLeftBtnParts.getComponent();
        DButton upperLowerBtn = (DButton) upperLowerBtnParts.getComponent();
        DButton oneSideBtn = (DButton) oneSideBtnParts.getComponent();

        // Example: upper/lower sets scanData two-size and _RIGHT_LEFT_STATE to 2, and two-side
        // sets the last-page value and _LAST_PAGE_STATE to 1. showConfig(5) follows every press,
        // including presses on the last-page pair.
        if (selectBtn == rightLeftBtn) {
            scanData.setTwoSize(1);
            _RIGHT_LEFT_STATE = 1;
        } else if (selectBtn == upperLowerBtn) {
            scanData.setTwoSize(2);
            _RIGHT_LEFT_STATE = 2;
        } else if (selectBtn == oneSideBtn) {
            scanData.setTwoSizeLastPage(0);
            _LAST_PAGE_STATE = 0;
        } else {
            scanData.setTwoSizeLastPage(1);
            _LAST_PAGE_STATE = 1;
        }
        // 呼び出し元へ添画
        leftWin.getParentContainer().showConfig(5);
    }

    /**
     * dispose(). 不要になったオブジェクトを破棄する。
     */
    public void dispose() {
        // Releases the parent window only; field references are dropped separately in clear.
        getParent().dispose();
    }

    /**
     * 全ボタンを使用可能/使用不可とする
     * 
     * @param enabled
     *            使用可能:true, 使用不可: false.
     */
    protected void setAllButtonEnabled(boolean enabled) {
        // The binding pair and OK are always handled; the last-page pair is handled further down
        // only when that section exists.
        DButton rightLeftBtn = (DButton) rightLeftBtnParts.getComponent();
        DButton upperLowerBtn = (DButton) upperLowerBtnParts.getComponent();
        DButton okBtn = (DButton) okBtnParts.getComponent();
        if (enabled) {
            // Enabling restores only GRAY buttons. An inverted, selected button stays disabled,
            // which keeps the radio behaviour.
            if (rightLeftBtn.getAttributeType() == AttributeType.GRAY) {
                rightLeftBtn.enable();
            }

            if (upperLowerBtn.getAttributeType() == AttributeType.GRAY) {
                upperLowerBtn.enable();
            }

            okBtn.enable();
        } else {
            // Disabling greys only NONE (unselected) buttons; the inverted selected one is already
            // disabled.
            if (rightLeftBtn.getAttributeType() == AttributeType.NONE) {
                rightLeftBtn.disable();
            }

            if (upperLowerBtn.getAttributeType() == AttributeType.NONE) {
                upperLowerBtn.disable();
            }

            okBtn.disable();
        }

        // Skipped when the last-page section was not built, because those buttons were never added
        // to the window.
        if (twoSidesInfo.isTwoSideLastPage()) {
            DButton oneSideBtn = (DButton) oneSideBtnParts.getComponent();
            DButton twoSideBtn = (DButton) twoSideBtnParts.getComponent();
            if (enabled) {
                if (oneSideBtn.getAttributeType() == AttributeType.GRAY) {
                    oneSideBtn.enable();
                }

                if (twoSideBtn.getAttributeType() == AttributeType.GRAY) {
                    twoSideBtn.enable();
                }
            } else {
                if (oneSideBtn.getAttributeType() == AttributeType.NONE) {
                    oneSideBtn.disable();
                }

                if (twoSideBtn.getAttributeType() == AttributeType.NONE) {
                    twoSideBtn.disable();
                }
            }
        }
    }

    /**
     * オブジェクトの解放.
     */
    protected void clear() {
        // Once these references are dropped, the handlers and setAllButtonEnabled would
        // dereference null, so nothing else on this object may be called after clear.
        leftWin = null;
        scanData = null;
        actionListener = null;
        rightLeftBtnParts = null;
        upperLowerBtnParts = null;
        oneSideBtnParts = null;
        twoSideBtnParts = null;
        okBtnParts = null;
        twoSidesInfo = null;
        super.clear();
    }

}
