/*
 * Runs an item puzzle in which tapping scene objects hands out pieces through showSprite, and a
 * sword sprite steps through tile states. Tapping the fire animation yields firePiece, the winter
 * picture yields icePiece and the rock zone yields rockPiece. With icePiece selected the sword
 * goes from tile 0 to 1, with firePiece selected from 1 to 2, and at tile 2 a tap swaps it for
 * revealedSword. Tapping swordZone with revealedSword selected places the sword and fades the door
 * out. The first matching branch handles each tap.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class ItemPuzzleScene extends LevelScene
{
    /**
     * A 3 by 2 tiled animation; it hides itself once tapped, so it hands out firePiece only once.
     */
    public NumberSprite fireAnimation;
    public DraggableSprite winterPicture;
    public TouchRect rockZone;
    public DraggableSprite firePiece;
    public DraggableSprite icePiece;
    public DraggableSprite rockPiece;
    /**
     * Its tile index is the puzzle state: 0 at the start, 1 after ice, 2 after fire.
     */
    public NumberSprite swordSprite;
    public DraggableSprite revealedSword;
    public TouchRect swordZone;

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y)
    {
        try
        {
            if (game.inputLocked)
            {
                return false;
            }
            if (super.onAreaTouched(event, area, x, y))
            {
                return true;
            }
            if (event.isActionDown())
            {
                // Visibility gates each one-shot source: the picture hides itself, so a second tap
                // falls through to later branches.
                if (fireAnimation.equals(area) && fireAnimation.isVisible())
                {
                    SoundBank.soundL.play();
                    fireAnimation.setVisible(false);
                    showSprite(firePiece);
                    return true;
                }

                if (winterPicture.equals(area) && winterPicture.isVisible())
                {
                    SoundBank.soundL.play();
                    winterPicture.setVisible(false);
                    showSprite(icePiece);
                    return true;
                }

                // rockPiece is made visible before showSprite, so later taps on the zone no longer
                // match; it plays no part in the sword steps.
                if (rockZone.equals(area) && !rockPiece.isVisible())
                {
                    SoundBank.soundL.play();
                    rockPiece.setVisible(true);
                    showSprite(rockPiece);
                    return true;
                }

                if (swordSprite.equals(area) && swordSprite.isVisible())
                {
                    SoundBank.soundL.play();
                    // The tile index enforces the order: fire does nothing at tile 0, and ice does
                    // nothing at tile 1. A tap with the wrong item only plays the sound and falls
                    // through.
                    if(isSelected(icePiece) && swordSprite.getCurrentTileIndex() == 0)
                    {

                        refreshPanels();
                        swordSprite.setCurrentTileIndex(1);
                        return true;
                    }
                    if(isSelected(firePiece) && swordSprite.getCurrentTileIndex() == 1)
                    {
                        refreshPanels();
                        swordSprite.setCurrentTileIndex(2);
                        return true;
                    }
                    // At tile 2 no item is needed; the sprite is replaced by revealedSword, which
                    // is handed out with showSprite.
                    if(swordSprite.getCurrentTileIndex() == 2)
                    {
                        swordSprite.setVisible(false);
                        revealedSword.setVisible(true);
                        showSprite(revealedSword);
                        return true;
                    }
                }

                // Final step: removeSelected is called, and the sword is reset to scale 1, placed
                // at 182, 340 scaled by ScreenScale and shown while the door fades out.
                if (swordZone.equals(area) && isSelected(revealedSword))
                {
                    removeSelected();
                    revealedSword.setScale(1.0f);
                    revealedSword.setPosition(182.0f * ScreenScale.scaleX, 340.0f * ScreenScale.scaleY);
                    revealedSword.setVisible(true);
                    fadeOutDoor();
                }
            }
        }
        catch (Exception e)
        {
        }
        // Reached after every unmatched tap, after the final sword placement and after a swallowed
        // exception.
        return false;
    }

    @Override
    public final void createScene()
    {
        // Set first so every asset path below uses the level's folder.
        levelName = "219";
        createDoor(179F, 74F, 512, 512, true);

        fireAnimation = new NumberSprite(45F, 115F, loadTiledRegion(
             (new StringBuilder()).append("stage").append(levelName).append("/fire_picture.png").toString(), 512, 512, 3, 2), 0, nextZIndex());
        // Six frame durations for the six tiles of the 3 by 2 region: five of 50 ms and a last one
        // of 0.
        fireAnimation.animate(new long[] { 50L, 50L, 50L, 50L, 50L, 0L });
        addSprite(fireAnimation);

        winterPicture = new DraggableSprite(326F, 151F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/winter.jpg").toString()), nextZIndex());
        addSprite(winterPicture);

        rockZone = new TouchRect(317F, 452F, 162F, 146F, nextZIndex());
        addShape(rockZone);

        firePiece = new DraggableSprite(0F, 0F, loadRegion(64, 128, (new StringBuilder()).append("stage").append(levelName).append("/fire.png").toString()), nextZIndex());
        // The three pieces and the revealed sword start hidden at the origin and appear only
        // through the touch handler.
        firePiece.setVisible(false);
        addSprite(firePiece);

        icePiece = new DraggableSprite(0F, 0F, loadRegion(128, 64, (new StringBuilder()).append("stage").append(levelName).append("/ice.png").toString()), nextZIndex());
        icePiece.setVisible(false);
        addSprite(icePiece);

        rockPiece = new DraggableSprite(0F, 0F, loadRegion(64, 64, (new StringBuilder()).append("stage").append(levelName).append("/rock.png").toString()), nextZIndex());
        rockPiece.setVisible(false);
        addSprite(rockPiece);

        // A 2 by 2 tiled region, starting on tile 0.
        swordSprite = new NumberSprite(0F, 301F, loadTiledRegion(
                (new StringBuilder()).append("stage").append(levelName).append("/sword_states.png").toString(), 512, 1024, 2, 2), 0, nextZIndex());
        addSprite(swordSprite);

        revealedSword = new DraggableSprite(0F, 0F, loadRegion(128, 128, (new StringBuilder()).append("stage").append(levelName).append("/sword.png").toString()), nextZIndex());
        revealedSword.setVisible(false);
        addSprite(revealedSword);

        swordZone = new TouchRect(181F, 336F, 114F, 133F, nextZIndex());
        addShape(swordZone);

        // The base setup runs after every sprite and zone has been added.
        super.createScene();
    }

    public ItemPuzzleScene(GameScene pGame)
    {
        super(pGame);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }
}
