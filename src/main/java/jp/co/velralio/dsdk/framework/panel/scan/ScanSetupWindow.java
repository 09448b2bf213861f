/*
 * Builds and refreshes a compact scan-settings summary panel: an optional finish button, text
 * labels for resolution, media size, original type, image density, two-sided mode and source mode,
 * a density icon, and separator patterns. The constructor stores the inputs, builds every
 * component from the current ScanData, and then creates a left and a right window control kept in
 * arrayCtrl at indices 0 and 1. When the right window's OK listener fires, it disposes that
 * window, refreshes the left control, runs the closeRightWindow hook and reports a
 * ScanScreenResult to the screen event listener. showConfig(flag) re-reads one setting from
 * ScanData and repaints only the matching component. IMAGE_STATE, TWO_SIZE_STATE and
 * MEDIA_SIZE_STATE record which value each component currently shows.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.DLabelArea;
import jp.co.velralio.dsdk.framework.panel.LabelAreaHandler;
import jp.co.velralio.dsdk.framework.panel.PatternHandler;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.framework.util.Pair;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * Components are added to this container in createWindow; later updates reach them through the
 * stored handlers' getComponent().
 */
public class ScanSetupWindow extends WindowContainer {
	private ScanData scanData = null;
	/**
	 * Holds the LeftWindowControl at index 0 and the RightWindowControl at index 1; the
	 * constructor adds them in that order so add(index, ...) on the empty list lands at those
	 * indices.
	 */
	private ArrayList arrayCtrl = new ArrayList();
	private static final int _LEFTWINDOW = 0;
	private static final int _RIGHTWINDOW = 1;

	private ButtonHandler finishButtonParts = null;
	private Rect finishButtonRect = null;
	private LabelAreaHandler resolutionLabelParts = null;
	private ButtonHandler mediaSizeButtonParts = null;
	private LabelAreaHandler orgTypeLabelParts = null;
	private LabelAreaHandler imageDensityLabelParts = null;
	private ButtonHandler imgButtonParts = null;
	/**
	 * Indexed directly by scanData.getImageDensity(), so the density must be 0 to 7; entries 0 and
	 * 4 use the same builtin icon.
	 */
	private ImageIcon[] densityIcon = {
			new ImageIcon(ImageIcon.Builtin.C0019NN4),
			new ImageIcon(ImageIcon.Builtin.C0016NN1),
			new ImageIcon(ImageIcon.Builtin.C0017NN2),
			new ImageIcon(ImageIcon.Builtin.C0018NN3),
			new ImageIcon(ImageIcon.Builtin.C0019NN4),
			new ImageIcon(ImageIcon.Builtin.C001ANN5),
			new ImageIcon(ImageIcon.Builtin.C001BNN6),
			new ImageIcon(ImageIcon.Builtin.C001CNN7), };

	private ImageIcon iconLength = new ImageIcon(ImageIcon.Builtin.C0011PT);
	private ImageIcon iconWidth = new ImageIcon(ImageIcon.Builtin.C0012PY);
	/**
	 * A media-size pair whose second value equals "V" gets iconLength; any other non-empty second
	 * value gets iconWidth.
	 */
	private static final String MEDIA_SIZE_V = "V";
	private static final String MEDIA_SIZE_H = "H";
	private ArrayList twoSizeList = new ArrayList();
	private LabelAreaHandler sourceModeLabelParts;
	private ImageIcon iconOne = new ImageIcon(ImageIcon.Builtin.C008CDT);
	private ImageIcon iconTwo = new ImageIcon(ImageIcon.Builtin.C0090L2T);

