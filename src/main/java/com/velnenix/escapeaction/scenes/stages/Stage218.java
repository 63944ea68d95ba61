/*
 * Builds a puzzle room with a seesaw, a chain-hung weight and three brick landing slots, and opens
 * the door once every slot has received a brick. Tapping the hidden right platform reveals it and
 * arms the weight. The brick pile hands out inventory bricks, and tapping the left platform with a
 * selected item stacks a brick there. Tapping the weight runs dropWeight's timed modifier chain:
 * it tips the seesaw, flings the top brick to the slot for the current stack height, then resets.
 * checkWin runs after each fling. The fields currentBrick, bricks, bricksSet and canWeightTap are
 * shared state across touches and modifier callbacks.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.QuadraticBezierMoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.anddev.andengine.util.modifier.ease.EaseQuintIn;

public class Stage218 extends TopRoom {
    /**
     * Two views of one seesaw, swapped by visibility: rightPlatform is the resting pose and
     * leftPlatform the tipped pose while the weight is down. Both start hidden.
     */
    private StageSprite leftPlatform, rightPlatform;
    private StageSprite chain;
    private UnseenButton brickButton;
    private StageSprite weight;

    private TextureRegion inventoryTexture;
    private ArrayList<StageSprite> bricks;
    private ArrayList<TextureRegion> brickTextures;

    /**
     * Indexes coords and brickTextures for the next stacked brick. It rises after each placement
     * and falls on each fling, so it stays equal to bricks.size().
     */
    private int currentBrick = 0;
    /**
     * Set by the first tap on the hidden right platform; until then the weight ignores taps.
     */
    private boolean isPlatformsReady = false;
    /**
     * False for the whole drop-and-reset cycle, which blocks both new placements and a second
     * drop.
     */
    private boolean canWeightTap = true;

    /**
     * Chain heights in design units; modifiers pass them through StagePosition.applyV before use.
     */
    private float chainUpY = -315;
    private float chainLowY = -41;
    /**
     * coords are the three stacking spots on the platform, indexed by currentBrick. finalCoords
     * are the landing spots indexed by stack height minus one at fling time, and bricksSet marks
     * which of those slots are filled.
     */
    private float[][] coords = {{132,510},{141,498}, {138,480}};
    private float[][] finalCoords = {{4,178},{25,286},{110,355}};
    /**
     * Upward shift applied to stacked bricks while the seesaw is tipped, and undone on reset.
     */
    private float brickMoveY = 50;
    private boolean[] bricksSet = {false, false, false};
    private boolean isLevelPassed = false;

    public Stage218(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "218";
        initSides(143,107, 512, 512, true);

        TextureRegion t = getSkin("stage"+stageName+"/1.png",256,128);
        leftPlatform = new StageSprite(104,473,t,getDepth());
        leftPlatform.setVisible(false);
        attachAndRegisterTouch(leftPlatform);

        t = getSkin("stage"+stageName+"/2.png",128,128);
        rightPlatform = new StageSprite(350,479,t,getDepth());
        rightPlatform.setVisible(false);
        attachAndRegisterTouch(rightPlatform);

        brickTextures = new ArrayList<TextureRegion>();
        brickTextures.add(getSkin("stage"+stageName+"/brick_1.png",128,64));
        brickTextures.add(getSkin("stage"+stageName+"/brick_2.png",128,64));
        brickTextures.add(getSkin("stage"+stageName+"/brick_3.png",128,64));
        // Every inventory brick uses the same image; addBrickToInventory takes a deepCopy so each
        // item gets its own region.
        inventoryTexture = getSkin("stage"+stageName+"/brick_2.png",128,64);
        bricks = new ArrayList<StageSprite>();

        chain = new StageSprite(392,chainUpY,getSkin("stage"+stageName+"/chain.png",64,512),getDepth());
        attachChild(chain);
        weight = new StageSprite(-17,474,getSkin("stage"+stageName+"/weight.png",128,256),getDepth());
        // The weight is a child of the chain, so moving the chain carries it. It is registered as
        // a touch area directly rather than attached to the room.
        chain.attachChild(weight);
        registerTouchArea(weight);

        brickButton = new UnseenButton(-2,417,115,181,getDepth());
        attachAndRegisterTouch(brickButton);

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
                                 final float X, final float Y) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(event, area,X,Y)) {
                return true;
            }
            if (event.isActionDown()&&!isLevelPassed) {
                // The platform is still a touch area while hidden; the first tap reveals it and
                // arms the weight.
                if (rightPlatform.equals(area)&&!isPlatformsReady) {
                    rightPlatform.setVisible(true);
                    isPlatformsReady = true;
                    return true;
                }
                // Bricks can be taken without limit until the inventory reports full.
                if (brickButton.equals(area)&&!mainScene.getInventory().isFull()) {
                    addBrickToInventory();
                    return true;
                }
                // Any selected item counts, not only a brick. Placement is refused during a drop
                // and capped at three stacked bricks.
                if (leftPlatform.equals(area)&&haveSelectedItem()&&canWeightTap&&bricks.size()<3) {
                    addBrickToPlatform();
                    // Incremented after the add because addBrickToPlatform reads currentBrick as
                    // the slot index.
                    currentBrick++;
                    removeSelectedItem();
                    return true;
                }
                if (weight.equals(area)&&isPlatformsReady&&canWeightTap) {
                    dropWeight();
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception is swallowed and the touch is reported as unhandled.
            return false;
        }
        return false;
    }

    private void addBrickToInventory() {
        StageSprite t = new StageSprite(0,0,inventoryTexture.deepCopy(),getDepth());
        attachAndRegisterTouch(t);
        addItem(t);
    }

    private void addBrickToPlatform() {
        StageSprite t = new StageSprite(coords[currentBrick][0],coords[currentBrick][1],brickTextures.get(currentBrick),getDepth());
        attachAndRegisterTouch(t);
        bricks.add(t);
    }

    /**
     * Timeline: the chain falls for 1 s with a quint ease-in. At 0.97 s the seesaw tips and the
     * top brick flies. At 2.97 s the reset starts: the platforms swap back 0.3 s later and the
     * chain rises for 0.5 s, re-enabling taps at about 3.47 s.
     */
    private void dropWeight() {
        canWeightTap = false;
        chain.registerEntityModifier(new MoveYModifier(1,chain.getY(),StagePosition.applyV(chainLowY)
                ,EaseQuintIn.getInstance()));
        // A 0.97 s delay makes the swap land just before the 1 s chain fall ends.
        rightPlatform.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.97f,new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                rightPlatform.setVisible(false);
                leftPlatform.setVisible(true);
                for (final StageSprite t:bricks) {
                    t.setPosition(t.getX(), t.getY()-StagePosition.applyV(brickMoveY));
                }
                // With an empty platform the seesaw still tips, but nothing flies and no slot is
                // marked.
                if (bricks.size()!=0) {
                    currentBrick--;
                    // The stack height picks the slot. For example, with two bricks last is 1, so
                    // the second brick arcs through (140,120) to (25,286) and slot 1 is marked.
                    final int last = bricks.size()-1;
                    final StageSprite brick = bricks.remove(last);
                    brick.registerEntityModifier(new QuadraticBezierMoveModifier(0.3f, brick.getX(), brick.getY(),
                            StagePosition.applyH(140), StagePosition.applyV(120), StagePosition.applyH(finalCoords[last][0]), StagePosition.applyV(finalCoords[last][1]),
                            EaseLinear.getInstance()));
                    // If the slot is already filled, the brick is hidden once its 0.3 s flight
                    // ends; the door entity only hosts that timer.
                    if (bricksSet[last])
                        door.registerEntityModifier(new DelayModifier(0.3f, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                brick.setVisible(false);
                            }
                        }));
                    bricksSet[last] = true;
                    checkWin();
                }
            }
        }),new DelayModifier(60f/30,new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                leftPlatform.registerEntityModifier(new DelayModifier(0.3f, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        rightPlatform.setVisible(true);
                        leftPlatform.setVisible(false);
                        // Only bricks still stacked move back down; the flung brick was already
                        // removed from the list.
                        for (StageSprite t : bricks) {
                            t.setPosition(t.getX(), t.getY() + StagePosition.applyV(brickMoveY));
                        }
                    }
                }));
                chain.registerEntityModifier(new MoveYModifier(15f / 30, chain.getY(), StagePosition.applyV(chainUpY),
                        new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                // The weight can be tapped again only after the chain is fully
                                // back up.
                                canWeightTap = true;
                            }
                        }, EaseQuintIn.getInstance()));
            }
        })));

    }

    /**
     * Every slot must have received a brick, so the player has to fling with one, two and three
     * bricks stacked, in any order.
     */
    private void checkWin() {
        boolean isComplete = true;
        for (int i=0; i<bricksSet.length; i++)
            if (!bricksSet[i])
            {
                isComplete = false;
                break;
            }
        if (isComplete) {
            openDoors();
            // isLevelPassed makes onAreaTouched ignore all further taps. Inventory clearing is
            // handed to the engine's update thread via runOnUpdateThread.
            isLevelPassed = true;
            Constants.defaultEngine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    mainScene.getInventory().clearItems();
                }
            });
        }
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
