/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** A line or frame drawn with a dot pattern. */
public class Pattern extends Component {

	public enum Type { ALL1, P0_1_EVEN, P1_0, P1_0_EVEN }

	public Pattern(int x, int y, int width, int height, Type type) {
		setBounds(x, y, width, height);
	}
}
