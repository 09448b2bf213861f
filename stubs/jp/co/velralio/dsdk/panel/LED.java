/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** The panel's LEDs: the stand-in prints one line for each light. */
public class LED {

	public enum Operation { GRN_ON, RED_ON }

	private Operation operation = Operation.GRN_ON;

	public LED(Frame owner) {
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	/** Lights the LED as set. */
	public void blink() throws LEDExecutionException {
		System.out.println("LED: " + operation);
	}
}
