/*
 * Builds a column of summary labels and icons for the wide scan settings and keeps it in step with
 * a shared WideScanData. The constructor stores the data, the listener and the finish-button
 * rectangle, lays out every part through createWindow, and only then creates the left and right
 * window controllers in arrayCtrl. Each label is filled from a WideScanData value, used either as
 * an index into a key or icon array or, for media size, as a map key. When a setting changes,
 * showConfig receives a numeric flag and rewrites only that label from the current data. dispose,
 * destroyWindow and clear pass teardown on to both controllers.
 */
package jp.co.velralio.dsdk.framework.panel.scan.wide;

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
import jp.co.velralio.dsdk.panel.Pattern;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.Window;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;

public class WideScanSetupWindow extends WindowContainer {
	private WideScanData wideScanData = null;
    /**
     * Holds the two controllers by position: index 0 (_LEFTWINDOW) is a WideLeftWindowControl and
     * index 1 (_RIGHTWINDOW) is a WideRightWindowControl. Every cast after a get relies on this
     * order.
     */
    private ArrayList arrayCtrl = new ArrayList();
    private final static int _LEFTWINDOW = 0;
    private final static int _RIGHTWINDOW = 1;
    private ButtonHandler finishButtonParts = null;
    private Rect finishButtonRect = null;
    private LabelAreaHandler resolutionLabelParts = null ;
    private ButtonHandler mediaSizeButtonParts = null;
    private LabelAreaHandler orgTypeLabelParts = null ;
    private LabelAreaHandler imageDensityLabelParts = null ;
    private ButtonHandler sidesButtonLabel = null ;

    /**
     * A shapeless button whose only content is the density icon chosen by IMAGE_STATE;
     * updateImageDensityLabel swaps that icon in place.
     */
    private ButtonHandler imgButtonParts = null;
 // 画質Icon
    private ImageIcon[] densityIcon = new ImageIcon[]{ 
            new ImageIcon(ImageIcon.Builtin.C0019NN4) ,
            new ImageIcon(ImageIcon.Builtin.C0016NN1) ,
            new ImageIcon(ImageIcon.Builtin.C0017NN2) ,
            new ImageIcon(ImageIcon.Builtin.C0018NN3) ,
            new ImageIcon(ImageIcon.Builtin.C0019NN4) ,
            new ImageIcon(ImageIcon.Builtin.C001ANN5),
            new ImageIcon(ImageIcon.Builtin.C001BNN6) ,
            new ImageIcon(ImageIcon.Builtin.C001CNN7) 
     };
   //原稿セットDirectionIcon
    private ImageIcon[] directionIcon = new ImageIcon[]{
            new ImageIcon(ImageIcon.Builtin.C001DYRK),
            new ImageIcon(ImageIcon.Builtin.C001EYNK),
            new ImageIcon(ImageIcon.Builtin.C001FYMR),
            new ImageIcon(ImageIcon.Builtin.C0020YMN)
    };

    /**
     * createMediaSizeLabel and updateMediaSizeLabel reuse these same two icon objects, so each
     * call sets x and y on the shared instances.
     */
    private ImageIcon iconLength  = new ImageIcon(ImageIcon.Builtin.C0011PT) ;       // 長さアイコン
    private ImageIcon iconWidth = new ImageIcon(ImageIcon.Builtin.C0012PY);        //  幅アイコン
    /**
     * Orientation flags compared with the second element of a media size attribute Pair: "V" picks
     * iconLength, and any other non-empty value picks iconWidth.
     */
    private  final static String MEDIA_SIZE_V = "V";
    private  final static String MEDIA_SIZE_H = "H";
    private final static String FINISH_TEXT = "scansetupwindow.finish.button";
	/**
	 * Message keys indexed directly by wideScanData.getResolution(), so the resolution value must
	 * lie in 0..4.
	 */
	private String[] resolutionText = new String[]{
            "resolution.label.150dpi" , 
            "resolution.label.200dpi" ,
            "resolution.label.300dpi" ,
            "resolution.label.400dpi" ,
            "resolution.label.600dpi" 
    };

