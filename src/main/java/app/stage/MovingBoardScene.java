/*
 * Runs a level with three tappable dials, where each tap spins one dial. checkSolved passes only
 * when CodeEntryScene.locked is false and the arrowSprite rotation of all three dials sits near
 * zero. onSolved then moves the dials off in three directions and fades the door out. The dials
 * are attached and registered as touch areas directly on the game scene.
 */
package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.GameText;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class MovingBoardScene extends LevelScene
{
    public RotaryDial rightRotator;
    public RotaryDial leftRotator;
    public RotaryDial bottomRotator;

    @Override
    public final void onSolved()
    {
        // The right dial moves 300 right and 300 up over 1.2 s, the bottom dial moves 340 down
        // over 1 s and the left dial moves 300 left over 1 s, all in scaled units, while the door
        // fades.
        rightRotator.registerEntityModifier(new MoveModifier(1.2f, rightRotator.getX(), rightRotator.getX() + (300f * ScreenScale.scaleX), rightRotator.getY(), rightRotator.getY() - (300f * ScreenScale.scaleY)));
        bottomRotator.registerEntityModifier(new MoveYModifier(1.0f, bottomRotator.getY(), bottomRotator.getY() + (340f * ScreenScale.scaleY)));
        leftRotator.registerEntityModifier(new MoveXModifier(1.0f, leftRotator.getX(), leftRotator.getX() - (300f * ScreenScale.scaleX)));
        fadeOutDoor();
    }

    @Override
    public final void checkSolved()
    {
        // While CodeEntryScene.locked is set, nothing is checked.
        if (!CodeEntryScene.locked)
        {
            try
            {
                // A dial counts as aligned when its rotation modulo 360 is not strictly between 35
                // and 325: 20 or 340 passes, 90 fails. The three tests are nested, so all must
                // pass before onSolved runs.
                if (!(35F < bottomRotator.arrowSprite.getRotation() % 360F && bottomRotator.arrowSprite.getRotation() % 360F < 325F))
                {
                    if (!(35F < rightRotator.arrowSprite.getRotation() % 360F && rightRotator.arrowSprite.getRotation() % 360F < 325F))
                    {
                        if (!(35F < leftRotator.arrowSprite.getRotation() % 360F && leftRotator.arrowSprite.getRotation() % 360F < 325F))
                        {
                            onSolved();
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
            // A failure while reading rotations is swallowed and leaves the level unsolved.
            return;
        }
        else
        {
            return;
        }
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y)
    {
        try
        {
            if (game.inputLocked)
            {
                return false;
            }
            // Touches that the base scene handles win; otherwise a press on a dial plays the click
            // and spins that dial.
            if (!super.onAreaTouched(event, area, x, y))
            {
                if (event.isActionDown())
                {
                    if (leftRotator.equals(area))
                    {
                        SoundBank.soundL.play();
                        leftRotator.spin();
                        return true;
                    }
                    if (bottomRotator.equals(area))
                    {
                        SoundBank.soundL.play();
                        bottomRotator.spin();
                        return true;
                    }
                    if (rightRotator.equals(area))
                    {
                        SoundBank.soundL.play();
                        rightRotator.spin();
                        return true;
                    }
                }
                // Non-press events and taps outside the dials are not consumed.
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    @Override
    public final void createScene()
    {
        levelName = "22";
        createDoor(149F, 160F, 256, 512, false);

        // Each dial is built with its own two values and scale, placed with ScreenScale, given the
        // next z-index, then attached and registered on game so that onAreaTouched receives its
        // taps.
        leftRotator = new RotaryDial(this, 90, 2.2F);
        leftRotator.setScale(0.8F);
        leftRotator.setPosition(64F * ScreenScale.scaleX, 117F * ScreenScale.scaleY);
        leftRotator.setZIndex(nextZIndex());
        game.attachChild(leftRotator);
        game.registerTouchArea(leftRotator);

        rightRotator = new RotaryDial(this, 180, 1.5F);
        rightRotator.setScale(0.56F);
        rightRotator.setPosition(265F * ScreenScale.scaleX, 120F * ScreenScale.scaleY);
        rightRotator.setZIndex(nextZIndex());
        game.attachChild(rightRotator);
        game.registerTouchArea(rightRotator);

        bottomRotator = new RotaryDial(this, 270, 2.6F);
        bottomRotator.setScale(0.69F);
        bottomRotator.setPosition(212F * ScreenScale.scaleX, 261F * ScreenScale.scaleY);
        bottomRotator.setZIndex(nextZIndex());
        game.attachChild(bottomRotator);
        game.registerTouchArea(bottomRotator);

        // The tutorial text is set before super.createScene runs.
        tutorialText = GameText.arrowsCatchText;
        super.createScene();
    }

    public MovingBoardScene(GameScene pGame)
    {
        super(pGame);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }
}
