/*
 * A pop-up window for editing an IP address, user name, password and shared folder path, backed by
 * a NetworkSetupData object supplied by the caller. The constructor only stores the data, the
 * parent's listener and the title. The optional Rect setters must be called before createWindow,
 * which builds the title, four input sets, and Cancel and OK buttons, then calls create and
 * dispose. OK copies every input value into the stored NetworkSetupData before both buttons
 * forward a SetupActionEvent to the parent listener; getCurrentSysData reads the inputs without
 * touching that object. clear drops all references, so createWindow must run before show or any
 * input getter.
 */
package jp.co.velralio.dsdk.framework.panel.window;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.GridPosition;
import jp.co.velralio.dsdk.framework.panel.IPAddressEditSet;
import jp.co.velralio.dsdk.framework.panel.LabelAreaHandler;
import jp.co.velralio.dsdk.framework.panel.NetworkSetupData;
import jp.co.velralio.dsdk.framework.panel.PatternHandler;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.SetupActionEvent;
import jp.co.velralio.dsdk.framework.panel.SoftKeyboardInputSet;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Language;
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * IPアドレス・共有フォルダの設定ウィンドウです。<BR>
 * <BR>
 * 以下のSampleFWコンポーネントを使用しています。<BR>
 * <UL>
 * <LI>IPAddressEditSet</LI>
 * <LI>SoftKeyboardInputSet</LI>
 * <LI>ButtonHandler</LI>
 * </UL>
 *
 */
public class NetworkSetupWindow extends WindowContainer {

    /**
     * 表示するネットワーク情報格納用クラス
     */
    private NetworkSetupData networkSetupData = null;

    /**
     * 親ウィンドウからのActionListener
     */
    private ActionListener actListener = null;

    /**
     * Window上に表記するタイトル
     */
    private String title = "";

    /**
     * [IPアドレス]ボタンラベル
     */
    private static final String IPADDRESS_BTN_NAME = "ipaddress.button.label.name";

    /**
     * [ユーザー名]ボタンラベル
     */
    private static final String USER_NAME_BTN_NAME = "username.button.label.name";

    /**
     * [パスワード]ボタンラベル
     */
    private static final String PASSWORD_BTN_NAME = "password.button.label.name";

    /**
     *  [共有フォルダ]ボタンラベル
     */
    private static final String FORWARD_BTN_NAME = "sharedfolder.button.label.name";

    /**
     * [ユーザー名]ソフトキーボードタイトルラベル
     */
    private static final String USERNAME_KEYBOARD_TITLE_NAME = "username.title.label.name";

    /**
     * [パスワード]ソフトキーボードタイトルラベル
     */
    private static final String PASSWORD_KEYBOARD_TITLE_NAME = "password.title.label.name";

    /**
     * [共有フォルダ]ソフトキーボードタイトルラベル
     */
    private static final String FORWARD_KEYBOARD_TITLE_NAME = "sharedfolder.title.label.name";

    /**
     * [OK]ボタンラベル
     */
    public static final String OK_BUTTON_LABEL_NAME = "networksetupwindow.ok.button.label.name";

    /**
     * [キャンセル]ボタンラベル
     */
    public static final String CANCEL_BUTTON_LABEL_NAME = "networksetupwindow.cancel.button.label.name";

    /**
     * 横方向の幅
     */
    private static final int B_WIDE_SPACE = 15;


    /**
     * ［IPアドレス］用IPAddressEditSet
     */
    private IPAddressEditSet ipAddress = null;

    /**
     * ［ユーザー名］用SoftKeyboardInputSet
     */
    private SoftKeyboardInputSet userNameInputSet = null;

    /**
     * ［パスワード］用SoftKeyboardInputSet
     */
    private SoftKeyboardInputSet passwordInputSet = null;

    /**
     * ［Transferフォルダ］用SoftKeyboardInputSet
     */
    private SoftKeyboardInputSet sharedFolderInputSet = null;

    /**
     * ［OK］用ButtonHandler
     */
    private ButtonHandler okButton = null;

    /**
     * ［キャンセル］用ButtonHandler
     */
    private ButtonHandler cancelButton = null;

    /**
     * ユーザー名の上限値
     */
    private final int USER_NAME_MAX_LENGTH = 32;

    /**
     * パスワードの上限値
     */
    private final int PASSWORD_MAX_LENGTH = 16;