	/**
	 * Indexed by wideScanData.getOrgType(), so valid values are 0..3.
	 */
	private String[] orgTypeText = new String[]{
            "orgtype.label.text" ,
            "orgtype.label.text_ocr" ,
            "orgtype.label.text_photo" ,
            "orgtype.label.photo" 
    };

	/**
	 * Indexed by wideScanData.getAutoBtnType(). 0 gives the empty key and 1 gives the auto key, so
	 * only 0 and 1 are valid.
	 */
	private String[] autoDensityText = new String[]{
            "" , 
            "imagedensity.button.auto"
    };

	 /**
	  * Finish-button listener; when it is null, no finish button is built at all.
	  */
	 private ActionListener listener = null ;
	 /**
	  * Last media size written by updateMediaSizeLabel; the code here only assigns it.
	  */
	 private int MEDIA_SIZE_STATE = 0;
	 /**
	  * Index into densityIcon for the current density. It is seeded in the constructor before
	  * createWindow reads it and refreshed in updateImageDensityLabel, so it must stay within
	  * 0..7.
	  */
	 private int IMAGE_STATE = 0;
 
     /**
     * コンストラクタ
     * 
     * @param parent 上位ウィンドウ
     * @param wideScanData スキャン設定データ
     */
    public WideScanSetupWindow(jp.co.velralio.dsdk.panel.Window parent ,WideScanData wideScanData){
        // Delegates with no finish listener, so createFinishButton adds no button.
        this(parent , wideScanData , null);
    }

    /**
     * Delegates with a null rectangle, so any finish button uses the default bounds.
     */
    public WideScanSetupWindow(jp.co.velralio.dsdk.panel.Window parent ,WideScanData wideScanData , ActionListener actListener){
        this(parent , wideScanData  , actListener , null);
    }

    /**
     * コンストラクタ
     * 
     * @param parent 上位ウィンドウ
     * @param wideScanData スキャン設定データ
     * @param actListener 終了ボタンのリスナ
     * @param endRect 終了ボタンの位置
     */
    public WideScanSetupWindow(Window parent, WideScanData wideScanData , ActionListener actListener , Rect endRect) {
        // ウィンドウ生成
        super(parent);
        // 親データコンテナ処理
        super.removeAll();
        super.setFont(super.getFontLocale());
        
        // These assignments must come before createWindow: createFinishButton reads listener and
        // finishButtonRect, every label reads wideScanData, and createImageDensityIcon reads
        // IMAGE_STATE. The controllers are then added at index 0 and then index 1 on the empty
        // list; ArrayList.add(int, E) would throw if slot 1 were filled first.
        this.wideScanData = wideScanData;
        this.listener = actListener;
        this.finishButtonRect = endRect;
        this.IMAGE_STATE = wideScanData.getImageDensity() ;
        // 下位ウィンドウ生成
        createWindow();
        // 左側ウィンドウコントローラ生成
        arrayCtrl.add(_LEFTWINDOW, new WideLeftWindowControl(this,wideScanData));
        // 右側ウィンドウコントローラ生成
        arrayCtrl.add(_RIGHTWINDOW, new WideRightWindowControl(this,wideScanData,new WideRightWndOkButtonListener()));
    }
    
