/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

/** One of the panel's built-in icons, placed at x and y inside its component. */
public class ImageIcon {

	public enum Builtin {
		C0011PT, C0012PY, C0016NN1, C0017NN2, C0018NN3, C0019NN4, C001ANN5, C001BNN6, C001CNN7,
		C001DYRK, C001EYNK, C001FYMR, C0020YMN, C002FSKS, C0030SSS, C0083YLS, C008CDT, C0090L2T
	}

	private final Builtin builtin;
	private int x;
	private int y;

	public ImageIcon(Builtin builtin) {
		this.builtin = builtin;
	}

	public Builtin getBuiltin() {
		return builtin;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
