/*
 * Builds a help button cluster at z-index 100: a glow sprite behind a help button carrying two
 * stacked icons, and a gifts button group. The gifts group is hidden unless an Appodeal rewarded
 * video is already loaded when the panel is built. The constructor only creates and positions the
 * sprites, and nothing moves until startAnimations reveals the glow and starts two looping
 * attention effects. Drawing goes through an override that draws the direct children in attachment
 * order and swallows any exception they throw.
 */
package app.dialog;

import com.appodeal.ads.Appodeal;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.core.SharedHolder;
import app.game.BaseScreen;
import app.text.ButtonGroup;
import app.text.DraggableSprite;

public final class HelpButtonPanel extends Entity {
    public final DraggableSprite helpButton;
    public final DraggableSprite glow;
    public final DraggableSprite helpIcon;
    public final DraggableSprite helpIcon2;
    public final ButtonGroup giftsButton;

    public HelpButtonPanel(BaseScreen scene) {
        super(0.f, 0.f);
        final int zIndex = 100;
        setZIndex(zIndex);

        SharedHolder data = scene.sharedResources;

        // The glow is 105 square at (387, -12) and the button is 81 square at (399, 0), so the
        // glow overhangs the button by 12 on every side: 387 + 105 = 492 = 480 + 12. It starts
        // hidden, so it shows nothing until startAnimations.
        glow = new DraggableSprite(387, -12.f, 105.f, 105.f, (TextureRegion) data.resolveValue("Glow"), zIndex);
        glow.setVisible(false);
        // Source-alpha over one-minus-source-alpha blending fades the glow's partly transparent
        // pixels over whatever lies behind it.
        glow.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        attachChild(glow);

        helpButton = new DraggableSprite(399, 0, 81, 81, (TextureRegion) data.resolveValue("HelpBtn"), 101);
        attachChild(helpButton);

        helpIcon = new DraggableSprite(17, 19, (TextureRegion) data.resolveValue("HelpBtnIcon"), 102);
        // The icons are children of the button, so (17, 19) is relative to the button and they
        // move with it.
        helpButton.attachChild(helpIcon);

        helpIcon2 = new DraggableSprite(17, 19, (TextureRegion) data.resolveValue("HelpBtnIcon2"), 103);
        // The second icon starts fully transparent over the first, and only its pulse animation
        // makes it visible.
        helpIcon2.setAlpha(0.f);
        helpButton.attachChild(helpIcon2);

        giftsButton = new ButtonGroup(0, 0,
                (TextureRegion) data.resolveValue("GiftsBtn"),
                (TextureRegion) data.resolveValue("MenuBtnGlow"),
                (TextureRegion) data.resolveValue("Reward50"),
                getZIndex());
        attachChild(giftsButton);

        // Visibility is decided once, here: if the video finishes loading later, nothing in this
        // class shows the gifts button again.
        if (!Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            giftsButton.setVisible(false);
        }
    }

    public void startAnimations() {
        // Alpha is reset to 0 so the first 10 s delay shows no glow even though the sprite is now
        // visible. One glow cycle lasts 10 + 3 × 2 = 16 s: three full 360° turns, each fading in
        // over 1 s and out over 1 s.
        glow.setVisible(true);
        glow.setAlpha(0.f);
        final float time = 10.f;
        final float lifetime = 2.f;
        glow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(time), new SequenceEntityModifier(
                new ParallelEntityModifier(new RotationModifier(lifetime, 0, 360), new SequenceEntityModifier(new AlphaModifier(lifetime / 2.f, 0, 1), new AlphaModifier(lifetime / 2.f, 1, 0))),
                new ParallelEntityModifier(new RotationModifier(lifetime, 0, 360), new SequenceEntityModifier(new AlphaModifier(lifetime / 2.f, 0, 1), new AlphaModifier(lifetime / 2.f, 1, 0))),
                new ParallelEntityModifier(new RotationModifier(lifetime, 0, 360), new SequenceEntityModifier(new AlphaModifier(lifetime / 2.f, 0, 1), new AlphaModifier(lifetime / 2.f, 1, 0)))))));

        final float time2 = 10.f;
        final float lifetime2 = 1.f;
        // The second icon follows the same 16 s rhythm: 10 s idle, then three pulses of 2 s each,
        // growing from 0.9 to 1.2 while fading in and shrinking back to 0.9 while fading out.
        helpIcon2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(time2),
                new SequenceEntityModifier(
                        new SequenceEntityModifier(
                                new ParallelEntityModifier(new ScaleModifier(lifetime2, 0.9f, 1.2f), new AlphaModifier(lifetime2, 0, 1)),
                                new ParallelEntityModifier(new ScaleModifier(lifetime2, 1.2f, 0.9f), new AlphaModifier(lifetime2, 1, 0))),
                        new SequenceEntityModifier(
                                new ParallelEntityModifier(new ScaleModifier(lifetime2, 0.9f, 1.2f), new AlphaModifier(lifetime2, 0, 1)),
                                new ParallelEntityModifier(new ScaleModifier(lifetime2, 1.2f, 0.9f), new AlphaModifier(lifetime2, 1, 0))),
                        new SequenceEntityModifier(
                                new ParallelEntityModifier(new ScaleModifier(lifetime2, 0.9f, 1.2f), new AlphaModifier(lifetime2, 0, 1)),
                                new ParallelEntityModifier(new ScaleModifier(lifetime2, 1.2f, 0.9f), new AlphaModifier(lifetime2, 1, 0)))))));
    }

    @Override
    public final void onManagedDrawChildren(GL10 gl, Camera camera) {
        // An exception from any child ends the loop, so the children after it are not drawn in
        // that frame.
        try {
            Iterator<IEntity> iterator = mChildren.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDraw(gl, camera);
            }
        } catch (Exception er) {
            // Drawing errors of children are ignored
        }
    }
}
