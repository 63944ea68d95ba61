/*
 * Builds a 480 by 600 panel sprite that owns three lists of light sprites made from five colour
 * textures, plus a touch zone it adds to the stage. Only one main light and one glow light start
 * visible, and that glow light blinks through a single shared modifier. advance moves this
 * highlight along the main and glow lists in step: the old entry gets fadeIn, the new one gets
 * fadeOut on its main light and the blink on its glow light, wrapping at the end. fadeIn clears
 * modifiers on the main and glow lights and then calls fadeIn on every light.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class DeskPanel extends DraggableSprite
{
    /**
     * Built last from the same five regions in another order; every entry starts hidden and is
     * registered with the stage as a touch area.
     */
    public final StageViewList decorLights;
    /**
     * Position shared by mainLights and glowLights; advance keeps it between 0 and
     * mainLights.size() - 1.
     */
    public int currentIndex;
    /**
     * One instance shared by all glow lights: a 0.5 s delay, then an endless loop that fades alpha
     * from 1 to 0 and back, 0.5 s each way. advance clears it off the old glow light before
     * registering it on the new one.
     */
    public final SequenceEntityModifier blinkModifier;
    public final StageContext stage;
    public final StageViewList mainLights;
    public final StageViewList glowLights;
    public final TouchRect zone;

    public DeskPanel(StageContext pCtx, TextureRegion pTexture, int pZIndex)
    {
        super(0f, 0f, 480f, 600f, pTexture, pZIndex);
        currentIndex = 0;
        stage = pCtx;

        // The zone takes its own z-index from the stage and is added to the stage, not attached as
        // a child of this panel.
        zone = new TouchRect(372f, 175f, 83f, 88f, stage.nextZIndex());
        stage.addShape(zone);

        DelayModifier delay = new DelayModifier(0.5f);
        AlphaModifier fadeOut = new AlphaModifier(0.5f, 1f, 0f);
        AlphaModifier fadeIn = new AlphaModifier(0.5f, 0f, 1f);
        SequenceEntityModifier sequence = new SequenceEntityModifier(new IEntityModifier[] { fadeOut, fadeIn });
        LoopEntityModifier loop = new LoopEntityModifier(sequence);
        blinkModifier = new SequenceEntityModifier(new IEntityModifier[] { delay, loop });

        // Each region is 256 by 256 and read from the level's own folder, so the same panel picks
        // up different art for each levelName.
        TextureRegion redTex = stage.loadRegion(256, 256, (new StringBuilder()).append("stage")
                .append(stage.levelName).append("/red.png").toString());
        TextureRegion yellowTex = stage.loadRegion(256, 256, (new StringBuilder()).append("stage")
                .append(stage.levelName).append("/yellow.png").toString());
        TextureRegion greenTex = stage.loadRegion(256, 256, (new StringBuilder()).append("stage")
                .append(stage.levelName).append("/green.png").toString());
        TextureRegion whiteTex = stage.loadRegion(256, 256, (new StringBuilder()).append("stage")
                .append(stage.levelName).append("/white.png").toString());
        TextureRegion blueTex = stage.loadRegion(256, 256, (new StringBuilder()).append("stage")
                .append(stage.levelName).append("/blue.png").toString());

        // Children are attached hidden, and only entry 0 is shown afterwards, which matches
        // currentIndex starting at 0.
        mainLights = new StageViewList(this, greenTex, redTex, blueTex, whiteTex, yellowTex, 0);
        for (Iterator iterator = mainLights.iterator(); iterator.hasNext();)
        {
            DraggableSprite panel = (DraggableSprite)iterator.next();
            attachChild(panel);
            panel.setVisible(false);
        }

        ((DraggableSprite)mainLights.get(0)).setVisible(true);

        glowLights = new StageViewList(this);
        DraggableSprite s1;
        // The for-update runs after the body, so each glow light is attached and given alpha
        // blending before it is hidden.
        for (Iterator<DraggableSprite> iterator1 = glowLights.iterator(); iterator1.hasNext(); s1.setVisible(false))
        {
            s1 = iterator1.next();
            attachChild(s1);
            s1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        ((DraggableSprite)glowLights.get(0)).registerEntityModifier(blinkModifier);
        ((DraggableSprite)glowLights.get(0)).setVisible(true);

        decorLights = new StageViewList(this, redTex, yellowTex, greenTex, whiteTex, blueTex, 2);
        for (Iterator iterator2 = decorLights.iterator(); iterator2.hasNext();)
        {
            DraggableSprite lights = (DraggableSprite)iterator2.next();
            lights.setVisible(false);
            attachChild(lights);
            stage.registerArea(lights);
        }

    }

    @Override
    public final void fadeIn()
    {
        super.fadeIn();
        DraggableSprite blinkPanel;
        // clearEntityModifiers runs before fadeIn because fadeIn sits in the for-update; for the
        // glow lights this also strips blinkModifier.
        for (Iterator iterator = mainLights.iterator(); iterator.hasNext(); blinkPanel.fadeIn())
        {
            blinkPanel = (DraggableSprite)iterator.next();
            blinkPanel.clearEntityModifiers();
        }

        DraggableSprite blinkPanel1;
        for (Iterator<DraggableSprite> iterator1 = glowLights.iterator(); iterator1.hasNext(); blinkPanel1.fadeIn())
        {
            blinkPanel1 = iterator1.next();
            blinkPanel1.clearEntityModifiers();
        }

        // Decor lights only get fadeIn; their modifiers are left in place.
        for (Iterator iterator2 = decorLights.iterator(); iterator2.hasNext(); ((DraggableSprite)iterator2.next()).fadeIn());
    }

    public final void advance()
    {
        // Local copies shadow the fields. Both lists are indexed by currentIndex, so glowLights
        // needs at least as many entries as mainLights.
        ArrayList<DraggableSprite> mainLights = this.mainLights;
        ArrayList<DraggableSprite> glowLights = this.glowLights;

        // Restores the outgoing entry: fadeIn on its main light, while its glow light loses the
        // blink before its own fadeIn.
        mainLights.get(currentIndex).fadeIn();
        glowLights.get(currentIndex).clearEntityModifiers();
        glowLights.get(currentIndex).fadeIn();

        // Wraps on the mainLights size: with five entries, index 4 becomes 5 and resets to 0.
        currentIndex++;
        if (currentIndex == mainLights.size())
        {
            currentIndex = 0;
        }

        // On the incoming entry the main light fades out, and the glow light is cleared, given the
        // shared blink and made visible, since the constructor left it hidden.
        mainLights.get(currentIndex).fadeOut();
        glowLights.get(currentIndex).clearEntityModifiers();
        glowLights.get(currentIndex).registerEntityModifier(blinkModifier);
        glowLights.get(currentIndex).setVisible(true);
    }
}