	/**
	 * Text keys shown through ComponentInfo and Text; resolutionText is indexed by
	 * getResolution(), so valid values are 0 to 4.
	 */
	private static final String FINISH_TEXT = "scansetupwindow.finish.button";
	private String[] resolutionText = { "resolution.label.100dpi",
			"resolution.label.200dpi", "resolution.label.300dpi",
			"resolution.label.400dpi", "resolution.label.600dpi" };
	private String[] orgTypeText = { "orgtype.label.text",
			"orgtype.label.text_ocr", "orgtype.label.text_photo",
			"orgtype.label.photo", "orgtype.label.grayscale",
			"orgtype.label.fullcolor" };
	/**
	 * Indexed by getAutoBtnType(), so only 0 and 1 are valid.
	 */
	private String[] autoDensityText = { "", "imagedensity.button.auto" };
	/**
	 * One two-sided button is built per entry, and the button's index equals the getTwoSize()
	 * value it stands for.
	 */
	private String[] twoSides = { "", "scansetupwindow.label.left",
			"scansetupwindow.label.lower" };
	private String[] srcModeText = { "sourcemode.button.adf",
			"sourcemode.button.sadf", "sourcemode.button.manual" };

	private ActionListener listener = null;
	private ActionListener screenEventListener = null;
	/**
	 * MEDIA_SIZE_STATE is written only by updateMediaSizeLabel; IMAGE_STATE is the densityIcon
	 * index currently shown.
	 */
	private int MEDIA_SIZE_STATE = 0;
	private int IMAGE_STATE = 0;
    /**
     * Index into twoSizeList of the selected button; updateTwoSizeLabel deselects that button
     * before selecting the new one.
     */
    private int TWO_SIZE_STATE = 0;

	/**
	 * The constructor of the ScanSetupWindow class.
	 * 
	 * @param parent
	 *            the parent instance that it will wrap a native widget.
	 * @param scanData
	 *            the object that holds the informations of Scan Settings.
	 */
	public ScanSetupWindow(Window parent, ScanData scanData) {
		// With a null listener no finish button is created at all.
		this(parent, scanData, null, null);
	}

	/**
	 * The constructor of the ScanSetupWindow class.
	 * 
	 * @param parent
	 *            the parent instance that it will wrap a native widget
	 * @param scanData
	 *            the object that holds the informations of Scan Settings
	 * @param actListener
	 *            the ActionListener of the finish button
	 */
	public ScanSetupWindow(Window parent, ScanData scanData,
			ActionListener actListener) {
		// A null rect makes createFinishButton use its default position.
		this(parent, scanData, actListener, null);
	}

	/**
	 * The constructor of the ScanSetupWindow class.
	 * 
	 * @param parent
	 *            the parent instance that it will wrap a native widget.
	 * @param scanData
	 *            the object that holds the informations of Scan Settings.
	 * @param actListener
	 *            the ActionListener of the finish button
	 * @param endRect
	 *            the rect of the finish button
	 */
	public ScanSetupWindow(Window parent, ScanData scanData,
			ActionListener actListener, Rect endRect) {
		super(parent);

		super.removeAll();

		super.setFont(super.getFontLocale());

		this.scanData = scanData;

		// listener and finishButtonRect must be set before createWindow, because
		// createFinishButton reads both.
		this.listener = actListener;

		finishButtonRect = endRect;

		// Read before createWindow, because createImageDensityIcon picks densityIcon[IMAGE_STATE].
		IMAGE_STATE = scanData.getImageDensity();

		createWindow();

		// The controls are built after all components exist, and the right one gets the OK
		// listener that ties it back to this window.
		arrayCtrl.add(_LEFTWINDOW, new LeftWindowControl(this, this.scanData));

		arrayCtrl.add(_RIGHTWINDOW, new RightWindowControl(this, this.scanData,
				new RightWndOkButtonListener()));

	}

