package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

/**
 * The class keeps the current state of all puzzle pieces in fields shared by the touch handlers
 * and animation methods.
 */
public class PuzzleScene extends LevelScene {

    @Override
    public final void completeLevel() {
        fadeOutDoor();
    }

    /**
     * Rest y of the box; releaseRope returns the box here, and during a drag the box sits this far
     * minus the rope overshoot.
     */
    public final float boxBaseY = 428f;
    public DraggableSprite pictureSprite;
    /**
     * Raw list of the four bolt sprites; index 0 means the bolt is still in place and 1 means
     * playDropAnimation has already removed it.
     */
    public ArrayList bolts;
    public DraggableSprite hookSprite;
    public DraggableSprite ringSprite;
    public DraggableSprite ringGhost;
    public TouchRect anchorZone;
    public DraggableSprite boxSprite;
    public SegmentStrip ropeTop;
    public SegmentStrip ropeBottom;
    public DraggableSprite screwSprite;
    public DraggableSprite keySprite;
    public TouchRect screwZone;
    /**
     * ringX and ringY are where anchorZone sits and where releaseRope sends the ring. During a
     * drag, ringY is also the upper limit for the ring.
     */
    public final float ringX = 144f;
    public final float ringY = 193f;

    public PuzzleScene(GameScene game_) {
        super(game_);
    }

    // Unscrews the next bolt; once no bolt is left the picture swings down
    public final void playDropAnimation() {
        // Bolts are taken in list order. The first bolt still at index 0 is animated and marked 1,
        // and the method returns, so each call removes exactly one bolt.
        for (DraggableSprite bolt : (ArrayList<DraggableSprite>) bolts) {
            if (bolt.index != 0) {
                continue;
            }
            RotationModifier spin = new RotationModifier(0.5f, 0f, 360f);
            // Each bolt spins a full turn in 0.5 s, then falls for 0.3 s to boltDropY scaled by
            // scaleY, speeding up with cubic-in easing.
            IEntityModifier[] boltModifiers = new IEntityModifier[]{spin, new MoveYModifier(0.3f, bolt.getY(), boltDropY * ScreenScale.scaleY, EaseCubicIn.getInstance())};
            bolt.registerEntityModifier(new SequenceEntityModifier(boltModifiers));
            bolt.index = 1;
            return;
        }

        // Reached only once every bolt has index 1, so the fifth call after four bolt removals
        // starts the fall; it is skipped while unlocked is true.
        if (!unlocked) {
            prepareRelease();
            Entity picture = pictureSprite;
            SequenceStartListener sequenceListener = new SequenceStartListener(this);
            // The picture wobbles 0.25 s per step from 0 to 3, then to -3, then back to 0 degrees.
            // Over the next second it moves left by nudge and down by 180, both scaled, while
            // turning to -80 degrees.
            RotationModifier tiltRight = new RotationModifier(0.25f, 0f, 3f, EaseBackOut.getInstance());
            RotationModifier tiltLeft = new RotationModifier(0.25f, 3f, -3f, EaseBackOut.getInstance());
            RotationModifier settle = new RotationModifier(0.25f, -3f, 0f, EaseCircularOut.getInstance());
            ModifierActionListener2 fallListener = new ModifierActionListener2(this, 20);
            IEntityModifier[] fallModifiers = new IEntityModifier[]{new MoveModifier(1f, pictureSprite.getX(), pictureSprite.getX() - nudge * ScreenScale.scaleX, pictureSprite.getY(), pictureSprite.getY() + 180f * ScreenScale.scaleY, EaseQuartIn.getInstance()), new RotationModifier(1f, 0f, -80f, EaseQuadIn.getInstance())};

            picture.registerEntityModifier(new SequenceEntityModifier(sequenceListener, new IEntityModifier[]{tiltRight, tiltLeft, settle, new ParallelEntityModifier(fallListener, fallModifiers)}));
        }
    }

