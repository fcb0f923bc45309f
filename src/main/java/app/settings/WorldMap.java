/*
 * Runs a map screen with two modes: a zoomed view that draws the current tile map with coloured
 * squares for actors, other owners, towers, path nodes and the player, and an overview that draws
 * a background image with labelled level nodes taken from the parallel nodeXs/nodeYs tables.
 * activate frees game textures and loads the map images, and layoutView then sets the scroll
 * range, the marker limits and the marker's start position for the current mode. processInput
 * moves the marker by keys or taps, eases the scroll toward the marker and handles drag scrolling;
 * paint draws everything under that scroll offset and then the menu in screen coordinates. Most
 * state is static and shared through the single instance from getInstance, and most numbers are
 * read from constants18, which the static initializer fills before anything else runs. When the
 * same node is picked twice in a row its index goes to PacketSender; deactivate reloads what
 * activate released, and clears resets all static state.
 */
package app.settings;

import javax.microedition.lcdui.Image;

/**
 * Implements Listener through handleMessage; each MenuItem built here is given this and a code
 * from constants18, and handleMessage switches on integer codes.
 */
public final class WorldMap extends GameScreen2 implements Listener {
    /**
     * Created lazily by getInstance and dropped by clears, so the next getInstance after clears
     * builds a fresh screen whose instance fields, such as zoomed, start at their initial values.
     */
    private static WorldMap instance = null;
    /**
     * Chooses between the zoomed tile-map view and the node overview; layoutView and paint branch
     * on it, and handleMessage code 1001 changes it.
     */
    private boolean zoomed = false;

    /**
     * Loaded in activate while null and then kept across activations; deactivate nulls
     * backgroundImage and dotImage, and because activate tests only backgroundImage, all three
     * images are reloaded on the next activate.
     */
    private static Image backgroundImage = null;
    private static Image dotImage = null;
    private static Image markerImage = null;
    /**
     * Size of backgroundImage, read right after loading; activate and paint compare it with the
     * screen size to decide whether the image is centred and the nodes shifted.
     */
    private static int imageWidth = 0;
    private static int imageHeight = 0;

    /**
     * Position of the selection marker in scrolled content coordinates; keys, taps and layoutView
     * move it, and updateNearestIndex compares it with the offset-shifted node positions.
     */
    private static int viewX = 0;
    private static int viewY = 0;

    /**
     * Node found under the marker by updateNearestIndex, or the negative sentinel in
     * constants18[245] when no node is close enough; paint treats negative values as no selection.
     */
    private static int selectedIndex2 = 0;
    /**
     * Frame counter that processInput advances and wraps.
     */
    private static int animTick = 0;

    /**
     * Scroll position the view is easing toward; processInput moves scrollX/scrollY part of the
     * remaining distance each frame, while dragging sets scroll and target together.
     */
    private static int targetX = 0;
    private static int targetY = 0;
    /**
     * Scaled gap between target and scroll, recomputed on every easing step.
     */
    private static int velocityX = 0;
    private static int velocityY = 0;
    /**
     * Fixed-point accumulators: the whole part of the summed velocity is added to scroll and the
     * low bits kept by the mask constants18[29] carry into the next frame, so small steps are not
     * lost to rounding.
     */
    private static int accumX = 0;
    private static int accumY = 0;
    /**
     * Current scroll offset; paint translates by its negative, and processInput keeps it within
     * 0..maxScrollX and 0..maxScrollY.
     */
    private static int scrollX = 0;
    private static int scrollY = 0;

    /**
     * Largest scroll offsets for the current mode, set by layoutView and never below
     * constants18[0]; both the easing and the drag code clamp to them.
     */
    private static int maxScrollX = 0;
    private static int maxScrollY = 0;

    /**
     * Far limits for keyboard movement of the marker, set by layoutView; the near limits are
     * offsetX/offsetY minus constants18[19].
     */
    private int boundsMaxX;
    private int boundsMaxY;

    /**
     * Top-left corner where TileMap.mapImage is drawn in zoomed mode; every zoomed marker is
     * placed relative to it.
     */
    private int originX;
    private int originY;

    /**
     * Node under the pointer as returned by World.findHover each frame; negative means none, and
     * paint indexes nodeXs with it whenever it is non-negative.
     */
    private static int hoverIndex = 0;

    /**
     * True once a drag has started above the menu bar; later frames then scroll by the pointer's
     * movement since savedTouchX/savedTouchY. It reads constants18 when the instance is created,
     * which works because the static initializer has already filled the table.
     */
    private boolean touchSaved = constants18[0] != 0;
    private int savedTouchX;
    private int savedTouchY;
    /**
     * Selection held before the latest updateNearestIndex call; when the new selection equals it,
     * the node is sent.
     */
    private static int previousIndex = 0;

    /**
     * Shift added to every node coordinate so nodes line up with a background image centred on a
     * screen larger than the image; activate sets it only when the screen is larger, otherwise the
     * earlier value stays.
     */
    private static int offsetX = 0;
    private static int offsetY = 0;

    // x & y of each icon on map
    private static int[] nodeXs = null;
    /**
     * Indexed by the same node number as nodeXs; cinitclone builds both arrays with constants18[1]
     * entries, and paint skips the ring and current-level label for a node whose x and y both
     * equal constants18[2].
     */
    private static int[] nodeYs = null;

    /**
     * Sets up the view for the current zoomed state: the left soft key, map origin, scroll range,
     * marker limits and start position, then resets the scroll so the view eases from the top-left
     * toward the marker. Called from activate and after each zoom change; it needs
     * offsetX/offsetY, nodeXs and TileMap.levelIndex to be set first.
     */
    private void layoutView() {
        // The zoomed view has no left soft key; the overview builds a new one each time, so
        // switching back restores it.
        if (zoomed) {
            menuLeft = null;
        } else {
            menuLeft = new MenuItem(StringDecoder.decode(""), this, constants18[244], null);
        }

        int mapImageWidth = ScaledGraphics.getImageWidth(TileMap.mapImage);
        // Centres the map image across the screen, and down the screen height minus
        // constants18[39]; a map larger than the screen gives a negative origin, which the checks
        // below clamp so the map starts at the edge.
        originX = (GameCanvas.screenWidth - mapImageWidth) / constants18[4];
        originY = ((GameCanvas.screenHeight - constants18[39]) - ScaledGraphics.getImageHeight(TileMap.mapImage)) / constants18[4];
        if (originX < 0) {
            originX = constants18[0];
        }
        if (originY < 0) {
            originY = constants18[0];
        }

        if (zoomed) {
            // In zoomed mode the scrollable area is the map plus a margin (constants18[39] across,
            // constants18[76] down) minus the screen size; a small map gives a negative range,
            // clamped to zero further down.
            maxScrollX = (mapImageWidth + constants18[39]) - GameCanvas.screenWidth;
            maxScrollY = (ScaledGraphics.getImageHeight(TileMap.mapImage) + constants18[76]) - GameCanvas.screenHeight;
            boundsMaxX = mapImageWidth + constants18[39];
            boundsMaxY = ScaledGraphics.getImageHeight(TileMap.mapImage) + constants18[76];

            // Even on a small map the marker can reach the full screen width and down to
            // constants18[51] above the bottom.
            if (boundsMaxY < GameCanvas.screenHeight - constants18[51]) {
                boundsMaxY = GameCanvas.screenHeight - constants18[51];
            }
            if (boundsMaxX < GameCanvas.screenWidth) {
                boundsMaxX = GameCanvas.screenWidth;
            }

            // World positions are divided by constants18[23] here and everywhere in paint, so the
            // marker starts on the player's square of the drawn map; both places must use the same
            // divisor.
            viewX = originX + Game.getPlayer().posX / constants18[23];
            viewY = originY + Game.getPlayer().posY / constants18[23];
        } else {
            // The overview takes a fixed content size from constants18[246] on both axes,
            // independent of the background image.
            maxScrollX = constants18[246] - GameCanvas.screenWidth;
            maxScrollY = constants18[246] - GameCanvas.screenHeight;

            // start position on the map
            viewX = nodeXs[TileMap.levelIndex] + offsetX;
            // The marker starts on the current level's node, shifted by offsetX/offsetY like every
            // drawn node; TileMap.levelIndex must be a valid index into nodeXs/nodeYs here.
            viewY = nodeYs[TileMap.levelIndex] + offsetY;
            boundsMaxX = constants18[247] + offsetX;
            boundsMaxY = constants18[67] + offsetY;
        }
        // Both modes pull the far marker limits in by constants18[19].
        boundsMaxX -= constants18[19];
        boundsMaxY -= constants18[19];
        // A content area smaller than the screen gets a zero range, so it does not scroll.
        if (maxScrollX < 0) {
            maxScrollX = constants18[0];
        }
        if (maxScrollY < 0) {
            maxScrollY = constants18[0];
        }
        // Scroll restarts at the origin on every layout; with the target set from the marker just
        // below, processInput then eases the view across to it.
        scrollY = constants18[0];
        scrollX = constants18[0];
        targetY = constants18[0];
        targetX = constants18[0];

        // and move it to center of view
        targetX = viewX - GameCanvas.cellWidth;
        // The marker ends up cellWidth/cellHeight from the view's top-left; the easing and drag
        // code clamp the resulting scroll into range, so near the content edges the marker sits
        // off that point.
        targetY = viewY - GameCanvas.cellHeight;
    }

