package jp.co.velralio.dsdk.framework.panel;

/**
 * Constants of the PIN entry dialog.
 */
public interface PinConsts {
}
