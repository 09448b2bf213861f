/*
 * Builds the row of original-type buttons in the wide scan settings popup and keeps the chosen
 * type in the shared WideScanData. The constructor reads the available types and the stored
 * selection. It then creates one button per available type, each kept in btnMap under its index as
 * a string. A press runs actionPerformed, which moves the highlight, and then setOrgTypeData,
 * which records the new index, resets output format and color mode, and asks the parent panel to
 * refresh. The owning window calls setComponentVisible to show or hide the whole row.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.function.scan.ScanDocFlavor;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * Original type setting area.
 */
public final class WideOrgType
        extends WindowContainer
        implements ActionListener {

    private WideScanWindowControl rightWindowContainer = null;
    private WideScanData wideScanData = null;
    /**
     * Position and size of the first button. Each further button sits one width (88) to the right,
     * on the same y of 70.
     */
    private Rect submitBtnRect = new Rect(20, 70, 88, 25);
    private static final String TEXT_PRINT_BTN = "orgtype.label.text";
    private static final String TEXT_OCR_BTN = "orgtype.label.text_ocr";
    private static final String TEXT_PHOTO_BTN = "orgtype.label.text_photo";
    private static final String PHOTO_BTN = "orgtype.label.photo";
    /**
     * Index of the selected original type, matching the btnIndex values 0 to 3 given to the
     * buttons created for isTextPrint, isTextOcr, isTextPhoto and isPhoto. It decides which button
     * starts inverted and which button's enabled state is left alone when showing or hiding.
     */
    private int _SELECT = 0;
    /**
     * Maps String.valueOf(btnIndex) to its WideOrgTypeButton. Only types reported as available get
     * an entry, so a lookup by index can return nothing.
     */
    private HashMap btnMap = null;
    private WideOrgTypeInfo wideOrgTypeInfo = null;

    /**
     * Creates the original type setting area.
     *
     * @param wideWindowCtrl
     *        WideScanWindowControl
     */
    public WideOrgType(WideScanWindowControl wideWindowCtrl) {
        super(wideWindowCtrl.getParentWindow());

        super.setFont(super.getFontLocale());

        this.rightWindowContainer = wideWindowCtrl;
        this.wideScanData = this.rightWindowContainer.getWideScanerData();
        // The selection comes from the stored scan data, so the row reopens with the last chosen
        // type highlighted.
        wideOrgTypeInfo = (WideOrgTypeInfo)this.wideScanData.getOrgTypeInfo();
        this._SELECT = this.wideScanData.getOrgType();
        this.btnMap = new HashMap();

        createParts();
    }

    /**
     * Creates the buttons when at least one original type is available.
     */
    private void createParts() {
        int btnCnt = wideOrgTypeInfo.getCreateButtonCnt();

        // With no available types, no button is added and neither setFontComponent nor create
        // runs, so btnMap stays empty.
        if (0 != btnCnt) {
            createSelectButton();
            setFontComponent();
            create();
        }
    }

    /**
     * Creates one button per available original type, laid out left to right.
     */
    private void createSelectButton() {
        // theX advances only after a button is actually added, so unavailable types leave no gap.
        // For example, with text print missing and OCR present, OCR sits at x 20 and the next
        // button at 108.
        int theX = submitBtnRect.getX();

        WideOrgTypeButton sdTextBtn = null;

        if (wideOrgTypeInfo.isTextPrint()) {
            sdTextBtn = new WideOrgTypeButton();
            sdTextBtn.setBtnIndex(0);
            sdTextBtn.setRect(new Rect(theX, submitBtnRect.getY(), submitBtnRect.getWidth(), submitBtnRect.getHeight()));
            sdTextBtn.setBtnShape(Button.Shape.NMLB);
            sdTextBtn.setPartsInfo(TEXT_PRINT_BTN, 4);
            sdTextBtn.setActionListener(this);
            // The button matching the stored selection starts inverted to mark it as chosen.
            if (0 == this._SELECT) {
                sdTextBtn.setAttribute(AttributeType.INVERSE);
            }

            // The key must be the string of the index passed to setBtnIndex, because
            // actionPerformed finds the previous button with String.valueOf(_SELECT).
            this.btnMap.put(String.valueOf(0), sdTextBtn);
            this.add(sdTextBtn);

            theX += submitBtnRect.getWidth();

        }

        WideOrgTypeButton sdOcrBtn = null;

        if (wideOrgTypeInfo.isTextOcr()) {
            sdOcrBtn = new WideOrgTypeButton();
            sdOcrBtn.setBtnIndex(1);
            sdOcrBtn.setRect(new Rect(theX, submitBtnRect.getY(), submitBtnRect.getWidth(), submitBtnRect.getHeight()));
            sdOcrBtn.setBtnShape(Button.Shape.NMLB);
            sdOcrBtn.setPartsInfo(TEXT_OCR_BTN, 4);
            sdOcrBtn.setActionListener(this);
            if (1 == this._SELECT) {
                sdOcrBtn.setAttribute(AttributeType.INVERSE);
            }

            this.btnMap.put(String.valueOf(1), sdOcrBtn);
            this.add(sdOcrBtn);

            theX += submitBtnRect.getWidth();

        }

        WideOrgTypeButton sdTextPhotoBtn = null;

        if (wideOrgTypeInfo.isTextPhoto()) {
            sdTextPhotoBtn = new WideOrgTypeButton();
            sdTextPhotoBtn.setBtnIndex(2);
            sdTextPhotoBtn.setRect(new Rect(theX, submitBtnRect.getY(), submitBtnRect.getWidth(), submitBtnRect
                    .getHeight()));
            sdTextPhotoBtn.setBtnShape(Button.Shape.NMLB);
            sdTextPhotoBtn.setPartsInfo(TEXT_PHOTO_BTN, 4);
            sdTextPhotoBtn.setActionListener(this);
            if (2 == this._SELECT) {
                sdTextPhotoBtn.setAttribute(AttributeType.INVERSE);
            }

            this.btnMap.put(String.valueOf(2), sdTextPhotoBtn);
            this.add(sdTextPhotoBtn);

            theX += submitBtnRect.getWidth();
        }

        WideOrgTypeButton sdPhotoBtn = null;

        if (wideOrgTypeInfo.isPhoto()) {
            sdPhotoBtn = new WideOrgTypeButton();
            sdPhotoBtn.setBtnIndex(3);
            sdPhotoBtn.setRect(new Rect(theX, submitBtnRect.getY(), submitBtnRect.getWidth(), submitBtnRect
                    .getHeight()));
            sdPhotoBtn.setBtnShape(Button.Shape.NMLB);
            sdPhotoBtn.setPartsInfo(PHOTO_BTN, 4);
            sdPhotoBtn.setActionListener(this);
            if (3 == this._SELECT) {
                sdPhotoBtn.setAttribute(AttributeType.INVERSE);
            }

            this.btnMap.put(String.valueOf(3), sdPhotoBtn);
            this.add(sdPhotoBtn);
        }

    }

    /**
     * Shows or hides the buttons; the selected one stays disabled.
     *
     * @param visible
     *        true to show, false to hide
     */
    protected void setComponentVisible(boolean visible) {
        Collection btnCollection = this.btnMap.values();
        Iterator itr = btnCollection.iterator();
        WideOrgTypeButton orgTypeBtn = null;
        DButton btn = null;
        while (itr.hasNext()) {
            orgTypeBtn = (WideOrgTypeButton)itr.next();
            btn = (DButton)orgTypeBtn.getComponent();

            // The selected button's enabled flag is not touched, so it keeps the disabled state it
            // got when pressed. Only its visibility follows the argument.
            if (orgTypeBtn.getBtnIndex() != this._SELECT) {
                btn.setEnabled(visible);
            }
            btn.setVisible(visible);
        }
    }

    /*
     * @see
     * jp.co.velralio.dsdk.panel.event.ActionListener#actionPerformed(jp.co.
     * ricoh.dsdk.panel.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        DButton selectBtn = (DButton)e.getSource();
        // The pressed button is disabled and inverted first, then the button for the old _SELECT
        // is re-enabled. That lookup must happen before setOrgTypeData overwrites _SELECT, and it
        // requires the old index to have an entry in btnMap.
        selectBtn.setEnabled(false);
        selectBtn.reverse();
        WideOrgTypeButton wSdOrgTypeBtn = (WideOrgTypeButton)this.btnMap.get(String.valueOf(this._SELECT));
        DButton selectedBtn = (DButton)wSdOrgTypeBtn.getComponent();
        selectedBtn.enable();

        setOrgTypeData(selectBtn);
    }

    /**
     * Stores the original type of the pressed button.
     *
     * @param selectBtn
     */
    private void setOrgTypeData(DButton selectBtn) {
        // This runs after actionPerformed has swapped the highlight. The parent refresh with
        // showConfig(0) at the end runs even if no button matches.
        Collection btnCollection = this.btnMap.values();
        Iterator itr = btnCollection.iterator();
        WideOrgTypeButton orgTypeBtn = null;
        DButton btn = null;
        while (itr.hasNext()) {
            orgTypeBtn = (WideOrgTypeButton)itr.next();
            btn = (DButton)orgTypeBtn.getComponent();

            // Buttons are matched by reference against the event source, because the map holds
            // wrappers while the event carries the underlying DButton.
            if (btn == selectBtn) {

                // The index is stored both here and in the shared scan data. The reset of output
                // format and color mode that follows only happens when a match is found.
                this._SELECT = orgTypeBtn.getBtnIndex();
                this.wideScanData.setOrgType(this._SELECT);

                // Reset output format and color mode
                this.wideScanData.setScanDocFlavor(ScanDocFlavor.OUTPUT_FILES.TIFF);
                this.wideScanData.setChromaticity(0);
                break;
            }
        }

        // Refresh the configuration shown on the parent panel
        this.rightWindowContainer.getWideParentContainer().showConfig(0);
    }


    /*
     * @see jp.co.velralio.dsdk.framework.panel.WindowContainer#clear()
     */
    @Override
    protected void clear() {
        // Drops every reference this area holds before the base class clear runs. After this,
        // btnMap is null and the area can no longer handle presses.
        this.rightWindowContainer = null;
        this.wideScanData = null;
        this.submitBtnRect = null;
        this.btnMap = null;
        this.wideOrgTypeInfo = null;
        super.clear();
    }
}
