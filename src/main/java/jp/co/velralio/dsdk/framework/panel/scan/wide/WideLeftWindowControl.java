/*
 * Lays out three buttons in the left pane and routes their presses. The reading-condition button
 * opens the right window through WideScanSetupWindow and locks itself and the sides button until
 * readingConditionRefresh unlocks them. The next-original-wait button toggles the source mode
 * stored in WideScanData between 0 and 1, and the sides button shows a WideSides dialog that the
 * inner OK listener disposes. WideSides is built after the buttons and receives this object as its
 * window control, and deleteWindow destroys it before this pane.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

/**
 * Left pane of the wide scan setup, with the reading-condition, next-original-wait and sides
 * buttons. It also serves as the WideScanWindowControl that WideSides takes its parent
 * window, data and setup container from.
 */
public final class WideLeftWindowControl extends WindowContainer implements WideScanWindowControl, ActionListener {
	/**
	 * Setup window returned to WideSides through getWideParentContainer and used here to open the
	 * right window.
	 */
	private WideScanSetupWindow parentWindowContainer = null;
	private WideScanData wideScanData = null;
	private WideSides wideSides = null;
 
	private static final String SD_READING_CONDITION = "leftwindowcontrol.button.condition";
	private static final String SD_NEXT_ORIGINAL_WAIT = "leftwindowcontrol.button.next.original.wait";
	private static final String SOURCEMODE_DIRECT_TITLE = "sourcemode.direct.title";

	private ButtonHandler readConditionButton = null;
	private ButtonHandler nextOriginalWaitButton = null;
	private ButtonHandler sidesButton = null;
	
	private int _SIDES_SELECT = 0;
	
	public WideLeftWindowControl(WideScanSetupWindow parentWindow, WideScanData wideScanData) {
		super(parentWindow.getParent());
		super.setFont(super.getFontLocale());
		
		parentWindowContainer = parentWindow;
		this.wideScanData = wideScanData;
		_SIDES_SELECT = wideScanData.getSourceSet();
		createParts();
		// WideSides is built last, once the buttons exist and the fields that getWideScanerData
		// and getWideParentContainer return are set.
		wideSides = new WideSides(this, new SidesOkButtonListener());
	}
	
	private void createParts() {
		createReadConditionButton();
		createNextOriginalWaitButton();
		createSidesButton();
		
		setFontComponent();
		create();
		getParent().dispose();
	}

	private void createReadConditionButton() {
		readConditionButton = new ButtonHandler();
		readConditionButton.setRect(new Rect(4, 102, 122, 25));
		readConditionButton.setComponentInfo(new ComponentInfo(SD_READING_CONDITION, 1));
		readConditionButton.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NMLB);
		readConditionButton.setActionListener(this);
		add(readConditionButton);
	}

	private void createNextOriginalWaitButton() {
		nextOriginalWaitButton = new ButtonHandler();
		nextOriginalWaitButton.setRect(new Rect(4, 132, 122, 25));
		nextOriginalWaitButton.setComponentInfo(new ComponentInfo(SD_NEXT_ORIGINAL_WAIT, 1));
		nextOriginalWaitButton.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NMLB);
		nextOriginalWaitButton.setActionListener(this);
		// The button starts inverted when the stored source mode is 1, so its look matches the
		// data before the first press.
		if (wideScanData.getSourceMode() == 1) {
			nextOriginalWaitButton.setAttribute(AttributeType.INVERSE);
		}
		add(nextOriginalWaitButton);
	}

	private void createSidesButton() {
		sidesButton = new ButtonHandler();
		sidesButton.setRect(new Rect(4, 190, 122, 25));
		sidesButton.setComponentInfo(new ComponentInfo(SOURCEMODE_DIRECT_TITLE, 1));
		sidesButton.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NMLB);
		sidesButton.setActionListener(this);
		add(sidesButton);
	}
	
	public void actionPerformed(ActionEvent e) {
		DButton selectBtn = (DButton)e.getSource();

		// コンポーネントの有無を判定
		if (readConditionButton != null
			&& nextOriginalWaitButton != null 
			&& sidesButton != null) {
			
			// After clear() nulls the buttons, the check above turns every press into a no-op;
			// otherwise the source is matched by identity and unknown sources are ignored.
			if (selectBtn == readConditionButton.getComponent()) {
				readingConditionControl();
			} else if (selectBtn == nextOriginalWaitButton.getComponent()) {
				nextOriginalWaitControl();
			} else if (selectBtn == sidesButton.getComponent()) {
				sidesControl();
			}
		}
	}
	
	private void readingConditionControl() {
		DButton readConBtn = (DButton)readConditionButton.getComponent();
		// The button is disabled and inverted and the sides button disabled, so neither can be
		// pressed again until readingConditionRefresh enables both.
		readConBtn.setEnabled(false);
		readConBtn.reverse();
		parentWindowContainer.showRightWindow();
		
		DButton sidesBtn = (DButton)sidesButton.getComponent();
		sidesBtn.disable();
	}
	
	private void nextOriginalWaitControl() {
		DButton nextOriginalWaitBtn = (DButton)nextOriginalWaitButton.getComponent();
		// Any attribute other than NONE counts as set, so the else branch returns the button to
		// normal and stores 0; pressing twice from mode 0 stores 1, then 0.
		if (nextOriginalWaitBtn.getAttributeType() == AttributeType.NONE) {
			nextOriginalWaitBtn.reverse();
			wideScanData.setSourceMode(1);
		} else {
			nextOriginalWaitBtn.normal();
			wideScanData.setSourceMode(0);
		}
	}
	
	private void sidesControl() {
		wideSides.show();
	}

	/**
	 * Null checks make this a no-op for any button already dropped by clear().
	 */
	protected void readingConditionRefresh() {
		if (readConditionButton != null) {
			DButton readConBtn = (DButton)readConditionButton.getComponent();
			readConBtn.enable();
		}
		if (sidesButton != null) {
			DButton sidesBtn = (DButton)sidesButton.getComponent();
			sidesBtn.enable();
		}
	}

	public WideScanSetupWindow getWideParentContainer() {
		return parentWindowContainer;
	}
	
	public WideScanData getWideScanerData() {
		return wideScanData;
	}
	
	/**
	 * Disposes the parent window rather than this container.
	 */
	public void dispose() {
		getParent().dispose();
	}
	
	public Window getParentWindow() {
		return super.getParent();
	}

	/**
	 * The WideSides window is destroyed before this one, and skipped once clear() has dropped it.
	 */
	protected void deleteWindow() {
		if (wideSides!=null) {
			wideSides.destroyWindow();
		}
		super.destroyWindow();
	}
	
	protected void clear() {
		parentWindowContainer = null;
		wideScanData = null;
		
		readConditionButton = null;
		nextOriginalWaitButton = null;
		sidesButton = null;

		wideSides = null;
		super.clear();
	}
	
	/**
	 * Given to WideSides at construction; an OK press there disposes that dialog through the outer
	 * wideSides field and changes nothing else in this pane.
	 */
	private class SidesOkButtonListener implements ActionListener {
		SidesOkButtonListener() {
		}

		public void actionPerformed(ActionEvent e) {
			wideSides.dispose();
		}
	}
}
