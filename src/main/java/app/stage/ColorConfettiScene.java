/*
 * Runs a counting puzzle. A start button sets off a burst animation and drops 28 confetti pieces
 * coloured red, green, blue, yellow and magenta. The player must tap the red, green and blue
 * buttons as many times as there are pieces of that colour. shuffleConfetti sets the colour split
 * and tints the pieces before dropConfetti animates them, and the start handler also zeroes
 * pressCounts. Each colour tap flashes its light and then compares pressCounts with targetCounts;
 * when all three match, the door fades out.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;

public class ColorConfettiScene extends LevelScene {

    public TouchRect colorButtons[];
    public DraggableSprite colorLights[];
    /**
     * Taps per colour button in the order red, green, blue, compared index by index with
     * targetCounts.
     */
    public int pressCounts[];
    public int targetCounts[];
    public NumberSprite boomEffect;
    public ArrayList confetti;
    /**
     * Five tints in the same order as colorCounts: red, green, blue, yellow, magenta.
     */
    public RgbColor colorPalette[];
    /**
     * How many of the 28 pieces get each palette colour; the first three stay fixed and double as
     * tap targets, and the last two are refilled by shuffleConfetti.
     */
    public int colorCounts[];
    public TouchRect startButton;
    public Random random;
    public int tapCount;
    /**
     * Cleared on the first accepted start press; nothing in this class sets it back, so the start
     * button fires once.
     */
    public boolean canPlay;

    public ColorConfettiScene(GameScene gamescene) {
        super(gamescene);
        game.setVisible(true);
        game.setIgnoreUpdate(false);
    }

    @Override
    public final void onSolved() {
        fadeOutDoor();
    }

    @Override
    public final void onCreateScene() {
        levelName = "2007";
        createDoor(226F, 124F, 256, 512, true);
        colorButtons = new TouchRect[3];
        pressCounts = new int[3];
        targetCounts = new int[3];
        colorButtons[0] = new TouchRect(56F, 130F, 91F, 81F, nextZIndex());
        colorButtons[1] = new TouchRect(2.0F, 321F, 91F, 81F, nextZIndex());
        colorButtons[2] = new TouchRect(126F, 219F, 91F, 81F, nextZIndex());
        colorButtons[0].label = "r";
        colorButtons[1].label = "g";
        colorButtons[2].label = "b";
        colorLights = (new DraggableSprite[] {
                new DraggableSprite(24.0F, 90F, loadAssetRegion((new StringBuilder()).append("stage").append(levelName).append("/red.png").toString()), nextZIndex()),
                new DraggableSprite(-31F, 282F, loadAssetRegion((new StringBuilder()).append("stage").append(levelName).append("/green.png").toString()), nextZIndex()),
                new DraggableSprite(93F, 177F, loadAssetRegion((new StringBuilder()).append("stage").append(levelName).append("/blue.png").toString()), nextZIndex())
        });
        for (int i = 0; i < 3; i++)
        {
            addShape(colorButtons[i]);
            addSprite(colorLights[i]);
            colorLights[i].setAlpha(0.0F);
        }

        boomEffect = new NumberSprite(297F, 410F, 55F, 62F, loadTiledRegion((new StringBuilder()).append("stage").append(levelName).append("/boom.png").toString(), 256, 128, 4, 2), 0, nextZIndex());
        boomEffect.setAlpha(0.0F);
        addSprite(boomEffect);
        startButton = new TouchRect(276F, 465F, 106F, 127F, nextZIndex());
        addShape(startButton);
        // Every piece starts at (308, 429), 70 percent opaque and hidden until it is dropped.
        confetti = new ArrayList(28);
        for (int j = 0; j < 28; j++)
        {
            confetti.add(new DraggableSprite(308F, 429F, loadAssetRegion((new StringBuilder()).append("stage").append(levelName).append("/confetti.png").toString()), nextZIndex()));
            ((DraggableSprite)confetti.get(j)).setAlpha(0.7F);
            ((DraggableSprite)confetti.get(j)).setVisible(false);
            attachEntity((IEntity)confetti.get(j));
        }

        canPlay = true;
        random = new Random();
        colorPalette = (new RgbColor[] {
                new RgbColor(1.0F, 0.0F, 0.0F), new RgbColor(0.0F, 1.0F, 0.0F), new RgbColor(0.0F, 0.0F, 1.0F), new RgbColor(1.0F, 1.0F, 0.0F), new RgbColor(1.0F, 0.0F, 1.0F)
        });
        colorCounts = (new int[] {
                3, 7, 8, 0, 0
        });
        // Copies only the red, green and blue counts (3, 7, 8), so a solve needs 3 red, 7 green
        // and 8 blue taps; since this happens here, the target does not depend on the start button
        // having been pressed.
        System.arraycopy(colorCounts, 0, targetCounts, 0, 3);
        super.onCreateScene();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchevent, Scene.ITouchArea itoucharea, float f, float f1) {
        try {
            if(game.paused) return false;
            if(super.onAreaTouched(touchevent, itoucharea, f, f1)) return true;
            if(touchevent.isActionDown()) {
                if(startButton.equals(itoucharea) && canPlay) {
                    SoundBank.soundW.play();
                    canPlay = false;
                    // Tints are set before the drop starts, so pieces appear already coloured.
                    shuffleConfetti();
                    boomEffect.setAlpha(1.0F);
                    boomEffect.animate(80L, false, new AnimationEndListener(this));
                    dropConfetti();
                    for (int i = 0; i < pressCounts.length; i++)
                        pressCounts[i] = 0;

                    return true;
                } else {
                    for (int j = 0; j < colorButtons.length; j++)
                    {
                        if(colorButtons[j].equals(itoucharea)) {
                            SoundBank.soundL.play();
                            pressCounts[j]++;
                            // Clearing first lets a quick repeat tap restart the 0.3 s fade-in and
                            // 0.3 s fade-out instead of stacking them.
                            colorLights[j].clearEntityModifiers();
                            colorLights[j].registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[] {
                                new AlphaModifier(0.3F, 0.0F, 1.0F), new AlphaModifier(0.3F, 1.0F, 0.0F)
                            }));
                            // solved once every button was pressed as often as its target count
                            int k = 0;
                            do
                            {
                                if(k >= pressCounts.length)
                                {
                                    fadeOutDoor();
                                    return true;
                                }
                                // Stops at the first colour whose count differs; overshooting a
                                // target keeps that colour unequal until the start button resets
                                // pressCounts.
                                if(pressCounts[k] != targetCounts[k])
                                    break;
                                k++;
                            } while(true);
                            return true;
                        }
                    }
                }
            }
        }catch(Exception e){
            return false;
        }
        return false;
    }

    public final void dropConfetti()
    {
        tapCount = 0;
        for(Iterator iterator = confetti.iterator(); iterator.hasNext();)
        {
            DraggableSprite sprite = (DraggableSprite)iterator.next();
            // x is random in [0, screen width minus piece width). The piece jumps in 0.25 s to a
            // point 100 to 399 scaled units above the top, then falls to y 650 scaled at 151 to
            // 200 units per second. Example with scaleY 1: f1 = -120 gives f2 = -220 and an
            // 870-unit fall; a divisor of 180 makes f3 about 4.83 s.
            float f = random.nextInt((int)(ScreenScale.width - sprite.getWidth()));
            float f1 = -random.nextInt((int)(300F * ScreenScale.scaleY));
            float f2 = f1 - 100F * ScreenScale.scaleY;
            float f3 = ((650F * ScreenScale.scaleY) - f2) / (200F - random.nextInt(50));
            sprite.setInitialPosition();
            sprite.setVisible(true);
            // A random delay of up to 0.1 s staggers the pieces.
            sprite.registerEntityModifier(new SequenceEntityModifier(new ModifierActionListener2(this, 3), new IEntityModifier[] {
                    new DelayModifier(random.nextFloat() / 10F), new MoveModifier(0.25F, sprite.getX(), f, sprite.getY(), f2), new MoveYModifier(f3, f2, 650F * ScreenScale.scaleY)
            }));
        }

    }

    public final void shuffleConfetti()
    {
        // Yellow gets nextInt(24 - 18) + 2, which is 2 to 7, and magenta takes the rest, so the
        // five counts always sum to 28, the size of the list; for example, yellow 4 leaves magenta
        // 6.
        colorCounts[3] = random.nextInt(24 - (colorCounts[0] + colorCounts[1] + colorCounts[2])) + 2;
        colorCounts[4] = 28 - ((colorCounts[0] + colorCounts[1] + colorCounts[2]) + colorCounts[3]);
        // Pieces are tinted in list order, one run per colour, and the list is then shuffled so
        // the colours are mixed in drop order.
        int i = 0;
        for(int j = 0; j < colorPalette.length; j++)
        {
            for(int k = 0; k < colorCounts[j]; k++)
            {
                ((DraggableSprite)confetti.get(i)).setColor(colorPalette[j].r, colorPalette[j].g, colorPalette[j].b);
                i++;
            }

        }

        Collections.shuffle(confetti);
    }
}
