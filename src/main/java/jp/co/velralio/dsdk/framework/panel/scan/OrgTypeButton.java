package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * Original type button, carrying the index of its choice.
 */
class OrgTypeButton extends ChoiceButton {
}
