/*
 * Builds the image density row of the wide scan setup: an Auto toggle, Lighter and Darker buttons,
 * and eight icon buttons placed on one rectangle, of which the one at selectIndex is the one made
 * visible. The constructor reads the saved density and auto flag from WideScanData, then lays out
 * the parts. Each press goes through actionPerformed to a control method that moves selectIndex or
 * flips the auto flag, mirrors it into _SELECT or autoBtnAttrFlg, and writes both back through
 * setImageDensityData. The Lighter and Darker handlers stop the index at 1 and 7.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

public final class WideImageDensity extends WindowContainer implements ActionListener {

	private WideScanWindowControl rightWindowContainer = null;
	private WideScanData wideScanData = null;
	/**
	 * Icon i goes to btnParts[i], so each array position stands for the density level of the same
	 * number.
	 */
	private ImageIcon[] icon = new ImageIcon[] {
		new ImageIcon(ImageIcon.Builtin.C0019NN4),
		new ImageIcon(ImageIcon.Builtin.C0016NN1),
		new ImageIcon(ImageIcon.Builtin.C0017NN2),
		new ImageIcon(ImageIcon.Builtin.C0018NN3),
		new ImageIcon(ImageIcon.Builtin.C0019NN4),
		new ImageIcon(ImageIcon.Builtin.C001ANN5),
		new ImageIcon(ImageIcon.Builtin.C001BNN6),
		new ImageIcon(ImageIcon.Builtin.C001CNN7),
	};
	private ButtonHandler[] btnParts = {
		new ButtonHandler(), new ButtonHandler(), new ButtonHandler(), new ButtonHandler(), 
		new ButtonHandler(), new ButtonHandler(), new ButtonHandler(), new ButtonHandler()
	};
	
	private static final String AUTO_BTN_NAME = "imagedensity.button.auto";
	private static final String LIGHTER_BTN_NAME = "imagedensity.button.lighter";
	private static final String DARKER_BTN_NAME = "imagedensity.button.darker";
	
	private ButtonHandler btnAutoParts = null;
	private ButtonHandler btnLighterParts = null;
	private ButtonHandler btnDarkerParts = null;
		
	/**
	 * _SELECT holds the stored density level, with 0 kept as is; selectIndex is the icon position,
	 * equal to _SELECT except that 0 becomes 4, and after any Lighter or Darker press both hold
	 * the same value.
	 */
	private int _SELECT;
	private int selectIndex;
	
	
	/**
	 * 1 while the Auto button is inverted and 0 while it is normal; it is written back to
	 * WideScanData on every press of any of the three buttons.
	 */
	private int autoBtnAttrFlg = 0;
	
	/**
	 * コンストラクタ
	 * @param windowCtrl 親ﾌﾚｰﾑｺﾝﾎﾟｰﾈﾝﾄ
	 */
	public WideImageDensity(WideScanWindowControl windowCtrl) {
		super(windowCtrl.getParentWindow());
		super.setFont(super.getFontLocale());
		
		rightWindowContainer = windowCtrl;
		wideScanData = rightWindowContainer.getWideScanerData();
		
		// A stored 0 starts at icon 4, so from 0 one Lighter press yields 3 and one Darker press
		// yields 5.
		_SELECT = wideScanData.getImageDensity();
		if (_SELECT == 0) {
			selectIndex = 4;
		} else {
			selectIndex = _SELECT;
		}
		
		autoBtnAttrFlg = wideScanData.getAutoBtnType();
		
		createParts();
	}
	
	private void createParts() {
		// 自動ﾎﾞﾀﾝ
		createAutoBtnParts();		

		// 淡くﾎﾞﾀﾝ
		createLighterBtnParts();
		
		// 濃くﾎﾞﾀﾝ
		createDarkerBtnParts();
		
		// アイコン
		createIconParts();

		// Fonts are set once all parts have been added, before create() builds the panel.
		setFontComponent();
		create();
	}
	
	private void createAutoBtnParts() {
		btnAutoParts = new ButtonHandler();
		btnAutoParts.setRect(new Rect(70, 60, 120, 25));
		btnAutoParts.setComponentInfo(new ComponentInfo(AUTO_BTN_NAME, 4));
		btnAutoParts.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NMLB);
		// Flag 1 starts the Auto button inverted; any other value leaves it normal.
		if (autoBtnAttrFlg == 1) {
			btnAutoParts.setAttribute(AttributeType.INVERSE);
		} else {
			btnAutoParts.setAttribute(AttributeType.NONE);
		}
		btnAutoParts.setActionListener(this);
		add(btnAutoParts);
	}
	
	private void createLighterBtnParts() {
		btnLighterParts = new ButtonHandler();
		btnLighterParts.setRect(new Rect(195, 60, 60, 25));
		btnLighterParts.setComponentInfo(new ComponentInfo(LIGHTER_BTN_NAME, 4));
		btnLighterParts.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NMLB);
		// Lighter starts grayed at the lowest level 1; a stored 0 leaves both Lighter and Darker
		// active.
		if (_SELECT == 1) {
			btnLighterParts.setAttribute(AttributeType.GRAY);
		} else {
			btnLighterParts.setAttribute(AttributeType.NONE);
		}
		btnLighterParts.setActionListener(this);
		add(btnLighterParts);
	}
	
	private void createIconParts() {
		// All eight icons share one rectangle at x 260, between Lighter and Darker, so which level
		// shows depends only on which icon is visible.
		for (int i=0; i < btnParts.length; i++) {
			btnParts[i].setRect(new Rect(260, 60, 118, 25));
			btnParts[i].setImageIcon(icon[i]);
			btnParts[i].setComponentInfo(new ComponentInfo("", 4));
			btnParts[i].setBtnShape(Button.Shape.NONE);
			add(btnParts[i]);
		}
	}
	
	private void createDarkerBtnParts() {
		btnDarkerParts = new ButtonHandler();
		btnDarkerParts.setRect(new Rect(383, 60, 60, 25));
		btnDarkerParts.setComponentInfo(new ComponentInfo(DARKER_BTN_NAME, 4));
		btnDarkerParts.setBtnShape(jp.co.velralio.dsdk.panel.Button.Shape.NMLB);
		if (_SELECT == 7) {
			btnDarkerParts.setAttribute(AttributeType.GRAY);
		} else {
			btnDarkerParts.setAttribute(AttributeType.NONE);
		}
		btnDarkerParts.setActionListener(this);
		add(btnDarkerParts);
	}

	/**
	 * Enablement of Lighter at level 1 and Darker at level 7 is left untouched, so showing the row
	 * does not re-enable a button that sits at its limit.
	 */
	protected void setComponentVisible(boolean visible) {
		DButton imgBtn = (DButton)btnParts[selectIndex].getComponent();
		imgBtn.setVisible(visible);
		
		DButton autoBtn = (DButton)btnAutoParts.getComponent();
		autoBtn.setVisible(visible);
		autoBtn.setEnabled(visible);
		
		DButton lighterBtn = (DButton)btnLighterParts.getComponent();
		if (_SELECT != 1) {
			lighterBtn.setEnabled(visible);
		}
		lighterBtn.setVisible(visible);
		
		DButton darkerBtn = (DButton)btnDarkerParts.getComponent();
		if (_SELECT != 7) {
			darkerBtn.setEnabled(visible);
		}
		darkerBtn.setVisible(visible);
	}
	
	public void actionPerformed(ActionEvent e) {
		DButton selectBtn = (DButton)e.getSource();

		// Sources are matched by identity against each handler's component; an event from any
		// other button, such as an icon, is ignored.
		if (selectBtn == btnAutoParts.getComponent()) {
			autoBtnControl();
		} else if (selectBtn == btnLighterParts.getComponent()) {
			lighterBtnControl();
		} else if (selectBtn == btnDarkerParts.getComponent()) {
			darkerBtnControl();
		}
	}
	
	private void autoBtnControl() {
		DButton btnAuto = (DButton)btnAutoParts.getComponent();
		// Toggles between NONE and INVERSE; if the attribute is neither, nothing flips, but the
		// current values are still written back.
		if (btnAuto.getAttributeType() == AttributeType.NONE) {
			btnAuto.reverse();
			autoBtnAttrFlg = 1;
		} else if (btnAuto.getAttributeType() == AttributeType.INVERSE) {
			btnAuto.normal();
			autoBtnAttrFlg = 0;
		} 
		setImageDensityData();
	}
	
	private void lighterBtnControl() {
		// The old icon gets update(false) before the index moves; going from 2 to 1 shows icon 1
		// and then disables Lighter, so this button cannot take the index below 1.
		btnParts[selectIndex].update(false);
		selectIndex--;
		DButton imageBtn = (DButton)btnParts[selectIndex].getComponent();
		imageBtn.setVisible(true);
		imageBtn.repaint();
		
		// Leaving level 7 re-enables Darker, which was disabled when the index reached 7.
		if (selectIndex == 6) {
			DButton btnDarker = (DButton)btnDarkerParts.getComponent();
			btnDarker.enable();
		}

		if (selectIndex == 1) {
			DButton btnLighter = (DButton)btnLighterParts.getComponent();
			btnLighter.disable();
		}
		_SELECT = selectIndex;
		setImageDensityData();
	}
	private void darkerBtnControl() {
		btnParts[selectIndex].update(false);
		// Mirrors the Lighter path: from 6 the index becomes 7, icon 7 is shown and Darker is
		// disabled; from 1 it becomes 2 and Lighter is enabled again.
		selectIndex++;
		DButton imageBtn = (DButton)btnParts[selectIndex].getComponent();
		imageBtn.setVisible(true);
		imageBtn.repaint();

		if (selectIndex == 2) {
			DButton btnLighter = (DButton)btnLighterParts.getComponent();
			btnLighter.enable();
		}
		
		if (selectIndex == 7) {
			DButton btnDarker = (DButton)btnDarkerParts.getComponent();
			btnDarker.disable();
		}
		
		_SELECT = selectIndex;
		setImageDensityData();
	}
	/**
	 * Stores the current level and auto flag into the shared WideScanData, then calls
	 * showConfig(2) on the setup window reached through the window control.
	 */
	private void setImageDensityData() {
		wideScanData.setImageDensity(_SELECT);
		wideScanData.setAutoBtnType(autoBtnAttrFlg);
		rightWindowContainer.getWideParentContainer().showConfig(2);
	}
	
	/**
	 * Drops every reference before the base cleanup; after this the handlers and
	 * setComponentVisible would meet null fields, so it has to be the last call on the instance.
	 */
	protected void clear() {
		rightWindowContainer = null;
		wideScanData = null;

		icon = null;
		
		btnParts = null;

		btnAutoParts = null;
		btnLighterParts = null;
		btnDarkerParts = null;
		
		super.clear();
	}
}
