package jp.co.velralio.dsdk.framework.panel;

/**
 * A hard key's code and the value it types.
 */
public class CodeTable {

	private final int code;
	private final String value;

	public CodeTable(int code, String value) {
		this.code = code;
		this.value = value;
	}

	/** Whether this entry is for the key code. */
	public boolean equals(int keyCode) {
		return code == keyCode;
	}

	public String getValue() {
		return value;
	}
}
