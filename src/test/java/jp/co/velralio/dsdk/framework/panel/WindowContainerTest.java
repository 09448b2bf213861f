/*
 * Checks that WindowContainer builds each ButtonHandler's button on its frame by the handler's
 * mode, and that a button's enabled state and attribute follow disable, reverse, toggle and
 * enable. Each handler records the source of every press that reaches its listener in one shared
 * list.
 */
package jp.co.velralio.dsdk.framework.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jp.co.velralio.dsdk.panel.AttributeType;
import jp.co.velralio.dsdk.panel.Font;
import jp.co.velralio.dsdk.panel.Frame;

class WindowContainerTest {

	private final Frame frame = new Frame();
	private final WindowContainer container = new WindowContainer(frame);
	private final List<Object> pressed = new ArrayList<>();

	/**
	 * Every handler gets this one rectangle, which is where the asserted width of 122 comes from.
	 */
	private ButtonHandler button(String key, int mode) {
		ButtonHandler handler = new ButtonHandler();
		handler.setRect(new Rect(4, 102, 122, 25));
		handler.setComponentInfo(new ComponentInfo(key, mode));
		handler.setActionListener(e -> pressed.add(e.getSource()));
		container.add(handler);
		return handler;
	}

	@Test
	void createBuildsEachPartByItsModeOnTheWindow() {
		ButtonHandler shown = button("leftwindowcontrol.button.condition", 1);
		ButtonHandler selected = button("twosides.button.left", 2);
		ButtonHandler display = button("", 3);
		ButtonHandler hidden = button("imagedensity.button.auto", 4);
		container.setFont(container.getFontLocale());
		container.setFontComponent();
		container.create();
		container.show();

		DButton condition = (DButton) shown.getComponent();
		assertEquals("Conditions", condition.getLabel());
		assertEquals(Font.HCL12, condition.getFont());
		assertEquals(122, condition.getWidth());
		assertEquals(4, frame.getComponents().size());
		assertTrue(frame.isShowing());

		// Only the mode 1 press reaches the listener: the mode 2 and 3 buttons stay visible but
		// record nothing, and the mode 4 button is hidden.
		condition.press();
		((DButton) selected.getComponent()).press();
		((DButton) display.getComponent()).press();
		((DButton) hidden.getComponent()).press();
		assertEquals(List.of(condition), pressed);
		assertTrue(selected.getComponent().isVisible());
		assertTrue(display.getComponent().isVisible());
		assertFalse(hidden.getComponent().isVisible());

		// Showing and enabling the hidden button lets its press through, so it becomes the second
		// recorded source.
		hidden.update(true);
		hidden.getComponent().setEnabled(true);
		((DButton) hidden.getComponent()).press();
		assertSame(hidden.getComponent(), pressed.get(1));

		// Calling create again still leaves four parts on the frame.
		container.create();
		assertEquals(4, frame.getComponents().size());
		container.destroyWindow();
		assertTrue(frame.isDestroyed());
	}

	@Test
	void buttonAttributesFollowTheirState() {
		ButtonHandler handler = button("twosides.button.lower", 1);
		container.create();
		DButton button = (DButton) handler.getComponent();

		button.disable();
		assertFalse(button.isEnabled());
		assertEquals(AttributeType.GRAY, button.getAttributeType());
		// reverse inverts the button while keeping it disabled; toggle then flips between NONE and
		// INVERSE, and enable restores both.
		button.reverse();
		assertFalse(button.isEnabled());
		assertEquals(AttributeType.INVERSE, button.getAttributeType());
		button.toggle();
		assertEquals(AttributeType.NONE, button.getAttributeType());
		button.toggle();
		assertEquals(AttributeType.INVERSE, button.getAttributeType());
		button.enable();
		assertTrue(button.isEnabled());
		assertEquals(AttributeType.NONE, button.getAttributeType());
	}
}
