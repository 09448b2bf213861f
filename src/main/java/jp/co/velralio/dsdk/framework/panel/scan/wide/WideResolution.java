/*
 * Builds the row of resolution buttons in the wide scan settings popup and keeps the chosen index
 * in the shared WideScanData. The constructor reads which resolutions are available and the stored
 * selection, then createParts adds one button per available resolution, keyed in btnMap by its
 * index as a string. A press runs actionPerformed, which moves the highlight, and then
 * setResolutionData, which stores the index and asks the parent panel to refresh its
 * configuration. The owning window calls setComponentVisible to show or hide the row when
 * switching areas.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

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
 * Resolution setting area.
 */
public final class WideResolution extends WindowContainer implements ActionListener {

    private WideScanWindowControl rightWindowContainer = null;
    private WideScanData wideScanData = null;

    private static final String DPI150TEXT = "resolution.label.150dpi";
    private static final String DPI200TEXT = "resolution.label.200dpi";
    private static final String DPI300TEXT = "resolution.label.300dpi";
    private static final String DPI400TEXT = "resolution.label.400dpi";
    private static final String DPI600TEXT = "resolution.label.600dpi";

    /**
     * Width of each button. Five buttons take 400 units, which is the span used to center the row.
     */
    private static final int BTN_WIDTH = 80;

    // Index of the selected resolution button
    private int _SELECT = 1;

    /**
     * Maps String.valueOf(btnIndex) to its WideResolutionButton. Unavailable resolutions have no
     * entry.
     */
    private HashMap btnMap = null;

    private WideResolutionInfo wideResolutionInfo = null;

    /**
     * Creates the resolution setting area.
     *
     * @param windowCtrl WideScanWindowControl
     */
    public WideResolution(WideScanWindowControl windowCtrl) {
        super(windowCtrl.getParentWindow());
        super.setFont(super.getFontLocale());

        this.rightWindowContainer = windowCtrl;
        this.wideScanData = this.rightWindowContainer.getWideScanerData();
        this.wideResolutionInfo = (WideResolutionInfo)this.wideScanData.getResolutionInfo();
        // Replaces the initial value of 1 with the stored resolution index, so the row opens with
        // the last choice inverted.
        this._SELECT = this.wideScanData.getResolution();
        this.btnMap = new HashMap();

        this.createParts();

    }

    /**
     * Creates one button per available resolution, laid out left to right.
     */
    private void createParts() {
        int btnCnt = this.wideResolutionInfo.getCreateButtonCnt();

        // When no resolution is available, all buttons are skipped, but setFontComponent and
        // create below still run.
        if (btnCnt > 0) {
            // The start x centers a full row of five 80-wide buttons in the window; for example, a
            // width of 470 gives (470 - 400) / 2 = 35. The start does not change with fewer
            // buttons, so a partial row begins at the same x and ends short of the centered span.
            int theX = (this.rightWindowContainer.getParentWindow().getWidth() - 400) / 2;

            WideResolutionButton dpi150btn = null;

            if (this.wideResolutionInfo.isDpi150()) {
                dpi150btn = new WideResolutionButton();
                // Indices 0 to 4 follow the order of the DPI label keys from 150 to 600. The index
                // is what gets stored in the scan data and compared with _SELECT.
                dpi150btn.setBtnIndex(0);
                dpi150btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi150btn.setBtnShape(Button.Shape.NMLB);
                dpi150btn.setActionListener(this);
                dpi150btn.setPartsInfo(DPI150TEXT, 4);
                if (0 == this._SELECT) {
                    dpi150btn.setAttribute(AttributeType.INVERSE);
                }

                // The key must be the string form of the index set above, because actionPerformed
                // looks up the previous button with String.valueOf(_SELECT).
                this.btnMap.put(String.valueOf(0), dpi150btn);
                this.add(dpi150btn);

                // x advances only after a button is added, so missing resolutions leave no gap.
                // For example, with 150 missing, the 200 button takes the first position at the
                // centered start.
                theX += BTN_WIDTH;

            }

            WideResolutionButton dpi200btn = null;

            if (this.wideResolutionInfo.isDpi200()) {
                dpi200btn = new WideResolutionButton();
                dpi200btn.setBtnIndex(1);
                dpi200btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi200btn.setBtnShape(Button.Shape.NMLB);
                dpi200btn.setPartsInfo(DPI200TEXT, 4);
                dpi200btn.setActionListener(this);
                if (1 == this._SELECT) {
                    dpi200btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(1), dpi200btn);
                this.add(dpi200btn);

                theX += BTN_WIDTH;
            }

            WideResolutionButton dpi300btn = null;

            if (this.wideResolutionInfo.isDpi300()) {

                dpi300btn = new WideResolutionButton();
                dpi300btn.setBtnIndex(2);
                dpi300btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi300btn.setBtnShape(Button.Shape.NMLB);
                dpi300btn.setPartsInfo(DPI300TEXT, 4);
                dpi300btn.setActionListener(this);
                if (2 == this._SELECT) {
                    dpi300btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(2), dpi300btn);
                this.add(dpi300btn);

                theX += BTN_WIDTH;
            }

            WideResolutionButton dpi400btn = null;
            if (this.wideResolutionInfo.isDpi400()) {
                dpi400btn = new WideResolutionButton();
                dpi400btn.setBtnIndex(3);
                dpi400btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi400btn.setBtnShape(Button.Shape.NMLB);
                dpi400btn.setPartsInfo(DPI400TEXT, 4);
                dpi400btn.setActionListener(this);
                if (3 == this._SELECT) {
                    dpi400btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(3), dpi400btn);
                this.add(dpi400btn);

                theX += BTN_WIDTH;
            }

            WideResolutionButton dpi600btn = null;

            if (this.wideResolutionInfo.isDpi600()) {
                dpi600btn = new WideResolutionButton();
                dpi600btn.setBtnIndex(4);
                dpi600btn.setRect(new Rect(theX, 60, BTN_WIDTH, 25));
                dpi600btn.setBtnShape(Button.Shape.NMLB);
                dpi600btn.setPartsInfo(DPI600TEXT, 4);
                dpi600btn.setActionListener(this);
                if (4 == this._SELECT) {
                    dpi600btn.setAttribute(AttributeType.INVERSE);
                }

                this.btnMap.put(String.valueOf(4), dpi600btn);
                this.add(dpi600btn);
            }

        }

        // Runs on every path, including zero buttons, to apply the locale font and build the
        // components.
        setFontComponent();
        create();
    }