    /**
     * This field is not final, and loadLevel sets it back to -27 before creating the bottom rope.
     */
    public float ropeRestY = -27f;
    /**
     * Rope length beyond this amount, scaled, is what lifts the bottom rope and the box during a
     * drag.
     */
    public final float ropeOffset = 200f;
    public final float ropeStartY = -420f;
    public boolean ropeAttached = false;
    /**
     * Used both as the leftward shift of the falling picture and as the extra upward offset when
     * the ring snaps onto the hook.
     */
    public final float nudge = 10f;
    /**
     * The ring may be dragged no lower than this y, scaled by scaleY.
     */
    public final float maxDrag = 550f;
    public final float boltDropY = 438f;
    public boolean unlocked = false;

    /**
     * Moves the top rope and ring by p_dy and the bottom rope and box by -p_dy, so the two sides
     * stay opposed. For example, p_dy 10 lowers the ring 10 and raises the box 10.
     */
    public final void shiftRopes(float p_dy) {
        ropeTop.setPosition(ropeTop.getX(), ropeTop.getY() + p_dy);
        ringSprite.setPosition(ringSprite.getX(), ringSprite.getY() + p_dy);
        ropeBottom.setPosition(ropeBottom.getX(), ropeBottom.getY() - p_dy);
        boxSprite.setPosition(boxSprite.getX(), boxSprite.getY() - p_dy);
    }

    /**
     * Animates all four pieces back to their rest positions over 0.3 s: top rope to ropeStartY
     * with rotation 0, ring to ringX/ringY, bottom rope to ropeRestY and box to boxBaseY, each
     * scaled.
     */
    public final void releaseRope() {
        ropeTop.registerEntityModifier(new ParallelEntityModifier(new RotationModifier(0.3f, ropeTop.getRotation(), 0f), new MoveYModifier(0.3f, ropeTop.getY(), ropeStartY * ScreenScale.scaleY)));
        ringSprite.registerEntityModifier(new MoveModifier(0.3f, ringSprite.getX(), ringX * ScreenScale.scaleX, ringSprite.getY(), ringY * ScreenScale.scaleY));
        ropeBottom.registerEntityModifier(new MoveYModifier(0.3f, ropeBottom.getY(), ropeRestY * ScreenScale.scaleY));
        boxSprite.registerEntityModifier(new MoveYModifier(0.3f, boxSprite.getY(), boxBaseY * ScreenScale.scaleY));
    }

    @Override
    public final void onIdle(){}

    @Override
    public final boolean onAreaTouched(TouchEvent p_event, Scene.ITouchArea area, float i1, float i2) {
        try {
            if (game.paused) {
                return false;
            }

            if (super.onAreaTouched(p_event, area, i1, i2)) {
                return true;
            }

            // Only down actions are handled here; dragging the ring is handled in
            // onSceneTouchEvent.
            if (p_event.isActionDown()) {
                if (ringSprite.equals(area)) {
                    // The first tap on the ring reveals ringGhost, passes it to showSprite, hides
                    // the ring and sets index 1. Every later tap starts a drag instead.
                    if (ringSprite.index == 0) {
                        ringGhost.setVisible(true);
                        showSprite(ringGhost);
                        ringSprite.setVisible(false);
                        ringSprite.index = 1;
                    } else {
                        // Grabbing the ring again detaches it: ropeAttached is cleared and the
                        // hook is dropped to z 1, undoing the 10000 set on attach.
                        ropeAttached = false;
                        hookSprite.setZIndex(1);
                        this.game.sortChildren();
                        ringSprite.selected = true;
                        ringSprite.setDragOffsetY(p_event.getY());
                    }
                    return true;
                } else if (anchorZone.equals(area) && isSelected(ringGhost)) {
                    SoundBank.placeSound.play();
                    prepareRelease();
                    ringSprite.setPosition(anchorZone);
                    ringSprite.setVisible(true);
                    return true;
                } else if (keySprite.equals(area) && ropeAttached) {
                    showSprite(keySprite);
                    return true;
                } else if (screwSprite.equals(area)) {
                    showSprite(screwSprite);
                    return true;
                } else if (pictureSprite.equals(area)) {
                    SoundBank.tapSound.play();
                    if (isSelected(screwSprite)) {
                        playDropAnimation();
                    }
                }

                // This check runs for every down event that reaches it, after the chain above. It
                // needs the key to be selected and unlocked to be true.
                if (screwZone.equals(area) && isSelected(keySprite) && unlocked) {
                    fadeOutDoor();
                }
            }
        } catch (Exception e) {
        }

        return false;
    }


