/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * A text resource: shows the text stored for its key in the project's texts.properties, or the key
 * itself where there is none.
 */
public class Text {

	private static final Properties TEXTS = new Properties();

	static {
		try (InputStream in = Text.class.getResourceAsStream("/texts.properties")) {
			if (in != null) {
				TEXTS.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private final String key;

	public Text(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public String toString() {
		return TEXTS.getProperty(key, key);
	}
}
