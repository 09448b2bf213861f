/*
 * Builds the scan panel for choosing a scan resolution and records the choice in the shared
 * ScanData. The constructor reads the saved index and the allowed resolutions. It then places one
 * 80x25 button for each enabled resolution in a single row at y 60, with indices 0 to 4 for 100,
 * 200, 300, 400 and 600 dpi. Buttons are kept in btnMap under their index as a string, and the
 * saved one is drawn inverted. A press swaps the highlight, stores the new index with
 * setResolution, and asks the parent container to show configuration screen 1.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * スキャン解像度設定をするクラス
 */
public final class Resolution extends WindowContainer implements ActionListener {
    /**
     * Source of the parent window, the ScanData and the container told to show the configuration
     * screen.
     */
    private ScanWindowControl rightWin = null;
    private ScanData scanData = null;

    //ボタンに表示される文字列
    private static final String DPI100TEXT = "resolution.label.100dpi";
    private static final String DPI200TEXT = "resolution.label.200dpi";
    private static final String DPI300TEXT = "resolution.label.300dpi";
    private static final String DPI400TEXT = "resolution.label.400dpi";
    private static final String DPI600TEXT = "resolution.label.600dpi";

    //ボタンの幅
    private static final int BTN_WIDTH = 80;

    //選択された解像度(デフォルト:200dpi)
    private int _SELECT = 1;

    /**
     * Buttons keyed by String.valueOf(index); used to find the previous selection and to match the
     * component that was pressed.
     */
    private HashMap btnMap = null;

    //ResolutionInfoクラス
    private ResolutionInfo resolutionInfo = null;

    /**
     * コンストラクタ
     * @param windowCtrl
     */
    public Resolution(ScanWindowControl windowCtrl) {
        super(windowCtrl.getParentWindow());
        super.setFont(super.getFontLocale());

        this.rightWin = windowCtrl;
        this.scanData = this.rightWin.getScanerData();
        this.resolutionInfo = this.scanData.getResolutionInfo();
        // Replaces the field's default of 1 with the saved index before any button is built.
        this._SELECT = this.scanData.getResolution();
        this.btnMap = new HashMap();
        createParts();
    }

    /**
     * パーツを作成する
     */
    private void createParts() {
        // No buttons are built when the count is zero or less, but setFontComponent and create
        // still run.
        int btnCnt = this.resolutionInfo.getCreateButtonCnt();
        if(btnCnt > 0){
            // 400 is five buttons of 80, so a full row is centred: with a parent 480 wide, x
            // starts at 40 and the buttons fall at 40, 120, 200, 280 and 360. With fewer buttons
            // the row still starts there and is not re-centred.
            int theX = ((this.rightWin.getParentWindow().getWidth()) - 400) / 2;

            if(this.resolutionInfo.isDpi100()){
                //dpi100ボタンの設定
                ResolutionButton dpi100btn = new ResolutionButton();
                // The index doubles as the btnMap key and is the value setResolutionData stores.
                dpi100btn.setBtnIndex(0);
                dpi100btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi100btn.setBtnShape(Button.Shape.NMLB);
                dpi100btn.setActionListener(this);
                dpi100btn.setPartsInfo(DPI100TEXT, 4);

                //選択中の場合100dpiを反転させる
                if (0 == this._SELECT) {
                    dpi100btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(0), dpi100btn);
                add(dpi100btn);
                // Each created button moves x on by 80, so a disabled resolution leaves no gap.
                theX = theX + BTN_WIDTH;
            }

            if(this.resolutionInfo.isDpi200()){
                //dpi200ボタンの設定
                ResolutionButton dpi200btn = new ResolutionButton();
                dpi200btn.setBtnIndex(1);
                dpi200btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi200btn.setBtnShape(Button.Shape.NMLB);
                dpi200btn.setPartsInfo(DPI200TEXT, 4);
                dpi200btn.setActionListener(this);

                //選択中の場合200dpiを反転させる
                if (1 == this._SELECT) {
                    dpi200btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(1), dpi200btn);
                add(dpi200btn);
                theX = theX + BTN_WIDTH;
            }

            if(this.resolutionInfo.isDpi300()){
                //dpi300ボタンの設定
                ResolutionButton dpi300btn = new ResolutionButton();
                dpi300btn.setBtnIndex(2);
                dpi300btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi300btn.setBtnShape(Button.Shape.NMLB);
                dpi300btn.setPartsInfo(DPI300TEXT, 4);
                dpi300btn.setActionListener(this);

                //選択中の場合300dpiを反転させる
                if (2 == this._SELECT) {
                    dpi300btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(2), dpi300btn);
                add(dpi300btn);
                theX = theX + BTN_WIDTH;
            }

            if(this.resolutionInfo.isDpi400()){
                //dpi400ボタンの設定
                ResolutionButton dpi400btn = new ResolutionButton();
                dpi400btn.setBtnIndex(3);
                dpi400btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi400btn.setBtnShape(Button.Shape.NMLB);
                dpi400btn.setPartsInfo(DPI400TEXT, 4);
                dpi400btn.setActionListener(this);

                //選択中の場合400dpiを反転させる
                if (3 == this._SELECT) {
                    dpi400btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(3), dpi400btn);
                add(dpi400btn);
                theX = theX + BTN_WIDTH;
            }

            if(this.resolutionInfo.isDpi600()){
                //dpi600ボタンの設定
                ResolutionButton dpi600btn = new ResolutionButton();
                dpi600btn.setBtnIndex(4);
                dpi600btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi600btn.setBtnShape(Button.Shape.NMLB);
                dpi600btn.setPartsInfo(DPI600TEXT, 4);
                dpi600btn.setActionListener(this);

                //選択中の場合600dpiを反転させる
                if (4 == this._SELECT) {
                    dpi600btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(4), dpi600btn);
                add(dpi600btn);
            }
        }
        // Runs after all buttons are added, whether or not any were made.
        setFontComponent();
        create();
    }

