/*
 * Builds a 130 x 226 popup for choosing the source mode. It can also hold a pair of feed-direction
 * buttons, and it always has an OK button that is wired to the caller's listener. The initial
 * choices are read from ScanData in the constructor and drive which buttons start inverted; each
 * press writes the new choice straight back to ScanData. Mode buttons are registered in btnMap
 * under their index, so actionPerformed can find the previously selected button and setSourceData
 * can match the pressed one. After each mode change the parent container is asked to show
 * configuration 4. setAllButtonEnabled greys or restores buttons according to their current
 * attribute, and clear drops references before the superclass clear.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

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
 * 原稿モード設定ダイアログクラスです。
 * 
 */
public final class SourceMode extends WindowContainer implements ActionListener {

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
     * Names passed to ComponentInfo for the title label, the mode buttons, the direction label and
     * the OK button; the ADF and manual names are not referenced by the code here.
     */
    private static final String TITLE_LABEL_NAME = "sourcemode.title";
    private static final String ADF_BTN_NAME = "sourcemode.button.adf";
    private static final String SADF_BTN_NAME = "sourcemode.button.sadf";
    private static final String MANUAL_BTN_NAME = "sourcemode.button.manual";
    private static final String SET_DIRECTION_LABEL_NAME = "sourcemode.direct.title";
    private static final String OK_BTN_NAME = "sourcemode.button.ok";

    /** 空文字 */
    private static final String SPACE = "";

    /** 原稿モード選択ボタンの縦間隔 */
    private static final int VERTICAL_SPACE = 5;

    /**
     * Bounds of the first mode button; createSourceModeButton starts at its y (27) and, after
     * placing a button, advances by height plus VERTICAL_SPACE, 25 + 5 = 30 pixels.
     */
    private Rect souceModeRect = new Rect(7, 27, 116, 25);
    /**
     * Bounds of the lengthwise direction button; the widthwise button reuses its size and y and
     * sits to its right.
     */
    private Rect directRect = new Rect(7, 137, 57, 30);

    private SourceModeButton sadfBtn = null;
    private ButtonHandler lengthBtnParts = null;
    private ButtonHandler widthBtnParts = null;
    private ButtonHandler okBtnParts = null;

    /**
     * _SELECT is the selected mode index: 0 means no mode button is selected, and 1 means the SADF
     * button is selected. _SELECT_DIRECT is 0 for lengthwise and 1 for widthwise. Both are loaded
     * from scanData in the constructor.
     */
    private int _SELECT = 0;
    private int _SELECT_DIRECT = 0;

    private SourceModeInfo sourceModeInfo = null;

    /**
     * Raw map from String.valueOf(button index) to its SourceModeButton; every value stored is a
     * SourceModeButton, which the casts in actionPerformed and setSourceData rely on.
     */
    private HashMap btnMap = null;

    /**
     * コンストラクタ。
     * 
     * @param windowCtrl
     *            左部ダイアログ設定値管理クラス。
     * @param listener
     *            モード選択時のアクション処理。
     */
    public SourceMode(ScanWindowControl windowCtrl, ActionListener listener) {
        // The popup Window is built on the control's parent window, then given fixed bounds, POP
        // appearance and the locale font before any component is added.
        super(new Window(windowCtrl.getParentWindow()));
        super.setBoundsWindow(new Rect(0, 0, 130, 226));
        super.setAppearanceType(Window.Appearance.POP);
        super.setFont(super.getFontLocale());
        leftWin = windowCtrl;
        scanData = leftWin.getScanerData();
        sourceModeInfo = scanData.getSourceModeInfo();
        actionListener = listener;
        // These copies decide which buttons are drawn inverted when they are created.
        _SELECT = scanData.getSourceMode();
        _SELECT_DIRECT = scanData.getSourceSet();
        // ボタンを格納
        btnMap = new HashMap();
        // createParts reads sourceModeInfo and _SELECT and fills btnMap, so all three must be set
        // first, as they are above.
        createParts();
    }

    /**
     * 各コンポーネント作成.
     */
    private void createParts() {
        // 原稿モード選択
        if (sourceModeInfo.getCreateButtonCnt() != 0) {
            // When the info reports zero buttons, the whole mode section (title, separator,
            // buttons) is skipped and sadfBtn stays null; setAllButtonEnabled checks for that
            // null.
            createSourceModeComponent();
        }
        // 原稿横方向設定
        if (sourceModeInfo.isDirection()) {
            // Without direction support, lengthBtnParts and widthBtnParts stay null, which
            // setAllButtonEnabled also guards against.
            createDirectionComponent();
        }
        // OKボタン
        createOkButton();
        // フォントを設定する
        setFontComponent();
        // create() runs only after every component is added and fonts are set.
        create();
        dispose();
    }