    /**
     * Transferの上限値
     */
    private final int TRANS_MAX_LENGTH = 64;

    /**
     * 「IPアドレス」ボタンRect
     */
    private Rect ipAddressButtonRect = null;

    /**
     * 「ユーザー名」ボタンRect
     */
    private Rect userNameButtonRect = null;

    /**
     * 「パスワード」ボタンRect
     */
    private Rect passwordButtonRect = null;

    /**
     * 「共有フォルダ」ボタンRect
     */
    private Rect sharedFolderButtonRect = null;

    /**
     * 「IPアドレス」ラベルRect
     */
    private Rect ipAddressLabelRect = null;

    /**
     * 「ユーザー名」ラベルRect
     */
    private Rect userNameLabelRect = null;

    /**
     * 「パスワード」ラベルRect
     */
    private Rect passwordLabelRect = null;

    /**
     * 「共有フォルダ」ラベルRect
     */
    private Rect sharedFolderLabelRect = null;

    /**
     * コンストラクタ
     *
     * @param parent            この Window が属する親 Window のインスタンス
     * @param networkSetupData  ネットワーク情報格納用クラス
     * @param actListener       親ウィンドウに返す ActionListener
     * @param title             上部に表記するタイトル
     */
    public NetworkSetupWindow(Window parent, NetworkSetupData networkSetupData,
            ActionListener actListener , String title) {
        // The parent Window must be passed to the superclass before any of the window's own setup
        // calls below.
        super(parent);

        // 初期設定
        super.setBoundsWindow(new Rect(0, 0, 600, 226));
        // The fixed 600x226 bounds set above must hold every component: the footer buttons start
        // at y=194 and are 25 high, so they end at 219, inside the 226 height.
        super.setAppearanceType(Window.Appearance.POP);
        super.setFont(super.getFontLocale());
        // The container is emptied here so that only the components added later by createWindow
        // are on the window.
        super.removeAll();

        // The caller's instance is kept by reference. createDetailParts reads its initial values
        // and setSysData writes into it, so it must be non-null before createWindow, and pressing
        // OK changes the caller's object in place.
        this.networkSetupData = networkSetupData;
        this.actListener = actListener;
        this.title = title;
    }

    /**
     * ウィンドウに各コンポーネントを貼り付けます。
     */
    public void createWindow() {

        // タイトルラベル作成
        createTitleLabel();
        // 各パーツ作成
        createDetailParts();
        // フッターボタン作成
        createFooterButton();

        // クラスフォントをコンポーネントに設定
        setFontComponent();
        // create runs only after every component is added and setFontComponent has applied the
        // class font, so the built window already has all parts with their fonts. dispose is then
        // called straight away.
        create();
        dispose();
    }

    /**
     * タイトルラベル作成
     */
    private void createTitleLabel() {
        // The title label sits at (10,7) and is 200 wide and 20 high, with the text passed to the
        // constructor.
        LabelAreaHandler titleLabelArea = new LabelAreaHandler();
        titleLabelArea.setRect(new Rect(10, 7, 200, 20));
        titleLabelArea.setPosition(3);
        titleLabelArea.setAttribute(LabelArea.Box.Decoration.NONE);
        titleLabelArea.setComponentInfo(new ComponentInfo(title, 3));
        // The one-pixel underline added next runs from x=5 to x=594 at y=32, just inside the
        // 600-wide window.
        this.add(titleLabelArea);

        /* ヘッダ部下線パターン */
        this.add(new PatternHandler(5, 32, 589, 1, Pattern.Type.P1_0_EVEN));
    }

