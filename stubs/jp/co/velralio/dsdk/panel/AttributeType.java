/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** How a button is drawn: normal, inverted (selected) or grayed (disabled). */
public enum AttributeType { NONE, INVERSE, GRAY }