    protected void setComponentVisible(boolean visible) {
        Collection btnCollection = this.btnMap.values();
        Iterator itr = btnCollection.iterator();
        while (itr.hasNext()) {
            ResolutionButton resolutionBtn = (ResolutionButton) itr.next();
            DButton btn = (DButton) resolutionBtn.getComponent();
            // The current selection keeps its enabled state; the others are enabled when shown and
            // disabled when hidden.
            if(resolutionBtn.getBtnIndex() != this._SELECT){
                btn.setEnabled(visible);
            }

            btn.setVisible(visible);
        }
    }

    //選択されたボタンの解像度で実行する
    public void actionPerformed(ActionEvent e) {

        DButton selectBtn = (DButton) e.getSource();
        // Disabled so the current choice cannot be pressed again; the previous choice is then
        // looked up by the old _SELECT and re-enabled before setResolutionData changes it.
        selectBtn.setEnabled(false);
        //選択されたボタンを反転させる
        selectBtn.reverse();

        //反転を戻すボタン
        DButton selectedBtn = (DButton) ((ResolutionButton) this.btnMap.get(String.valueOf(this._SELECT))).getComponent();
        selectedBtn.enable();
        //選択されたボタンを変更する
        setResolutionData(selectBtn);
    }

    /**
     * 選択されたボタンの解像度を保持する
     * @param selectBtn
     */
    private void setResolutionData(DButton selectBtn){
        //押されたボタンを探して選択中のボタンにする
        Collection btnCollection = this.btnMap.values();
        Iterator itr = btnCollection.iterator();
        while (itr.hasNext()) {
            ResolutionButton resolutionBtn = (ResolutionButton) itr.next();
            DButton btn = (DButton) resolutionBtn.getComponent();
            // The match is by object identity against each button's component; with no match the
            // saved resolution stays as it was, and configuration screen 1 is shown either way.
            if(btn == selectBtn){
                this._SELECT = resolutionBtn.getBtnIndex();
                //選択されたスキャンの解像度をスキャン設定にセットする
                this.scanData.setResolution(this._SELECT);
                break;
            }
        }

        //設定画面に遷移する
        this.rightWin.getParentContainer().showConfig(1);
    }

    /**
     * Drops the references this panel holds before the parent's clear; the fields are null
     * afterwards.
     */
    protected void clear(){
        this.rightWin = null;
        this.scanData = null;
        this.btnMap = null;
        this.resolutionInfo = null;
        super.clear();
    } 

}