    /**
     * 各パーツ作成。<br>
     */
    private void createDetailParts() {

        // IPAddressEditSetの生成

        if (ipAddressButtonRect != null && ipAddressLabelRect != null) {
            // ボタン・ラベルのRectが指定された場合
            ipAddress = new IPAddressEditSet(
                    this,
                    this.ipAddressButtonRect,
                    this.ipAddressLabelRect,
                    IPADDRESS_BTN_NAME,
                    networkSetupData.getIPAddress(),
                    3,
                    LabelArea.Box.Decoration.SQUARE);
        } else {
            // ボタン・ラベルのRectが未指定の場合
            ipAddress = new IPAddressEditSet(
                    this,
                    new GridPosition(2, 1),
                    IPADDRESS_BTN_NAME,
                    networkSetupData.getIPAddress());
        }
        // The Rect constructor is used only when both the button and the label Rect were set. If
        // only one was set, it is ignored and grid position (2,1) is used; the other three sets
        // fall back to (3,1), (4,1) and (5,1) in the same way.
        this.add(this.ipAddress);

        // SoftKeyboardInputSetの生成
        if (userNameButtonRect != null && userNameLabelRect != null) {
            // ボタン・ラベルのRectが指定された場合
            userNameInputSet = new SoftKeyboardInputSet(
                    this,
                    this.userNameButtonRect,
                    this.userNameLabelRect,
                    USER_NAME_BTN_NAME,
                    networkSetupData.getUserName(),
                    USERNAME_KEYBOARD_TITLE_NAME,
                    Language.en,
                    USER_NAME_MAX_LENGTH,
                    false,
                    3,
                    LabelArea.Box.Decoration.SQUARE);
        } else {
            // ボタン・ラベルのRectが未指定の場合
            userNameInputSet = new SoftKeyboardInputSet(
                    this,
                    new GridPosition(3, 1),
                    USER_NAME_BTN_NAME,
                    networkSetupData.getUserName(),
                    USERNAME_KEYBOARD_TITLE_NAME,
                    Language.en,
                    USER_NAME_MAX_LENGTH,
                    false,
                    3,
                    LabelArea.Box.Decoration.SQUARE);
        }
        // The user name set is limited to 32 characters and uses Language.en. Its boolean argument
        // is false, the same as for the shared folder set.
        this.add(this.userNameInputSet);

        // The password set is the only one that passes true as the boolean argument, and it has
        // the shortest limit, 16 characters.
        if (passwordButtonRect != null && passwordLabelRect != null) {
            // ボタン・ラベルのRectが指定された場合
            passwordInputSet = new SoftKeyboardInputSet(
                    this,
                    this.passwordButtonRect,
                    this.passwordLabelRect,
                    PASSWORD_BTN_NAME,
                    networkSetupData.getPassword(),
                    PASSWORD_KEYBOARD_TITLE_NAME,
                    Language.en,
                    PASSWORD_MAX_LENGTH,
                    true,
                    3,
                    LabelArea.Box.Decoration.SQUARE);
        } else {
            // ボタン・ラベルのRectが未指定の場合
            passwordInputSet = new SoftKeyboardInputSet(
                    this,
                    new GridPosition(4, 1),
                    PASSWORD_BTN_NAME,
                    networkSetupData.getPassword(),
                    PASSWORD_KEYBOARD_TITLE_NAME,
                    Language.en,
                    PASSWORD_MAX_LENGTH,
                    true,
                    3,
                    LabelArea.Box.Decoration.SQUARE);
        }
        this.add(this.passwordInputSet);

        // The shared folder set is filled from getPathName, allows up to 64 characters, and its
        // value is written back with setPathName.
        if (sharedFolderButtonRect != null && sharedFolderLabelRect != null) {
            // ボタン・ラベルのRectが指定された場合
            sharedFolderInputSet = new SoftKeyboardInputSet(
                    this,
                    this.sharedFolderButtonRect,
                    this.sharedFolderLabelRect,
                    FORWARD_BTN_NAME,
                    networkSetupData.getPathName(),
                    FORWARD_KEYBOARD_TITLE_NAME,
                    Language.en,
                    TRANS_MAX_LENGTH,
                    false,
                    3,
                    LabelArea.Box.Decoration.SQUARE);
        } else {
            // ボタン・ラベルのRectが未指定の場合
            sharedFolderInputSet = new SoftKeyboardInputSet(
                    this,
                    new GridPosition(5, 1),
                    FORWARD_BTN_NAME,
                    networkSetupData.getPathName(),
                    FORWARD_KEYBOARD_TITLE_NAME,
                    Language.en,
                    TRANS_MAX_LENGTH,
                    false,
                    3,
                    LabelArea.Box.Decoration.SQUARE);
        }
        // Each input set must be added to the window after it is built, or it would not be part of
        // the window when create runs.
        this.add(this.sharedFolderInputSet);

    }