    /**
     * ウィンドウ生成
     */
    private void createWindow(){
    	 // 終了ボタン生成
    	createFinishButton();
    	
    	// 解像度ラベル生成
    	createResolutionLabel();
    	
    	// 原稿サイズラベル生成
    	createMediaSizeLabel();
    	
    	// 読取モードラベル生成
    	createOrgTypeLabel();
    	
    	// 読取画質ラベル生成
    	createImageDensityLabel();
    	
    	// 画質Icon生成
    	createImageDensityIcon();

        // Horizontal rule at y 129, separating the density icon (y 75 to 100) from the direction
        // icon that starts at y 160.
        add(new PatternHandler(4, 129, 122, 1, Pattern.Type.P1_0_EVEN));
        
        
        //原稿セット方向ラベル生成
        createSidesLabel();
        
        // Vertical rule one pixel wide at x 130, spanning the full 226-pixel height just right of
        // the 122-wide parts.
        add(new PatternHandler(130, 0, 1, 226, Pattern.Type.ALL1));
        // Runs last so the font reaches every part added above.
        setFontComponent();
    }
  //終了ボタン生成
	private void createFinishButton(){
		// 終了ボタン判定
		// nullでは無い場合
		if(this.listener != null){
	    	//終了ボタン表示
		    finishButtonParts = new ButtonHandler();
	        
	        // A caller-supplied rectangle wins; otherwise the button sits at (495, 5) and measures
	        // 100 by 25.
	        if(finishButtonRect != null){
	        	finishButtonParts.setRect(finishButtonRect);
	        }
	        else{
	        	finishButtonParts.setRect(new Rect(495, 5, 100, 25));
	        }
		    finishButtonParts.setBtnShape(Button.Shape.NMLB);
		    finishButtonParts.setAttribute(AttributeType.NONE);
		    finishButtonParts.setComponentInfo(new ComponentInfo(FINISH_TEXT, 1));
		    
		    // The button fires the listener passed to the constructor, so the caller handles
		    // finish.
		    finishButtonParts.setActionListener(this.listener);
		    
		    add(finishButtonParts);
		}
	}
	
	//解像度ラベル生成
    private void createResolutionLabel(){
		// The label is built only when the resolution info reports a nonzero button count.
		// Otherwise resolutionLabelParts stays null and updateResolutionLabel skips it.
		WideResolutionInfo wideResolutionInfo = (WideResolutionInfo)wideScanData
				.getResolutionInfo();
		// 解像度作成個数0の場合
		if (wideResolutionInfo.getCreateButtonCnt() == 0) {
		} else {
			//解像度ラベル生成
			resolutionLabelParts = new LabelAreaHandler();
			resolutionLabelParts.setRect(new Rect(4, 3, 122, 16));
			resolutionLabelParts.setPosition(4);
			resolutionLabelParts.setAttribute(LabelArea.Box.Decoration.NONE);
			resolutionLabelParts.setComponentInfo(new ComponentInfo(resolutionText[wideScanData.getResolution()],3));	 
			add(resolutionLabelParts);
		    }
	     
	}
    
  //原稿サイズラベル生成
    private void createMediaSizeLabel(){
		// mediaSidesInfo取得
		WideMediaSidesInfo wideMediaSidesInfo = (WideMediaSidesInfo)wideScanData
				.getMediaSidesInfo();
		// 原稿サイズ作成個数0の場合
		if (wideMediaSidesInfo.getCreateButtonCnt() == 0) {
		} else {
			// 設定値の属性値取得
			HashMap attriMap = wideMediaSidesInfo.getAttribute();
			// Attributes are keyed by the media size as a string, so a size value of 3 looks up
			// "3". The Pair's first element is the label key and its second is the orientation
			// flag.
			Pair attriPair = (Pair) attriMap
					.get(String.valueOf(wideScanData.getMediaSize()));
			//原稿サイズラベル生成
			mediaSizeButtonParts = new ButtonHandler();
			mediaSizeButtonParts.setRect(new Rect(4, 21, 122, 16));
			mediaSizeButtonParts.setBtnShape(Button.Shape.NONE);
			ImageIcon icon = null;
			if (attriPair.getSecond() != null
					&& !String.valueOf(attriPair.getSecond()).equals("")) {
					if(String.valueOf(attriPair.getSecond()).equals(MEDIA_SIZE_V)){
						icon = iconLength ;
					}else{
						icon = iconWidth ;
					}
					// Places the icon at (100, 1) inside the 122-wide button, near its right end.
					icon.setX(100);
					icon.setY(1);
					mediaSizeButtonParts.setImageIcon(icon);
			}
			// The label key comes from the Pair's first element, whether or not an icon was set; a
			// null or empty flag leaves the button with text only.
			mediaSizeButtonParts.setComponentInfo(new ComponentInfo(String.valueOf(attriPair
					.getFirst()),
					3));
			add(mediaSizeButtonParts);
		}
	}
    
