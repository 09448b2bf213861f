package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.scan.ChoiceButton;

/**
 * Wide original type button, carrying the index of its choice.
 */
class WideOrgTypeButton extends ChoiceButton {
}
