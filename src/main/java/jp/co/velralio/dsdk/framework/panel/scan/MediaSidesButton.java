/*
 * Wraps a panel button with its media-size index and page number, which is -1 for the auto button,
 * so MediaSides can page, find and highlight it. setPartsInfo sets its label info and a direction
 * icon.
 */
package jp.co.velralio.dsdk.framework.panel.scan;

import jp.co.velralio.dsdk.framework.panel.ButtonHandler;
import jp.co.velralio.dsdk.framework.panel.ComponentInfo;
import jp.co.velralio.dsdk.panel.ImageIcon;




class MediaSidesButton extends ButtonHandler
{

	private final String _LENGTH = "V";
	private final String _WIDTH = "H";


	private String labelName= "";

	private int viewMode = 0;

	private int page = 0;
	private int btnIndex = 0;

	private ImageIcon iconV;
	private ImageIcon iconH;

	public MediaSidesButton()
	{

		iconV = new ImageIcon(ImageIcon.Builtin.C0011PT);
		iconH = new ImageIcon(ImageIcon.Builtin.C0012PY);

	}

	public void setBtnIndex(int index)
	{

		btnIndex = index;

	}

	public int getBtnIndex()
	{

		return btnIndex;

	}

	public void setPage(int nPage)
	{

		page = nPage;

	}

	public int getPage()
	{

		return page;

	}

	public void setPartsInfo(String labelName,String dir,int mode)
	{
		this.labelName = labelName;
		viewMode = mode;

		super.setComponentInfo(new ComponentInfo(labelName,mode));

		// "H" places iconH at x 80, y 4, and "V" places iconV at x 80, y 5; any other value sets
		// no icon.
		if(dir.equals(_WIDTH)){
			iconH.setX(80);
			iconH.setY(4);
			setImageIcon(iconH);

		}
		else if(dir.equals(_LENGTH)){
			iconV.setX(80);
			iconV.setY(5);
			setImageIcon(iconV);
		}

	}
}