    /**
     * フッターボタン作成。<br>
     */
    private void createFooterButton() {
        // キャンセル
        cancelButton = new ButtonHandler();
        // Cancel is at x = 15 * 26 = 390 and spans 390 to 470. OK is at x = 15 * 32 + 5 = 485 and
        // spans 485 to 565. The gap between them is 15, equal to B_WIDE_SPACE.
        cancelButton.setRect(new Rect(B_WIDE_SPACE * 26 ,194, 80, 25));
        cancelButton.setBtnShape(Button.Shape.NMLB);
        cancelButton.setComponentInfo(new ComponentInfo(CANCEL_BUTTON_LABEL_NAME, 1));
        // Each button gets its own SubmitButtonListener. The listener tells the buttons apart by
        // comparing the event source with cancelButton's component, not by which instance received
        // the event.
        cancelButton.setActionListener(new SubmitButtonListener());
        this.add(cancelButton);

        // OK
        okButton = new ButtonHandler();
        okButton.setRect(new Rect(B_WIDE_SPACE * 32 + 5, 194, 80, 25));
        okButton.setBtnShape(Button.Shape.NMLB);
        okButton.setComponentInfo(new ComponentInfo(OK_BUTTON_LABEL_NAME, 1));
        okButton.setActionListener(new SubmitButtonListener());
        this.add(okButton);

    }

    /**
     * ウィンドウ表示。<br>
     * ユーザ名、パスワード、共有フォルダのラベルタイトルの表示更新。<br>
     */
    @Override
    public void show() {
        // The labels of the three keyboard input sets are refreshed after the superclass shows the
        // window; the IP address set is not refreshed here. Calling show before createWindow, or
        // after clear, throws a NullPointerException because these fields are null.
        super.show();
        this.userNameInputSet.updateLabelText();
        this.passwordInputSet.updateLabelText();
        this.sharedFolderInputSet.updateLabelText();
    }

    /**
     * ウィンドウ破棄。<br>
     */
    public void dispose() {
        // This only delegates to the superclass; createWindow calls it right after create.
        super.dispose();
    }

    /**
     * ボタンイベントリスナー。<br>
     * ［OK］押下時、アプリ設定値からSystemDataにセットする。<br>
     * 親ウィンドウに ActionListener を渡す。<br>
     * ボタンラベル情報を持たせすイベント取得。<br>
     */
    private class SubmitButtonListener implements ActionListener {
         public void actionPerformed(ActionEvent e) {
             // The event source is cast to DButton, so only DButton sources are expected. The same
             // button is passed to SetupActionEvent as both source and selected button.
             DButton selectBtn = (DButton) e.getSource();
             SetupActionEvent actEvent = new SetupActionEvent(e.getSource(), selectBtn);
             // This is an identity check. Any source other than the Cancel component, which in
             // practice is OK, takes the else branch, so OK is never tested for directly.
             if (selectBtn == cancelButton.getComponent()) {
                 actListener.actionPerformed(actEvent);
             } else {
                 // システムデータに値をセット
                 setSysData();
                 // The parent is notified only after setSysData has finished, so a getSysData call
                 // made by the parent's listener already sees the new values. Cancel leaves the
                 // stored data unchanged.
                 actListener.actionPerformed(actEvent);
             }
         }
    }

    /**
     * システムデータに設定値をセット。<br>
     * 各コンポーネント入力値をセット。<br>
     */
    private void setSysData() {

        // The values are written straight into the caller's object, one field per input set, and
        // no check is made here. The shared folder path goes through setPathName below.
        this.networkSetupData.setIPAddress(this.ipAddress.getValue());
        this.networkSetupData.setUserName(userNameInputSet.getValue());
        this.networkSetupData.setPassword(passwordInputSet.getValue());

        // Transferフォルダに格納
        this.networkSetupData.setPathName(sharedFolderInputSet.getValue());
    }

    /**
     * システムデータ取得。<br>
     *
     * @return SystemData
     */
    public NetworkSetupData getSysData() {
        // This returns the same instance given to the constructor. It reflects the edits only
        // after OK has been pressed; after clear it returns null.
        return this.networkSetupData;
    }

    /**
     * ネットワーク設定ウィンドウの現在の値を取得します。
     *
     * @return NetworkSetupData
     */
    public NetworkSetupData getCurrentSysData() {
        // A new NetworkSetupData is filled from the inputs each time, so the values can be read
        // without pressing OK and without changing the stored object. It needs createWindow to
        // have run first.
        NetworkSetupData currentSysData = new NetworkSetupData();
        currentSysData.setIPAddress(this.ipAddress.getValue());
        currentSysData.setUserName(userNameInputSet.getValue());
        currentSysData.setPassword(passwordInputSet.getValue());
        currentSysData.setPathName(sharedFolderInputSet.getValue());
        return currentSysData;
    }

