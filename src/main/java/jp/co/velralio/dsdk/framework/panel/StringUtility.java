package jp.co.velralio.dsdk.framework.panel;

/**
 * String helpers of the panel framework.
 */
public class StringUtility {

	/** n copies of ch. */
	public static String Fill(int n, char ch) {
		return String.valueOf(ch).repeat(n);
	}
}