	/**
	 * Left column spans x 4 to 126 with rows at y 3, 21, 39, 57 and 75, a divider at y 129, the
	 * two-sided row at y 132, a divider at y 177 and source mode at y 180; a vertical line at x
	 * 130 runs the full 226-pixel height.
	 */
	private void createWindow() {
		// Finish Button

		createFinishButton();

		// Resolution Label
		createResolutionLabel();

		// MediaSize Button
		createMediaSizeBtnLabel();

		// Orgtype Label
		createOrgTypeLabel();

		// Image Density Label
		createImageDensityLabel();

		// Image Density Icon
		createImageDensityIcon();

		// Line1
		add(new PatternHandler(4, 129, 122, 1,
				jp.co.velralio.dsdk.panel.Pattern.Type.P1_0_EVEN));

		// TwoSize Label
		createTwoSizeLabel();

		// Line 2
		add(new PatternHandler(4, 177, 122, 1,
				jp.co.velralio.dsdk.panel.Pattern.Type.P1_0_EVEN));

		// Source Mode Label
		createSourceModeLabel();

		// Line 3
		add(new PatternHandler(130, 0, 1, 226,
				jp.co.velralio.dsdk.panel.Pattern.Type.ALL1));
		setFontComponent();
	}

	/**
	 * Without a listener nothing is added and finishButtonParts stays null; without a rect the
	 * button goes to (495, 5, 100 by 25).
	 */
	private void createFinishButton() {
		if (listener != null) {
			finishButtonParts = new ButtonHandler();
			if (finishButtonRect != null) {
				finishButtonParts.setRect(finishButtonRect);
			} else {
				finishButtonParts.setRect(new Rect(495, 5, 100, 25));
			}
			finishButtonParts.setBtnShape(Button.Shape.NMLB);
			finishButtonParts.setAttribute(AttributeType.NONE);
			finishButtonParts.setComponentInfo(new ComponentInfo(FINISH_TEXT, 1));
			finishButtonParts.setActionListener(listener);
			add(finishButtonParts);
		}
	}

	/**
	 * Added only when the resolution info reports a nonzero button count, so resolutionLabelParts
	 * may stay null.
	 */
	private void createResolutionLabel() {
		ResolutionInfo resolutionInfo = scanData.getResolutionInfo();
		if (resolutionInfo.getCreateButtonCnt() != 0) {
			resolutionLabelParts = new LabelAreaHandler();
			resolutionLabelParts.setRect(new Rect(4, 3, 122, 16));
			resolutionLabelParts.setPosition(4);
			resolutionLabelParts.setAttribute(LabelArea.Box.Decoration.NONE);
			resolutionLabelParts.setComponentInfo(new ComponentInfo(
					resolutionText[scanData.getResolution()], 3));
			add(resolutionLabelParts);
		}
	}

