package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.scan.ChoiceButton;

/**
 * Wide original set direction button, carrying the index of its choice.
 */
class WideSidesButton extends ChoiceButton {
}