  //読取モードラベル生成
    private void createOrgTypeLabel(){
    	WideOrgTypeInfo wideOrgTypeInfo = (WideOrgTypeInfo)wideScanData
				.getOrgTypeInfo();
		// 読取モード作成個数0の場合
		if (wideOrgTypeInfo.getCreateButtonCnt() == 0) {
		} else {
			// 読取モードラベル
			orgTypeLabelParts = new LabelAreaHandler();
			orgTypeLabelParts.setRect(new Rect(4, 39, 122, 16));
			orgTypeLabelParts.setPosition(4);
			orgTypeLabelParts.setAttribute(LabelArea.Box.Decoration.NONE);
			// As with resolution, orgTypeLabelParts stays null when the count is zero.
			orgTypeLabelParts.setComponentInfo(new ComponentInfo(orgTypeText[wideScanData.getOrgType()],3));
			add(orgTypeLabelParts);
		}
			
	}
    
  //読取画質ラベル生成
    private void createImageDensityLabel(){
    		// 読取画質ラベル
			imageDensityLabelParts = new LabelAreaHandler();
			imageDensityLabelParts.setRect(new Rect(4, 57, 122, 16));
			imageDensityLabelParts.setPosition(4);
			imageDensityLabelParts.setAttribute(LabelArea.Box.Decoration.NONE);
			// Unlike the other labels, this one is always built, so imageDensityLabelParts is
			// never null after construction.
			imageDensityLabelParts.setComponentInfo(new ComponentInfo(autoDensityText[wideScanData.getAutoBtnType()],3));
			add(imageDensityLabelParts);
    		
	}
    
    //画質Icon生成
    private void createImageDensityIcon(){
    	
    	imgButtonParts = new ButtonHandler();
    	imgButtonParts.setRect(new Rect(6, 75, 118, 25));
    	// IMAGE_STATE picks one of the eight densityIcon entries.
    	imgButtonParts.setImageIcon(densityIcon[IMAGE_STATE]);
		imgButtonParts.setBtnShape(Button.Shape.NONE);
		imgButtonParts.setComponentInfo(new ComponentInfo("",
				3));
		add(imgButtonParts);
    	
    }
    //原稿セット方向ラベル生成
    private void createSidesLabel(){
    	WideSidesInfo wideSidesInfo = wideScanData
		.getWideSidesInfo();
    	// 原稿セット方向作成個数0の場合
		if (wideSidesInfo.getCreateButtonCnt() == 0) {
		} else {
			//Sidesラベル生成
	    	sidesButtonLabel = new ButtonHandler();
	    	sidesButtonLabel.setRect(new Rect(4, 160, 122, 30));
	    	// getSourceSet() (0..3) picks a directionIcon entry. The order matches the top, left,
	    	// right and bottom buttons of WideSides, which use the same icon constants.
	    	ImageIcon icon = directionIcon[wideScanData.getSourceSet()];
	    	icon.setX(45);
	    	icon.setY(2);
	    	sidesButtonLabel.setImageIcon(icon);
			sidesButtonLabel.setBtnShape(Button.Shape.NONE);
			sidesButtonLabel.setComponentInfo(new ComponentInfo("",
					3));
			add(sidesButtonLabel);
		}
    	
    }

