/*
 * Handles ten-key presses for a TenkeyEditDialog: validates the value on Enter, clears the display
 * on key 13, and feeds table-matched keys to the dialog's update.
 */
package jp.co.velralio.dsdk.framework.panel.dialog;

import jp.co.velralio.dsdk.framework.panel.CodeTable;
import jp.co.velralio.dsdk.panel.event.ActionEvent;
import jp.co.velralio.dsdk.panel.event.KeyEvent;

class TenkeyEditKeyAdapter extends TenkeyEditDialog.MyKeyAdapter {

	private final TenkeyEditDialog dialog;

	TenkeyEditKeyAdapter(TenkeyEditDialog dialog, TenkeyEditDialog ted){
		// Qualified superclass constructor call: MyKeyAdapter is an inner class of
		// TenkeyEditDialog, so dialog supplies its enclosing instance.
		dialog.super(ted);
		this.dialog = dialog;
	}

	public void keyPressed(KeyEvent e) {
		//－－－Enterキーの時－－－
		if(e.getKeyCode() == 11){
			//入力値チェック
			String nowValue = ted.getValue();
			// An invalid value beeps and stops; a valid one with no okCallback falls through to
			// the checks below.
			int validity = dialog.getInputValueValidity(nowValue);

			//入力値チェックでエラーがあった場合
			if(validity != TenkeyEditDialog.VALUE_VALID){
				dialog.beep();
				return;
			}

			//チェックOKのとき
			//Enterキーコールバックがセットされている場合
			if(dialog.okCallback != null){
				dialog.beep();
				//ActionEvent作り直し・・・・
				dialog.okCallback.actionPerformed(new ActionEvent(e));
				return;
			}
		}

		//------key 13: clear the display-------
		if(e.getKeyCode() == 13){
			dialog.beep();
			dialog.clearDisp();
		}

		// Runs for every key, including Enter and 13, so a code that is also in vKeyCodeArray is
		// passed to update as well.
		for(int i = 0; i < dialog.vKeyCodeArray.size(); i++)
		{
			if( ((CodeTable)(dialog.vKeyCodeArray.get(i))).equals(e.getKeyCode()) )
			{
				dialog.beep();
				dialog.update(((CodeTable)(dialog.vKeyCodeArray.get(i))).getValue());
				break;
			}
		}

	}
}