    /**
     * Returns the shared screen, building it on first use or after clears.
     */
    public static WorldMap getInstance() {
        if (instance == null) {
            instance = new WorldMap();
        }
        return instance;
    }

    /**
     * Builds the three soft keys, each with this and its own code from constants18, and starts
     * with the no-node sentinel as the previous selection.
     */
    public WorldMap() {
        menuRight = new MenuItem(Strings.arrowRight, this, constants18[242], null);
        menuCenter = new MenuItem(Strings.arrowCenter, this, constants18[243], null);
        menuLeft = new MenuItem(StringDecoder.decode(""), this, constants18[244], null);
        previousIndex = constants18[245];
    }

    /**
     * Frees game memory before the map screen loads: releases sprites, tiles and font textures,
     * caches the map images, computes node offsets, lays out the view and selects any node under
     * the marker. deactivate reloads what is released here, so any resource added to one must be
     * added to the other.
     */
    @Override
    public final void activate() {
        super.activate();
        // Sprites and tiles are released before the map images load, so the two sets are not held
        // together.
        SpriteAtlas.releaseImages();
        TileMap.releaseTiles();
        menuRight = new MenuItem(Strings.arrowRight, this, constants18[242], null);
        menuCenter = new MenuItem(Strings.arrowCenter, this, constants18[243], null);
        menuLeft = new MenuItem(StringDecoder.decode(""), this, constants18[244], null);

        if (backgroundImage == null) {
            backgroundImage = GameCanvas.loadImage(StringDecoder.decode(""));
            dotImage = GameCanvas.loadImage(StringDecoder.decode(""));
            markerImage = GameCanvas.loadImage(StringDecoder.decode(""));
            // imageWidth/imageHeight are set only on a fresh load; on later activations the cached
            // values are used.
            imageWidth = ScaledGraphics.getImageWidth(backgroundImage);
            imageHeight = ScaledGraphics.getImageHeight(backgroundImage);
        }

        // When the screen is wider than the background, paint centres the image, and nodes move by
        // cellWidth less imageWidth divided by constants18[4] and less constants18[23]; the
        // vertical shift below has no third term.
        if (GameCanvas.screenWidth > imageWidth) {
            offsetX = GameCanvas.cellWidth - imageWidth / constants18[4] - constants18[23];
        }
        if (GameCanvas.screenHeight > imageHeight) {
            offsetY = GameCanvas.cellHeight - imageHeight / constants18[4];
        }

        // layoutView must run after the offsets are set, because it places the marker at the
        // offset-shifted current node.
        layoutView();

        // Selects the node under the starting marker so its label is shown straight away.
        updateNearestIndex();

        // deactivate reloads this same font list in the same order; a font released here but
        // missing there would stay without its texture.
        Fonts.kindEighteen.releaseTexture();
        Fonts.kindTwenty.releaseTexture();
        Fonts.kindSeventeen.releaseTexture();
        Fonts.kindNineteen.releaseTexture();
        Fonts.kindNineteen.releaseTexture();
        Fonts.kindSixteen.releaseTexture();
        Fonts.kindSeven.releaseTexture();
        Fonts.kindThirteen.releaseTexture();
        Fonts.kindEight.releaseTexture();
        Fonts.kindFourteen.releaseTexture();
        Fonts.kindTwelve.releaseTexture();
        Fonts.fontMedium.releaseTexture();
        Fonts.kindThree.releaseTexture();
        Fonts.fontSmall.releaseTexture();
        Fonts.fontLarge.releaseTexture();

        // Runs after the releases so the freed textures, sprites and tiles can be reclaimed.
        System.gc();
        // Set after the updateNearestIndex call above, replacing the previous selection that call
        // stored with the sentinel; the current level is then recorded as TileMap.startIndex.
        previousIndex = constants18[245];
        TileMap.startIndex = TileMap.levelIndex;
    }

    /**
     * Drops backgroundImage and dotImage so the next activate reloads the map images, then
     * restores the tileset, sprites and every font texture that activate released.
     */
    @Override
    public final void deactivate() {
        super.deactivate();

        backgroundImage = null;
        dotImage = null;

        // Runs before the game resources are reloaded, so the dropped map images can be reclaimed
        // first.
        System.gc();

        TileMap.loadTileset();
        SpriteAtlas.loadImages();
        Fonts.kindEighteen.loadTexture();
        Fonts.kindTwenty.loadTexture();
        Fonts.kindSeventeen.loadTexture();
        Fonts.kindNineteen.loadTexture();
        Fonts.kindNineteen.loadTexture();
        Fonts.kindSixteen.loadTexture();
        Fonts.kindSeven.loadTexture();
        Fonts.kindThirteen.loadTexture();
        Fonts.kindEight.loadTexture();
        Fonts.kindFourteen.loadTexture();
        Fonts.kindTwelve.loadTexture();
        Fonts.fontMedium.loadTexture();
        Fonts.kindThree.loadTexture();
        Fonts.fontSmall.loadTexture();
        Fonts.fontLarge.loadTexture();
    }

