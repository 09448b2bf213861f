/*
 * Stand-in for the device's operation-panel SDK: it keeps what it is given and draws nothing.
 */
package jp.co.velralio.dsdk.panel;

import java.util.ArrayList;
import java.util.List;

public class LabelArea extends Component {

	public static class Box {

		public enum Decoration { NONE, SQUARE, UNDERLINED }

		private final Decoration decoration;

		public Box(Decoration decoration) {
			this.decoration = decoration;
		}

		public Decoration getDecoration() {
			return decoration;
		}
	}

	private final List<String> lines = new ArrayList<>();
	private Box box = new Box(Box.Decoration.NONE);
	private int displayedLines = 1;

	public LabelArea() {
	}

	public LabelArea(Text text) {
		setText(text, 0);
	}

	public LabelArea(String text) {
		setText(text, 0);
	}

	public void setText(Text text, int line) {
		setText(text.toString(), line);
	}

	public void setText(String text, int line) {
		while (lines.size() <= line) {
			lines.add("");
		}
		lines.set(line, text);
	}

	/** The text of a line, or "" where none was set. */
	public String getText(int line) {
		return line < lines.size() ? lines.get(line) : "";
	}

	public void setBox(Box box) {
		this.box = box;
	}

	public Box getBox() {
		return box;
	}

	public void setHorizontalAlignment(HorizontalAlignment alignment) {
	}

	public void setDisplayedLines(int displayedLines) {
		this.displayedLines = displayedLines;
	}

	public int getDisplayedLines() {
		return displayedLines;
	}
}
