/*
 * A grid panel of 24 touch tiles, four rows of six. Each tile's label is "0" or "1" and serves as
 * its marked flag. onTileTouched marks a tile when its list index is one of targetIndices and it
 * is not yet marked, and counts the match. Any other touch clears the count and every label. When
 * all five targets are marked, the panel hides itself. The parent DollHouseScene's bicycle then
 * slides over 3 s to the parent's baseX.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;

public final class TileGridPanel extends DraggableSprite {
    /**
     * These are indices into tiles, row-major with six per row. 1 is row 0 column 1, 4 is row 0
     * column 4, 8 is row 1 column 2, 17 is row 2 column 5 and 19 is row 3 column 1.
     */
    public final int[] targetIndices = {1, 4, 8, 17, 19};
    public final DollHouseScene parentScene;
    public final ArrayList<TouchRect> tiles;
    /**
     * This counts target tiles marked since the last reset, from 0 up to targetIndices.length.
     */
    public int matchedCount;

    public TileGridPanel(DollHouseScene scene, TextureRegion region, int zIndex) {
        super(16.0F, 138.0F, 443.0F, 325.0F, region, zIndex);
        this.matchedCount = 0;
        this.tiles = new ArrayList<>();
        this.parentScene = scene;

        // Tiles are added row by row, six per row at the same x columns, so index = row * 6 +
        // column. targetIndices depends on this exact order.
        this.tiles.add(new TouchRect(48.0F, 24.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(105.0F, 24.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(161.0F, 24.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(240.0F, 24.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(302.0F, 24.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(358.0F, 24.0F, 48.0F, 48.0F, scene.nextZIndex()));

        this.tiles.add(new TouchRect(48.0F, 85.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(105.0F, 85.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(161.0F, 85.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(240.0F, 85.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(302.0F, 85.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(358.0F, 85.0F, 48.0F, 48.0F, scene.nextZIndex()));

        this.tiles.add(new TouchRect(48.0F, 162.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(105.0F, 162.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(161.0F, 162.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(240.0F, 162.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(302.0F, 162.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(358.0F, 162.0F, 48.0F, 48.0F, scene.nextZIndex()));

        this.tiles.add(new TouchRect(48.0F, 244.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(105.0F, 244.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(161.0F, 244.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(240.0F, 244.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(302.0F, 244.0F, 48.0F, 48.0F, scene.nextZIndex()));
        this.tiles.add(new TouchRect(358.0F, 244.0F, 48.0F, 48.0F, scene.nextZIndex()));

        TouchRect label;
        // The loop's update clause sets "0" on each tile just attached, so every tile starts
        // unmarked.
        for (Iterator<TouchRect> icons = this.tiles.iterator(); icons.hasNext(); label.label = "0") {
            label = icons.next();
            this.attachChild(label);
        }
    }

    // Tiles must be touched only among the target indices; any miss resets the progress.
    public final void onTileTouched(TouchRect tile) {
        ArrayList<TouchRect> tiles = this.tiles;
        // A tile that is not in the list gives -1, which matches no target and so leads to the
        // reset.
        int idx = tiles.indexOf(tile);

        // Touching a tile already marked "1" skips matching and falls through to the reset, so a
        // repeat counts as a miss.
        if (!tile.label.equals("1")) {
            boolean found = false;

            for (int i = 0; i < targetIndices.length; ++i) {
                if (idx == targetIndices[i]) {
                    found = true;
                    break;
                }
            }

            if (found) {
                ++this.matchedCount;
                tile.label = "1";

                // Marked tiles cannot count twice, so reaching 5 takes five distinct target tiles,
                // in any order.
                if (this.matchedCount == targetIndices.length) {
                    this.setVisible(false);
                    DollHouseScene parent = this.parentScene;
                    Entity bike = parent.bicycle;
                    // The bicycle slides over 3 s from its current x to the parent's baseX
                    // multiplied by ScreenScale.scaleX.
                    MoveXModifier moveIn = new MoveXModifier(3.0F, bike.getX(), parent.baseX * ScreenScale.scaleX);
                    bike.registerEntityModifier(moveIn);
                }

                // A hit returns here, so it never reaches the reset.
                return;
            }
        }

        // A miss clears everything. For example, touching tile 1, then 4, then 5 leaves the count
        // at 0 with all labels "0".
        this.matchedCount = 0;
        Iterator<TouchRect> iterator = tiles.iterator();

        while (iterator.hasNext()) {
            TouchRect r = iterator.next();
            r.label = "0";
        }
    }
}
