/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** Horizontal alignment of a label's text. */
public enum HorizontalAlignment { LEFT, CENTER }
