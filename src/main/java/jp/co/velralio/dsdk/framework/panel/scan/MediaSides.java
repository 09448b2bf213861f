/*
 * Builds a paged grid of media-size buttons for the scan panel and keeps the chosen button index
 * in the scan data. The constructor reads which buttons to show, getPageSize packs the default
 * rows into aBtnPosMatrix and counts the pages, and createParts then creates the page controls and
 * every page's buttons, all keyed in btnMap. setComponentVisible opens on the page that holds the
 * current choice, and actionPerformed either flips pages or records a new choice. nowSelect,
 * nNowPage and btnMap are the state these methods share.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.framework.panel.DButton;
import jp.co.velralio.dsdk.framework.panel.DLabelArea;
import jp.co.velralio.dsdk.framework.panel.LabelAreaHandler;
import jp.co.velralio.dsdk.framework.panel.Rect;
import jp.co.velralio.dsdk.framework.panel.WindowContainer;
import jp.co.velralio.dsdk.framework.util.Pair;
import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Button;
import jp.co.velralio.dsdk.panel.ImageIcon;
import jp.co.velralio.dsdk.panel.LabelArea;
import jp.co.velralio.dsdk.panel.Text;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.ActionListener;



public final class MediaSides extends WindowContainer implements ActionListener
{
	private RightWindowControl rightWin = null;
	private ScanData scanData = null;
	private final static String PREV_BTN_NAME = "mediasize.button.prev";
	private final static String NEXT_BTN_NAME = "mediasize.button.next";
	/**
	 * Rows per page: with auto detection the auto button takes the top slot and leaves three rows;
	 * without it, all four slots hold rows.
	 */
	private final static int VISIBLE_AUTO_LINE = 3;
	private final static int HIDDEN_AUTO_LINE = 4;
	/**
	 * Top-left slot and the size of every size button; rows step down by its height plus
	 * BTN_SPACE_HEIGHT, giving slots at y 45, 78, 111 and 144, and columns at x 15, 112, 209 and
	 * 306.
	 */
	private Rect subBtnRect = new Rect(15,45,97,25);
	private final static int BTN_SPACE_HEIGHT = 8;

	/**
	 * Maps a button index, as a string, to its MediaSidesButton; clear sets it to null, and
	 * setComponentVisible checks for that.
	 */
	private HashMap btnMap = null;
	private MediaSidesInfo mediaSidesInfo = null;

	/**
	 * Index of the chosen button, where 0 is the auto button.
	 */
	private int nowSelect = 0;

	/**
	 * Default rows of button indexes; row 0 holds only index 0, and with auto detection
	 * createMediaSizeButton skips the first packed row and draws index 0 on its own.
	 */
	private int[][] aBtnDefaultMatrix = {{0},{1,2,3,4},{13,14,15,5},{16,17,18,19},{20,21,22,23},{24,25,26,27},{6,7,8},{9,10,11,12},{28,29,30,31}};
	/**
	 * Rows of aBtnDefaultMatrix with hidden indexes removed and empty rows dropped; getPageSize
	 * builds it and createMediaSizeButton reads it.
	 */
	private int[][] aBtnPosMatrix = null;
	private HashMap aBtnParam = null;

	private int nShowBtn = 0;

	private int nPageMax = 0;
	private int nNowPage = 0;
	private ButtonHandler btnPrev = null;
	private ButtonHandler btnNext = null;
	private LabelAreaHandler pageLabel = null;
	private final static String SLASH = "/";	    								


	/**
	 * getPageSize needs mediaSidesInfo and nShowBtn already set, and it must run before
	 * createParts, which uses nPageMax and aBtnPosMatrix.
	 */
	public MediaSides(ScanWindowControl windowCtrl)
	{

		super(windowCtrl.getParentWindow());
		super.setFont(super.getFontLocale());

		rightWin = (RightWindowControl)windowCtrl;
		scanData = rightWin.getScanerData();
		btnMap = new HashMap();

		mediaSidesInfo = scanData.getMediaSidesInfo();

		nowSelect = scanData.getMediaSize();

		nShowBtn = mediaSidesInfo.getCreateButtonCnt();


		aBtnParam = mediaSidesInfo.getAttribute();

		nPageMax = getPageSize();

		createParts();
	}

	private int getPageSize()
	{

		int page_max = 0;
		int cntx = 0;
		int cnty = 0;
		int btn_index = 0;  
		int line = 0;  
		int column = 0;

		HashMap showInfo = mediaSidesInfo.getShowInfo();
		ArrayList lineList[] = new ArrayList[aBtnDefaultMatrix.length];

		// Collect the shown buttons of each default row; rows without any shown button are dropped
		for(cnty = 0; cnty < aBtnDefaultMatrix.length; cnty++)    { 		
			// A row that ends with no shown button leaves line unchanged, so the next row's new
			// list replaces it.
			lineList[line] = new ArrayList();

			boolean bLineShow = false;
			column = 0;

			for(cntx = 0;cntx < aBtnDefaultMatrix[cnty].length;cntx++) {			
				btn_index = aBtnDefaultMatrix[cnty][cntx];			
				// Shown buttons are packed to the left, so a hidden button closes the gap instead
				// of leaving a blank slot.
				if(((Boolean)showInfo.get(String.valueOf(btn_index))).booleanValue()) {
					
					lineList[line].add(column, new Integer(btn_index));

					column++;					
					bLineShow = true;
				}
			}
			if(bLineShow) line++;
		}

		aBtnPosMatrix = new int[line][0];

		for(cnty = 0; cnty < line; cnty++) {			
			aBtnPosMatrix[cnty] = new int[lineList[cnty].size()];
			for(cntx = 0; cntx <lineList[cnty].size(); cntx++) {
				aBtnPosMatrix[cnty][cntx] = ((Integer)lineList[cnty].get(cntx)).intValue();				
			}
		}   


		// With auto detection the first row holds the auto button, shown on every page
		if(mediaSidesInfo.isAutoDetect()) {

			page_max = 1;

			if(nShowBtn >1) {  
				page_max += (line -1) / VISIBLE_AUTO_LINE;

				if((line-1)%VISIBLE_AUTO_LINE == 0) page_max --;      
			}
		}
		else {
			// The ceiling of line / 4: for example, 9 rows give 2, plus 1 for the remainder, so 3
			// pages.
			page_max = line /HIDDEN_AUTO_LINE;
			if(line % HIDDEN_AUTO_LINE != 0) page_max++;
		}

		return page_max;

	}

	private void createParts()
	{

		// With no pages, no component is made. The page label and arrows exist only with more than
		// one page, and actionPerformed detects this through btnPrev and btnNext being non-null.
		if (nPageMax >= 1){
			if (nPageMax > 1) {

				createPageLabel();
				createPrevButton();
				createNextButton();
			}

			if(nShowBtn > 0){  
				for (int cnt=0;cnt<nPageMax;cnt++){  
					createMediaSizeButton(cnt);
				}  
			}

			// Font setup and create run after every add, so the buttons of all pages, hidden ones
			// included, are built together.
			setFontComponent();

			create();
		}

	}

	private void createPageLabel()
	{

		// Shows the current page as "1/N"; cursorButtonVisible and cursorButtonUpdate rewrite it
		// when the page changes.
		pageLabel = new LabelAreaHandler(new DLabelArea(new Text((nNowPage+1)+SLASH+nPageMax),new Rect(417,113,45,25)));
		pageLabel.setPosition(4);
		pageLabel.setAttribute(LabelArea.Box.Decoration.SQUARE);
		add(pageLabel);

	}

	private void createPrevButton()
	{

		btnPrev = new ButtonHandler();
		ImageIcon iconPrev = new ImageIcon(ImageIcon.Builtin.C0030SSS);
		iconPrev.setX(3);
		iconPrev.setY(10);
		btnPrev.setImageIcon(iconPrev);
		btnPrev.setRect(new Rect(417,138,45,25));
		// This class receives the click and tells an arrow from a size button by comparing the
		// event source with each arrow's component.
		btnPrev.setActionListener(this);
		btnPrev.setBtnShape(Button.Shape.NMLB);
		btnPrev.setComponentInfo(new ComponentInfo(PREV_BTN_NAME,4));
		if(nPageMax <= 1) btnPrev.setAttribute(AttributeType.GRAY);
		else btnPrev.setAttribute(AttributeType.NONE);

		add(btnPrev);

	}

	private void createNextButton()
	{
		btnNext = new ButtonHandler();	
		ImageIcon iconNext = new ImageIcon(ImageIcon.Builtin.C002FSKS);
		iconNext.setX(3);
		iconNext.setY(10);
		btnNext.setImageIcon(iconNext);
		btnNext.setRect(new Rect(417,163,45,25));
		btnNext.setActionListener(this);
		btnNext.setBtnShape(Button.Shape.NMLB);
		btnNext.setComponentInfo(new ComponentInfo(NEXT_BTN_NAME,4));

		if(nPageMax == 1) btnNext.setAttribute(AttributeType.GRAY);
		else btnNext.setAttribute(AttributeType.NONE);

		add(btnNext);

	}

	private void createMediaSizeButton(int page)
	{

		MediaSidesButton mediaSidesButton = null;

		int cntx = 0;
		int cnty = 0;
		int posx = 0;
		int posy = 0;

		int btn_index = 0;

		if (mediaSidesInfo.isAutoDetect()){

			// The auto button is made only once, during page 0, and it sits in the top slot on
			// every page.
			if(page == 0) createAutoButton();


			Pair param = null;
			posy = subBtnRect.getY();

			// Page p covers packed rows 3p+1 to 3p+3 and skips row 0; for example, page 1 takes
			// rows 4 to 6.
			for (cnty=page*VISIBLE_AUTO_LINE+1;cnty<page*VISIBLE_AUTO_LINE+1+VISIBLE_AUTO_LINE;cnty++){

				if(cnty >= aBtnPosMatrix.length) break;          
				// Moving down before the first row leaves the top slot to the auto button, so
				// these rows land at y 78, 111 and 144.
				posy += subBtnRect.getHeight() + BTN_SPACE_HEIGHT;          

				for(cntx=0;cntx<aBtnPosMatrix[cnty].length;cntx++){
					posx = subBtnRect.getX() + subBtnRect.getWidth() * cntx;
					btn_index = aBtnPosMatrix[cnty][cntx];				          

					param = (Pair)aBtnParam.get(String.valueOf(btn_index));

					mediaSidesButton = new MediaSidesButton();
					mediaSidesButton.setBtnIndex(btn_index);
					mediaSidesButton.setRect(new Rect(posx,posy,subBtnRect.getWidth(),subBtnRect.getHeight()));
					mediaSidesButton.setPage(page);
					mediaSidesButton.setBtnShape(Button.Shape.NMLB);

					// The Pair holds the label name first and the direction, "V" or "H", second.
					mediaSidesButton.setPartsInfo(String.valueOf(param.getFirst()),String.valueOf(param.getSecond()),4);

					mediaSidesButton.setActionListener(this);


					// The current choice is drawn inverted.
					if(btn_index == nowSelect) mediaSidesButton.setAttribute(AttributeType.INVERSE);
					btnMap.put(String.valueOf(btn_index),mediaSidesButton);
					add(mediaSidesButton);
				}
			}
		}
		else {
			posy = subBtnRect.getY();

			// Page p covers rows 4p to 4p+3; it starts in the top slot at y 45 and steps down
			// after each row.
			for (cnty=page*HIDDEN_AUTO_LINE;cnty<page*HIDDEN_AUTO_LINE+HIDDEN_AUTO_LINE;cnty++){
				if(cnty >= aBtnPosMatrix.length) break;

				for(cntx=0;cntx<aBtnPosMatrix[cnty].length;cntx++){

					posx = subBtnRect.getX() + subBtnRect.getWidth() * cntx;

					btn_index = aBtnPosMatrix[cnty][cntx];				

					Pair param = (Pair)aBtnParam.get(String.valueOf(btn_index));

					mediaSidesButton = new MediaSidesButton();

					mediaSidesButton.setBtnIndex(btn_index);		

					mediaSidesButton.setRect(new Rect(posx,posy,subBtnRect.getWidth(),subBtnRect.getHeight()));
					mediaSidesButton.setPage(page);

					mediaSidesButton.setBtnShape(Button.Shape.NMLB);

					mediaSidesButton.setPartsInfo(String.valueOf(param.getFirst()),String.valueOf(param.getSecond()),4);

					mediaSidesButton.setActionListener(this);

					if(btn_index == nowSelect) mediaSidesButton.setAttribute(AttributeType.INVERSE);

					btnMap.put(String.valueOf(btn_index),mediaSidesButton);
					add(mediaSidesButton);
				}
				posy += subBtnRect.getHeight()+ BTN_SPACE_HEIGHT;
			}
		}

	}

	private void createAutoButton()
	{
		int nAutoBtnIndex =  0;
		Pair param = (Pair)aBtnParam.get(String.valueOf(nAutoBtnIndex));
		MediaSidesButton mediaSidesButton = new MediaSidesButton();               

		mediaSidesButton.setBtnIndex(nAutoBtnIndex);

		// The auto button uses the subBtnRect object itself, the top-left slot.
		mediaSidesButton.setRect(subBtnRect);
		// The auto button belongs to no page
		mediaSidesButton.setPage(-1);
		mediaSidesButton.setBtnShape(Button.Shape.NMLB);

		mediaSidesButton.setPartsInfo(String.valueOf(param.getFirst()),String.valueOf(param.getSecond()),4);

		mediaSidesButton.setActionListener(this);

		if(nAutoBtnIndex == nowSelect)	mediaSidesButton.setAttribute(AttributeType.INVERSE);
		btnMap.put(String.valueOf(nAutoBtnIndex),mediaSidesButton);

		add(mediaSidesButton);

	}

	/**
	 * Returns early after clear or when no buttons were built. On show, it jumps to the page of
	 * the current choice, using page 0 when the auto button is chosen; on hide, nNowPage is kept,
	 * so the same page is hidden.
	 */
	protected void setComponentVisible(boolean visible)
	{

		if(null==btnMap)
		{
			return;
		}

		if(nPageMax==0)
		{
			return;
		}

		if (visible){

			// The current choice must have a button in btnMap, or its page cannot be read.
			MediaSidesButton selectMediaSidesButton  = (MediaSidesButton)btnMap.get(String.valueOf(nowSelect));
			int selectedPage = selectMediaSidesButton.getPage();

			if(selectedPage == -1)
			{
				nNowPage = 0;
			}
			else
			{
				nNowPage = selectedPage;
			}
		}

		cursorButtonVisible(visible);
		autoButtonVisible(visible);
		selectButtonVisible(visible,nNowPage);


	}

	private void cursorButtonVisible(boolean visible)
	{

		DButton btn = null;
		DLabelArea label = null;

		// Prev is grayed and disabled on the first page and next on the last; hiding disables both
		// without changing their attribute.
		if(nPageMax > 1){
			btn = (DButton)btnPrev.getComponent();
			if(visible){
				if(nNowPage == 0){
					btn.setEnabled(false);
					btn.setAttributeType(AttributeType.GRAY);
				}
				else
				{
					btn.setEnabled(true);
					btn.setAttributeType(AttributeType.NONE);
				}
			} else btn.setEnabled(visible);
			btn.setVisible(visible);

			btn = (DButton)btnNext.getComponent();
			if(visible){
				if(nNowPage == nPageMax -1)
				{
					btn.setEnabled(false);
					btn.setAttributeType(AttributeType.GRAY);
				}
				else{
					btn.setEnabled(true);
					btn.setAttributeType(AttributeType.NONE);
				}
			}
			else btn.setEnabled(visible);
			btn.setVisible(visible);

			label = (DLabelArea)pageLabel.getComponent();
			if(visible){
				label.setText((nNowPage + 1)+SLASH+nPageMax, 0);
				label.setAlignmentCenterMiddle();          
			}
			label.setVisible(visible);          
		}

	}

	private void autoButtonVisible(boolean visible)
	{

		MediaSidesButton autoMediaSideButton = null;
		DButton autoBtn = null;              

		// The auto button has page -1, so selectButtonVisible never reaches it, and it is shown or
		// hidden here.
		if(mediaSidesInfo.isAutoDetect()){

			autoMediaSideButton = (MediaSidesButton)btnMap.get(String.valueOf(0));
			autoBtn = (DButton)autoMediaSideButton.getComponent();
			autoBtn.setVisible(visible);
			// The chosen button's enabled state is left as it is, so a choice that was disabled
			// when clicked is not enabled again.
			if(autoMediaSideButton.getBtnIndex() != nowSelect) autoBtn.setEnabled(visible); 
		}                           

	}

	private void selectButtonVisible(boolean visible,int page)
	{

		MediaSidesButton mediaSideButton = null;
		Collection btnCollection = btnMap.values();


		Iterator itr = btnCollection.iterator();

		while(itr.hasNext()){

			mediaSideButton = (MediaSidesButton)itr.next();

			// Only the given page's buttons change; buttons on other pages keep their state.
			if(mediaSideButton.getPage() == page)
			{

				if(mediaSideButton.getBtnIndex() != nowSelect)
				{
					((DButton)mediaSideButton.getComponent()).setEnabled(visible);
				}
			((DButton)mediaSideButton.getComponent()).setVisible(visible);          
			}
		}

	}

	private void cursorButtonUpdate()
	{

		DButton btn = null;
		DLabelArea label = null;

		// Disabling prev on the first page and next on the last keeps nNowPage between 0 and
		// nPageMax - 1, because actionPerformed steps it by one without checking.
		if(nPageMax > 1){

			btn = (DButton)btnPrev.getComponent();
			if(nNowPage == 0)
			{
				btn.setEnabled(false);
				btn.setAttributeType(AttributeType.GRAY);
			}
			else
			{
				btn.setEnabled(true);
				btn.setAttributeType(AttributeType.NONE);
			}

			btn = (DButton)btnNext.getComponent();
			if(nNowPage+1 == nPageMax)
			{
				btn.setEnabled(false);
				btn.setAttributeType(AttributeType.GRAY);
			}
			else 
			{
				btn.setEnabled(true);
				btn.setAttributeType(AttributeType.NONE);
			}

			label = (DLabelArea)pageLabel.getComponent();
			label.setText((nNowPage+1)+SLASH+nPageMax, 0);          
		}

	}

	private void selectButtonUpdate(int oldPage)
	{

		DButton btn = null;

		MediaSidesButton mediaSideButton = null;

		if(nPageMax > 1){

			Collection btnCollection = btnMap.values();
			Iterator itr =btnCollection.iterator();

			while(itr.hasNext()){

				mediaSideButton = (MediaSidesButton)itr.next();
				btn = (DButton)mediaSideButton.getComponent();


				// Buttons of the old page are disabled and hidden, and those of the new page are
				// shown. The auto button, at page -1, matches neither and stays as it is.
				if(mediaSideButton.getPage()==oldPage)
				{
					btn.setEnabled(false);
					btn.setVisible(false);    
				}
				else if(mediaSideButton.getPage()==nNowPage)
				{
					if(mediaSideButton.getBtnIndex() != nowSelect) btn.setEnabled(true);
					btn.setVisible(true);
				}

			}
		}     

	}

	/**
	 * Finds the MediaSidesButton whose component was clicked, matched by reference, and stores its
	 * index in the scan data.
	 */
	private void setMediaSideData(DButton selectBtn)
	{

		DButton btn = null;
		MediaSidesButton mediaSideButton = null;

		Collection btnCollection = btnMap.values();
		Iterator itr =btnCollection.iterator();

		while(itr.hasNext()){
			mediaSideButton = (MediaSidesButton)itr.next();
			btn = (DButton)mediaSideButton.getComponent();

			if(btn == selectBtn){

				// A single toggle button falls back to the auto setting when released
				if (nShowBtn == 1){
					// toggle has already run, so NONE means the button was just released, and the
					// choice falls back to 0, the auto index.
					if(btn.getAttributeType() == AttributeType.NONE) nowSelect = 0;
					else nowSelect = mediaSideButton.getBtnIndex();
				}
				else  nowSelect = mediaSideButton.getBtnIndex();
				scanData.setMediaSize(nowSelect);
				rightWin.getParentContainer().showConfig(3);
				break;
			}
		}

	}

	/**
	 * Runs after the clicked button was disabled and reversed but before setMediaSideData, so
	 * nowSelect still names the previous choice.
	 */
	private void selectedButtonVisible()
	{
		MediaSidesButton selectedMediaSideButton = (MediaSidesButton)btnMap.get(String.valueOf(nowSelect));
		DButton selectedButton = (DButton)selectedMediaSideButton.getComponent();

		int selectedPage = selectedMediaSideButton.getPage();
		// If the previous choice sits on another, hidden page, only its attribute is reset to
		// NONE; if it is on this page, or is the auto button, enable is called on it instead.
		if((selectedPage!=-1)&&(selectedPage != nNowPage)){
			selectedButton.setAttributeType(AttributeType.NONE);
		}
		else
		{
			selectedButton.enable();
		}

	}

	public void actionPerformed(ActionEvent e)
	{

		int old_page = 0;

		DButton btnSelect = (DButton)e.getSource();

		// btnPrev and btnNext are non-null only when there is more than one page; otherwise every
		// click is a size selection.
		if(btnPrev != null && btnNext != null){
			if(btnPrev.getComponent().equals(btnSelect) || btnNext.getComponent().equals(btnSelect)){
				// The old page is kept so that selectButtonUpdate can hide its buttons after
				// nNowPage moves.
				old_page = nNowPage;

				if(btnPrev.getComponent().equals(btnSelect))
				{
					nNowPage--;
				}
				else
				{
					nNowPage++;
				}

				cursorButtonUpdate();

				selectButtonUpdate(old_page);

				rightWin.getParent().repaint();


			}
			else{
				// A single button toggles on and off. Otherwise the new choice is disabled and
				// reversed so it cannot be pressed again, and the previous choice is restored.
				if(nShowBtn == 1){
					btnSelect.toggle();
				}
				else
				{
					btnSelect.setEnabled(false);
					btnSelect.reverse();
					selectedButtonVisible();
				}
				setMediaSideData(btnSelect);
			}
		}       
		else
		{
			if(nShowBtn == 1){
				btnSelect.toggle();
			}
			else
			{
				btnSelect.setEnabled(false);
				btnSelect.reverse();
				selectedButtonVisible();
			}

			setMediaSideData(btnSelect);

		} 

	}


	/**
	 * Drops references so that setComponentVisible returns early afterwards.
	 */
	protected void clear()
	{

		pageLabel = null;
		btnPrev = null;
		btnNext = null;
		aBtnParam = null;
		rightWin = null;
		scanData = null;
		subBtnRect = null;
		mediaSidesInfo = null;
		btnMap = null;
		super.clear();

	}

}
