package jp.co.velralio.dsdk.framework.panel.scan.wide;

import jp.co.velralio.dsdk.framework.panel.scan.ChoiceButton;

/**
 * Wide resolution button, carrying the index of its choice.
 */
class WideResolutionButton extends ChoiceButton {
}