    /**
     * 原稿モード選択コンポーネント作成.
     */
    private void createSourceModeComponent() {
        LabelAreaHandler sourceModeLabel = new LabelAreaHandler();
        sourceModeLabel.setRect(new Rect(7, 7, 116, 15));
        sourceModeLabel.setPosition(3);
        sourceModeLabel.setAttribute(LabelArea.Box.Decoration.NONE);
        sourceModeLabel.setComponentInfo(new ComponentInfo(TITLE_LABEL_NAME, 3));
        add(sourceModeLabel);

        // One-pixel-high, 116-wide separator at y 24, just below the 15-high title that starts at
        // y 7.
        PatternHandler patternSourceMode = new PatternHandler(7, 24, 116, 1, Pattern.Type.P1_0_EVEN);
        add(patternSourceMode);

        // 原稿モード選択ボタンの作成
        createSourceModeButton();
    }

    /**
     * 原稿モード選択ボタン　作成.
     */
    private void createSourceModeButton() {
        int theY = souceModeRect.getY();
        // The SADF button is the only mode button this method creates. If the button count is
        // nonzero but isSadf is false, the section has a title and separator and no button.
        if (sourceModeInfo.isSadf()) {
            createSadfButton(theY);
            theY = theY + souceModeRect.getHeight() + VERTICAL_SPACE;
        }
    }

    /**
     * SADFモード選択ボタン　作成.
     * 
     * @param theY
     *            コンポーネント記述y座標
     */
    private void createSadfButton(int theY) {
        sadfBtn = new SourceModeButton();
        // Index 1 serves both as the value stored in _SELECT and scanData when this button is
        // chosen, and as its btnMap key.
        sadfBtn.setBtnIndex(1);
        sadfBtn.setRect(new Rect(souceModeRect.getX(), theY, souceModeRect.getWidth(), souceModeRect.getHeight()));
        sadfBtn.setBtnShape(Button.Shape.NMLB);
        sadfBtn.setActionListener(this);
        // The second ComponentInfo argument is 2 only when more than one button exists and this
        // one starts selected. With a single button it stays 1 either way, and only INVERSE marks
        // the selection.
        if (sourceModeInfo.getCreateButtonCnt() == 1) {
            sadfBtn.setPartsInfo(SADF_BTN_NAME, 1);
            if (1 == _SELECT) {
                sadfBtn.setAttribute(AttributeType.INVERSE);
            }
        } else {
            if (1 == _SELECT) {
                sadfBtn.setPartsInfo(SADF_BTN_NAME, 2);
                sadfBtn.setAttribute(AttributeType.INVERSE);
            } else {
                sadfBtn.setPartsInfo(SADF_BTN_NAME, 1);
            }
        }
        // Registration is needed so that actionPerformed and setSourceData can look the button up
        // by index.
        btnMap.put(String.valueOf(1), sadfBtn);
        add(sadfBtn);

    }

    /**
     * 原稿横方向コンポーネント　作成.
     */
    private void createDirectionComponent() {
        // Separator at y 114 and label at y 117 place the direction section below the mode area;
        // its buttons follow at directRect's y, 137.
        PatternHandler patternDirection = new PatternHandler(7, 114, 116, 1, Pattern.Type.P1_0_EVEN);
        add(patternDirection);

        LabelAreaHandler sourceDirLabel = new LabelAreaHandler();
        sourceDirLabel.setRect(new Rect(7, 117, 116, 12));
        sourceDirLabel.setPosition(3);
        sourceDirLabel.setAttribute(LabelArea.Box.Decoration.NONE);
        sourceDirLabel.setComponentInfo(new ComponentInfo(SET_DIRECTION_LABEL_NAME, 3));
        add(sourceDirLabel);
        // 縦送り置きボタン
        createLengthButton();
        // 横送り置きボタン
        createWidthButton();
    }

