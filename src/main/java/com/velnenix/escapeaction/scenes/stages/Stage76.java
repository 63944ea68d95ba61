/*
 * Runs one escape-room stage. A ring picked up from the floor is hung on the end of a rope, then
 * dragged down to hoist a counterweighted box, after which the key can be taken. A screwdriver
 * takes out four bolts until a picture falls, and using the key on the spot behind the picture
 * opens the doors. initRoom builds the sprites and touch areas, onAreaTouched handles taps and
 * inventory use, and onSceneTouchEvent drives the ring drag that moves the rope, box rope and box
 * together. Shared state lives in the sprites' value fields and in the isHooked and pictureDropped
 * flags.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.MathUtils;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class Stage76 extends TopRoom {

    /**
     * Rest positions and lengths in unscaled units, always passed through StagePosition before
     * use; baseLength is where the main rope's lower end sits at rest: -420 plus four segments of
     * 155 gives 200.
     */
    private float startBoxRope = -27f;
    private float startBox = 428f;
    private float baseLength = 200f;
    private float startRopeY = -420f;

    private Rope rope;
    private StageSprite ring;
    private StageSprite ringIcon;

    /**
     * Ring rest position while it hangs on the rope, equal to the ropeButton origin where the ring
     * is first placed.
     */
    private float ringStartX = 144;
    private float ringStartY = 193;

    private UnseenButton ropeButton;
    private StageSprite hook;
    /**
     * True only while the ring is dropped onto the hook; the key can be picked up only then.
     */
    private boolean isHooked = false;
    /**
     * Gap kept between the ring centre and the hook centre after hooking, and the lowest ring Y a
     * drag may reach.
     */
    private float hookDownMove = 10;
    private float downBorder = 550;


    private Rope boxRope;
    private StageSprite box;

    private StageSprite picture;
    /**
     * Value 0 marks a bolt still screwed in, 1 one already removed.
     */
    private ArrayList<StageSprite> bolts;
    /**
     * Y to which a removed bolt falls.
     */
    private float finishBoltY = 438;
    /**
     * Set once the picture's fall animation starts; the door spot only works after that.
     */
    private boolean pictureDropped = false;

    private StageSprite screwdriver;

    private StageSprite key;
    private UnseenButton doorWell;

    public Stage76(GameScene mScene) {
        super(mScene);
    }

    @Override
    protected void initRoom() {
        stageName = "76";

        // Sprites attached later are drawn over earlier ones, so the rope, ring and box ropes end
        // up over the hook, picture, key and box.
        initSides(176, 161, 256, 512);

        // The hook gets its own depth value of 1, separate from getDepth() used by the other
        // sprites.
        hook = new StageSprite(153f, 357f, 22f, 26f,
                getSkin("stage" + stageName + "/hook.png", 32, 32),
                1);
        attachChild(hook);

        picture = new StageSprite(311f, 195f, 103f, 83f,
                getSkin("stage" + stageName + "/picture.png", 128, 128),
                getDepth());
        attachAndRegisterTouch(picture);

        TextureRegion boltTexture = getSkin("stage" + stageName + "/bolt.png", 16, 16);
        bolts = new ArrayList<StageSprite>();
        bolts.add(new StageSprite(395f, 197f, 12f, 12f,
                        boltTexture, getDepth()));
        bolts.add(new StageSprite(400f, 262f, 12f, 12f,
                boltTexture.deepCopy(), getDepth()));
        bolts.add(new StageSprite(315f, 198f, 12f, 12f,
                boltTexture.deepCopy(), getDepth()));
        bolts.add(new StageSprite(316f, 263f, 12f, 12f,
                boltTexture.deepCopy(), getDepth()));
        for (StageSprite bolt : bolts) {
            attachChild(bolt);
            bolt.setValue(0);
        }

        key = new StageSprite(295f, 541f, 120f, 52f,
                getSkin("stage" + stageName + "/key.png", 128, 64),
                getDepth());
        attachAndRegisterTouch(key);

        box = new StageSprite(235f, 428f, 236f, 164f,
                getSkin("stage" + stageName + "/box.png", 256, 256),
                getDepth());
        attachChild(box);
        // Pivot at the box's lower-right corner.
        box.setRotationCenter(box.getWidth(), box.getHeight());

        TextureRegion ropeTexture = getSkin("stage" + stageName + "/rope.png", 16, 256);
        // Main rope of four segments starting at startRopeY, so its lower end hangs at baseLength.
        rope = new Rope(158f, -420, 14f, 155f,
                ropeTexture, getDepth(), 4);
        attachChild(rope);

        ropeButton = new UnseenButton(144f, 193f, 44f, 44f, getDepth());
        attachAndRegisterTouch(ropeButton);

        TextureRegion ringTexture = getSkin("stage" + stageName + "/ring.png", 64, 64);
        ring = new StageSprite(219f, 98f, 44f, 44f,
                ringTexture,
                getDepth());
        attachAndRegisterTouch(ring);
        // Ring value 0 means still on the floor, 1 means hanging on the rope.
        ring.setValue(0);

        // Inventory copy of the ring, shown only once the floor ring has been taken.
        ringIcon = new StageSprite(0f, 0f, 44f, 44f,
                ringTexture.deepCopy(),
                getDepth());
        attachAndRegisterTouch(ringIcon);
        ringIcon.setVisible(false);

        startBoxRope = -27f;
        // Counterweight rope of three segments holding the box; it and the box move opposite to
        // the main rope.
        boxRope = new Rope(345f, startBoxRope, 14f, 155f,
                ropeTexture.deepCopy(), getDepth(), 3);
        attachChild(boxRope);

        screwdriver = new StageSprite(23f, 523f, 140f, 44f,
                getSkin("stage" + stageName + "/screw.png", 256, 64),
                getDepth());
        attachAndRegisterTouch(screwdriver);

        // Invisible area over the picture's spot, reachable once the picture has fallen.
        doorWell = new UnseenButton(313f, 206f, 50f, 65f, getDepth());
        attachAndRegisterTouch(doorWell);

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        try {
            // While a dialog is open, touches are ignored here.
            if (mainScene.isDialogShowed()) {
                return false;
            }

            // Only presses are handled below; any exception is swallowed and the touch reported as
            // unhandled.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY)) {
                return true;

            } else if (pSceneTouchEvent.isActionDown()) {

                if (ring.equals(pTouchArea)) {
                    // First tap moves the floor ring into the inventory; later taps on the hung
                    // ring start a drag, unhooking it and dropping the hook back below it in draw
                    // order.
                    if (ring.getValue() == 0) {
                        ringIcon.setVisible(true);
                        addItem(ringIcon);
                        ring.setVisible(false);
                        ring.setValue(1);

                    } else {
                        isHooked = false;
                        hook.setZIndex(1);
                        mainScene.sortChildren();
                        ring.setSelected(true);
                        // Stores the touch Y; onSceneTouchEvent subtracts it from each move's Y to
                        // bound the drag.
                        ring.setShiftY(pSceneTouchEvent.getY());
                    }
                    return true;

                } else if (ropeButton.equals(pTouchArea) && isSelectedItem(ringIcon)) {
                    SoundsEnum.SUCCESS.play();
                    removeSelectedItem();
                    ring.setPosition(ropeButton);
                    ring.setVisible(true);
                    return true;

                } else if (key.equals(pTouchArea) && isHooked) {
                    addItem(key);
                    return true;

                } else if (screwdriver.equals(pTouchArea)) {
                    addItem(screwdriver);
                    return true;

                } else if (picture.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    if (isSelectedItem(screwdriver)) {
                        dropBolts();
                    }
                }

                // Doors open only with the key selected and after the picture has started falling.
                if (doorWell.equals(pTouchArea) && isSelectedItem(key) && pictureDropped) {
                    openDoors();
                }
            }

        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Removes the first still-screwed bolt: it spins once in half a second, then falls to
     * finishBoltY. Only when all four are out does the next use drop the picture, so four taps
     * remove bolts and the fifth starts the fall; the pictureDropped check stops the fall from
     * starting twice.
     */
    private void dropBolts() {
        // each use unscrews one bolt; the picture falls once none are left
        boolean all = true;
        for (StageSprite bolt : bolts) {
            if (bolt.getValue() == 0) {
                bolt.registerEntityModifier(new SequenceEntityModifier(
                        new RotationModifier(0.5f, 0, 360),
                        new MoveYModifier(0.3f, bolt.getY(), StagePosition.applyV(finishBoltY),
                                EaseCubicIn.getInstance())));
                bolt.setValue(1);
                all = false;
                break;
            }
        }
        if (all && !pictureDropped) {
            removeSelectedItem();
            picture.registerEntityModifier(new SequenceEntityModifier(new SequenceEntityModifier.ISubSequenceShapeModifierListener() {
                @Override
                public void onSubSequenceStarted(IModifier<IEntity> iModifier, IEntity entity, int i) {
                    // Set on the first sub-sequence start, so the door opens from the moment the
                    // wobble begins.
                    pictureDropped = true;
                }

                @Override
                public void onSubSequenceFinished(IModifier<IEntity> iModifier, IEntity entity, int i) {
                    // Index 3 is the fourth step, the parallel slide-and-turn, so the sound plays
                    // when the picture lands.
                    if (i == 3) {
                        SoundsEnum.MEDIUM_ITEM_FALL.play();
                    }
                }
            },
                    new RotationModifier(0.25f, 0, 3, EaseBackOut.getInstance()),
                    new RotationModifier(0.25f, 3, -3, EaseBackOut.getInstance()),
                    new RotationModifier(0.25f, -3, 0, EaseCircularOut.getInstance()),
                    new ParallelEntityModifier(new EntityModifierListenerAdapter() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                            // Moves the pivot from its default to the picture's centre just before
                            // the fall, so it turns about its middle while sliding down.
                            picture.setRotationCenter(picture.getWidth() / 2, picture.getHeight() / 2);
                        }
                    },
                            new MoveModifier(1f, picture.getX(), picture.getX() - StagePosition.applyH(10),
                                    picture.getY(), picture.getY() + StagePosition.applyV(180), EaseQuartIn.getInstance()),
                            new RotationModifier(1f, 0, -80, EaseQuadIn.getInstance()))
            ));

        }

    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove()) {

                // Drag only applies to a ring already hung on the rope and currently selected.
                if (ring.isSelected() && ring.getValue() == 1) {
                    // The ring follows the touch vertically only while the touch Y minus the
                    // stored press Y lies strictly between the scaled ringStartY and downBorder;
                    // its X never changes.
                    if (pSceneTouchEvent.getY() - ring.getShiftY() < StagePosition.applyV(downBorder) &&
                            pSceneTouchEvent.getY() - ring.getShiftY() > StagePosition.applyV(ringStartY)) {
                        ring.drag(ring.getX(), pSceneTouchEvent.getY());
                    }

                    // Distance from the rope's top centre at Y 0 to a point on the ring, with
                    // small offsets, gives the rope length needed to reach it.
                    float rope2Ring = MathUtils.getDistance(rope.getX() + rope.getWidth() / 2,
                            0f,
                            ring.getX() + ring.getWidth() / 2 - StagePosition.applyV(1),
                            ring.getY() + StagePosition.applyV(7));
                    // Placing the top at minus (full height minus that distance) puts the lower
                    // end exactly at the ring, e.g. height 620 and distance 300 give Y -320.
                    rope.setPosition(rope.getX(), -(rope.getRopeHeight() - rope2Ring));

                    // Extra length beyond the rest length lifts the box rope and box by the same
                    // amount: a distance of 300 gives 100, so the box goes from 428 to 328
                    // (unscaled).
                    float moveRope = rope2Ring - StagePosition.applyV(baseLength);
                    boxRope.setPosition(boxRope.getX(), StagePosition.applyV(startBoxRope) - moveRope);
                    box.setPosition(box.getX(), StagePosition.applyV(startBox) - moveRope);

                    double x1 = StagePosition.applyH(158) + rope.getWidth() / 2;
                    double y1 = 0;
                    double x2 = ring.getX() + ring.getWidth() / 2;
                    double y2 = ring.getY();
                    double angle = Math.atan2(y1 - y2, x1 - x2) / Math.PI * 180;
                    int rotateCoefficient = (angle < 0) ? -1 : ((angle == 0) ? 0 : 1);

                    // Pivot set at the rope's top centre in local coordinates, so any rotation
                    // swings it from where it hangs.
                    float[] point = rope.convertSceneToLocalCoordinates(rope.getX() + rope.getWidth() / 2, 0);
                    rope.setRotationCenter(point[0], point[1]);
                    return true;
                }

            } else if (pSceneTouchEvent.isActionUp()) {

                if (ring.isSelected()) {
                    // On release, a ring centre inside the hook snaps the whole rig so the ring
                    // centre sits hookDownMove above the hook centre, and the hook is drawn over
                    // the ring; otherwise everything springs back.
                    if (hook.contains(ring.getCenterX(), ring.getCenterY())) {
                        isHooked = true;
                        moveRope(hook.getCenterY() - ring.getCenterY() -
                                StagePosition.applyV(hookDownMove));
                        hook.setZIndex(10000);
                        mainScene.sortChildren();

                    } else {
                        releaseRope();
                    }
                }
                // Selection is cleared on every release, whether or not the ring was being
                // dragged.
                ring.setSelected(false);
            }
        } catch (Exception ignored) {
        }
        // Every event except a handled ring drag is also passed to the parent.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    /**
     * Animates everything back to rest over 0.3 seconds: the rope unrotates and returns to
     * startRopeY, the ring to its hang point, and the box rope and box to their start heights.
     */
    private void releaseRope() {
        rope.registerEntityModifier(
                new ParallelEntityModifier(
                        new RotationModifier(0.3f, rope.getRotation(), 0),
                        new MoveYModifier(0.3f, rope.getY(), StagePosition.applyV(startRopeY))
                )
        );
        ring.registerEntityModifier(
                new MoveModifier(0.3f, ring.getX(), StagePosition.applyH(ringStartX),
                        ring.getY(), StagePosition.applyV(ringStartY))
        );
        boxRope.registerEntityModifier(
                new MoveYModifier(0.3f, boxRope.getY(), StagePosition.applyV(startBoxRope))
        );
        box.registerEntityModifier(
                new MoveYModifier(0.3f, box.getY(), StagePosition.applyV(startBox))
        );
    }

    /**
     * Shifts the rope and ring by the same delta and the box rope and box by the opposite delta,
     * keeping the counterweight balanced.
     */
    private void moveRope(float moveRope) {
        rope.setPosition(rope.getX(), rope.getY() + moveRope);
        ring.setPosition(ring.getX(), ring.getY() + moveRope);
        boxRope.setPosition(boxRope.getX(), boxRope.getY() - moveRope);
        box.setPosition(box.getX(), box.getY() - moveRope);
    }

    @Override
    public void onEnterFrame() {
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }


    /**
     * A rope made of numberOfParts equal segments: this sprite is the top one and the rest are
     * child sprites stacked straight below it, so they move and rotate with it.
     */
    public class Rope extends StageSprite {
        private int numberOfParts;
        private ArrayList<StageSprite> parts;

        public ArrayList<StageSprite> getParts() {
            return parts;
        }

        public Rope(float pX, float pY, float pW, float pH, TextureRegion pTextureRegion, int depth, int numberOfParts) {
            super(pX, pY, pW, pH, pTextureRegion, depth);
            this.numberOfParts = numberOfParts;
            parts = new ArrayList<StageSprite>();
            // the remaining parts are stacked below this sprite as children
            for (int i = 0; i < numberOfParts - 1; i++) {
                // Each child starts one segment height below the previous one in the parent's
                // local coordinates.
                parts.add(new StageSprite(0f, pH * (i + 1), pW, pH,
                        pTextureRegion.deepCopy(),
                        depth));
                attachChild(parts.get(parts.size() - 1));
            }
        }

        /**
         * Total length as the current segment height times the segment count; the drag math relies
         * on this to place the lower end.
         */
        public float getRopeHeight() {
            return this.getHeight() * numberOfParts;
        }
    }
}
