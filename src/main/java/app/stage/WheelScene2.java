/*
 * Runs a level with four wheel sprites that record taps as a code. A press on a wheel while
 * inputEnabled is true appends that wheel's list index to enteredCode and spins it once, from 0 to
 * 360 degrees over 1 s, with a SequenceFinishListener given this scene. onSolved fades the door
 * out.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class WheelScene2 extends LevelScene
{
    /**
     * Index order: 0 is top-left wheel4, 1 top-right wheel8, 2 bottom-left wheel6, 3 bottom-right
     * wheel2.
     */
    public ArrayList wheels;
    public boolean inputEnabled = true;
    /**
     * Starts empty in the constructor and grows by one digit for each tapped wheel.
     */
    public String enteredCode;

    @Override
    public final void onSolved()
    {
        fadeOutDoor();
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
            if (!super.onAreaTouched(event, area, x, y))
            {
                // inputEnabled gates only the wheel taps; the base handler still runs first.
                if (event.isActionDown() && inputEnabled)
                {
                    for (Iterator iterator = wheels.iterator(); iterator.hasNext();)
                    {
                        CenteredSprite wheel = (CenteredSprite)iterator.next();
                        if (wheel.equals(area))
                        {
                            SoundBank.soundL.play();
                            // Appends a digit from 0 to 3: tapping top-left and then bottom-right
                            // makes "03".
                            enteredCode = (new StringBuilder()).append(enteredCode).append(wheels.indexOf(wheel)).toString();
                            // Each tap gets a fresh rotation modifier, and its listener receives
                            // this scene.
                            wheel.registerEntityModifier(new RotationModifier(1.0f, 0.0f, 360f, new SequenceFinishListener(this)));
                        }
                    }

                }
                // Returns false even after a wheel tap, so the touch is not reported as consumed.
                return false;
            } else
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
        levelName = "188";
        createDoor(132f, 77f, 256, 512, true);

        wheels = new ArrayList();
        wheels.add(new CenteredSprite(3f, 65f, 137f, 137f,
                loadRegion(256, 256, (new StringBuilder()).append("stage")
                        .append(levelName).append("/wheel4.png").toString()),
                nextZIndex()));
        wheels.add(new CenteredSprite(337f, 65f, 137f, 137f,
                loadRegion(256, 256, (new StringBuilder()).append("stage")
                        .append(levelName).append("/wheel8.png").toString()),
                nextZIndex()));
        wheels.add(new CenteredSprite(-2f, 246f, 137f, 137f,
                loadRegion(256, 256, (new StringBuilder()).append("stage")
                        .append(levelName).append("/wheel6.png").toString()),
                nextZIndex()));
        wheels.add(new CenteredSprite(335f, 246f, 137f, 137f,
                loadRegion(256, 256, (new StringBuilder()).append("stage")
                        .append(levelName).append("/wheel2.png").toString()),
                nextZIndex()));

        // Adds each wheel in list order before the base setup.
        for (Iterator iterator = wheels.iterator(); iterator.hasNext(); addSprite((CenteredSprite) iterator.next())) { }

        super.createScene();
    }

    /**
     * Twenty digits from 0 to 3, the same range that enteredCode is built from.
     */
    public final String pattern = "11222200000033333333";

    public WheelScene2(GameScene pGame)
    {
        super(pGame);
        enteredCode = "";
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }
}