    /**
     * Shows or hides the buttons; the selected one stays disabled.
     *
     * @param visible
     *        true to show, false to hide
     */
    protected void setComponentVisible(boolean visible) {
        Collection btnCollection = btnMap.values();
        Iterator itr = btnCollection.iterator();
        WideResolutionButton resolutionBtn = null;
        DButton btn = null;
        while (itr.hasNext()) {
            resolutionBtn = (WideResolutionButton)itr.next();
            btn = (DButton)resolutionBtn.getComponent();
            // The selected button's enabled flag is left as is, so it stays disabled while shown.
            // Every other button is enabled or disabled along with its visibility.
            if (resolutionBtn.getBtnIndex() != this._SELECT) {
                btn.setEnabled(visible);
            }
            btn.setVisible(visible);
        }
    }

    /**
     * Called when a resolution button is pressed.
     * Inverts the pressed button and re-enables the previously selected one.
     *
     * @param e
     *        ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        DButton selectBtn = (DButton)(e.getSource());
        // Disabling the pressed button stops it firing again while it is selected. The old button
        // is then found from _SELECT before setResolutionData changes it, so that index needs an
        // entry in btnMap.
        selectBtn.setEnabled(false);
        selectBtn.reverse();
        // Previously selected resolution button
        WideResolutionButton resBtn = ((WideResolutionButton)btnMap.get(String.valueOf(this._SELECT)));
        DButton selectedBtn = (DButton)resBtn.getComponent();
        selectedBtn.enable();
        // Store the value of the pressed button
        setResolutionData(selectBtn);
    }

    /**
     * Stores the resolution of the pressed button.
     *
     * @param selectBtn
     *        pressed button
     */
    private void setResolutionData(DButton selectBtn) {
        // The parent refresh with showConfig(1) at the end runs even when no button matches the
        // source.
        Collection btnCollection = btnMap.values();
        Iterator itr = btnCollection.iterator();
        WideResolutionButton resolutionBtn = null;
        DButton btn = null;
        while (itr.hasNext()) {
            resolutionBtn = (WideResolutionButton)itr.next();
            btn = (DButton)resolutionBtn.getComponent();
            // Matching is by reference against the event source. _SELECT and the stored resolution
            // change only on a match.
            if (btn == selectBtn) {
                this._SELECT = resolutionBtn.getBtnIndex();
                this.wideScanData.setResolution(this._SELECT);
                break;
            }
        }
        // Refresh the configuration shown on the parent panel
        this.rightWindowContainer.getWideParentContainer().showConfig(1);
    }

    /**
     * Releases the references held by this area.
     */
    @Override
    protected void clear() {
        // Drops every reference this area holds before the base class clear runs. After this,
        // btnMap is null and the area can no longer be shown, hidden or pressed.
        this.rightWindowContainer = null;
        this.wideScanData = null;
        this.btnMap = null;
        this.wideResolutionInfo = null;
        super.clear();
    }

}
