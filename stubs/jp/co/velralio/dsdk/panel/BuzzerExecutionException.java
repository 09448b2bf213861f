/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

public class BuzzerExecutionException extends Exception {
}
