package jp.co.velralio.dsdk.framework.panel;

/**
 * A cell of the layout grid of a 600 x 226 window: rows of 36 px from y 4, so that row 1 holds
 * the title and rows 2 to 5 lie between the title's underline at y 32 and the footer buttons at
 * y 194; columns of 290 px from x 10. An input set placed on a cell has its button at the cell's
 * left and its label from the button to the window's right margin.
 */
public class GridPosition {

	private static final int TOP = 4;
	private static final int ROW_HEIGHT = 36;
	private static final int LEFT = 10;
	private static final int COLUMN_WIDTH = 290;
	private static final int CELL_HEIGHT = 30;
	private static final int BUTTON_WIDTH = 130;
	private static final int GAP = 10;
	private static final int RIGHT = 590;

	private final int row;
	private final int column;

	/**
	 * @param row    the row, from 1
	 * @param column the column, from 1
	 */
	public GridPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}

	/** The rect of the button of the cell. */
	public Rect getButtonRect() {
		return new Rect(x(), y(), BUTTON_WIDTH, CELL_HEIGHT);
	}

	/** The rect of the label beside the button. */
	public Rect getLabelRect() {
		int labelX = x() + BUTTON_WIDTH + GAP;
		return new Rect(labelX, y(), RIGHT - labelX, CELL_HEIGHT);
	}

	private int x() {
		return LEFT + (column - 1) * COLUMN_WIDTH;
	}

	private int y() {
		return TOP + (row - 1) * ROW_HEIGHT;
	}
}