    /**
     * キャンセルボタンラベル取得。<br>
     *
     * @return String
     */
    public String getCancelBtnLabel() {
        // This returns the same key string that createFooterButton passes to ComponentInfo for the
        // Cancel button.
        return CANCEL_BUTTON_LABEL_NAME;
    }

    /**
     * OKボタンラベル取得。<br>
     *
     * @return String
     */
    public String getOkBtnLabel() {
        // This returns the same key string that createFooterButton passes to ComponentInfo for the
        // OK button.
        return OK_BUTTON_LABEL_NAME;
    }

    /**
     * キャンセルボタンを取得。<br>
     *
     * @return ButtonHandler
     */
    public ButtonHandler getCancelButton() {
        // This is null until createWindow has run createFooterButton, and null again after clear.
        return this.cancelButton;
    }

    /**
     * OKボタン取得。<br>
     *
     * @return ButtonHandler
     */
    public ButtonHandler getOkButton() {
        // As with getCancelButton, this is null before createWindow and after clear.
        return this.okButton;
    }

    /**
     * リソースを破棄。<br>
     * WindowContainer のリソースも破棄。<br>
     */
    protected void clear() {
        // Every field is set to null before the superclass clear runs. After this, show,
        // getCurrentSysData and the button listeners would hit null references, so the window
        // should not be used again.
        networkSetupData = null;
        actListener  = null;
        title = null;
        ipAddress = null;
        userNameInputSet = null;
        passwordInputSet = null;
        sharedFolderInputSet = null;
        okButton = null;
        cancelButton = null;
        ipAddressButtonRect = null;
        userNameButtonRect = null;
        passwordButtonRect = null;
        sharedFolderButtonRect = null;
        ipAddressLabelRect = null;
        userNameLabelRect = null;
        passwordLabelRect = null;
        sharedFolderLabelRect = null;

        super.clear();
    }

    /**
     * ipAddressButtonRectを更新。<br>
     *
     * @param rect 「IPアドレス」ボタンRect
     */
    public void setIpAddressButtonRect(Rect rect) {
        // The Rect setters take effect only if called before createWindow, because
        // createDetailParts reads the Rects only once. The button and label Rects of the same item
        // must both be set, or that item keeps its grid position.
        this.ipAddressButtonRect = rect;
    }

    /**
     * passwordButtonRectを更新。<br>
     *
     * @param rect 「パスワード」ボタンRect
     */
    public void setPasswordButtonRect(Rect rect) {
        this.passwordButtonRect = rect;
    }

    /**
     * userNameButtonRectを更新。<br>
     *
     * @param rect 「ユーザー名」ボタンRect
     */
    public void setUserNameButtonRect(Rect rect) {
        this.userNameButtonRect = rect;
    }

    /**
     * sharedFolderButtonRectを更新。<br>
     *
     * @param rect 「共有フォルダ」ボタンRect
     */
    public void setSharedFolderButtonRect(Rect rect) {
        this.sharedFolderButtonRect = rect;
    }

    /**
     * ipAddressLabelRectを更新。<br>
     *
     * @param rect 「IPアドレス」ラベルRect
     */
    public void setIpAddressLabelRect(Rect rect) {
        // The label Rect is used together with setIpAddressButtonRect. Setting only one of the two
        // leaves the IP address set at grid position (2,1).
        this.ipAddressLabelRect = rect;
    }

    /**
     * passwordLabelRectを更新。<br>
     *
     * @param rect 「パスワード」ラベルRect
     */
    public void setPasswordLabelRect(Rect rect) {
        this.passwordLabelRect = rect;
    }

    /**
     * userNameLabelRectを更新。<br>
     *
     * @param rect 「ユーザー名」ラベルRect
     */
    public void setUserNameLabelRect(Rect rect) {
        this.userNameLabelRect = rect;
    }

    /**
     * sharedFolderLabelRectを更新。<br>
     *
     * @param rect 「共有フォルダ」ラベルRect
     */
    public void setSharedFolderLabelRect(Rect rect) {
        this.sharedFolderLabelRect = rect;
    }

}
