package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * Two-sided summary label button (ScanSetupWindow), carrying the index of its choice.
 */
class TwoSizeButton extends ChoiceButton {
}
