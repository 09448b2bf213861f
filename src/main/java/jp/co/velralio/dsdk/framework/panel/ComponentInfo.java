package jp.co.velralio.dsdk.framework.panel;

/**
 * Text key and display mode of a part. The modes: 1 shown and enabled, 2 shown but disabled (a
 * selected choice), 3 shown for display only, 4 built hidden and disabled until the screen shows it.
 */
public class ComponentInfo {

	private final String textKey;
	private final int mode;

	public ComponentInfo(String textKey, int mode) {
		this.textKey = textKey;
		this.mode = mode;
	}

	public String getTextKey() {
		return textKey;
	}

	public int getMode() {
		return mode;
	}
}