    /**
     * create<br>
     * ウィンドウをWindowManagerに渡し、create処理を行います。
     */
    public void create() {
        // Calls the superclass dispose, not this class's override, so the controllers and the
        // parent window are not disposed here.
        super.create();
    	super.dispose();
    }

    /**
     * show<br>
     * ウィンドウを表示します。
     */
    public void show() {
        super.show();
    }

    
 
    
    
    /**
     * Shows the window that owns the right controller, which depends on slot 1 of arrayCtrl.
     */
    protected void  showRightWindow(){
    	 ((WideRightWindowControl) arrayCtrl.get(_RIGHTWINDOW)).getParent().show();
    }
    
    //  右ウィンドウのOKボタンのActionListener
    private class WideRightWndOkButtonListener implements ActionListener {
    	WideRightWndOkButtonListener(){}
    	/**
    	 * Closes the right-side window, then asks the left controller to refresh its reading
    	 * conditions so the left side reflects what was chosen on the right.
    	 */
    	public void actionPerformed(ActionEvent e) {
    		  ((WideRightWindowControl) arrayCtrl.get(_RIGHTWINDOW)).getParent().dispose();
    		  ((WideLeftWindowControl) arrayCtrl.get(_LEFTWINDOW)).readingConditionRefresh();
    	}
    }


    public void dispose(){
        // Disposes each controller in list order, then disposes this window's parent.
        for (int i = 0; i < arrayCtrl.size(); i++) {
        	WideScanWindowControl winCtrl = (WideScanWindowControl)arrayCtrl.get(i);
            winCtrl.dispose();
        }
        this.getParent().dispose();
    }

	

	public WideScanData getWideScanData() {
		return wideScanData;
	}
	
	  /**
	   * Dispatches on setFlg: 0 is read mode, 1 resolution, 2 density, 3 media size and 6
	   * direction. Any other value, such as 4 or 5, changes nothing. WideSides calls this with 6.
	   */
	  protected void showConfig(int setFlg ){

		  if(setFlg == 0){
			// 読取モードのラベル更新
		    	 updateOrgTypeLabel();
    	 }else if(setFlg == 1){
    		// 解像度ラベル更新
			updateResolutionLabel();
		}else  if(setFlg == 2){
			// 読取画質ラベル更新
			updateImageDensityLabel();
		}else  if(setFlg == 3){
			// 原稿サイズラベル更新
			updateMediaSizeLabel();
		}
		else  if(setFlg == 6){
			// 原稿セットセット方向更新
			updateSidesLabel();
		}
	    }
	 
	
	  
    private void updateOrgTypeLabel(){
    	// Skipped when the label was never built because the count was zero.
    	if(orgTypeLabelParts != null){
    		((DLabelArea)orgTypeLabelParts.getComponent()).update(new Text(orgTypeText[wideScanData.getOrgType()]),0 );
    	}
    }
    
	
    private void updateResolutionLabel(){
    	if(resolutionLabelParts != null){
    		((DLabelArea)resolutionLabelParts.getComponent()).update(new Text(resolutionText[wideScanData.getResolution()]),0 );
    	}
    	
    		
    	
    }
    
	
    /**
     * Updates both the density text and its icon, re-reading IMAGE_STATE from the data before
     * indexing densityIcon.
     */
    private void updateImageDensityLabel(){
 
     	((DLabelArea)imageDensityLabelParts.getComponent()).update(new Text(autoDensityText[wideScanData.getAutoBtnType()]),0);
	 	 
	 	//IconImage更新
	 	if(imgButtonParts != null){
		 	DButton imgButton = (DButton)imgButtonParts.getComponent();
		 	// Clears the old icon before setting the new one, then makes the button visible and
		 	// repaints it so the change shows.
		 	imgButton.setIcon(null);
		 	 IMAGE_STATE = wideScanData.getImageDensity() ;
			 imgButton.setIcon(densityIcon[IMAGE_STATE]);
			 imgButton.setVisible(true);
			 imgButton.repaint();
	 	}
    }
    