    /**
     * 縦送り置きボタン　作成.
     */
    private void createLengthButton() {
        lengthBtnParts = new ButtonHandler();
        lengthBtnParts.setRect(new Rect(directRect.getX(), directRect.getY(), directRect.getWidth(), directRect
                .getHeight()));
        ImageIcon iconLength = new ImageIcon(ImageIcon.Builtin.C001DYRK);
        iconLength.setX(12);
        iconLength.setY(6);
        lengthBtnParts.setImageIcon(iconLength);
        lengthBtnParts.setBtnShape(Button.Shape.NMLB);
        // scanData.getSourceSet() picks the initially inverted button: 0 inverts the lengthwise
        // one, 1 the widthwise one, and any other value leaves both plain.
        if (scanData.getSourceSet() == 0) {
            lengthBtnParts.setComponentInfo(new ComponentInfo(SPACE, 2));
            lengthBtnParts.setAttribute(AttributeType.INVERSE);
        } else {
            lengthBtnParts.setComponentInfo(new ComponentInfo(SPACE, 1));
        }
        // Each direction button gets its own DirectHandlerListener instance; the instances share
        // only the outer fields.
        lengthBtnParts.setActionListener(new DirectHandlerListener());
        add(lengthBtnParts);
    }

    /**
     * 横送り置きボタン　作成.
     */
    private void createWidthButton() {
        lengthBtnParts.getRect();

        widthBtnParts = new ButtonHandler();
        // x = 7 + 57 + 2 = 66, which leaves a 2-pixel gap after the lengthwise button.
        widthBtnParts.setRect(new Rect(directRect.getX() + directRect.getWidth() + 2, directRect.getY(), directRect
                .getWidth(), directRect.getHeight()));

        ImageIcon iconWidth = new ImageIcon(ImageIcon.Builtin.C001EYNK);
        iconWidth.setX(12);
        iconWidth.setY(6);

        widthBtnParts.setImageIcon(iconWidth);
        widthBtnParts.setBtnShape(Button.Shape.NMLB);
        if (scanData.getSourceSet() == 1) {
            widthBtnParts.setComponentInfo(new ComponentInfo(SPACE, 2));
            widthBtnParts.setAttribute(AttributeType.INVERSE);
        } else {
            widthBtnParts.setComponentInfo(new ComponentInfo(SPACE, 1));
        }
        widthBtnParts.setActionListener(new DirectHandlerListener());
        add(widthBtnParts);
    }

    /**
     * 設定OKボタン 作成
     */
    private void createOkButton() {
        okBtnParts = new ButtonHandler();
        okBtnParts.setRect(new Rect(75, 194, 45, 25));
        okBtnParts.setComponentInfo(new ComponentInfo(OK_BTN_NAME, 1));
        // OK presses go straight to the listener given to the constructor; this class does no
        // processing of its own for them.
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
        // Only the mode buttons register this object, so the source is always a mode button's
        // component.
        DButton selectBtn = (DButton) e.getSource();

        // With one button, toggle switches it on or off. Otherwise the pressed button is disabled
        // while inverted, so pressing it again does nothing, and the previously selected button, if
        // the mode had one, is re-enabled.
        if (sourceModeInfo.getCreateButtonCnt() == 1) {
            // toggle changes the attribute, and setSourceData then reads that attribute to tell a
            // selection from a deselection.
            selectBtn.toggle();
        } else {
            selectBtn.setEnabled(false);
            selectBtn.reverse();
            // 以前選択したボタンを有効にする
            SourceModeButton selectBtnInfo = (SourceModeButton) btnMap.get(String.valueOf(_SELECT));
            if (selectBtnInfo != null) {
                DButton selectedBtn = (DButton) selectBtnInfo.getComponent();
                selectedBtn.enable();
            }
        }
        // 制御データを更新
        setSourceData(selectBtn);
    }

    /**
     * 制御データを更新
     * 
     * @param selectBtn
     *            選択ボタン
     */
    private void setSourceData(DButton selectBtn) {
        // Matches the pressed component by identity against every registered mode button.
        Collection btnCollection = btnMap.values();
        for (Iterator itr = btnCollection.iterator(); itr.hasNext();) {
            SourceModeButton sourceModeBtn = (SourceModeButton) itr.next();
            DButton btn = (DButton) sourceModeBtn.getComponent();
            if (btn == selectBtn) {
                // Example with a single button: pressing the selected SADF button toggles it to
                // NONE, so _SELECT and the scanData mode become 0. Pressing it again leaves it not
                // NONE, so they become 1.
                if (sourceModeInfo.getCreateButtonCnt() == 1) {
                    if (btn.getAttributeType() == AttributeType.NONE) {
                        _SELECT = 0;
                    } else {
                        _SELECT = sourceModeBtn.getBtnIndex();
                    }
                } else {
                    _SELECT = sourceModeBtn.getBtnIndex();
                }
                // scanData is written only when a registered button matched; the redisplay below
                // runs either way.
                scanData.setSourceMode(_SELECT);
                break;
            }
        }

        // 呼び出し元へ添画
        leftWin.getParentContainer().showConfig(4);
    }

