package jp.co.velralio.dsdk.framework.panel.scan;

/**
 * Source mode button, carrying the index of its choice.
 */
class SourceModeButton extends ChoiceButton {
}
