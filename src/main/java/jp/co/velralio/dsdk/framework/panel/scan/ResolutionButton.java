package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * Resolution button, carrying the index of its choice.
 */
class ResolutionButton extends ChoiceButton {
}
