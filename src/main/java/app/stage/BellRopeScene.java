/*
 * Builds a bell-ringing level in which a wheel scrolls a clipped rope of randomly spaced nodes, a
 * plank can be knocked over, and each bell tap records how many nodes are fully visible. loadLevel
 * places the sprites and attaches twenty nodes inside the ScissorEntity frame. Each wheel tap
 * calls scrollRope, which animates the rope and nodes up one nodeSpacing and moves nodes that have
 * left the top to below bottomNode. Bell taps append the visible count to input, and once input
 * contains "6975" onSolved runs and finished16 blocks further puzzle taps.
 */
package app.stage;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.ScissorEntity;

public class BellRopeScene extends LevelScene {

    public DraggableSprite bell;
    public DraggableSprite wheel;
    public DraggableSprite plank;
    public DraggableSprite bottomNode;
    public DraggableSprite rope;
    /**
     * The rope and nodes are children of this frame, so their y values are measured from its top,
     * and clipHeight is the visible height tested by isNodeInView and scrollRope.
     */
    public ScissorEntity ropeFrame;
    public ArrayList nodes;
    /**
     * Digits from bell taps accumulate here and are never cleared, which is why the solve test is
     * a substring match.
     */
    public String input;
    public Random random;
    public float nodeSpacing;
    /**
     * Set by onSolved; onAreaTouched checks it to ignore plank, wheel and bell taps once the level
     * is solved.
     */
    public boolean finished16;