    @Override
    public final boolean onSceneTouchEvent(Scene p_scene, TouchEvent p_event) {
        try {

            // Move events are used only while the ring is grabbed and has index 1, which the first
            // tap sets.
            if (p_event.isActionMove()) {
                if (ringSprite.selected && ringSprite.index == 1) {

                    // The ring's new y (event y minus dragOffsetY) must lie strictly between ringY
                    // and maxDrag, scaled. Outside that range the ring stays put, but the ropes
                    // are still recomputed from its current position.
                    if ((p_event.getY() - ringSprite.dragOffsetY) < (maxDrag * ScreenScale.scaleY)
                            && (p_event.getY() - ringSprite.dragOffsetY) > (ringY * ScreenScale.scaleY)) {
                        ringSprite.applyDragPosition(ringSprite.getX(), p_event.getY());
                    }

                    // The rope length follows the ring; the other rope and the box move the opposite way
                    double ax = ropeTop.getX() + ropeTop.getWidth() / 2;
                    double ay = 0;
                    double ox = ringSprite.getX() + ringSprite.getWidth() / 2 - 1 * ScreenScale.scaleY;
                    double oy = ringSprite.getY() + 7 * ScreenScale.scaleY;

                    // dist is the distance from the top rope's horizontal centre at y 0 to a point
                    // near the ring. The top rope is set to y -(getHeight × segmentCount − dist),
                    // which leaves its lower end at dist.
                    float dist = (float) Math.sqrt((Math.pow(((float) ox - (float) ax), 2) + Math.pow((((float) oy) - (float) ay), 2)));
                    ropeTop.setPosition(ropeTop.getX(), -(ropeTop.getHeight() * ropeTop.segmentCount - dist));
                    // Only the length beyond ropeOffset lifts the other side. Example at scale 1:
                    // dist 250 gives 50, so the bottom rope goes to -27 − 50 = -77 and the box to
                    // 428 − 50 = 378.
                    dist -= ropeOffset * ScreenScale.scaleY;
                    ropeBottom.setPosition(ropeBottom.getX(), ropeRestY * ScreenScale.scaleY - dist);
                    boxSprite.setPosition(boxSprite.getX(), boxBaseY * ScreenScale.scaleY - dist);

                    ax = 158 * ScreenScale.scaleX + ropeTop.getWidth() / 2;
                    ox = ringSprite.getX() + ringSprite.getWidth() / 2;
                    oy = ringSprite.getY();

                    Math.atan2(ay - oy, ax - ox);

                    // The scene point at the rope's horizontal centre and y 0 is converted to
                    // local coordinates and used as the top rope's rotation centre.
                    float[] sedw = ropeTop.convertSceneToLocalCoordinates(ropeTop.getX() + ropeTop.getWidth() / 2, 0);
                    ropeTop.setRotationCenter(sedw[0], sedw[1]);
                    // Returning here skips the base onSceneTouchEvent, but only for a handled ring
                    // drag.
                    return true;
                }
            } else if (p_event.isActionUp()) {
                if (ringSprite.selected) {
                    // On release, the ring counts as hooked when its centre lies inside the hook.
                    // The hook is then raised to z 10000 and the children are re-sorted; otherwise
                    // releaseRope animates everything back.
                    if (hookSprite.contains(ringSprite.getCenterX(), ringSprite.getCenterY())) {
                        ropeAttached = true;
                        // The snap moves the ring so its centre ends nudge above the hook's
                        // centre. Example at scale 1: hook centre 370 and ring centre 350 give a
                        // shift of 10, so the ring drops 10 and the box rises 10.
                        shiftRopes(hookSprite.getCenterY() - ringSprite.getCenterY() - nudge * ScreenScale.scaleY);
                        hookSprite.setZIndex(10000);
                        this.game.sortChildren();
                    } else {
                        releaseRope();
                    }
                }
                // selected is cleared on every up event, whether or not the ring was being
                // dragged.
                ringSprite.selected = false;
            }

        } catch (Exception exc) {
        }

        // All other events, and drags that are not handled above, go on to the base class.
        return super.onSceneTouchEvent(p_scene, p_event);
    }

