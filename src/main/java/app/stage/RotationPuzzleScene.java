/*
 * Tile rotation puzzle of sixteen tiles, each loaded from its own numbered image. Each tap turns a
 * tile a further 90 degrees, and the level is solved when every tile sits at an accepted angle.
 * loadLevel builds the tiles and gives them scrambled starting angles. onAreaTouched rotates the
 * tapped tile and calls checkSolved, which applies a rule chosen by tile index and calls onSolved
 * to fade the tiles in and open the door.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.collections.ItemList;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.strings.Strings;
import app.text.DraggableSprite;

public class RotationPuzzleScene extends LevelScene
{
    /**
     * The list index of a tile chooses its rules. Index 0 stays fixed, and indices 7, 8 and 12
     * also accept 180 degrees.
     */
    public ItemList tiles;

    public RotationPuzzleScene(GameScene gameReference)
    {
        super(gameReference);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public void loadLevel()
    {
        this.levelName = "121";

        this.createDoor(183, 100, 256, 512, false);

        ItemList combinedTiles = new ItemList();


        // Image n goes to index n - 1. The index order snakes around the board rather than running
        // row by row.
        combinedTiles.add(new DraggableSprite(130, 393, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/1.png")), this.nextZIndex()));	//0
        combinedTiles.add(new DraggableSprite(24, 393, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/2.png")), this.nextZIndex()));	//1
        combinedTiles.add(new DraggableSprite(24, 280, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/3.png")), this.nextZIndex()));	//2
        combinedTiles.add(new DraggableSprite(130, 280, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/4.png")), this.nextZIndex()));	//3
        combinedTiles.add(new DraggableSprite(130, 168, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/5.png")), this.nextZIndex()));	//4
        combinedTiles.add(new DraggableSprite(24, 168, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/6.png")), this.nextZIndex()));	//5
        combinedTiles.add(new DraggableSprite(24, 55, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/7.png")), this.nextZIndex()));		//6
        combinedTiles.add(new DraggableSprite(130, 55, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/8.png")), this.nextZIndex()));	//7
        combinedTiles.add(new DraggableSprite(242, 55, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/9.png")), this.nextZIndex()));	//8
        combinedTiles.add(new DraggableSprite(355, 55, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/10.png")), this.nextZIndex()));	//9
        combinedTiles.add(new DraggableSprite(355, 160, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/11.png")), this.nextZIndex()));	//10
        combinedTiles.add(new DraggableSprite(242, 160, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/12.png")), this.nextZIndex()));	//11
        combinedTiles.add(new DraggableSprite(242, 280, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/13.png")), this.nextZIndex()));	//12
        combinedTiles.add(new DraggableSprite(242, 393, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/14.png")), this.nextZIndex()));	//13
        combinedTiles.add(new DraggableSprite(355, 393, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/15.png")), this.nextZIndex()));	//14
        combinedTiles.add(new DraggableSprite(355, 280, 95, 95, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/16.png")), this.nextZIndex()));	//15

        this.tiles = combinedTiles;
        // This value is incremented before it is used, so the tiles it covers cycle through 180,
        // 270 and 90 degrees.
        int tempRotation = 1;

        for (Iterator localIterator1 = this.tiles.iterator(); localIterator1.hasNext(); ) {
            DraggableSprite returnedCombinedTile = (DraggableSprite)localIterator1.next();

            if (this.tiles.indexOf(returnedCombinedTile) == 0)
            {
                // Tile 0 is attached with attachEntity instead of addSprite and keeps rotation 0,
                // which checkSolved requires of it.
                this.attachEntity(returnedCombinedTile);
            }
            else if ((this.tiles.indexOf(returnedCombinedTile) == 7) || (this.tiles.indexOf(returnedCombinedTile) == 8) || (this.tiles.indexOf(returnedCombinedTile) == 12)) {
                ((DraggableSprite)returnedCombinedTile).setRotation(90.0F);
                // These three start at 90, one of the two angles checkSolved rejects for them.
                this.addSprite(returnedCombinedTile);
            }
            else
            {
                tempRotation++;

                if (tempRotation == 4) {
                    // Resetting at 4 gives index 1 180, index 2 270, index 3 90, index 4 180, and
                    // so on up to index 15 at 90, so none of these tiles starts at 0.
                    tempRotation = 1;
                }

                ((DraggableSprite)returnedCombinedTile).setRotation(90 * tempRotation);
                this.addSprite(returnedCombinedTile);
            }
        }

        super.loadLevel();
    }

    @Override
    public void onSolved()
    {
        for (Iterator localIterator = this.tiles.iterator(); localIterator.hasNext(); ) {
            DraggableSprite returnedCollection = (DraggableSprite)localIterator.next();

            // Every tile gets fadeIn before the door fades out.
            returnedCollection.fadeIn();
        }

        this.fadeOutDoor();
    }

    public final void checkSolved()
    {

        // The flag starts true and any tile at a wrong angle clears it; the loop does not stop
        // early.
        Boolean solved = Boolean.valueOf(true);
        DraggableSprite colTile;
        for (Iterator localIterator = this.tiles.iterator(); localIterator.hasNext(); ) {
            colTile = (DraggableSprite)localIterator.next();

            if ((this.tiles.indexOf(colTile) == 7) || (this.tiles.indexOf(colTile) == 8) || (this.tiles.indexOf(colTile) == 12))
            {
                // these tiles also fit when turned upside down
                if ((colTile.getRotation() != 0.0F) && (colTile.getRotation() != 180.0F))
                {
                    solved = Boolean.valueOf(false);
                }
            }
            else if (colTile.getRotation() != 0.0F)
            {
                // All remaining tiles, tile 0 included, must be at exactly 0 degrees.
                solved = Boolean.valueOf(false);
            }
        }

        if (solved.booleanValue())
        {
            SoundBank.playSound(SoundBank.solvedSound);

            this.onSolved();
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float X, float Y)
    {
        try
        {

            if (this.game.inFadeProgress) {
                return false;
            }

            boolean superReturn = super.onAreaTouched(e, area, X, Y);

            if (superReturn) {
                return true;
            }
            DraggableSprite colTile;
            if (e.isActionDown())
                for (Iterator localIterator = this.tiles.iterator(); localIterator.hasNext(); ) {
                    colTile = (DraggableSprite)localIterator.next();

                    if (colTile.equals(area))
                    {
                        // Adding 90 and wrapping 360 to 0 keeps angles in {0, 90, 180, 270}, which
                        // checkSolved's exact comparisons rely on. Example: 270 becomes 0.
                        colTile.setRotation(colTile.getRotation() + 90.0F == 360.0F ? 0.0F : colTile.getRotation() + 90.0F);

                        SoundBank.playSound(SoundBank.clickSound);

                        // The board is checked after every turn, so the level solves as soon as
                        // the last tile is right.
                        this.checkSolved();

                        return true;
                    }
                }
        }
        catch (Exception localException)
        {
        }

        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent e)
    {
        try
        {
            if (e.isActionMove());

            if (e.isActionUp());
        }
        catch (Exception localException)
        {
        }

        // The result always comes from the superclass.
        return super.onSceneTouchEvent(scene, e);
    }
}
