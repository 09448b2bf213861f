package jp.co.velralio.dsdk.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings, read from app.properties on the class path.
 */
public class AppConfig {

	private static final Properties SETTINGS = new Properties();

	static {
		try (InputStream in = AppConfig.class.getResourceAsStream("/app.properties")) {
			if (in != null) {
				SETTINGS.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The panel's language, "en" by default. */
	public static String getLocalelanguage() {
		return SETTINGS.getProperty("locale.language", "en");
	}

	/** Whether the device scans in colour, true by default. */
	public static boolean isColorModel() {
		return Boolean.parseBoolean(SETTINGS.getProperty("color.model", "true"));
	}
}