    /**
     * Clears the screen, draws the content under a translation of constants18[19] minus the
     * scroll, restores screen coordinates for the base menu, and finally draws the selection
     * number and hint in screen space. markerDrawn records whether a tower (zoomed) or hovered
     * node (overview) was drawn; it decides between the map title and the hint, and the height of
     * the selection number.
     */
    @Override
    public final void paint(ScaledGraphics graphics) {
        int markerDrawn = constants18[0];
        graphics.setColor(constants18[0]);
        // The whole screen is filled with colour constants18[0] first, since the map may not cover
        // it.
        graphics.fillRect(constants18[0], constants18[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.translate(constants18[19], constants18[19]);
        // Content is drawn in scrolled coordinates from here until the translation is removed just
        // before super.paint.
        graphics.translate(-scrollX, -scrollY);

        if (zoomed) {
            graphics.drawImage(TileMap.mapImage, originX, originY, constants18[0]);
            for (int idx = constants18[0]; idx < World.actors.size(); idx++) {
                Actor actor;
                int ax = (actor = ((Actor) World.actors.elementAt(idx))).posX / constants18[23];
                int ay = actor.posY / constants18[23];

                // Each actor's square is coloured by comparing its attackPower with the player's
                // anchorX: below the band of anchorX plus or minus constants18[4] gives
                // constants18[248], above it gives constants18[249], and inside it
                // constants18[250]; an attackPower equal to anchorX always takes the last colour.
                if (actor.attackPower < Game.getPlayer().anchorX - constants18[4]) {
                    graphics.setColor(constants18[248]);
                } else if (actor.attackPower > Game.getPlayer().anchorX + constants18[4]) {
                    graphics.setColor(constants18[249]);
                } else {
                    graphics.setColor(constants18[250]);
                }

                // Every marker square is placed at origin plus the scaled world position, moved
                // back by constants18[2] and sized constants18[6]; larger outlines use
                // constants18[4] and constants18[10] the same way.
                graphics.fillRect(originX + ax - constants18[2], originY + ay - constants18[2], constants18[6], constants18[6]);
            }

            for (int idx = constants18[0]; idx < World.owners.size(); idx++) {
                OwnedEntry entry;
                // Only entries whose owner is set and is not the player are drawn; the player gets
                // its own marker below.
                if ((entry = ((OwnedEntry) World.owners.elementAt(idx))).owner != null && entry.owner != Game.getPlayer()) {
                    int ax = entry.owner.posX / constants18[23];
                    int ay = entry.owner.posY / constants18[23];

                    // blinking marker
                    if (GameCanvas.tickCount % constants18[19] < constants18[16]) {
                        // The outline and inner square appear only while tickCount modulo
                        // constants18[19] is below constants18[16], the same window the path nodes
                        // use.
                        graphics.setColor(constants18[251]);
                        graphics.fillRect(originX + ax - constants18[4], originY + ay - constants18[4], constants18[10], constants18[10]);
                        graphics.setColor(constants18[252]);
                        graphics.fillRect(originX + ax - constants18[2], originY + ay - constants18[2], constants18[6], constants18[6]);
                    }
                }
            }

            // World.getBoard and World.prepare are called before the tower list is read; their
            // return values are not used here.
            World.getBoard();
            World.prepare();

            // Towers are drawn every frame without blinking, with the dot image on top; any tower
            // sets markerDrawn, which hides the map title and shows the hint.
            for (int idx = constants18[0]; idx < World.towers.size(); idx++) {
                Tower tower;
                int ax = (tower = ((Tower) World.towers.elementAt(idx))).posX / constants18[23];
                int ay = tower.posY / constants18[23];

                graphics.setColor(constants18[251]);
                graphics.fillRect(originX + ax - constants18[4], originY + ay - constants18[4], constants18[10], constants18[10]);
                graphics.setColor(constants18[252]);
                graphics.fillRect(originX + ax - constants18[2], originY + ay - constants18[2], constants18[6], constants18[6]);
                graphics.drawImage(dotImage, originX + ax, originY + ay, constants18[6]);
                markerDrawn = constants18[2];
            }

            for (int idx = constants18[0]; idx < TileMap.pathNodes.size(); idx = (byte) (idx + constants18[2])) {
                Bounds bounds;
                // A path node's position is the sum of its Bounds left and right (and of top and
                // bottom) divided by constants18[4], then by the usual world-to-map divisor
                // constants18[23].
                int ax = (((bounds = ((Bounds) TileMap.pathNodes.elementAt(idx)))).left + bounds.right) / constants18[4] / constants18[23];
                int ay = (bounds.top + bounds.bottom) / constants18[4] / constants18[23];
                if (GameCanvas.tickCount % constants18[19] < constants18[16]) {
                    graphics.setColor(constants18[0]);
                    graphics.fillRect(originX + ax - constants18[4], originY + ay - constants18[4], constants18[10], constants18[10]);
                    graphics.setColor(constants18[251]);
                    graphics.fillRect(originX + ax - constants18[2], originY + ay - constants18[2], constants18[6], constants18[6]);
                }
            }

            // The player's outline is always drawn, but its inner square shows only while
            // tickCount modulo constants18[19] exceeds constants18[10], a different window from
            // the other blinking markers.
            int playerX = Game.getPlayer().posX / constants18[23];
            int playerY = Game.getPlayer().posY / constants18[23];
            graphics.setColor(constants18[251]);
            graphics.fillRect(originX + playerX - constants18[4], originY + playerY - constants18[4], constants18[10], constants18[10]);
            if (GameCanvas.tickCount % constants18[19] > constants18[10]) {
                graphics.setColor(constants18[253]);
                graphics.fillRect(originX + playerX - constants18[2], originY + playerY - constants18[2], constants18[6], constants18[6]);
            }

            // The marker image is drawn at the view position while still in scrolled coordinates.
            graphics.drawImage(markerImage, viewX - constants18[4], viewY, constants18[0]);
            // Subtracting the current offsets puts the origin back at the screen corner, so
            // super.paint draws the menu unscrolled.
            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
            super.paint(graphics);

            // With no tower drawn, the map title takes the bottom line in place of the hint.
            if (markerDrawn == 0) {
                Fonts.fontTitle.drawString(graphics, TileMap.mapTitle, constants18[19], GameCanvas.screenHeight - constants18[33], constants18[0]);
            }
        } else {
            // The background is anchored at the cellWidth/cellHeight point on whichever axes the
            // screen is larger than the image, and at the top-left otherwise; activate's
            // offsetX/offsetY give the nodes the matching shift.
            if (GameCanvas.screenWidth > imageWidth && GameCanvas.screenHeight > imageHeight) {
                graphics.drawImage(backgroundImage, GameCanvas.cellWidth, GameCanvas.cellHeight, Anchors.limit);
            } else if (GameCanvas.screenWidth > imageWidth) {
                graphics.drawImage(backgroundImage, GameCanvas.cellWidth, constants18[0], Anchors.rows);
            } else if (GameCanvas.screenHeight > imageHeight) {
                graphics.drawImage(backgroundImage, constants18[0], GameCanvas.cellHeight, Anchors.maxIndex);
            } else {
                graphics.drawImage(backgroundImage, constants18[0], constants18[0], constants18[0]);
            }

            // Level labels are drawn only when the current level index lies within TileMap.labels.
            if (TileMap.levelIndex < TileMap.labels.length && TileMap.levelIndex >= 0) {
                // ring around the current level's node
                int align = constants18[0];
                if (nodeXs[TileMap.levelIndex] != constants18[2] || nodeYs[TileMap.levelIndex] != constants18[2]) {
                    align = nodeXs[TileMap.levelIndex] < constants18[147] ? constants18[0] : (nodeXs[TileMap.levelIndex] > constants18[254] ? constants18[2] : constants18[4]);
                    GameCanvas.drawRing(nodeXs[TileMap.levelIndex] + offsetX, nodeYs[TileMap.levelIndex] + offsetY, graphics, constants18[0] != 0);
                }

                // labelY keeps the unshifted y of the label already drawn, so the selected node's
                // label below can be moved off it; it stays constants18[0] when no label was
                // drawn.
                int labelY = constants18[0];

                // A hovered node wins: its label is drawn in fontTitle with its dot, and
                // markerDrawn is set; otherwise the current level's label is drawn in kindTen,
                // unless that node's coordinates are both constants18[2].
                if (hoverIndex >= 0) {
                    // label and dot of the hovered node
                    int labelAlign = nodeXs[hoverIndex] < constants18[147] ? constants18[0] : (nodeXs[hoverIndex] > constants18[254] ? constants18[2] : constants18[4]);
                    Fonts.fontTitle.drawStringWithShadow(graphics, TileMap.labels[hoverIndex], nodeXs[hoverIndex] + offsetX, nodeYs[hoverIndex] + offsetY - constants18[39], labelAlign, Fonts.kindEleven);
                    graphics.drawImage(dotImage, nodeXs[hoverIndex] + offsetX, nodeYs[hoverIndex] + offsetY, constants18[6]);
                    markerDrawn = constants18[2];

                    labelY = nodeYs[hoverIndex] - constants18[39];
                } else if (nodeXs[TileMap.levelIndex] != constants18[2] || nodeYs[TileMap.levelIndex] != constants18[2]) {
                    labelY = nodeYs[TileMap.levelIndex] - constants18[39];
                    Fonts.kindTen.drawStringWithShadow(graphics, TileMap.labels[TileMap.levelIndex], nodeXs[TileMap.levelIndex] + offsetX, nodeYs[TileMap.levelIndex] + offsetY - constants18[39], align, Fonts.kindEleven);
                }

                // Each nearby item whose maxLevel is a valid node index marks that node with the
                // dot image; other values are skipped.
                for (int n = constants18[0]; n < Game.getPlayer().nearby.size(); n++) {
                    ItemInfo2 item;
                    if ((item = (ItemInfo2) Game.getPlayer().nearby.elementAt(n)).maxLevel >= 0 && item.maxLevel < nodeXs.length) {
                        graphics.drawImage(dotImage, nodeXs[item.maxLevel] + offsetX, nodeYs[item.maxLevel] + offsetY, constants18[6]);
                    }
                }

                // label of the node under the view marker, moved off the other label
                if (selectedIndex2 >= 0 && (hoverIndex < 0 && TileMap.levelIndex != selectedIndex2 || hoverIndex >= 0 && selectedIndex2 != hoverIndex)) {
                    // Drawn only when the selection differs from the node whose label is already
                    // shown: the hovered node, or the current level when nothing is hovered.
                    int alignV = nodeXs[selectedIndex2] < constants18[147] ? constants18[0] : (nodeXs[selectedIndex2] > constants18[254] ? constants18[2] : constants18[4]);
                    int ox = nodeXs[selectedIndex2];
                    int oy;
                    // If this label would sit below the other by less than constants18[58], it
                    // moves 40 down; if above by less than constants18[39], it moves 5 up. For
                    // example, with labelY 100 and oy 110, oy becomes 150 as long as the gap of 10
                    // is below constants18[58].
                    if ((oy = nodeYs[selectedIndex2] - constants18[39]) > labelY && oy - labelY < constants18[58]) {
                        oy += 40;
                    }
                    if (oy < labelY && labelY - oy < constants18[39]) {
                        oy -= 5;
                    }
                    Fonts.kindTen.drawStringWithShadow(graphics, TileMap.labels[selectedIndex2], ox + offsetX, oy + offsetY, alignV, Fonts.kindEleven);
                }
            }

            // Same marker drawing and translation reset as the zoomed branch, so the menu is again
            // drawn unscrolled.
            graphics.drawImage(markerImage, viewX - constants18[4], viewY, constants18[0]);
            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
            super.paint(graphics);
        }

        // Only selections above zero show their number, so index 0 and the sentinel are not drawn;
        // the y is constants18[35] when the hint takes the top line and constants18[10] otherwise.
        if (selectedIndex2 > 0) {
            int labelY2 = markerDrawn != 0 ? constants18[35] : constants18[10];
            Fonts.kindTen.drawStringWithShadow(graphics, new StringBuilder(StringDecoder.decode("")).append(selectedIndex2).toString(), constants18[10], labelY2, constants18[0], Fonts.kindEleven);
        }

        // The hint and its dot icon appear whenever a tower or a hovered node was drawn this
        // frame.
        if (markerDrawn != 0) {
            graphics.drawImage(dotImage, constants18[19], constants18[19], constants18[6]);
            Fonts.fontTitle.drawString(graphics, Strings.hintText, constants18[39], constants18[10], constants18[0]);
        }
    }

    /**
     * Runs once per frame after the base input: eases the scroll, moves the marker with held keys,
     * reads the hovered node from World, handles drag scrolling and taps, and places the soft keys
     * on wide touch screens. The order matters: easing runs before a drag snaps scroll and target
     * together, and a tap uses scrollX as it stands after any drag in the same frame.
     */
    @Override
    public final void processInput() {
        super.processInput();

        // animTick grows by constants18[2] per frame and goes back to constants18[0] once it
        // passes constants18[255].
        if ((animTick += constants18[2]) > constants18[255]) {
            animTick = constants18[0];
        }

        // ease the scroll toward the target
        if (scrollX != targetX || scrollY != targetY) {
            // Velocity is the gap shifted left by constants18[2]; adding it to the accumulator and
            // shifting right by constants18[8] moves scroll by a fixed fraction of the gap, so
            // movement slows near the target. When the shifted sum is below one whole step, scroll
            // stays put this frame and the masked remainder builds up until it moves.
            velocityX = targetX - scrollX << constants18[2];
            velocityY = targetY - scrollY << constants18[2];
            accumX += velocityX;
            scrollX += accumX >> constants18[8];
            accumX &= constants18[29];
            accumY += velocityY;
            scrollY += accumY >> constants18[8];
            accumY &= constants18[29];

            // Scroll is clamped to 0..maxScroll; if the target lies outside that range, scroll
            // rests at the limit while this block keeps running each frame.
            if (scrollX < 0) {
                scrollX = constants18[0];
            }
            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }

            if (scrollY < 0) {
                scrollY = constants18[0];
            }
            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
        }

        int moved = constants18[0];
        // keyHeld slots constants18[4] and constants18[16] move the marker up and down,
        // constants18[8] and constants18[12] left and right, each by constants18[8] per frame
        // while held; several keys can act in one frame.
        if (GameCanvas.keyHeld[constants18[4]]) {
            // The top and left limits sit constants18[19] before the node offset; the bottom and
            // right limits are boundsMaxY/boundsMaxX from layoutView.
            if ((viewY -= constants18[8]) < offsetY - constants18[19]) {
                viewY = offsetY - constants18[19];
            }

            moved = constants18[2];
        }
        if (GameCanvas.keyHeld[constants18[16]]) {
            if ((viewY += constants18[8]) > boundsMaxY) {
                viewY = boundsMaxY;
            }

            moved = constants18[2];
        }
        if (GameCanvas.keyHeld[constants18[8]]) {
            if ((viewX -= constants18[8]) < offsetX - constants18[19]) {
                viewX = offsetX - constants18[19];
            }

            moved = constants18[2];
        }
        if (GameCanvas.keyHeld[constants18[12]]) {
            if ((viewX += constants18[8]) > boundsMaxX) {
                viewX = boundsMaxX;
            }

            moved = constants18[2];
        }

        // Any key move retargets the scroll at the marker and reselects the node; if two
        // consecutive calls land on the same node, that node is sent.
        if (moved != 0) {
            targetX = viewX - GameCanvas.cellWidth;
            targetY = viewY - GameCanvas.cellHeight;
            updateNearestIndex();
        }

        World.getBoard();
        // hoverIndex is refreshed every frame, after World.getBoard has been called.
        hoverIndex = World.findHover();

        // A drag that starts above the soft-key bar (screenHeight minus itemHeight) is taken over:
        // the dragged flag is consumed and the start point stored, so drags on the bar do not
        // scroll the map.
        if (GameCanvas.dragged && GameCanvas.pointerY < GameCanvas.screenHeight - GameScreen2.itemHeight) {
            GameCanvas.dragged = constants18[0] != 0;
            touchSaved = constants18[2] != 0;
            savedTouchX = GameCanvas.pointerX;
            savedTouchY = GameCanvas.pointerY;
        } else if (GameCanvas.pointerDown && touchSaved) {
            // While the pointer stays down, the target moves opposite to the pointer so the
            // content follows it: going from x 100 to x 130 lowers targetX by 30. The target is
            // clamped and scroll set straight to it, so dragging has no easing.
            targetX -= GameCanvas.pointerX - savedTouchX;
            targetY -= GameCanvas.pointerY - savedTouchY;

            if (targetX < 0) {
                targetX = constants18[0];
            }
            if (targetY < 0) {
                targetY = constants18[0];
            }
            if (targetX > maxScrollX) {
                targetX = maxScrollX;
            }
            if (targetY > maxScrollY) {
                targetY = maxScrollY;
            }

            // With scroll equal to target, the easing block stays idle on the next frame.
            scrollX = targetX;
            scrollY = targetY;
            // Saving the current pointer means each frame applies only the movement since the
            // previous frame.
            savedTouchX = GameCanvas.pointerX;
            savedTouchY = GameCanvas.pointerY;
        }

        // normal touch, not scrolling
        if (GameCanvas.pointerActive) {
            // dx/dy measure the total movement from the press point; less than constants18[19] on
            // both axes counts as a tap rather than a drag.
            int dx = GameCanvas.pressX - GameCanvas.pointerX;
            int dy = GameCanvas.pressY - GameCanvas.pointerY;
            if (Trig.abs(dx) < constants18[19] && Trig.abs(dy) < constants18[19]) {
                // a tap: move the marker there
                viewX = scrollX + GameCanvas.pressX - constants18[16];
                // The marker goes to the tap point in content coordinates (press point plus
                // scroll) less constants18[16]; the scroll target is left alone, so the view does
                // not follow a tap.
                viewY = scrollY + GameCanvas.pressY - constants18[16];
                updateNearestIndex();
            }

            // Tap or not, the release ends any drag, and pointerActive is cleared so the release
            // is handled once.
            touchSaved = constants18[0] != 0;
            GameCanvas.pointerActive = constants18[0] != 0;
        }

        // On touch layouts at least constants18[256] wide, the soft keys are spread around the
        // screen centre on one row constants18[51] above the bottom; menuLeft is null in zoomed
        // mode, hence its checks.
        if (GameCanvas.touchLayout && GameCanvas.screenWidth >= constants18[256]) {
            if (menuLeft != null) {
                menuLeft.posX = GameCanvas.screenWidth / constants18[4] - constants18[193];
            }
            menuCenter.posX = GameCanvas.screenWidth / constants18[4] - constants18[66];
            menuRight.posX = GameCanvas.screenWidth / constants18[4] + constants18[138];
            MenuItem left = menuLeft;
            MenuItem center = menuCenter;
            center.posY = (menuRight).posY = GameCanvas.screenHeight - constants18[51];
            if (left != null) {
                left.posY = center.posY;
            }
        }
    }

    /**
     * Selects the first node whose offset-shifted position is within constants18[19] of the marker
     * on both axes, or the sentinel when none is, and moves the old selection to previousIndex.
     * When two consecutive calls select the same node, its index goes to
     * PacketSender.sendByteValueM and both selections go back to the sentinel, so a third call on
     * that node starts a new pair: picking node 3 and then node 3 again sends 3, while node 3 then
     * node 5 just selects 5. It reads nodeXs/nodeYs, so after clears it cannot run until
     * cinitclone rebuilds them.
     */
    private static void updateNearestIndex() {
        previousIndex = selectedIndex2;
        selectedIndex2 = constants18[245];

        for (int i = constants18[0]; i < nodeXs.length; i++) {
            if (Trig.abs(viewX - (nodeXs[i] + offsetX)) < constants18[19] && Trig.abs(viewY - (nodeYs[i] + offsetY)) < constants18[19]) {
                selectedIndex2 = i;

                // same node selected twice in a row: send it and clear the selection
                if (previousIndex != constants18[245] && previousIndex == selectedIndex2) {
                    PacketSender.getInstance().sendByteValueM(selectedIndex2);
                    previousIndex = constants18[245];
                    selectedIndex2 = constants18[245];
                }

                // Stops at the first match, so when several nodes are in range the lowest index
                // wins.
                return;
            }
        }
    }

    /**
     * Handles three message codes and ignores any other: 1000 refreshes the board, 1001 changes
     * the zoom mode and lays the view out again, and 14004 starts a CleanupTask for the current
     * selection on a new thread.
     */
    @Override
    public final void handleMessage(int code, Object data) {
        switch (code) {
            case 1000:
                // When the player has no health or is in state constants18[27], the centre soft
                // key becomes the board's menuSlot and health is set to constants18[0] before the
                // board refresh.
                if (Game.getPlayer().health <= 0 || Game.getPlayer().state == constants18[27]) {
                    menuCenter = World.getBoard().menuSlot;
                    Game.getPlayer().health = constants18[0];
                }

                World.getBoard().refresh();
                break;
            case 1001:
                // The new value is picked according to the current one, and layoutView then
                // rebuilds the left key, scroll range, marker limits and start position for the
                // new mode.
                zoomed = zoomed ? (constants18[0] & 1) != 0 : (constants18[2] & 1) != 0;
                layoutView();
                break;
            case 14004:
                // The selection index is read when the message arrives, so later selection changes
                // do not reach the task.
                new Thread(new CleanupTask(selectedIndex2)).start();
                break;
        }
    }

    /**
     * Must stay declared above the static block: static initializers run in text order, and a null
     * assignment placed after cinitclone would wipe the filled table. The same applies to
     * nodeXs/nodeYs, offsetX/offsetY and backgroundImage above.
     */
    private static int[] constants18 = null;

    static {
        // Registers the class with Static under 33, then builds the constants and node tables
        // before any instance is created.
        Static.regClass(33);
        cinitclone();
    }

    /**
     * Rebuilds the class-level tables: constants18 first, since every following line reads it,
     * then resets backgroundImage and the node offsets and builds both node coordinate arrays of
     * constants18[1] entries. Calling it after clears restores the tables the screen needs.
     */
    public static void cinitclone() {
        {
            initConstants14();
            backgroundImage = null;
            offsetX = constants18[0];
            offsetY = constants18[0];
            {
                // Each line stores one node's x, with both the index and the value taken from
                // constants18; the long run of entries set to constants18[2] holds the value that
                // paint's ring and label checks treat as unset.
                int[] xs = new int[constants18[1]];
                xs[constants18[0]] = constants18[2];
                xs[constants18[2]] = constants18[3];
                xs[constants18[4]] = constants18[5];
                xs[constants18[6]] = constants18[7];
                xs[constants18[8]] = constants18[9];
                xs[constants18[10]] = constants18[11];
                xs[constants18[12]] = constants18[13];
                xs[constants18[14]] = constants18[15];
                xs[constants18[16]] = constants18[3];
                xs[constants18[17]] = constants18[18];
                xs[constants18[19]] = constants18[20];
                xs[constants18[21]] = constants18[22];
                xs[constants18[23]] = constants18[24];
                xs[constants18[25]] = constants18[26];
                xs[constants18[27]] = constants18[28];
                xs[constants18[29]] = constants18[30];
                xs[constants18[31]] = constants18[32];
                xs[constants18[33]] = constants18[34];
                xs[constants18[35]] = constants18[36];
                xs[constants18[37]] = constants18[38];
                xs[constants18[39]] = constants18[40];
                xs[constants18[41]] = constants18[42];
                xs[constants18[43]] = constants18[44];
                xs[constants18[45]] = constants18[46];
                xs[constants18[47]] = constants18[48];
                xs[constants18[49]] = constants18[50];
                xs[constants18[51]] = constants18[52];
                xs[constants18[53]] = constants18[54];
                xs[constants18[55]] = constants18[15];
                xs[constants18[56]] = constants18[57];
                xs[constants18[58]] = constants18[59];
                xs[constants18[46]] = constants18[60];
                xs[constants18[61]] = constants18[62];
                xs[constants18[63]] = constants18[64];
                xs[constants18[65]] = constants18[36];
                xs[constants18[66]] = constants18[67];
                xs[constants18[68]] = constants18[69];
                xs[constants18[70]] = constants18[71];
                xs[constants18[72]] = constants18[73];
                xs[constants18[74]] = constants18[75];
                xs[constants18[76]] = constants18[77];
                xs[constants18[78]] = constants18[79];
                xs[constants18[80]] = constants18[81];
                xs[constants18[82]] = constants18[83];
                xs[constants18[84]] = constants18[85];
                xs[constants18[86]] = constants18[87];
                xs[constants18[88]] = constants18[65];
                xs[constants18[89]] = constants18[90];
                xs[constants18[91]] = constants18[76];
                xs[constants18[92]] = constants18[93];
                xs[constants18[94]] = constants18[44];
                xs[constants18[95]] = constants18[96];
                xs[constants18[90]] = constants18[97];
                xs[constants18[98]] = constants18[99];
                xs[constants18[100]] = constants18[101];
                xs[constants18[50]] = constants18[102];
                xs[constants18[103]] = constants18[2];
                xs[constants18[104]] = constants18[105];
                xs[constants18[106]] = constants18[107];
                xs[constants18[44]] = constants18[108];
                xs[constants18[109]] = constants18[110];
                xs[constants18[111]] = constants18[112];
                xs[constants18[75]] = constants18[113];
                xs[constants18[114]] = constants18[45];
                xs[constants18[115]] = constants18[40];
                xs[constants18[116]] = constants18[117];
                xs[constants18[118]] = constants18[119];
                xs[constants18[120]] = constants18[121];
                xs[constants18[122]] = constants18[26];
                xs[constants18[123]] = constants18[39];
                xs[constants18[124]] = constants18[88];
                xs[constants18[113]] = constants18[124];
                xs[constants18[125]] = constants18[93];
                xs[constants18[126]] = constants18[4];
                xs[constants18[127]] = constants18[2];
                xs[constants18[128]] = constants18[2];
                xs[constants18[129]] = constants18[2];
                xs[constants18[130]] = constants18[2];
                xs[constants18[93]] = constants18[2];
                xs[constants18[131]] = constants18[2];
                xs[constants18[132]] = constants18[2];
                xs[constants18[52]] = constants18[2];
                xs[constants18[96]] = constants18[2];
                xs[constants18[133]] = constants18[2];
                xs[constants18[134]] = constants18[2];
                xs[constants18[135]] = constants18[2];
                xs[constants18[136]] = constants18[2];
                xs[constants18[137]] = constants18[2];
                xs[constants18[138]] = constants18[2];
                xs[constants18[139]] = constants18[2];
                xs[constants18[42]] = constants18[2];
                xs[constants18[140]] = constants18[2];
                xs[constants18[77]] = constants18[2];
                xs[constants18[141]] = constants18[2];
                xs[constants18[142]] = constants18[2];
                xs[constants18[143]] = constants18[2];
                xs[constants18[144]] = constants18[2];
                xs[constants18[145]] = constants18[2];
                xs[constants18[146]] = constants18[2];
                xs[constants18[81]] = constants18[2];
                xs[constants18[147]] = constants18[2];
                xs[constants18[148]] = constants18[2];
                xs[constants18[149]] = constants18[2];
                xs[constants18[150]] = constants18[2];
                xs[constants18[151]] = constants18[2];
                xs[constants18[152]] = constants18[2];
                xs[constants18[153]] = constants18[2];
                xs[constants18[154]] = constants18[2];
                xs[constants18[155]] = constants18[2];
                xs[constants18[156]] = constants18[2];
                xs[constants18[157]] = constants18[2];
                xs[constants18[54]] = constants18[2];
                xs[constants18[158]] = constants18[2];
                xs[constants18[159]] = constants18[2];
                xs[constants18[97]] = constants18[2];
                xs[constants18[160]] = constants18[2];
                xs[constants18[40]] = constants18[2];
                xs[constants18[79]] = constants18[2];
                xs[constants18[161]] = constants18[2];
                xs[constants18[162]] = constants18[2];
                xs[constants18[163]] = constants18[2];
                xs[constants18[164]] = constants18[2];
                xs[constants18[165]] = constants18[2];
                xs[constants18[166]] = constants18[2];
                xs[constants18[167]] = constants18[2];
                xs[constants18[13]] = constants18[2];
                xs[constants18[117]] = constants18[2];
                xs[constants18[168]] = constants18[2];
                xs[constants18[169]] = constants18[2];
                xs[constants18[170]] = constants18[2];
                xs[constants18[171]] = constants18[2];
                xs[constants18[172]] = constants18[2];
                xs[constants18[173]] = constants18[2];
                xs[constants18[174]] = constants18[2];
                xs[constants18[83]] = constants18[2];
                xs[constants18[175]] = constants18[2];
                xs[constants18[176]] = constants18[2];
                xs[constants18[177]] = constants18[2];
                xs[constants18[178]] = constants18[2];
                xs[constants18[179]] = constants18[2];
                xs[constants18[5]] = constants18[2];
                xs[constants18[180]] = constants18[2];
                xs[constants18[102]] = constants18[2];
                xs[constants18[181]] = constants18[2];
                xs[constants18[182]] = constants18[2];
                xs[constants18[183]] = constants18[2];
                xs[constants18[184]] = constants18[2];
                xs[constants18[110]] = constants18[2];
                xs[constants18[15]] = constants18[2];
                xs[constants18[185]] = constants18[2];
                xs[constants18[186]] = constants18[2];
                xs[constants18[187]] = constants18[2];
                xs[constants18[188]] = constants18[2];
                xs[constants18[189]] = constants18[2];
                xs[constants18[85]] = constants18[2];
                xs[constants18[190]] = constants18[2];
                xs[constants18[3]] = constants18[2];
                xs[constants18[191]] = constants18[2];
                xs[constants18[101]] = constants18[2];
                xs[constants18[192]] = constants18[2];
                xs[constants18[193]] = constants18[2];
                xs[constants18[194]] = constants18[2];
                xs[constants18[195]] = constants18[2];
                xs[constants18[196]] = constants18[2];
                xs[constants18[197]] = constants18[2];
                xs[constants18[198]] = constants18[2];
                xs[constants18[199]] = constants18[2];
                xs[constants18[200]] = constants18[2];
                xs[constants18[201]] = constants18[2];
                xs[constants18[202]] = constants18[2];
                xs[constants18[203]] = constants18[2];
                xs[constants18[204]] = constants18[2];
                xs[constants18[205]] = constants18[2];
                xs[constants18[18]] = constants18[2];
                xs[constants18[7]] = constants18[2];
                xs[constants18[87]] = constants18[2];
                xs[constants18[206]] = constants18[2];
                xs[constants18[207]] = constants18[2];
                xs[constants18[208]] = constants18[2];
                xs[constants18[99]] = constants18[2];
                xs[constants18[209]] = constants18[2];
                xs[constants18[210]] = constants18[2];
                xs[constants18[211]] = constants18[2];
                xs[constants18[212]] = constants18[2];
                xs[constants18[213]] = constants18[2];
                xs[constants18[214]] = constants18[2];
                xs[constants18[215]] = constants18[2];
                xs[constants18[57]] = constants18[2];
                xs[constants18[216]] = constants18[2];
                xs[constants18[217]] = constants18[2];
                xs[constants18[218]] = constants18[2];
                xs[constants18[219]] = constants18[2];
                xs[constants18[220]] = constants18[2];
                nodeXs = xs;
            }
            {
                // Filled in the same index order as nodeXs; paint treats an entry as unset only
                // when both its x and its y equal constants18[2].
                int[] ys = new int[constants18[1]];
                ys[constants18[0]] = constants18[2];
                ys[constants18[2]] = constants18[122];
                ys[constants18[4]] = constants18[128];
                ys[constants18[6]] = constants18[138];
                ys[constants18[8]] = constants18[132];
                ys[constants18[10]] = constants18[154];
                ys[constants18[12]] = constants18[137];
                ys[constants18[14]] = constants18[97];
                ys[constants18[16]] = constants18[176];
                ys[constants18[17]] = constants18[193];
                ys[constants18[19]] = constants18[201];
                ys[constants18[21]] = constants18[9];
                ys[constants18[23]] = constants18[221];
                ys[constants18[25]] = constants18[59];
                ys[constants18[27]] = constants18[222];
                ys[constants18[29]] = constants18[223];
                ys[constants18[31]] = constants18[224];
                ys[constants18[33]] = constants18[225];
                ys[constants18[35]] = constants18[226];
                ys[constants18[37]] = constants18[227];
                ys[constants18[39]] = constants18[54];
                ys[constants18[41]] = constants18[96];
                ys[constants18[43]] = constants18[131];
                ys[constants18[45]] = constants18[44];
                ys[constants18[47]] = constants18[201];
                ys[constants18[49]] = constants18[63];
                ys[constants18[51]] = constants18[55];
                ys[constants18[53]] = constants18[65];
                ys[constants18[55]] = constants18[86];
                ys[constants18[56]] = constants18[39];
                ys[constants18[58]] = constants18[100];
                ys[constants18[46]] = constants18[84];
                ys[constants18[61]] = constants18[37];
                ys[constants18[63]] = constants18[76];
                ys[constants18[65]] = constants18[109];
                ys[constants18[66]] = constants18[147];
                ys[constants18[68]] = constants18[87];
                ys[constants18[70]] = constants18[198];
                ys[constants18[72]] = constants18[83];
                ys[constants18[74]] = constants18[210];
                ys[constants18[76]] = constants18[20];
                ys[constants18[78]] = constants18[228];
                ys[constants18[80]] = constants18[229];
                ys[constants18[82]] = constants18[230];
                ys[constants18[84]] = constants18[59];
                ys[constants18[86]] = constants18[229];
                ys[constants18[88]] = constants18[11];
                ys[constants18[89]] = constants18[231];
                ys[constants18[91]] = constants18[232];
                ys[constants18[92]] = constants18[233];
                ys[constants18[94]] = constants18[234];
                ys[constants18[95]] = constants18[235];
                ys[constants18[90]] = constants18[236];
                ys[constants18[98]] = constants18[237];
                ys[constants18[100]] = constants18[48];
                ys[constants18[50]] = constants18[233];
                ys[constants18[103]] = constants18[4];
                ys[constants18[104]] = constants18[238];
                ys[constants18[106]] = constants18[239];
                ys[constants18[44]] = constants18[179];
                ys[constants18[109]] = constants18[31];
                ys[constants18[111]] = constants18[35];
                ys[constants18[75]] = constants18[228];
                ys[constants18[114]] = constants18[240];
                ys[constants18[115]] = constants18[241];
                ys[constants18[116]] = constants18[215];
                ys[constants18[118]] = constants18[163];
                ys[constants18[120]] = constants18[162];
                ys[constants18[122]] = constants18[175];
                ys[constants18[123]] = constants18[154];
                ys[constants18[124]] = constants18[13];
                ys[constants18[113]] = constants18[117];
                ys[constants18[125]] = constants18[15];
                ys[constants18[126]] = constants18[6];
                ys[constants18[127]] = constants18[2];
                ys[constants18[128]] = constants18[2];
                ys[constants18[129]] = constants18[2];
                ys[constants18[130]] = constants18[2];
                ys[constants18[93]] = constants18[2];
                ys[constants18[131]] = constants18[2];
                ys[constants18[132]] = constants18[2];
                ys[constants18[52]] = constants18[2];
                ys[constants18[96]] = constants18[2];
                ys[constants18[133]] = constants18[2];
                ys[constants18[134]] = constants18[2];
                ys[constants18[135]] = constants18[2];
                ys[constants18[136]] = constants18[2];
                ys[constants18[137]] = constants18[2];
                ys[constants18[138]] = constants18[2];
                ys[constants18[139]] = constants18[2];
                ys[constants18[42]] = constants18[2];
                ys[constants18[140]] = constants18[2];
                ys[constants18[77]] = constants18[2];
                ys[constants18[141]] = constants18[2];
                ys[constants18[142]] = constants18[2];
                ys[constants18[143]] = constants18[2];
                ys[constants18[144]] = constants18[2];
                ys[constants18[145]] = constants18[2];
                ys[constants18[146]] = constants18[2];
                ys[constants18[81]] = constants18[2];
                ys[constants18[147]] = constants18[2];
                ys[constants18[148]] = constants18[2];
                ys[constants18[149]] = constants18[2];
                ys[constants18[150]] = constants18[2];
                ys[constants18[151]] = constants18[2];
                ys[constants18[152]] = constants18[2];
                ys[constants18[153]] = constants18[2];
                ys[constants18[154]] = constants18[2];
                ys[constants18[155]] = constants18[2];
                ys[constants18[156]] = constants18[2];
                ys[constants18[157]] = constants18[2];
                ys[constants18[54]] = constants18[2];
                ys[constants18[158]] = constants18[2];
                ys[constants18[159]] = constants18[2];
                ys[constants18[97]] = constants18[2];
                ys[constants18[160]] = constants18[2];
                ys[constants18[40]] = constants18[2];
                ys[constants18[79]] = constants18[2];
                ys[constants18[161]] = constants18[2];
                ys[constants18[162]] = constants18[2];
                ys[constants18[163]] = constants18[2];
                ys[constants18[164]] = constants18[2];
                ys[constants18[165]] = constants18[2];
                ys[constants18[166]] = constants18[2];
                ys[constants18[167]] = constants18[2];
                ys[constants18[13]] = constants18[2];
                ys[constants18[117]] = constants18[2];
                ys[constants18[168]] = constants18[2];
                ys[constants18[169]] = constants18[2];
                ys[constants18[170]] = constants18[2];
                ys[constants18[171]] = constants18[2];
                ys[constants18[172]] = constants18[2];
                ys[constants18[173]] = constants18[2];
                ys[constants18[174]] = constants18[2];
                ys[constants18[83]] = constants18[2];
                ys[constants18[175]] = constants18[2];
                ys[constants18[176]] = constants18[2];
                ys[constants18[177]] = constants18[2];
                ys[constants18[178]] = constants18[2];
                ys[constants18[179]] = constants18[2];
                ys[constants18[5]] = constants18[2];
                ys[constants18[180]] = constants18[2];
                ys[constants18[102]] = constants18[2];
                ys[constants18[181]] = constants18[2];
                ys[constants18[182]] = constants18[2];
                ys[constants18[183]] = constants18[2];
                ys[constants18[184]] = constants18[2];
                ys[constants18[110]] = constants18[2];
                ys[constants18[15]] = constants18[2];
                ys[constants18[185]] = constants18[2];
                ys[constants18[186]] = constants18[2];
                ys[constants18[187]] = constants18[2];
                ys[constants18[188]] = constants18[2];
                ys[constants18[189]] = constants18[2];
                ys[constants18[85]] = constants18[2];
                ys[constants18[190]] = constants18[2];
                ys[constants18[3]] = constants18[2];
                ys[constants18[191]] = constants18[2];
                ys[constants18[101]] = constants18[2];
                ys[constants18[192]] = constants18[2];
                ys[constants18[193]] = constants18[2];
                ys[constants18[194]] = constants18[2];
                ys[constants18[195]] = constants18[2];
                ys[constants18[196]] = constants18[2];
                ys[constants18[197]] = constants18[2];
                ys[constants18[198]] = constants18[2];
                ys[constants18[199]] = constants18[2];
                ys[constants18[200]] = constants18[2];
                ys[constants18[201]] = constants18[2];
                ys[constants18[202]] = constants18[2];
                ys[constants18[203]] = constants18[2];
                ys[constants18[204]] = constants18[2];
                ys[constants18[205]] = constants18[2];
                ys[constants18[18]] = constants18[2];
                ys[constants18[7]] = constants18[2];
                ys[constants18[87]] = constants18[2];
                ys[constants18[206]] = constants18[2];
                ys[constants18[207]] = constants18[2];
                ys[constants18[208]] = constants18[2];
                ys[constants18[99]] = constants18[2];
                ys[constants18[209]] = constants18[2];
                ys[constants18[210]] = constants18[2];
                ys[constants18[211]] = constants18[2];
                ys[constants18[212]] = constants18[2];
                ys[constants18[213]] = constants18[2];
                ys[constants18[214]] = constants18[2];
                ys[constants18[215]] = constants18[2];
                ys[constants18[57]] = constants18[2];
                ys[constants18[216]] = constants18[2];
                ys[constants18[217]] = constants18[2];
                ys[constants18[218]] = constants18[2];
                ys[constants18[219]] = constants18[2];
                ys[constants18[220]] = constants18[2];
                nodeYs = ys;
            }
        }
    }

    /**
     * Fills the 257 slots read throughout the class, each from a constant expression evaluated
     * once when the class loads; code refers to slots only by index, so changing one slot's
     * expression changes every use of it, and a new slot needs the array size raised.
     */
    private static void initConstants14() {
        constants18 = new int[257];
        constants18[0] = (7 ^ 0x2C) << " ".length() & ~((1 ^ 0x2A) << " ".length());
        constants18[1] = 15 + 191 - 76 + 63;
        constants18[2] = " ".length();
        constants18[3] = (0x8E ^ 0xA9) << (" ".length() << " ".length());
        constants18[4] = " ".length() << " ".length();
        constants18[5] = (0x41 ^ 0x62) << (" ".length() << " ".length());
        constants18[6] = "   ".length();
        constants18[7] = (0x56 ^ 1) << " ".length();
        constants18[8] = " ".length() << (" ".length() << " ".length());
        constants18[9] = (0x16 ^ 0x27) << (" ".length() << " ".length());
        constants18[10] = 0x2A ^ 0x2F;
        constants18[11] = 160 + 121 - 277 + 191;
        constants18[12] = "   ".length() << " ".length();
        constants18[13] = 0x44 ^ 0x39;
        constants18[14] = 0x47 ^ 0x40;
        constants18[15] = (0x81 ^ 0xA4) << (" ".length() << " ".length());
        constants18[16] = " ".length() << "   ".length();
        constants18[17] = 0x56 ^ 0x5F;
        constants18[18] = 54 + 94 - 36 + 61;
        constants18[19] = (4 ^ 1) << " ".length();
        constants18[20] = 123 + 88 - 56 + 44;
        constants18[21] = 0x43 ^ 0x48;
        constants18[22] = 15 + 73 - -109 + 6;
        constants18[23] = "   ".length() << (" ".length() << " ".length());
        constants18[24] = (0x30 ^ 0x5F) << " ".length();
        constants18[25] = 0x59 ^ 0x54;
        constants18[26] = (0xB ^ 0x2A) << "   ".length();
        constants18[27] = (0x6C ^ 0x6B) << " ".length();
        constants18[28] = 153 + 104 - 117 + 143;
        constants18[29] = 0xB7 ^ 0xB8;
        constants18[30] = 250 + 246 - 372 + 153;
        constants18[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants18[32] = 28 + 97 - -11 + 13 << " ".length();
        constants18[33] = 4 ^ 0x15;
        constants18[34] = 59 + 33 - -92 + 123;
        constants18[35] = (0x3D ^ 0x34) << " ".length();
        constants18[36] = 237 + 290 - 320 + 104;
        constants18[37] = 0x39 ^ 0x2A;
        constants18[38] = 240 + 104 - 41 + 12;
        constants18[39] = (0xB3 ^ 0xB6) << (" ".length() << " ".length());
        constants18[40] = (0x37 ^ 0x2A) << (" ".length() << " ".length());
        constants18[41] = 7 ^ 0x12;
        constants18[42] = (0x8A ^ 0xA7) << " ".length();
        constants18[43] = (0x52 ^ 0x59) << " ".length();
        constants18[44] = 0xB7 ^ 0x8C;
        constants18[45] = 0x63 ^ 0x74;
        constants18[46] = 0x5F ^ 0x40;
        constants18[47] = "   ".length() << "   ".length();
        constants18[48] = (0xA7 ^ 0x98) << (" ".length() << " ".length());
        constants18[49] = 0x50 ^ 0x49;
        constants18[50] = 0x55 ^ 0x62;
        constants18[51] = (0xCD ^ 0xC0) << " ".length();
        constants18[52] = 0xEE ^ 0xBF;
        constants18[53] = 0x56 ^ 0x4D;
        constants18[54] = 0x5B ^ 0x34;
        constants18[55] = (0x28 ^ 0x2F) << (" ".length() << " ".length());
        constants18[56] = 0x21 ^ 0x3C;
        constants18[57] = 177 + 14 - 163 + 159;
        constants18[58] = (0x9F ^ 0x90) << " ".length();
        constants18[59] = 103 + 200 - 121 + 37;
        constants18[60] = 185 + 127 - 146 + 87;
        constants18[61] = " ".length() << (0xB6 ^ 0xB3);
        constants18[62] = 64 + 15 - 18 + 78 << " ".length();
        constants18[63] = 0x55 ^ 0x74;
        constants18[64] = (0x2E ^ 0x3D) << (" ".length() << (" ".length() << " ".length()));
        constants18[65] = (0x97 ^ 0x86) << " ".length();
        constants18[66] = 0x5D ^ 0x7E;
        constants18[67] = 93 + 20 - -34 + 8 << " ".length();
        constants18[68] = (0xAE ^ 0xA7) << (" ".length() << " ".length());
        constants18[69] = (0x69 ^ 0x2E) << (" ".length() << " ".length());
        constants18[70] = 0x8F ^ 0xAA;
        constants18[71] = 59 + 247 - 149 + 152;
        constants18[72] = (0x9A ^ 0x89) << " ".length();
        constants18[73] = 70 + 85 - 40 + 32 << " ".length();
        constants18[74] = 0x32 ^ 0x15;
        constants18[75] = (0x28 ^ 0x37) << " ".length();
        constants18[76] = (4 ^ 1) << "   ".length();
        constants18[77] = (0xAD ^ 0xBA) << (" ".length() << " ".length());
        constants18[78] = 0x25 ^ 0xC;
        constants18[79] = 0xB7 ^ 0xC2;
        constants18[80] = (0xD7 ^ 0xC2) << " ".length();
        constants18[81] = 0xD4 ^ 0xB7;
        constants18[82] = 0x8B ^ 0xA0;
        constants18[83] = (0xF6 ^ 0xB5) << " ".length();
        constants18[84] = (0x63 ^ 0x68) << (" ".length() << " ".length());
        constants18[85] = (0xE0 ^ 0xAD) << " ".length();
        constants18[86] = 0x24 ^ 9;
        constants18[87] = 107 + 112 - 57 + 13;
        constants18[88] = (0x3C ^ 0x2B) << " ".length();
        constants18[89] = 9 ^ 0x26;
        constants18[90] = (0x98 ^ 0x95) << (" ".length() << " ".length());
        constants18[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants18[92] = 0xAA ^ 0x9B;
        constants18[93] = (0x7E ^ 0x59) << " ".length();
        constants18[94] = (0x3B ^ 0x22) << " ".length();
        constants18[95] = 0x10 ^ 0x23;
        constants18[96] = (0x28 ^ 1) << " ".length();
        constants18[97] = (0xBD ^ 0x84) << " ".length();
        constants18[98] = 0xAE ^ 0x9B;
        constants18[99] = 142 + 8 - 62 + 91;
        constants18[100] = (0x18 ^ 3) << " ".length();
        constants18[101] = (0x55 ^ 0x1A) << " ".length();
        constants18[102] = (0x44 ^ 3) << " ".length();
        constants18[103] = (0xA1 ^ 0xA6) << "   ".length();
        constants18[104] = 0xD ^ 0x34;
        constants18[105] = 112 + 31 - -43 + 29;
        constants18[106] = (0x6C ^ 0x71) << " ".length();
        constants18[107] = 260 + 162 - 335 + 204;
        constants18[108] = (0x6D ^ 0x14) << " ".length();
        constants18[109] = (0x79 ^ 0x76) << (" ".length() << " ".length());
        constants18[110] = 113 + 141 - 221 + 114;
        constants18[111] = 0x44 ^ 0x79;
        constants18[112] = 59 + 252 - 277 + 267;
        constants18[113] = 0xF1 ^ 0xB6;
        constants18[114] = 0x5F ^ 0x60;
        constants18[115] = " ".length() << ("   ".length() << " ".length());
        constants18[116] = 0xCF ^ 0x8E;
        constants18[117] = (0x14 ^ 0x2B) << " ".length();
        constants18[118] = (0x24 ^ 5) << " ".length();
        constants18[119] = 187 + 184 - 134 + 68;
        constants18[120] = 0x21 ^ 0x62;
        constants18[121] = 97 + 28 - 41 + 59 << " ".length();
        constants18[122] = (0x17 ^ 6) << (" ".length() << " ".length());
        constants18[123] = 0x59 ^ 0x1C;
        constants18[124] = (0x5B ^ 0x78) << " ".length();
        constants18[125] = (0x69 ^ 0x60) << "   ".length();
        constants18[126] = 0xA ^ 0x43;
        constants18[127] = (0xB4 ^ 0x91) << " ".length();
        constants18[128] = 0x79 ^ 0x32;
        constants18[129] = (9 ^ 0x1A) << (" ".length() << " ".length());
        constants18[130] = 0xD9 ^ 0x94;
        constants18[131] = 0x37 ^ 0x78;
        constants18[132] = (0xB8 ^ 0xBD) << (" ".length() << (" ".length() << " ".length()));
        constants18[133] = 0xB ^ 0x58;
        constants18[134] = (0x78 ^ 0x6D) << (" ".length() << " ".length());
        constants18[135] = 0x3B ^ 0x6E;
        constants18[136] = (0x69 ^ 0x42) << " ".length();
        constants18[137] = 0xC8 ^ 0x9F;
        constants18[138] = (0xBC ^ 0xB7) << "   ".length();
        constants18[139] = 0xCB ^ 0x92;
        constants18[140] = 0xE6 ^ 0xBD;
        constants18[141] = 0x74 ^ 0x29;
        constants18[142] = (0x1E ^ 0x31) << " ".length();
        constants18[143] = 0x46 ^ 0x19;
        constants18[144] = "   ".length() << (0x6C ^ 0x69);
        constants18[145] = 2 ^ 0x63;
        constants18[146] = (0x81 ^ 0xB0) << " ".length();
        constants18[147] = (0x71 ^ 0x68) << (" ".length() << " ".length());
        constants18[148] = 0x40 ^ 0x25;
        constants18[149] = (0x54 ^ 0x67) << " ".length();
        constants18[150] = 0xD1 ^ 0xB6;
        constants18[151] = (0xC8 ^ 0xC5) << "   ".length();
        constants18[152] = 0xB ^ 0x62;
        constants18[153] = (0x24 ^ 0x11) << " ".length();
        constants18[154] = 0xDC ^ 0xB7;
        constants18[155] = (0x66 ^ 0x7D) << (" ".length() << " ".length());
        constants18[156] = 5 ^ 0x68;
        constants18[157] = (0xAD ^ 0x9A) << " ".length();
        constants18[158] = (0x73 ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants18[159] = 0x44 ^ 0x35;
        constants18[160] = 0x35 ^ 0x46;
        constants18[161] = (0xAE ^ 0x95) << " ".length();
        constants18[162] = 0x29 ^ 0x5E;
        constants18[163] = (0x4A ^ 0x45) << "   ".length();
        constants18[164] = 0xD7 ^ 0xAE;
        constants18[165] = (0x6A ^ 0x57) << " ".length();
        constants18[166] = 0x6F ^ 0x14;
        constants18[167] = (0x93 ^ 0x8C) << (" ".length() << " ".length());
        constants18[168] = 80 + 110 - 155 + 92;
        constants18[169] = " ".length() << (7 ^ 0);
        constants18[170] = 19 + 6 - -42 + 62;
        constants18[171] = (0x46 ^ 7) << " ".length();
        constants18[172] = 23 + 130 - 44 + 22;
        constants18[173] = (0xE6 ^ 0xC7) << (" ".length() << " ".length());
        constants18[174] = 14 + 78 - 50 + 91;
        constants18[175] = 99 + 117 - 196 + 115;
        constants18[176] = (0x98 ^ 0x89) << "   ".length();
        constants18[177] = 6 + 13 - -59 + 59;
        constants18[178] = (0x42 ^ 7) << " ".length();
        constants18[179] = 98 + 110 - 120 + 51;
        constants18[180] = 20 + 98 - 63 + 86;
        constants18[181] = 38 + 132 - 30 + 3;
        constants18[182] = (0x41 ^ 0x48) << (" ".length() << (" ".length() << " ".length()));
        constants18[183] = 108 + 132 - 224 + 129;
        constants18[184] = (0x72 ^ 0x3B) << " ".length();
        constants18[185] = 126 + 92 - 99 + 30;
        constants18[186] = (0x72 ^ 0x39) << " ".length();
        constants18[187] = 92 + 44 - -14 + 1;
        constants18[188] = (3 ^ 0x10) << "   ".length();
        constants18[189] = 97 + 111 - 122 + 67;
        constants18[190] = 134 + 69 - 166 + 118;
        constants18[191] = 151 + 87 - 230 + 149;
        constants18[192] = 158 + 139 - 244 + 106;
        constants18[193] = (0x64 ^ 0x61) << (0x95 ^ 0x90);
        constants18[194] = 31 + 29 - -7 + 94;
        constants18[195] = (0xE9 ^ 0xB8) << " ".length();
        constants18[196] = 61 + 123 - 25 + 4;
        constants18[197] = (0x2B ^ 2) << (" ".length() << " ".length());
        constants18[198] = 23 + 64 - -75 + 3;
        constants18[199] = (0x5E ^ 0xD) << " ".length();
        constants18[200] = 98 + 15 - -4 + 50;
        constants18[201] = (0x71 ^ 0x64) << "   ".length();
        constants18[202] = 56 + 110 - 43 + 46;
        constants18[203] = (0x7D ^ 0x28) << " ".length();
        constants18[204] = 167 + 95 - 213 + 122;
        constants18[205] = (0x53 ^ 0x78) << (" ".length() << " ".length());
        constants18[206] = (0xCC ^ 0xC7) << (" ".length() << (" ".length() << " ".length()));
        constants18[207] = 99 + 168 - 97 + 7;
        constants18[208] = (0xD3 ^ 0x8A) << " ".length();
        constants18[209] = (0x66 ^ 0x4B) << (" ".length() << " ".length());
        constants18[210] = 37 + 122 - 85 + 107;
        constants18[211] = (0x6A ^ 0x31) << " ".length();
        constants18[212] = 132 + 137 - 180 + 94;
        constants18[213] = (0x29 ^ 0x3E) << "   ".length();
        constants18[214] = 44 + 145 - 93 + 89;
        constants18[215] = (9 ^ 0x54) << " ".length();
        constants18[216] = (0x79 ^ 0x56) << (" ".length() << " ".length());
        constants18[217] = 17 + 181 - 92 + 83;
        constants18[218] = (0x53 ^ 0xC) << " ".length();
        constants18[219] = 76 + 66 - 75 + 124;
        constants18[220] = "   ".length() << ("   ".length() << " ".length());
        constants18[221] = (0x26 ^ 0x3D) << "   ".length();
        constants18[222] = (0xB5 ^ 0xAA) << "   ".length();
        constants18[223] = 9 + 56 - -19 + 181;
        constants18[224] = (0xD ^ 0x48) << (" ".length() << " ".length());
        constants18[225] = (0xDD ^ 0x9C) << (" ".length() << " ".length());
        constants18[226] = (0x8A ^ 0x97) << "   ".length();
        constants18[227] = (9 ^ 0x3A) << (" ".length() << " ".length());
        constants18[228] = (0xB7 ^ 0xBA) << (" ".length() << (" ".length() << " ".length()));
        constants18[229] = 80 + 26 - -67 + 48;
        constants18[230] = (9 ^ 0x3E) << (" ".length() << " ".length());
        constants18[231] = 9 + 88 - 35 + 155;
        constants18[232] = (0x68 ^ 0x13) << " ".length();
        constants18[233] = (0x35 ^ 8) << (" ".length() << " ".length());
        constants18[234] = (0xD1 ^ 0xAC) << " ".length();
        constants18[235] = 155 + 254 - 166 + 20;
        constants18[236] = 44 + 104 - 74 + 57 << " ".length();
        constants18[237] = 63 + 99 - -65 + 14;
        constants18[238] = (0x81 ^ 0x8E) << (" ".length() << (" ".length() << " ".length()));
        constants18[239] = 64 + 188 - 181 + 126;
        constants18[240] = 88 + 157 - 110 + 88;
        constants18[241] = 140 + 17 - 131 + 213;
        constants18[242] = (0xF0 ^ 0x8D) << "   ".length();
        constants18[243] = 836 + 726 - 1409 + 848;
        constants18[244] = 2476 + 2726 - 4690 + 2989 << (" ".length() << " ".length());
        // The single negative slot, used as the no-node sentinel by the selection code.
        constants18[245] = -" ".length();
        constants18[246] = (0x34 ^ 0x61) << (" ".length() << " ".length());
        constants18[247] = 74 + 119 - 75 + 47 << " ".length();
        constants18[248] = 4614458 + 2288979 - 2424195 + 1113163 << " ".length();
        constants18[249] = 165 + 156 - 293 + 227 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants18[250] = 6918 + 52702 - 10823 + 16738 << (" ".length() << "   ".length());
        constants18[251] = 2271038 + 476266 - -8836806 + 5193105;
        constants18[252] = 86 + 134 - 141 + 176 << (" ".length() << "   ".length());
        constants18[253] = 59 + 87 - -89 + 20;
        constants18[254] = (0x1B ^ 2) << "   ".length();
        constants18[255] = 282 + 320 - 395 + 418 << (" ".length() << (" ".length() << " ".length()));
        constants18[256] = (0x67 ^ 0x62) << ("   ".length() << " ".length());
    }

    /**
     * Resets every static field to its default and drops the singleton, images, node arrays and
     * constants18. Until cinitclone runs again, anything that reads constants18 or the node arrays
     * fails, including a new instance's field initializer; selectedIndex2 and previousIndex become
     * 0 rather than the sentinel.
     */
    public static void clears() {
        instance = null;
        backgroundImage = null;
        dotImage = null;
        markerImage = null;
        imageWidth = 0;
        imageHeight = 0;
        viewX = 0;
        viewY = 0;
        selectedIndex2 = 0;
        animTick = 0;
        targetX = 0;
        targetY = 0;
        velocityX = 0;
        velocityY = 0;
        accumX = 0;
        accumY = 0;
        scrollX = 0;
        scrollY = 0;
        maxScrollX = 0;
        maxScrollY = 0;
        hoverIndex = 0;
        offsetX = 0;
        offsetY = 0;
        nodeXs = null;
        nodeYs = null;
        previousIndex = 0;
        constants18 = null;
    }
}