    @Override
    public final void loadLevel() {
        levelName = "76";

        createDoor(176f, 161f, 256, 512, false);


        // Every asset path in this method is built from "stage", levelName and a file name, so it
        // depends on levelName being set first.
        TextureRegion hooktx = loadRegion(32, 32, Strings.concat(new StringBuilder("stage"), levelName, "/hook.png"));
        hookSprite = new DraggableSprite(153f, 357f, 22f, 26f, hooktx, 1);
        attachEntity(hookSprite);


        TextureRegion picturetx = loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/picture.png"));
        pictureSprite = new DraggableSprite(311f, 195f, 103f, 83f, picturetx, nextZIndex());
        addSprite(pictureSprite);


        TextureRegion bolttx = loadRegion(16, 16, Strings.concat(new StringBuilder("stage"), levelName, "/bolt.png"));

        bolts = new ArrayList();

        // The first bolt uses bolttx directly and the other three use deep copies of it.
        bolts.add(new DraggableSprite(395f, 197f, 12f, 12f, bolttx, nextZIndex()));
        bolts.add(new DraggableSprite(400f, 262f, 12f, 12f, bolttx.deepCopy(), nextZIndex()));
        bolts.add(new DraggableSprite(315f, 198f, 12f, 12f, bolttx.deepCopy(), nextZIndex()));
        bolts.add(new DraggableSprite(316f, 263f, 12f, 12f, bolttx.deepCopy(), nextZIndex()));

        for (DraggableSprite bolt : (ArrayList<DraggableSprite>) bolts) {
            attachEntity((DraggableSprite) bolt);
            // Every bolt starts at index 0, so playDropAnimation must be called four times before
            // the picture falls.
            bolt.index = 0;
        }

        TextureRegion keytx = loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/key.png"));
        keySprite = new DraggableSprite(295f, 541f, 120f, 52f, keytx, nextZIndex());
        addSprite(keySprite);


        TextureRegion boxtx = loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), levelName, "/box.png"));
        boxSprite = new DraggableSprite(235f, 428f, 236f, 164f, boxtx, nextZIndex());
        attachEntity(boxSprite);
        // The box rotates about its bottom-right corner.
        boxSprite.setRotationCenter(boxSprite.getWidth(), boxSprite.getHeight());


        TextureRegion ropetx = loadRegion(16, 256, Strings.concat(new StringBuilder("stage"), levelName, "/rope.png"));
        ropeTop = new SegmentStrip(158f, ropeStartY, ropetx, nextZIndex(), 4);
        attachEntity(ropeTop);


        // The anchor sits at ringX/ringY, the same point releaseRope returns the ring to.
        anchorZone = new TouchRect(ringX, ringY, 44f, 44f, nextZIndex());
        addShape(anchorZone);


        TextureRegion ringtx = loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/ring.png"));
        ringSprite = new DraggableSprite(219f, 98f, 44f, 44f, ringtx, nextZIndex());
        addSprite(ringSprite);
        // Index 0 makes the first ring tap reveal ringGhost instead of starting a drag.
        ringSprite.index = 0;

        // The ghost starts at the origin and hidden until the first ring tap shows it.
        ringGhost = new DraggableSprite(0f, 0f, 44f, 44f, ringtx.deepCopy(), nextZIndex());
        addSprite(ringGhost);
        ringGhost.setVisible(false);


        // ropeRestY is reset before the bottom rope is built, because releaseRope and the drag
        // formula both measure from it.
        ropeRestY = -27f;
        ropeBottom = new SegmentStrip(345f, ropeRestY, ropetx.deepCopy(), nextZIndex(), 3);
        attachEntity(ropeBottom);


        TextureRegion screwtx = loadRegion(256, 64, Strings.concat(new StringBuilder("stage"), levelName, "/screw.png"));
        screwSprite = new DraggableSprite(23f, 523f, 140f, 44f, screwtx, nextZIndex());
        addSprite(screwSprite);

        screwZone = new TouchRect(313f, 206f, 50f, 65f, nextZIndex());
        addShape(screwZone);

        // The base loadLevel runs after all of this level's pieces exist.
        super.loadLevel();
    }
}
