package game2;

/**
 * A panel of the world, shown as Viewport.listPanel in the panel box (Viewport.panelX, panelY,
 * panelWidth, panelHeight): lines that end at Viewport.bottomIndex, which up and down scroll; the
 * back soft key closes it. The message panel (Viewport.messagePanel) shows the current page of
 * NavigationHistory under its title and follows new lines while it shows the last one; left and
 * right page back and forward through the history, and fire lists the pages in the list box
 * (ItemListMenu.addPages). The items panel (Viewport.openPanel) shows the names of the open
 * panel's items (Viewport.panelItems).
 */
public final class PagePanel extends Widget implements EventListener {
    private static final int BACK = 1;
    private static final int PAGES = 2;
    /** Set for the message panel. */
    private final boolean log;

    public PagePanel(boolean log) {
        this.log = log;
        int y = GameScreen2.screenHeight - Screen.buttonHeight + 1;
        this.leftButton = new ClickableItem(Resources.back, this, BACK, null, 1, y);
        if (log) {
            this.centerButton = new ClickableItem(Resources.moreLabel, this, PAGES, null,
                    (GameScreen2.screenWidth - Screen.buttonWidth) / 2, y);
        }
    }

    /** The lines shown: the current page's, or the names of the open panel's items. */
    private ItemList lines() {
        if (log) {
            return NavigationHistory.getInstance().currentPage().lines;
        }
        ItemList names = new ItemList();
        Reminder[] items = Viewport.panelItems();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null) {
                names.addElement(items[i].owner.title);
            }
        }
        return names;
    }

    /** How many lines the box holds under the title. */
    private static int rows() {
        return Viewport.panelHeight / Math.max(1, BitmapFont.ninthType.getLineHeight()) - 1;
    }

    @Override
    public void draw(ScaledGraphics g) {
        ItemList lines = lines();
        int lineHeight = BitmapFont.ninthType.getLineHeight();
        FrameRenderer.drawPanelBorder(Viewport.panelX, Viewport.panelY, Viewport.panelWidth, Viewport.panelHeight, g);
        if (log) {
            BitmapFont.ninthType.drawString(g, NavigationHistory.getInstance().currentPage().title,
                    Viewport.panelX + Viewport.panelWidth / 2, Viewport.panelY, 2);
        }
        // new lines may have come since the last update
        int last = Math.min(Viewport.bottomIndex, lines.size() - 1);
        int first = Math.max(0, last - rows() + 1);
        for (int i = first; i <= last; i++) {
            BitmapFont.ninthType.drawString(g, (String) lines.elementAt(i), Viewport.panelX + 4,
                    Viewport.panelY + (i - first + 1) * lineHeight, 0);
        }
        super.draw(g);
    }

    @Override
    public void update() {
        if (log && (GameScreen2.keyDown[4] || GameScreen2.keyDown[6])) {
            if (GameScreen2.keyDown[4]) {
                NavigationHistory.getInstance().goBack();
            } else {
                NavigationHistory.getInstance().goForward();
            }
            Viewport.follow();
        }
        int last = lines().size() - 1;
        if (GameScreen2.keyDown[2] || GameScreen2.keyDown[8]) {
            Viewport.bottomIndex += GameScreen2.keyDown[2] ? -1 : 1;
            Viewport.stickToBottom = log && Viewport.bottomIndex >= last;
        }
        // the box stays full: the last line shown lies between the box's last row and the last
        // line
        Viewport.bottomIndex = Math.max(Math.min(rows(), last + 1) - 1, Math.min(Viewport.bottomIndex, last));
        super.update();
    }

    @Override
    public void accept(int id, Object value) {
        if (id == BACK) {
            Viewport.getInstance().close();
        } else {
            ItemList list = new ItemList();
            ItemListMenu.addPages(list);
            Viewport.optionsEnabled = true;
            GameScreen2.messageBox.setItems(list);
        }
    }
}