    /**
     * 原稿横方向 ボタン押下アクション.
     * 
     */
    private class DirectHandlerListener implements ActionListener {

        /**
         * actionPerformed().
         * 
         * @param e
         *            ActionEvent
         */
        public void actionPerformed(ActionEvent e) {

            // Same radio pattern as the mode buttons: the pressed button is disabled and inverted,
            // and its partner is re-enabled.
            DButton selectBtn = (DButton) e.getSource();

            selectBtn.setEnabled(false);
            selectBtn.reverse();

            // Identity compare against the lengthwise button; any other source is treated as
            // widthwise. For example, pressing widthwise sets _SELECT_DIRECT and the scanData
            // source set to 1. No showConfig call follows a direction change.
            if (selectBtn == lengthBtnParts.getComponent()) {
                ((DButton) widthBtnParts.getComponent()).enable();
                _SELECT_DIRECT = 0;
                scanData.setSourceSet(_SELECT_DIRECT);
            } else {
                ((DButton) lengthBtnParts.getComponent()).enable();
                _SELECT_DIRECT = 1;
                scanData.setSourceSet(_SELECT_DIRECT);
            }
        }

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
        // okBtnParts is always created by createParts, so unlike the optional buttons it needs no
        // null check.
        DButton okBtn = (DButton) okBtnParts.getComponent();
        if (enabled) {
            if(sadfBtn != null) {
                DButton sadfbtn = (DButton) sadfBtn.getComponent();
                // Enabling: a GRAY (unselected, disabled) button gets enable(). An INVERSE SADF
                // button is only flagged enabled and repainted, which keeps its inverted look.
                // Inverted direction buttons are left as they are, so they stay disabled as the
                // selected choice.
                if (sadfbtn.getAttributeType() == AttributeType.GRAY) {
                    sadfbtn.enable();
                } else if (sadfbtn.getAttributeType() == AttributeType.INVERSE) {
                    sadfbtn.setEnabled(true);
                    sadfbtn.repaint();
                }
            }
            
            if(lengthBtnParts != null) {
                DButton lengthBtn = (DButton) lengthBtnParts.getComponent();
                if (lengthBtn.getAttributeType() == AttributeType.GRAY) {
                    lengthBtn.enable();
                }
            }
            
            if(widthBtnParts != null) {
                DButton widthBtn = (DButton) widthBtnParts.getComponent();
                if (widthBtn.getAttributeType() == AttributeType.GRAY) {
                    widthBtn.enable();
                }
            }
            
            okBtn.enable();
        } else {
            // 無効化
            if(sadfBtn != null) {
                DButton sadfbtn = (DButton) sadfBtn.getComponent();
                // Disabling mirrors the enable branch: NONE buttons get disable(), while an
                // INVERSE SADF button is flagged disabled and repainted so it stays inverted.
                if (sadfbtn.getAttributeType() == AttributeType.NONE) {
                    sadfbtn.disable();
                } else if (sadfbtn.getAttributeType() == AttributeType.INVERSE) {
                    sadfbtn.setEnabled(false);
                    sadfbtn.repaint();
                }
            }
            
            if(lengthBtnParts != null) {
                DButton lengthBtn = (DButton) lengthBtnParts.getComponent();
                if (lengthBtn.getAttributeType() == AttributeType.NONE) {
                    lengthBtn.disable();
                }
            }
            
            if(widthBtnParts != null) {
                DButton widthBtn = (DButton) widthBtnParts.getComponent();
                if (widthBtn.getAttributeType() == AttributeType.NONE) {
                    widthBtn.disable();
                }
            }
            
            okBtn.disable();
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

        souceModeRect = null;
        directRect = null;

        lengthBtnParts = null;
        widthBtnParts = null;
        okBtnParts = null;

        sourceModeInfo = null;
        btnMap = null;
        super.clear();
    }
}
