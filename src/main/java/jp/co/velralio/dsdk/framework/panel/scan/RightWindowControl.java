package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.DLabelArea;
import jp.co.velralio.dsdk.framework.panel.LabelAreaHandler;
import jp.co.velralio.dsdk.framework.panel.PatternHandler;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * Right-hand popup window that switches between the scan setting areas.
 */
public final class RightWindowControl
		extends WindowContainer
		implements ScanWindowControl, ActionListener {

	private ScanSetupWindow parentWindowContainer = null;
	/**
	 * Scan setting data
	 */
	private ScanData scanData = null;
	private ActionListener actionListener = null;

	private LabelAreaHandler titleLabelArea = null;

	/**
	 * Indexed by _SELECT 0 to 3, in the same order as the first four entries of btnText and the
	 * areas in showSelectWindow.
	 */
	private String[] titleText = { "rightwindowcontrol.title.scantype",
			"rightwindowcontrol.title.resolution",
			"rightwindowcontrol.title.imageDensity",
			"rightwindowcontrol.title.scanSize" };

	/**
	 * The last entry is the OK button. The length must equal btnParts.length because
	 * createFooterArea indexes both arrays with the same column.
	 */
	private String[] btnText = { "rightwindowcontrol.button.scantype",
			"rightwindowcontrol.button.resolution",
			"rightwindowcontrol.button.imageDensity",
			"rightwindowcontrol.button.scanSize",
			"rightwindowcontrol.button.ok"};

	private ButtonHandler[] btnParts = {
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler(),
			new ButtonHandler()};

	// Position and size of the first footer button
	private Rect submitBtnRect = new Rect(7, 194, 95, 25);

	private final int BTN_WIDE_SPACE = 5;

	// Original type
	private OrgType orgType = null;
	// Resolution
	private Resolution resolution = null;
	// Image density
	private ImageDensity imageDensity = null;
	// Scan size
	private MediaSides mediaSides = null;

	// Index of the currently shown setting area
	private int _SELECT = 0;

	/**
	 * Constructor.
	 *
	 * @param parentWindow
	 *			parent window container
	 * @param scanData
	 *			scan setting data
	 * @param listener
	 *			ActionListener
	 */
	public RightWindowControl(ScanSetupWindow parentWindow, ScanData scanData, ActionListener listener) {
		super(new Window(parentWindow.getParent()));

		// The footer row and the separator line fit inside this 470-wide area: the OK button ends
		// at 462 and the line at 463.
		super.setBoundsWindow(new Rect(130, 0, 470, 226));
		super.setAppearanceType(Window.Appearance.POP);
		super.setFont(super.getFontLocale());

		parentWindowContainer = parentWindow;
		this.scanData = scanData;
		this.actionListener = listener;
		// The fields above must be set first, because each setting area reads the scan data
		// through this object while it is constructed.
		createParts();

	}

	/**
	 * Builds the window.
	 */
	private void createParts() {

		// All parts are added before setFontComponent and create, so every part gets the font.
		this.createTitleArea();
		this.createDetailArea();
		this.createFooterArea();

		this.setFontComponent();
		this.create();

		this.getParent().dispose();

	}

	/**
	 * Creates the title label and the separator line.
	 */
	private void createTitleArea() {

		titleLabelArea = new LabelAreaHandler();
		titleLabelArea.setRect(new Rect(6, 6, 180, 25));
		titleLabelArea.setPosition(3);
		titleLabelArea.setAttribute(LabelArea.Box.Decoration.NONE);
		titleLabelArea.setComponentInfo(new ComponentInfo(titleText[this._SELECT], 3));
		this.add(titleLabelArea);

		// Separator line
		this.add(new PatternHandler(7, 32, 456, 1, Pattern.Type.P1_0_EVEN));
	}

	/**
	 * Creates the setting areas; only the original type area is shown at first.
	 */
	private void createDetailArea() {
		// All four areas are built at once and kept; switching only changes their visibility.
		orgType = new OrgType(this);
		resolution = new Resolution(this);
		imageDensity = new ImageDensity(this);
		mediaSides = new MediaSides(this);
		// Only the original type area starts visible, matching the initial _SELECT of 0.
		orgType.setComponentVisible(true);
		resolution.setComponentVisible(false);
		imageDensity.setComponentVisible(false);
		mediaSides.setComponentVisible(false);
	}

	/**
	 * Creates the footer buttons; the last one is the OK button.
	 */
	private void createFooterArea() {

		Rect rec = null;

		for (int column = 0; column < btnText.length; column++) {
			// OK button
			if (column == btnText.length - 1) {
				// OK button: x = 7 + (95 + 5) * 4 + 10 = 417, width 95 - 50 = 45.
				rec = new Rect(submitBtnRect.getX() + (((submitBtnRect.getWidth()) + BTN_WIDE_SPACE) * column) + 10,
						submitBtnRect.getY(), submitBtnRect.getWidth() - 50, submitBtnRect.getHeight());
				btnParts[column].setRect(rec);
				// Only the OK button reports to the listener passed in; the area buttons report to
				// this window.
				btnParts[column].setActionListener(actionListener);

			} else {
				// Area switching buttons
				rec = new Rect(submitBtnRect.getX() + ((submitBtnRect.getWidth() + BTN_WIDE_SPACE) * column),
						submitBtnRect.getY(), submitBtnRect.getWidth(), submitBtnRect.getHeight());
				// Area buttons step by 100: x 7, 107, 207 and 307.
				btnParts[column].setRect(rec);
				btnParts[column].setActionListener(this);

			}

			// The button for _SELECT starts inverted, matching the area made visible in
			// createDetailArea.
			if (column == this._SELECT) {
				btnParts[column].setComponentInfo(new ComponentInfo(btnText[column], 2));
				btnParts[column].setAttribute(AttributeType.INVERSE);
			}else {
				btnParts[column].setComponentInfo(new ComponentInfo(btnText[column], 1));
			}
			this.add(btnParts[column]);
		}

	}

	/**
	 * Called when a footer button is pressed; switches the shown setting area.
	 *
	 * @param e
	 *			ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {

		DButton selectBtn = (DButton) e.getSource();
		// Only area buttons reach here. The pressed one is disabled so the shown area cannot be
		// chosen again.
		selectBtn.setEnabled(false);

		// Invert the pressed button
		selectBtn.setAttributeType(AttributeType.INVERSE);

		// Restore the previously selected button
		DButton btn = (DButton) btnParts[this._SELECT].getComponent();
		// Uses the old _SELECT, as does disposeSelectedWindow, so both must run before
		// showSelectWindow changes it.
		btn.setEnabled(true);
		btn.setAttributeType(AttributeType.NONE);

		// Hide the current area
		this.disposeSelectedWindow();
		// Show the area of the pressed button
		showSelectWindow(selectBtn);
		// Update the title
		((DLabelArea)titleLabelArea.getComponent()).setText(new Text(titleText[this._SELECT]), 0);

		// Repaints the whole window so the swapped area, buttons and title are redrawn together.
		super.getParent().repaint();
	}

	/**
	 * Hides the currently shown setting area.
	 */
	private void disposeSelectedWindow() {

		if (this._SELECT == 0) {
			orgType.setComponentVisible(false);
		} else if (this._SELECT == 1) {
			resolution.setComponentVisible(false);
		} else if (this._SELECT == 2) {
			imageDensity.setComponentVisible(false);
		} else if (this._SELECT == 3) {
			mediaSides.setComponentVisible(false);
		}
	}

	/**
	 * Shows the setting area belonging to the pressed button.
	 *
	 * @param selectBtn
	 *			pressed button
	 */
	private void showSelectWindow(DButton selectBtn) {
		// Matched by identity. If no button matches, _SELECT and the shown area stay unchanged.
		if (btnParts[0].getComponent() == selectBtn) {
			orgType.setComponentVisible(true);
			this._SELECT = 0;
		} else if (btnParts[1].getComponent() == selectBtn) {
			resolution.setComponentVisible(true);
			this._SELECT = 1;
		} else if (btnParts[2].getComponent() == selectBtn) {
			imageDensity.setComponentVisible(true);
			this._SELECT = 2;
		} else if (btnParts[3].getComponent() == selectBtn) {
			mediaSides.setComponentVisible(true);
			this._SELECT = 3;
		}
	}

	/**
	 * Returns the parent window container.
	 *
	 * @return ScanSetupWindow
	 */
	public ScanSetupWindow getParentContainer() {
		return this.parentWindowContainer;
	}

	/**
	 * Returns the scan setting data.
	 */
	public ScanData getScanerData() {
		return this.scanData;
	}

	/**
	 * Disposes the window.
	 */
	public void dispose() {
		this.getParent().dispose();
	}

	/**
	 * Returns the window of this container.
	 *
	 * @return Window
	 */
	public Window getParentWindow() {
		// The Window made in the constructor; the setting areas use it as their own parent window.
		return super.getParent();
	}

	/**
	 * Destroys the setting areas and this window.
	 */
	protected void deleteWindow() {
		// Areas are destroyed before this window; the null checks cover areas that were never
		// built.
		if (orgType != null) {
			orgType.destroyWindow();
		}
		if (resolution != null) {
			resolution.destroyWindow();
		}
		if (imageDensity != null) {
			imageDensity.destroyWindow();
		}
		if (mediaSides != null) {
			mediaSides.destroyWindow();
		}

		super.destroyWindow();
	}

	/*
	 * @see jp.co.velralio.dsdk.framework.panel.WindowContainer#clear()
	 */
	@Override
	protected void clear() {
		// The window must not be used after this; super.clear() runs last.
		this.parentWindowContainer = null;
		this.scanData = null;
		this.actionListener = null;
		this.titleLabelArea = null;
		this.titleText = null;
		this.btnText = null;
		this.btnParts = null;
		this.submitBtnRect = null;
		this.orgType = null;
		this.resolution = null;
		this.imageDensity = null;
		this.mediaSides = null;
		super.clear();
	}
}
