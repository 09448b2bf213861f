/*
 * Keeps a rect and a type and builds the Pattern from them; ComponentHandler.create() then sets
 * the same bounds again.
 */
package jp.co.velralio.dsdk.framework.panel;

import jp.co.velralio.dsdk.panel.Component;
import jp.co.velralio.dsdk.panel.Pattern;

/**
 * Builds a Pattern: a line or frame.
 */
public class PatternHandler extends ComponentHandler {

	private final Pattern.Type type;

	public PatternHandler(int x, int y, int width, int height, Pattern.Type type) {
		setRect(new Rect(x, y, width, height));
		this.type = type;
	}

	protected Component build() {
		Rect rect = getRect();
		// The bounds come from getRect(), so a later setRect() call changes them.
		return new Pattern(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), type);
	}
}
