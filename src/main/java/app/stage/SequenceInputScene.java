/*
 * Level with six hidden tiles that the player taps in sequence. Each tap reveals the tile and
 * appends its list index to entered. When entered reaches six digits, a 0.25 s TimerHandler
 * registered on the game runs CodeResetCallback with this scene. solution holds the expected
 * sequence of indices, and onSolved only fades out the door.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.strings.Strings;
import app.text.DraggableSprite;

public class SequenceInputScene extends LevelScene
{
    /**
     * The digits are tile indices 0 to 5, each used once.
     */
    public final String solution;
    public String entered;
    public ArrayList tiles;

    public SequenceInputScene(GameScene gameReference)
    {
        super(gameReference);
        this.solution = "430125";
        this.entered = "";
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public void loadLevel()
    {
        this.levelName = "152";

        this.createDoor(144, 72, 256, 512, false);

        ArrayList combinedTiles = new ArrayList();

        // A tile's digit is its index here: 1.png is 0 and 6.png is 5. Tiles in the left column
        // have even digits and tiles in the right column odd ones.
        combinedTiles.add(new DraggableSprite(-7, 49, 139, 147, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/1.png")), this.nextZIndex()));
        combinedTiles.add(new DraggableSprite(351, 49, 139, 147, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/2.png")), this.nextZIndex()));
        combinedTiles.add(new DraggableSprite(-7, 162, 139, 147, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/3.png")), this.nextZIndex()));
        combinedTiles.add(new DraggableSprite(351, 160, 139, 147, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/4.png")), this.nextZIndex()));
        combinedTiles.add(new DraggableSprite(-15, 272, 147, 139, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/5.png")), this.nextZIndex()));
        combinedTiles.add(new DraggableSprite(351, 272, 147, 139, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/6.png")), this.nextZIndex()));

        this.tiles = combinedTiles;

        for (Iterator localIterator = this.tiles.iterator(); localIterator.hasNext(); ) {
            DraggableSprite returnedCollection = (DraggableSprite)localIterator.next();
            this.addSprite(returnedCollection);
            // Every tile starts hidden and is shown when first tapped.
            returnedCollection.setVisible(false);
        }

        super.loadLevel();
    }

    @Override
    public void onSolved()
    {
        this.fadeOutDoor();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent e, Scene.ITouchArea area, final float X, final float Y)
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


            if (e.isActionDown())
            {
                // An index loop is used because the tile's digit is i.
                for (int i = 0; i < this.tiles.size(); i++)
                {
                    DraggableSprite colTile = (DraggableSprite)this.tiles.get(i);

                    if (colTile.equals(area))
                    {
                        SoundBank.clickSound.play();
                        // Tapping an already revealed tile still appends its digit, so repeats
                        // count toward the six.
                        colTile.setVisible(true);
                        this.entered += i;

                        // The timer is registered only when the length is exactly 6. The delay
                        // lets the last tile show before CodeResetCallback runs.
                        if (this.entered.length() == 6) {
                            this.game.registerUpdateHandler(new TimerHandler(0.25F, new CodeResetCallback(this)));
                        }

                        return true;
                    }
                }
            }
        }
        catch (Exception e1)
        {
        }

        // Returns false when no tile was hit, the event was not a down, or an exception was
        // thrown.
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

        return super.onSceneTouchEvent(scene, e);
    }
}
