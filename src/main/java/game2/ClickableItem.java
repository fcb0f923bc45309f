/*
 * Holds one on-screen button: its text or icon, its position and size, and the action id and
 * payload that are sent when it is pressed. Each frame, handleClick asks updateHover whether the
 * pointer was released inside the item's enlarged box. If it was, activate passes actionId and
 * payload to the item's own listener, or to the Viewport instance when none is set. paint draws
 * either the icon alone or a background image followed by the text.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class ClickableItem {
	public String text;
	public String[] lines;
	public EventListener listener;
	public int actionId;
	private Image normalImage;
	private Image hoverImage;
	public Image icon;
	public int x = 0;
	public int y = 0;
	/**
	 * Width and height start at the Screen button size, so every constructor gets them even where
	 * it does not assign them.
	 */
	public int width = Screen.buttonWidth;
	public int height = Screen.buttonHeight;
	public boolean hovered;
	public Object payload;

	static {
		Static.regClass(99);
		cinitclone();
	}

	public ClickableItem(String text, EventListener listener, int actionId,
			Object payload, int x, int y) {
		this.hovered = false;
		this.text = text;
		this.actionId = actionId;
		this.listener = listener;
		this.payload = payload;
		this.x = x;
		this.y = y;
		this.width = Screen.buttonWidth;
		this.height = Screen.buttonHeight;
		this.normalImage = null;
		this.hoverImage = null;
	}

	/**
	 * Leaves x and y at 0, so handleClick ignores the item until a caller sets its position.
	 */
	public ClickableItem(String text, EventListener listener, int actionId,
			Object payload) {
		this.hovered = false;
		this.text = text;
		this.actionId = actionId;
		this.listener = listener;
		this.payload = payload;
	}

	public ClickableItem(String text, int actionId, Object payload) {
		this.hovered = false;
		this.text = text;
		this.actionId = actionId;
		this.payload = payload;
	}

	/**
	 * With no listener set, activation falls through to the Viewport instance.
	 */
	public ClickableItem(String text, int actionId) {
		this.hovered = false;
		this.text = text;
		this.actionId = actionId;
	}

	/**
	 * The second int argument is not stored, and actionId is forced to 0, so activate never fires
	 * for this item.
	 */
	public ClickableItem(String text, int nil, int x, int y) {
		this.hovered = false;
		this.text = text;
		this.actionId = 0;
		this.x = x;
		this.y = y;
	}

	public final void activate() {
		// An actionId of zero or below marks an item that draws but does nothing when pressed.
		if (actionId <= 0) {
			return;
		}

		if (this.listener != null) {
			this.listener.accept(this.actionId, this.payload);
		} else {
			Viewport.getInstance().accept(this.actionId, this.payload);
		}
	}

	public final void paint(ScaledGraphics graphics) {
		if (icon != null) {
			// Offsets by half the icon size with anchor 3, so the icon ends up covering the box
			// whose top-left corner is (x, y).
			graphics.drawImage(icon, x + ScaledGraphics.getImageWidth(icon)
					/ (+2), y + ScaledGraphics.getImageHeight(icon) / (+2),
					3);
			return;
		}

		if (text != "") {
			if (!hovered) {
				graphics.drawImage(Viewport.normalBg, x, y, 0);
			} else {
				graphics.drawImage(Viewport.hoverBg, x, y, 0);
			}
		}

		// Text starts 36 px right of and 6 px below the top-left corner, whatever background was
		// drawn.
		BitmapFont.fourthType.drawString(graphics, text, x + 36, y + 6,
				(+2));
	}

	/**
	 * The hit box is grown by 3 px on every side; for example, an item at x 10 with width 40
	 * accepts touches from x 7 to x 53. Returns true only when the release and moved flags are
	 * both set inside that box.
	 */
	public final boolean updateHover() {
		this.hovered = false;
		if (GameScreen2.isTouchIn(x - 3, y - 3, width + 6, height + 6)) {
			if (GameScreen2.pointerDown) {
				this.hovered = true;
			}

			if (GameScreen2.pointerReleasedFlag && GameScreen2.pointerMoved) {
				return true;
			}
		}

		return false;
	}

	public final void handleClick() {
		// Items still at the default position 0 are never clickable.
		if (x <= 0 || y <= 0) {
			return;
		}

		if (!updateHover()) {
			return;
		}

		activate();
		// Clearing pointerDown stops later updateHover calls in the same pass from marking their
		// items as hovered.
		GameScreen2.pointerDown = false;
		this.hovered = false;
	}

	public static void cinitclone() {
		// No static state to set up.
	}

	public static void clears() {
		// No static state to release.
	}

}