    public BellRopeScene(GameScene gameReference) {
        super(gameReference);
        this.input = "";

        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public void loadLevel() {

        this.levelName = "179";

        this.createDoor(164, 136, 256, 512, true);

        this.bell = new DraggableSprite(18, 78, loadAssetRegion("stage179/bell.png"), this.nextZIndex());
        this.addSprite(this.bell);
        this.wheel = new DraggableSprite(-68, 278, loadAssetRegion("stage179/wheel.png"), this.nextZIndex());
        this.addSprite(this.wheel);
        this.plank = new DraggableSprite(136, 9, loadAssetRegion("stage179/wood.png"), this.nextZIndex());
        this.addSprite(this.plank);
        this.ropeFrame = new ScissorEntity(351 * ScreenScale.scaleX, 0, (int) (67 * ScreenScale.scaleX), (int) (445 * ScreenScale.scaleY));
        this.attachEntity(this.ropeFrame);
        // One scroll step of the rope and nodes, scaled to the screen height.
        this.nodeSpacing = (45.0F * ScreenScale.scaleY);

        TextureRegion ropeRegion = loadAssetRegion("stage179/rope.png");
        // The rope starts one step above the frame top. scrollRope shifts it down a step and
        // animates it back, so each scroll looks like upward travel while its resting y stays at
        // -nodeSpacing.
        this.rope = new DraggableSprite(28, -this.nodeSpacing, ropeRegion, this.nextZIndex());
        this.ropeFrame.attachChild(this.rope);

        this.nodes = new ArrayList(20);
        this.random = new Random();
        float currentY = 0.0F;
        for (int i = 0; i < 20; i++) {
            // nextFloat is in [0, 1), so each node sits 25 to just under 100 units below the
            // previous one; twenty such gaps run well past the frame's height.
            currentY = 25.0F + (this.random.nextFloat() * 75.0F + currentY);
            this.nodes.add(new DraggableSprite(23, currentY, loadAssetRegion("stage179/node.png"), this.nextZIndex()));
            // Only nodes lying wholly inside the clip start opaque; the others start transparent
            // so that scrollRope can fade them in as they enter.
            this.ropeFrame.attachChild((IEntity) this.nodes.get(i));
            ((DraggableSprite) this.nodes.get(i)).setAlpha(isNodeInView((DraggableSprite) this.nodes.get(i)) ? 1.0F : 0.0F);
        }
        // scrollRope stacks recycled nodes below bottomNode and then makes the recycled node the
        // new bottomNode.
        this.bottomNode = ((DraggableSprite) androidx.compose.ui.graphics.a_2.f(1, this.nodes));
        super.loadLevel();
    }

    /**
     * Returns true only when the whole node lies between the frame top and clipHeight. Example: y
     * 420, height 30, clipHeight 445 gives bottom 450, so it returns false.
     */
    public final boolean isNodeInView(DraggableSprite node) {
        float nodeTop = node.getY();
        float nodeBottom = nodeTop + node.getHeight();
        if ((nodeBottom > this.ropeFrame.clipHeight) || (node.getY() < 0.0F)) {
            return false;
        }
        return true;
    }

    @Override
    public void onSolved() {
        this.finished16 = true;
        this.fadeOutDoor();
    }

    /**
     * The rope and every node move up by nodeSpacing over 0.5 s. Every decision below uses
     * positions taken before this step's move.
     */
    public final void scrollRope() {
        this.rope.setPosition(this.rope.getX(), this.rope.getY() + this.nodeSpacing);
        this.rope.registerEntityModifier(new MoveYModifier(0.5F, this.rope.getY(), this.rope.getY() - this.nodeSpacing));
        for (Iterator localIterator = this.nodes.iterator(); localIterator.hasNext(); ) {
            DraggableSprite node = (DraggableSprite) localIterator.next();

            float nodeTop = node.getY();
            float nodeBottom = nodeTop + node.getHeight();
            // a node that left the top goes back below the lowest one
            if (nodeBottom < 0.0F) {
                // A node whose bottom is already above 0 goes 25 to 100 units, scaled by scaleY,
                // below bottomNode, and becomes the new bottomNode so the next recycled node
                // stacks below it.
                node.setPosition(node.getX(), this.bottomNode.getY() + (25.0F + this.random.nextFloat() * 75.0F) * ScreenScale.scaleY);
                this.bottomNode = node;
            }
            nodeTop = node.getY();
            nodeBottom = nodeTop + node.getHeight();
            // A node still hanging below the clip edge whose bottom will be inside after this step
            // gets a 0.1 s fade-in. Example: clipHeight 445, spacing 45, bottom 470 gives 425, so
            // it fades in.
            if (nodeBottom > this.ropeFrame.clipHeight) {
                nodeTop = node.getY();
                nodeBottom = nodeTop + node.getHeight() - this.nodeSpacing;
                if (nodeBottom < this.ropeFrame.clipHeight) {
                    node.registerEntityModifier(new AlphaModifier(0.1F, node.getAlpha(), 1.0F));
                }
            }
            // ModifierCallback is handed this scene and the node for when the move ends.
            node.registerEntityModifier(new MoveYModifier(0.5F, node.getY(), node.getY() - this.nodeSpacing, new ModifierCallback(0, this, node)));
        }
    }

    /**
     * Keeps onIdle from registering the plank's fall more than once.
     */
    public boolean swinging;

    @Override
    public void onIdle() {
        if (ScreenScale.active) {
            if ((this.plank.getRotation() != 0.0F) && (!this.swinging)) {
                this.swinging = true;
                // Once the plank has been turned, it rotates on to 90 degrees over 1.2 s and then
                // drops 270 scaled units over 0.6 s; ModifierSoundListener is attached to the
                // drop.
                this.plank.registerEntityModifier(new SequenceEntityModifier( new IEntityModifier[]{new RotationModifier(1.2F, this.plank.getRotation(), 90.0F, EaseElasticOut.getInstance()), new MoveYModifier(0.6F, this.plank.getY(), this.plank.getY() + 270.0F * ScreenScale.scaleY, new ModifierSoundListener(), EaseCubicIn.getInstance())}));
            }
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float X, float Y) {
        try {
            if (this.game.inFadeProgress) {
                return false;
            }
            // The superclass gets the first chance at the touch; if it handles it, the puzzle
            // logic below is skipped.
            if (super.onAreaTouched(e, area, X, Y)) {
                return true;
            }
            if (!this.finished16) {
                if (e.isActionDown()) {
                    // The plank answers only while its rotation is 0. Nothing here sets it back to
                    // 0, so it can be knocked over once.
                    if ((this.plank.equals(area)) && (this.plank.getRotation() == 0.0F)) {
                        SoundBank.clickSound.play();
                        // The plank pivots about a point near its top-left corner, scaled to the
                        // screen.
                        this.plank.setRotationCenter(53 * ScreenScale.scaleX, 10 * ScreenScale.scaleY);
                        this.plank.registerEntityModifier(new RotationModifier(1.0F, 0.0F, 72.0F, EaseElasticOut.getInstance()));
                        return true;
                    }
                    // Each turn adds exactly 45 degrees, so at rest the rotation is a multiple of
                    // 45. Taps while a turn is under way are normally rejected, which keeps
                    // scrollRope calls from overlapping.
                    if ((this.wheel.equals(area)) && (this.wheel.getRotation() % 45.0F == 0.0F)) {
                        SoundBank.clickSound.play();
                        this.wheel.registerEntityModifier(new RotationModifier(0.5F, this.wheel.getRotation(), this.wheel.getRotation() + 45.0F));
                        scrollRope();
                        return true;
                    }
                    if (this.bell.equals(area)) {
                        SoundBank.clickSound.play();
                        // The bell swings about a pivot 2 units below its top, to -7 degrees over
                        // 0.2 s and then back to 0.
                        this.bell.setRotationCenterY(2 * ScreenScale.scaleY);
                        this.bell.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new RotationModifier(0.2F, 0.0F, -7.0F), new RotationModifier(0.5F, -7.0F, 0.0F, EaseBackInOut.getInstance())}));
                        int count = 0;
                        for (Iterator localIterator = this.nodes.iterator(); localIterator.hasNext(); ) {
                            DraggableSprite node = (DraggableSprite) localIterator.next();
                            if (isNodeInView(node)) {
                                count++;
                            }
                        }
                        // The count is appended in decimal, so a count of 10 or more adds two
                        // characters.
                        this.input += count;
                        Log.i(getClass().getSimpleName(), "Input: " + this.input);

                        // A substring test lets earlier wrong taps stay in input. For example,
                        // "36975" also matches.
                        if (this.input.contains("6975")) {
                            SoundBank.solvedSound.play();
                            this.onSolved();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception localException) {
        }
        // Reached when nothing was handled or when any exception was thrown in the handler above.
        return false;
    }
}
