/*
 * Builds a pop-up window, 130 by 226 pixels, in which the user picks the side the original is set
 * from among up to four buttons, and writes that choice into the shared WideScanData. The
 * constructor reads the data and the current direction through the given controller. createParts
 * then stacks the enabled direction buttons, adds the OK button and creates the window. Each
 * direction button reports to actionPerformed here, which moves the highlight, stores the button's
 * index as the source set, and calls showConfig(6) on the controller's parent container so its
 * direction icon is redrawn. The OK button goes straight to the listener given to the constructor.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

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
 * ワイド原稿方向ウィンドウ設定
 * 
 */
public final class WideSides extends WindowContainer implements
        ActionListener {

    /**
     * Supplies the parent window, the scan data and the container that is told to refresh.
     */
    private WideScanWindowControl leftWindowControl = null;

    private WideScanData wideScanData = null;
    private ActionListener actionListener = null;
    // ラベル名
    private static final String SET_DIRECTION_LABEL_NAME = "sourcemode.direct.title";
    // OKボタン名称
    private static final String OK_BTN_NAME = "sourcemode.button.ok";

    // sidesボタン間の垂直間隔
    private static final int VERTICAL_SPACE = 5;

    /**
     * Template for every direction button: x 7, width 116, height 30. Only y changes from button
     * to button.
     */
    private Rect sidesRect = new Rect(7, 27, 116, 30);

    private ButtonHandler okButtonParts = null;

    /**
     * Index of the selected direction (0 top, 1 left, 2 right, 3 bottom). It is seeded from
     * getSourceSet and updated on each click.
     */
    private int _SELECT_DIRECT = 0;

    private WideSidesInfo wideSidesInfo = null;

    /**
     * Maps the index as a string ("0" to "3") to its WideSidesButton; only buttons that were built
     * are present.
     */
    private HashMap btnMap = null;

    /**
     * コンストラクタ
     * 
     * @param windowControl
     *            左側ウィンドウコントローラ
     * @param listener
     *            OKボタンのリスナ
     */
    public WideSides(WideScanWindowControl windowControl,
            ActionListener listener) {
        // The pop-up gets its own Window, built on the controller's parent window.
        super(new Window(windowControl.getParentWindow()));
        super.setBoundsWindow(new Rect(0, 0, 130, 226));
        super.setAppearanceType(Window.Appearance.POP);
        super.setFont(super.getFontLocale());
        this.actionListener = listener;
        this.leftWindowControl = windowControl;
        // wideScanData, wideSidesInfo and _SELECT_DIRECT must be set before createParts, which
        // decides the layout and marks the current button.
        this.wideScanData = leftWindowControl.getWideScanerData();
        this.wideSidesInfo = wideScanData.getWideSidesInfo();
        this._SELECT_DIRECT = wideScanData.getSourceSet();
        btnMap = new HashMap();
        this.createParts();
    }

    /**
     * 部品を生成する
     */
    private void createParts() {
        // parts全体の位置
        int theY = sidesRect.getY();
        // 作成個数が0の場合、方向ボタンは生成しない
        if (wideSidesInfo.getCreateButtonCnt() == 0) {

        } else {

            // Each enabled direction takes the next slot 35 pixels lower (30 height plus a 5 gap).
            // With all four enabled the tops are at 27, 62, 97 and 132; with only left and bottom
            // enabled, left sits at 27 and bottom at 62.
            this.createSidesTitle();
            if (wideSidesInfo.isTopFeed()) {
                this.createTopSidesButton(theY);
                theY += sidesRect.getHeight() + VERTICAL_SPACE;
            }
            if (wideSidesInfo.isLeftFeed()) {
                this.createLeftSidesButton(theY);
                theY += sidesRect.getHeight() + VERTICAL_SPACE;
            }
            if (wideSidesInfo.isRightFeed()) {
                this.createRightSidesButton(theY);
                theY += sidesRect.getHeight() + VERTICAL_SPACE;
            }
            if (wideSidesInfo.isBottomFeed()) {
                this.createBottomSidesButton(theY);
            }
        }
        // The OK button is added even when the count is zero and no direction buttons exist.
        this.createOkButton();
        this.setFontComponent();
        this.create();
        this.dispose();
    }

    private void createSidesTitle() {
        // タイトルラベル表示
        LabelAreaHandler titleSides = new LabelAreaHandler();
        titleSides.setRect(new Rect(7, 7, 116, 15));
        titleSides.setPosition(3);
        titleSides.setAttribute(LabelArea.Box.Decoration.NONE);
        titleSides.setComponentInfo(new ComponentInfo(SET_DIRECTION_LABEL_NAME,
                3));

        this.add(titleSides);

        // Dotted rule under the title at y 24, just above the first button slot at y 27.
        this.add(new PatternHandler(7, 24, 116, 1, Pattern.Type.P1_0_EVEN));
    }

    private void createTopSidesButton(int theY) {
        WideSidesButton topButtonParts = new WideSidesButton();
        topButtonParts.setBtnIndex(0);
        topButtonParts.setRect(new Rect(sidesRect.getX(), theY, sidesRect
                .getWidth(), sidesRect.getHeight()));
        ImageIcon iconTop = new ImageIcon(ImageIcon.Builtin.C001DYRK);
        iconTop.setX(45);
        iconTop.setY(5);
        topButtonParts.setImageIcon(iconTop);
        topButtonParts.setBtnShape(Button.Shape.NMLB);
        // The button matching the current direction gets the INVERSE attribute and parts info 2;
        // the others get parts info 1.
        if (_SELECT_DIRECT == 0) {
            topButtonParts.setPartsInfo("",
                    2);
            topButtonParts.setAttribute(AttributeType.INVERSE);
        } else {
            topButtonParts.setPartsInfo("", 1);
        }

        topButtonParts
                .setActionListener(this);

        // Registered under "0" so actionPerformed can find it from _SELECT_DIRECT.
        btnMap.put(String.valueOf(0),
                topButtonParts);
        this.add(topButtonParts);
    }

    private void createLeftSidesButton(int theY) {
        WideSidesButton leftButtonParts = new WideSidesButton();
        // Index 1 is written to the data when this button is chosen and selects directionIcon[1]
        // in the setup window.
        leftButtonParts.setBtnIndex(1);
        leftButtonParts.setRect(new Rect(sidesRect.getX(), theY, sidesRect
                .getWidth(), sidesRect.getHeight()));
        ImageIcon iconLeft = new ImageIcon(ImageIcon.Builtin.C001EYNK);
        iconLeft.setX(45);
        iconLeft.setY(5);
        leftButtonParts.setImageIcon(iconLeft);
        leftButtonParts.setBtnShape(Button.Shape.NMLB);
        if (_SELECT_DIRECT == 1) {
            leftButtonParts.setPartsInfo("",
                    2);
            leftButtonParts.setAttribute(AttributeType.INVERSE);
        } else {
            leftButtonParts.setPartsInfo("", 1);
        }
        leftButtonParts
                .setActionListener(this);

        btnMap.put(String.valueOf(1),
                leftButtonParts);
        this.add(leftButtonParts);
    }

    private void createRightSidesButton(int theY) {
        WideSidesButton rightButtonParts = new WideSidesButton();
        // Index 2 pairs with the third directionIcon entry.
        rightButtonParts.setBtnIndex(2);
        rightButtonParts.setRect(new Rect(sidesRect.getX(), theY, sidesRect
                .getWidth(), sidesRect.getHeight()));
        ImageIcon iconRight = new ImageIcon(ImageIcon.Builtin.C001FYMR);
        iconRight.setX(45);
        iconRight.setY(5);
        rightButtonParts.setImageIcon(iconRight);
        rightButtonParts.setBtnShape(Button.Shape.NMLB);
        if (_SELECT_DIRECT == 2) {
            rightButtonParts.setPartsInfo("",
                    2);
            rightButtonParts.setAttribute(AttributeType.INVERSE);
        } else {
            rightButtonParts.setPartsInfo("", 1);
        }
        rightButtonParts
                .setActionListener(this);

        btnMap.put(String.valueOf(2),
                rightButtonParts);
        this.add(rightButtonParts);
    }

    private void createBottomSidesButton(int theY) {
        WideSidesButton bottomButtonParts = new WideSidesButton();
        // Index 3 pairs with the last directionIcon entry.
        bottomButtonParts.setBtnIndex(3);
        bottomButtonParts.setRect(new Rect(sidesRect.getX(), theY, sidesRect
                .getWidth(), sidesRect.getHeight()));
        ImageIcon iconBottom = new ImageIcon(ImageIcon.Builtin.C0020YMN);
        iconBottom.setX(45);
        iconBottom.setY(5);
        bottomButtonParts.setImageIcon(iconBottom);
        bottomButtonParts.setBtnShape(Button.Shape.NMLB);
        if (_SELECT_DIRECT == 3) {
            bottomButtonParts.setPartsInfo("",
                    2);
            bottomButtonParts.setAttribute(AttributeType.INVERSE);
        } else {
            bottomButtonParts.setPartsInfo("", 1);
        }
        bottomButtonParts
                .setActionListener(this);

        btnMap.put(String.valueOf(3),
                bottomButtonParts);
        this.add(bottomButtonParts);
    }

    private void createOkButton() {
        // 親witdhが　１３０ px
        okButtonParts = new ButtonHandler();
        // Bottom right of the 130-wide window (x 75 to 120, y 194 to 219), below the lowest
        // direction slot, which ends at 162.
        okButtonParts.setRect(new Rect(75, 194, 45, 25));
        okButtonParts.setComponentInfo(new ComponentInfo(OK_BTN_NAME,
                1));
        okButtonParts.setActionListener(this.actionListener);
        this.add(okButtonParts);
    }

    /**
     * ボタン押下処理を行う
     */
    public void actionPerformed(ActionEvent e) {
        // The pressed button is disabled and reversed so it shows as selected and cannot fire
        // again.
        DButton selectButton = (DButton) e.getSource();
        // 選択されたボタン不可能
        selectButton.setEnabled(false);
        // The previous selection is looked up next, while _SELECT_DIRECT still holds the old
        // index. After setSidesData it would name the pressed button, and re-enabling would undo
        // the disable above.
        selectButton.reverse();

        // 以前の選択されたボタン取得
        DButton selectedButton = ((DButton) ((WideSidesButton) btnMap
                .get(String.valueOf(_SELECT_DIRECT))).getComponent());
        // 以前の選択されたボタン可能にする
        selectedButton.enable();

        this.setSidesData(selectButton);
    }

    /**
     * sidesデータをセットする
     * 
     * @param selectButton
     *            選択されたボタン
     */
    private void setSidesData(DButton selectButton) {
        Collection btnCollection = btnMap.values();
        Iterator itr = btnCollection.iterator();
        // Matches by component identity. The matching handler's index becomes the new direction
        // and is written to the data with setSourceSet, then the loop stops.
        while (itr.hasNext()) {
            WideSidesButton sidesButtonHandler = (WideSidesButton) itr.next();
            DButton button = (DButton) sidesButtonHandler.getComponent();
            // 同じか判断する
            if (button == selectButton) {
                _SELECT_DIRECT = sidesButtonHandler.getBtnIndex();
                // 原稿セット方向のデータをWideScanDataに設定
                this.wideScanData.setSourceSet(_SELECT_DIRECT);
                break;
            }
        }

        // Flag 6 makes the container redraw its direction icon from the updated source set; this
        // runs even if no button matched.
        this.leftWindowControl.getWideParentContainer().showConfig(
                6);
    }

    /**
     * dispose<br>
     * ウィンドウをWindowManagerから削除します。
     */
    public void dispose() {
        // Disposes the Window created in the constructor rather than this container directly.
        this.getParent().dispose();
    }

    /**
     * Releases this pop-up's references, then lets the superclass clear its own state.
     */
    protected void clear() {
        this.leftWindowControl = null;
        this.wideScanData = null;
        this.actionListener = null;
        this.sidesRect = null;
        this.okButtonParts = null;
        this.btnMap = null;
        super.clear();
    }
}
