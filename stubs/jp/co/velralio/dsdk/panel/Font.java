/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** The panel's fonts. */
public enum Font { F12, HB18, HCL12, HCSL12 }