	/**
	 * Looks up the pair keyed by the media size as a string, for example size 3 uses key "3"; the
	 * map must hold that key, since the pair is dereferenced without a check.
	 */
	private void createMediaSizeBtnLabel() {
		MediaSidesInfo mediaSidesInfo = scanData.getMediaSidesInfo();
		if (mediaSidesInfo.getCreateButtonCnt() != 0) {
			HashMap attriMap = mediaSidesInfo.getAttribute();
			Pair attriPair = (Pair) attriMap.get(String.valueOf(scanData
					.getMediaSize()));
			mediaSizeButtonParts = new ButtonHandler();
			mediaSizeButtonParts.setRect(new Rect(4, 21, 122, 16));
			mediaSizeButtonParts
					.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NONE);
			ImageIcon icon = null;
			// An icon is added only when the pair's second value is neither null nor empty.
			if (!(attriPair.getSecond() == null || String.valueOf(
					attriPair.getSecond()).equals(""))) {
				if (String.valueOf(attriPair.getSecond())
						.equals(MEDIA_SIZE_V)) {
					icon = iconLength;
				} else {
					icon = iconWidth;
				}
				// The shared iconLength and iconWidth instances are repositioned here and reused
				// by updateMediaSizeLabel.
				icon.setX(100);
				icon.setY(1);
				mediaSizeButtonParts.setImageIcon(icon);
			}
			// The label text is the pair's first value, converted with String.valueOf.
			mediaSizeButtonParts.setComponentInfo(new ComponentInfo(String.valueOf(attriPair
					.getFirst()), 3));
			add(mediaSizeButtonParts);
		}
	}

	/**
	 * Shown only for a nonzero button count; getOrgType() must be 0 to 5 to index orgTypeText.
	 */
	private void createOrgTypeLabel() {
		OrgTypeInfo orgTypeInfo = scanData.getOrgTypeInfo();
		if (orgTypeInfo.getCreateButtonCnt() != 0) {
			orgTypeLabelParts = new LabelAreaHandler();
			orgTypeLabelParts.setRect(new Rect(4, 39, 122, 16));
			orgTypeLabelParts.setPosition(4);
			orgTypeLabelParts.setAttribute(LabelArea.Box.Decoration.NONE);
			orgTypeLabelParts.setComponentInfo(new ComponentInfo(
					orgTypeText[scanData.getOrgType()], 3));
			add(orgTypeLabelParts);
		}
	}

	/**
	 * Created only when the density info has an auto button, so updateImageDensityLabel must
	 * null-check it.
	 */
	private void createImageDensityLabel() {
		ImageDensityInfo imageDensityInfo = scanData.getImageDensityInfo();
		if (imageDensityInfo.isAutoButton()) {
			imageDensityLabelParts = new LabelAreaHandler();
			imageDensityLabelParts.setRect(new Rect(4, 57, 122, 16));
			imageDensityLabelParts.setPosition(4);
			imageDensityLabelParts.setAttribute(LabelArea.Box.Decoration.NONE);
			imageDensityLabelParts.setComponentInfo(new ComponentInfo(
					autoDensityText[scanData.getAutoBtnType()], 3));
			add(imageDensityLabelParts);
		}
	}

	/**
	 * Unlike the labels, the density icon button is always created.
	 */
	private void createImageDensityIcon() {
		imgButtonParts = new ButtonHandler();
		imgButtonParts.setRect(new Rect(6, 75, 118, 25));
		imgButtonParts.setImageIcon(densityIcon[IMAGE_STATE]);
		imgButtonParts.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NONE);
		imgButtonParts.setComponentInfo(new ComponentInfo("", 3));
		add(imgButtonParts);
	}

	/**
	 * All three buttons share the rect (4, 132, 122, 16). For example, with getTwoSize() equal to
	 * 2, button 2 gets ComponentInfo value 3, buttons 0 and 1 get 4, and TWO_SIZE_STATE becomes 2.
	 */
	private void createTwoSizeLabel() {
		for (int sides = 0; sides < twoSides.length; sides++) {
			TwoSizeButton twoSizeBtnParts = new TwoSizeButton();
			twoSizeBtnParts.setBtnIndex(sides);
			twoSizeBtnParts.setRect(new Rect(4, 132, 122, 16));
			if (scanData.getTwoSize() == sides) {
				TWO_SIZE_STATE = sides;
				twoSizeBtnParts.setPartsInfo(twoSides[sides], 3);
			} else {
				twoSizeBtnParts.setPartsInfo(twoSides[sides], 4);
			}
			// When two-sided mode is on, every button, not only the selected one, receives the
			// last-page icon.
			if (scanData.getTwoSize() != 0) {
				setLabelImage(twoSizeBtnParts);
			}
			twoSizeBtnParts.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NONE);
			add(twoSizeBtnParts);
			// Adding at index sides keeps the list position equal to the setting value, which
			// updateTwoSizeLabel relies on.
			twoSizeList.add(sides, twoSizeBtnParts);
		}
	}

	/**
	 * Created only for a nonzero button count; getSourceMode() must be 0 to 2 to index
	 * srcModeText.
	 */
	private void createSourceModeLabel() {
		SourceModeInfo sourceModeInfo = scanData.getSourceModeInfo();
		if (sourceModeInfo.getCreateButtonCnt() != 0) {
			sourceModeLabelParts = new LabelAreaHandler();
			sourceModeLabelParts.setPosition(4);
			sourceModeLabelParts.setRect(new Rect(4, 180, 122, 16));
			sourceModeLabelParts.setAttribute(LabelArea.Box.Decoration.NONE);
			// With exactly one button, mode 0 gets an empty text and not srcModeText[0]; with more
			// buttons every mode uses its table entry.
			if (sourceModeInfo.getCreateButtonCnt() == 1) {
				if (scanData.getSourceMode() == 0) {
					sourceModeLabelParts
							.setComponentInfo(new ComponentInfo("", 3));
				} else {
					sourceModeLabelParts.setComponentInfo(new ComponentInfo(
							srcModeText[scanData.getSourceMode()], 3));
				}
			} else {
				sourceModeLabelParts.setComponentInfo(new ComponentInfo(
						srcModeText[scanData.getSourceMode()], 3));
			}

			add(sourceModeLabelParts);
		}
	}

	/**
	 * Acts only when the two-sides info allows a last-page setting; last-page value 0 selects
	 * iconOne and any other value selects iconTwo, both placed at (5, 1).
	 */
	private void setLabelImage(TwoSizeButton labelButton) {
		if (scanData.getTwoSidesInfo().isTwoSideLastPage()) {
			if (scanData.getTwoSizeLastPage() == 0) {
				iconOne.setX(5);
				iconOne.setY(1);
				labelButton.setImageIcon(iconOne);
			} else {
				iconTwo.setX(5);
				iconTwo.setY(1);
				labelButton.setImageIcon(iconTwo);
			}
		}
	}

	public void create() {
		super.create();
		super.dispose();
	}

	public void show() {
		super.show();

	}

	/**
	 * Can be overridden by subclasses.
	 * 
	 */
	protected void showRightWindow() {
		((RightWindowControl) arrayCtrl.get(_RIGHTWINDOW)).getParent().show();
	}

	/**
	 * Can be overridden by subclasses.
	 * 
	 */
	protected void closeRightWindow() {

	}

	/**
	 * 
	 * Listener of RightWndOkButton.("OK" Button of Right Window)
	 * 
	 * 
	 */
	private class RightWndOkButtonListener implements ActionListener {
		/**
		 * RightWndOkButtonListener constructor
		 */
		RightWndOkButtonListener() {
		}

		/**
		 * action select event method
		 */
		public void actionPerformed(ActionEvent e) {
			
			((RightWindowControl) arrayCtrl.get(_RIGHTWINDOW)).getParent().dispose();

			((LeftWindowControl) arrayCtrl.get(_LEFTWINDOW))
					.readingConditionRefresh();

			// when a rightScreen is finished,will finishing method call.

			closeRightWindow();
			
			// Fires last, after the right window is disposed, the left control refreshed and
			// closeRightWindow has run; nothing is delivered unless setScreenEventListener
			// supplied a listener.
			screenStatusEvent(new ScanScreenResult(
					1001,
					false));

		}
	}

	/**
	 * Disposes the left control, then the right one, in list order, and finally this window's
	 * parent.
	 */
	public void dispose() {
		for (int i = 0; i < arrayCtrl.size(); i++) {
			ScanWindowControl winCtrl = (ScanWindowControl) arrayCtrl.get(i);
			winCtrl.dispose();
		}
		this.getParent().dispose();
	}

	/**
	 * Get ScanData
	 * 
	 * @return ScanData
	 */
	public ScanData getScanData() {
		return this.scanData;
	}

	/**
	 * Flag 0 is original type, 1 resolution, 2 image density, 3 media size, 4 source mode and 5
	 * two-sided; any other value does nothing. ScanData must already hold the new value.
	 */
	protected void showConfig(int setFlg) {
		if (setFlg == 0) {
			updateOrgTypeLabel();
		} else if (setFlg == 1) {
			updateResolutionLabel();
		} else if (setFlg == 2) {
			updateImageDensityLabel();
		} else if (setFlg == 3) {
			updateMediaSizeLabel();
		} else if (setFlg == 4) {
			updateSourceModeLabel();
		} else if (setFlg == 5) {
			updateTwoSizeLabel();
		}
	}

	private void updateOrgTypeLabel() {
		// The label exists only if it was created, so the null check skips settings that have no
		// label.
		if (orgTypeLabelParts != null) {
			((DLabelArea) orgTypeLabelParts.getComponent()).update(new Text(
					orgTypeText[scanData.getOrgType()]), 0);
		}
	}

	private void updateResolutionLabel() {
		if (resolutionLabelParts != null) {
			((DLabelArea) resolutionLabelParts.getComponent())
					.update(new Text(
							resolutionText[scanData.getResolution()]), 0);
		}
	}

	private void updateImageDensityLabel() {
		if (imageDensityLabelParts != null) {
			((DLabelArea) imageDensityLabelParts.getComponent())
					.update(new Text(
							autoDensityText[scanData.getAutoBtnType()]), 0);
		}
		// The icon is cleared before the new one is set, and IMAGE_STATE follows the density read
		// from ScanData.
		if (imgButtonParts != null) {
			DButton imgButton = (DButton) imgButtonParts.getComponent();
			imgButton.setIcon(null);
			IMAGE_STATE = scanData.getImageDensity();
			imgButton.setIcon(densityIcon[IMAGE_STATE]);
			imgButton.setVisible(true);
			imgButton.repaint();
		}
	}

	/**
	 * Repeats the key lookup and icon choice of createMediaSizeBtnLabel; here the pair's first
	 * value is cast to String, so it must be a String.
	 */
	private void updateMediaSizeLabel() {
		if (mediaSizeButtonParts != null) {
			Button mediaSizeButton = (Button) mediaSizeButtonParts
					.getComponent();
			mediaSizeButton.setIcon(null);
			int mediaSize = scanData.getMediaSize();
			MediaSidesInfo mediaSidesInfo = scanData.getMediaSidesInfo();
			HashMap attriMap = mediaSidesInfo.getAttribute();
			Pair attriPair = (Pair) attriMap.get(String.valueOf(mediaSize));
			ImageIcon icon = null;
			if (!(attriPair.getSecond() == null || String.valueOf(
					attriPair.getSecond()).equals(""))) {
				if (String.valueOf(attriPair.getSecond())
						.equals(MEDIA_SIZE_V)) {
					icon = iconLength;
				} else {
					icon = iconWidth;
				}
				icon.setX(100);
				icon.setY(1);
				mediaSizeButton.setIcon(icon);
			}
			mediaSizeButton.setLabel(new Text((String) attriPair.getFirst()));
			mediaSizeButton.setVisible(true);
			mediaSizeButton.repaint();
			// Stored after the repaint so it always names the size now on screen.
			MEDIA_SIZE_STATE = mediaSize;
		}
	}

	private void updateSourceModeLabel() {
		if (sourceModeLabelParts != null) {
			DLabelArea sourceModeLabel = (DLabelArea) sourceModeLabelParts.getComponent();
			SourceModeInfo sourceModeInfo = scanData.getSourceModeInfo();
			// Uses the same one-button rule as createSourceModeLabel, so mode 0 shows empty text
			// in that case.
			if (sourceModeInfo.getCreateButtonCnt() == 1) {
				if (scanData.getSourceMode() != 0) {
					sourceModeLabel.update(new Text(
							srcModeText[scanData.getSourceMode()]), 0);
				} else {
					sourceModeLabel.update("", 0);
				}
			} else {
				sourceModeLabel.update(new Text(
						srcModeText[scanData.getSourceMode()]), 0);
			}
		}
	}

	private void updateTwoSizeLabel() {

		// Deselects the previously shown button first. For example, moving from 1 to 2 calls
		// update(false) on button 1 and then redraws button 2.
		ButtonHandler selectedTwoSizeBtn = (ButtonHandler)twoSizeList.get(TWO_SIZE_STATE);
		selectedTwoSizeBtn.update(false);
		int twoSize = scanData.getTwoSize();
		ButtonHandler selectTwoSizeBtn = (ButtonHandler)twoSizeList.get(twoSize);
		DButton selectBtn = (DButton)selectTwoSizeBtn.getComponent();
		
		// 2-Side
		if (twoSize != 0) {
			// The icon is replaced only in two-sided mode with last-page support; otherwise the
			// button keeps its existing icon.
			if (scanData.getTwoSidesInfo().isTwoSideLastPage()) {
				selectBtn.setIcon(null);
				if (scanData.getTwoSizeLastPage() == 0) {
					iconOne.setX(5);
					iconOne.setY(1);
					selectBtn.setIcon(iconOne);
				} else {
					iconTwo.setX(5);
					iconTwo.setY(1);
					selectBtn.setIcon(iconTwo);
				}
			}
		}
		selectBtn.setVisible(true);
		selectBtn.repaint();
		
		// Recorded last so the next call deselects this button.
		TWO_SIZE_STATE = twoSize;
	}

	protected void clear() {
		scanData = null;
		if (arrayCtrl != null) {
			// Right is removed before left; removing index 0 first would shift the right control
			// to index 0 and remove(1) would then fail.
			arrayCtrl.remove(_RIGHTWINDOW);
			arrayCtrl.remove(_LEFTWINDOW);
			// After this, dispose, destroyWindow and the left-control setters would read a null
			// arrayCtrl, so they must run before clear.
			arrayCtrl = null;

		}

		finishButtonParts = null;
		resolutionLabelParts = null;
		orgTypeLabelParts = null;
		imageDensityLabelParts = null;
		imgButtonParts = null;
		twoSizeList = null;
		sourceModeLabelParts = null;
		iconOne = null;
		iconTwo = null;
		listener = null;
		densityIcon = null;
		resolutionText = null;
		orgTypeText = null;
		autoDensityText = null;
		twoSides = null;
		srcModeText = null;
		iconLength = null;
		iconWidth = null;
		finishButtonRect = null;

		screenEventListener = null;
	}

	/**
	 * Needs arrayCtrl, so it must run before clear; the left window is deleted before the right,
	 * and then the base class.
	 */
	public void destroyWindow() {
		// Destruction of the instance
		((LeftWindowControl) arrayCtrl.get(_LEFTWINDOW)).deleteWindow();
		((RightWindowControl) arrayCtrl.get(_RIGHTWINDOW)).deleteWindow();

		// Call base class method.
		super.destroyWindow();
	}
	
	/**
	 * Wraps the result in an ActionEvent; with no listener set, the call does nothing.
	 */
	protected void screenStatusEvent(ScanScreenResult result) {
		if (screenEventListener != null) {
			screenEventListener.actionPerformed(new ActionEvent(result));
		}
	}
	
	/**
	 * Replaces any earlier listener; passing null turns off screen status events.
	 */
	public void setScreenEventListener(ActionListener listener) {
        this.screenEventListener = listener;
    }
	
	/**
	 * Set LeftScreenWindow enabled/disabled.
	 * @param enabled "True: Enabled ,False: Disabled ".
	 */
	public void setEnabledLeftButton(boolean enabled) {
		// Delegates to the left control at index 0.
		LeftWindowControl leftWindowControl = (LeftWindowControl) arrayCtrl
        .get(_LEFTWINDOW);
		leftWindowControl.setAllButtonEnabled(enabled);
	}
	
	/**
	 * Set ReadConditionButton to enabled/disabled.
	 * @param isEnable Set the Enable or Disable. If the parameter contains the true, the Button is Enable.
	 * If the parameter contains the false, the Button is Disable.
	 * @param isDrawing "True : repaint".
	 * @param userAttribute UserAttribute
	 */
	public void setReadConditionButton(boolean isEnable, boolean isDrawing,
			AttributeType userAttribute) {
		// Passes all three arguments unchanged to the left control.
		LeftWindowControl leftWindowControl = (LeftWindowControl) arrayCtrl
                .get(_LEFTWINDOW);
		leftWindowControl.setReadConditionButtonEnabled(isEnable, isDrawing,
				userAttribute);
	}
    
}