    /**
     * Uses the same key lookup and V/width rule as createMediaSizeLabel. When the new size has no
     * orientation flag, the icon cleared here stays null, so the icon disappears.
     */
    private void updateMediaSizeLabel(){
	 	//IconImage更新
	 	if(mediaSizeButtonParts != null){
		 	Button mediaSizeButton = (Button)mediaSizeButtonParts.getComponent();
		 	mediaSizeButton.setIcon(null);
	 	 	  int mediaSize = wideScanData.getMediaSize();
	 	 	  WideMediaSidesInfo wideMediaSidesInfo = (WideMediaSidesInfo)wideScanData.getMediaSidesInfo();
	 	 		// 設定値の属性値取得
	 	 		HashMap attriMap = wideMediaSidesInfo.getAttribute();
	 	 		Pair attriPair = (Pair) attriMap.get(String.valueOf(mediaSize));
	 	 		//原稿サイズICONを設定
	 	 		ImageIcon icon = null;
	 			if (attriPair.getSecond() != null
	 					&& !String.valueOf(attriPair.getSecond()).equals("")) {//画像を設定
	 					if(String.valueOf(attriPair.getSecond()).equals(MEDIA_SIZE_V)){
	 						icon = iconLength ;
	 					}else{
	 						icon = iconWidth ;
	 					}
	 					icon.setX(100);
						icon.setY(1);
						 mediaSizeButton.setIcon(icon);
	 			}
	 			// The Pair's first element is cast to String here and becomes the new button
	 			// label.
	 			mediaSizeButton.setLabel(new Text((String)attriPair.getFirst()));
	 			mediaSizeButton.setVisible(true);
	 			mediaSizeButton.repaint();
	 			MEDIA_SIZE_STATE = mediaSize;
	 	 }
    }
    
    private void updateSidesLabel(){
    	//Sides更新
    	if(sidesButtonLabel != null){
    		DButton sidesButton = (DButton)sidesButtonLabel.getComponent();
	    	sidesButton.setIcon(null);
	    	 ImageIcon icon = directionIcon[wideScanData.getSourceSet()];
	 		 icon.setX(45);
	 		 icon.setY(2);
	 		 sidesButton.setIcon(icon);
	 		 sidesButton.setVisible(true);
	 		 sidesButton.repaint();
    	}
    }
    
    /**
     * Drops the references this window holds. Afterwards, any call that reads arrayCtrl, such as
     * dispose or destroyWindow, would throw NullPointerException.
     */
    protected void clear(){
		this.wideScanData = null;
		if(this.arrayCtrl!=null){
			// Removes index 1 before index 0. Removing 0 first would shift the right controller
			// into slot 0, and remove(1) would then throw.
			this.arrayCtrl.remove(_RIGHTWINDOW);
			this.arrayCtrl.remove(_LEFTWINDOW);
			this.arrayCtrl = null;
		}
		this.finishButtonParts = null;
		this.resolutionLabelParts = null;
		this.orgTypeLabelParts = null;
		this.imageDensityLabelParts = null;
		this.imgButtonParts = null;
		this.sidesButtonLabel = null;
		this.densityIcon = null;
		this.directionIcon = null;
		this.resolutionText = null;
		this.orgTypeText = null;
		this.autoDensityText = null;
		this.listener = null;
		this.iconLength = null;
		this.iconWidth = null;
		this.finishButtonRect = null;
    }
    
    /**
     * Deletes the left and then the right controller's windows before the superclass tears down
     * this one; clear must not have run yet.
     */
    public void destroyWindow(){
    	((WideLeftWindowControl)arrayCtrl.get(_LEFTWINDOW)).deleteWindow();
    	((WideRightWindowControl)arrayCtrl.get(_RIGHTWINDOW)).deleteWindow();
    	super.destroyWindow();
    }
}
