/*
 * Runs a sleigh-packing puzzle room. Ten sprites sit at fixed shelf points, and a tap on one that
 * is still at its shelf point passes it to addItem. A tap on the sleigh front either loads the
 * currently selected item onto the sleigh or, with nothing selected, returns the most recently
 * loaded item to its shelf. Loaded items are kept on sleighStack, and checkWin runs after each
 * load; for the right three items it joins the items and the sleigh front to the sleigh back and
 * slides it off screen before opening the doors. A hidden table hotspot shows a full-screen
 * letters image that blocks other taps while it is shown.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Stack;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class Stage2016 extends TopRoom {

    /**
     * Shelf points in unscaled layout coordinates, one per entry of items and in the same order;
     * StagePosition.applyH/applyV convert them whenever they are set or compared.
     */
    private PointF[] startPositions;
    /**
     * Where each item lands on the sleigh, indexed like items; rotationAngles holds the matching
     * tilt.
     */
    private PointF[] sleighPositions;

    private ArrayList<StageSprite> items;
    /**
     * Loaded items in load order; the top one is what a tap on the sleigh front with no selection
     * sends back to its shelf.
     */
    private Stack<StageSprite> sleighStack;
    private StageSprite sleighBack, sleighFront;
    private StageSprite letters;

    /**
     * One tilt per item index, applied in addItemToSleigh and reset to 0 in addItemToShelf.
     */
    private float[] rotationAngles = {-60,-60,-60,0,0,-45,58,75,0,-30};

    /**
     * Indices into items that the sleigh load must contain; by the add order in initRoom these are
     * santa.png, penguin.png and bear.png.
     */
    private int[] code = {3,4,8};


    public Stage2016(GameScene mainScene) {
        super(mainScene);

        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2016";
        initSides(153,129,512,512,true);

        // Attached before the items so it draws behind them; checkWin later makes it the parent of
        // the loaded items and the front, so moving it moves all of them.
        sleighBack = new StageSprite(-2,423, getSkin("stage"+stageName+"/sleigh_back.png",512,256), getDepth());
        attachChild(sleighBack);

        startPositions = new PointF[]{
                new PointF(-8-0,84),
                new PointF(9,146),
                new PointF(10,191),
                new PointF(23,231),
                new PointF(28,299),

                new PointF(347,60),
                new PointF(380,133),
                new PointF(370,190),
                new PointF(393,224),
                new PointF(388,301),

        };

        sleighPositions = new PointF[]{
                new PointF(168,407),
                new PointF(170,404),
                new PointF(146,407),

                new PointF(-9,440),
                new PointF(30,446),

                new PointF(75,409),
                new PointF(49,452),

                new PointF(186,391),
                new PointF(118,378),
                new PointF(72,422),
        };

        items = new ArrayList<>();


        // The order of these adds fixes each item's index, which selects its entry in
        // startPositions, sleighPositions, rotationAngles and code.
        items.add(new StageSprite(startPositions[0].x, startPositions[0].y, getSkin("stage"+stageName+"/bat.png",256,64), getDepth()));
        items.add(new StageSprite(startPositions[1].x, startPositions[1].y, getSkin("stage"+stageName+"/spyglass.png",128,64), getDepth()));
        items.add(new StageSprite(startPositions[2].x, startPositions[2].y, getSkin("stage"+stageName+"/wrench.png",128,64), getDepth()));
        items.add(new StageSprite(startPositions[3].x, startPositions[3].y, getSkin("stage"+stageName+"/santa.png",128,128), getDepth()));
        items.add(new StageSprite(startPositions[4].x, startPositions[4].y, getSkin("stage"+stageName+"/penguin.png",128,128), getDepth()));

        items.add(new StageSprite(startPositions[5].x, startPositions[5].y, getSkin("stage"+stageName+"/taxi.png",256,64), getDepth()));
        items.add(new StageSprite(startPositions[6].x, startPositions[6].y, getSkin("stage"+stageName+"/ball.png",128,64), getDepth()));
        items.add(new StageSprite(startPositions[7].x, startPositions[7].y, getSkin("stage"+stageName+"/candy.png",128,64), getDepth()));
        items.add(new StageSprite(startPositions[8].x, startPositions[8].y, getSkin("stage"+stageName+"/bear.png",128,128), getDepth()));
        items.add(new StageSprite(startPositions[9].x, startPositions[9].y, getSkin("stage"+stageName+"/horse.png",128,128), getDepth()));


        for (StageSprite stageSprite : items) {
            attachAndRegisterTouch(stageSprite);
        }


        // Attached after the items so it draws over them, and registered for touch because it is
        // the drop target for loading.
        sleighFront = new StageSprite(-4, 424, getSkin("stage"+stageName+"/sleigh_front.png",512,256), getDepth());
        attachAndRegisterTouch(sleighFront);

        sleighStack = new Stack<>();

        tableButton = new UnseenButton(307,395,173,60,getDepth());
        attachAndRegisterTouch(tableButton);

        // Added last so the full-screen table image covers everything when shown; it starts hidden
        // and only tableButton reveals it.
        letters = new StageSprite(0,0, getSkin("stage"+stageName+"/table.jpg",512,1024), getDepth());
        attachAndRegisterTouch(letters);
        letters.setVisible(false);

        super.initRoom();

    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();

    }

    /**
     * Invisible hotspot that reveals letters; it is created in initRoom.
     */
    private UnseenButton tableButton;

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        // Any exception below is swallowed, and the touch is then reported as unhandled.
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            } else if (super.onAreaTouched(event, area, x, y)) {
                return true;
            } else {
                if (event.isActionDown()) {
                    // While the letters image is up, only a tap on it does anything, and that tap
                    // hides it; every other down touch falls through and returns false.
                    if (letters.isVisible()) {
                        if (letters.equals(area)) {
                            letters.setVisible(false);
                        }
                    } else {
                        if (tableButton.equals(area)) {
                            letters.setVisible(true);
                            return true;
                        }

                        for (StageSprite item : items) {
                            if (item.equals(area)) {
                                int idx = items.indexOf(item);
                                // This is an exact float comparison against the converted shelf
                                // point. An item counts as shelved only while it sits exactly
                                // where initRoom or addItemToShelf put it, so a loaded item cannot
                                // be picked up by a tap.
                                if (item.getX() == StagePosition.applyH(startPositions[idx].x) && item.getY() == StagePosition.applyV(startPositions[idx].y)) {
                                    addItem(item);
                                    return true;
                                }
                            }

                        }


                        if (sleighFront.equals(area)) {
                            SoundsEnum.CLICK.play();
                            // The selection comes from TopRoom, and the cast assumes it is a
                            // StageSprite.
                            StageSprite selected = (StageSprite) getSelectedItem();
                            if (selected == null) {
                                addItemToShelf();
                            }else{
                                addItemToSleigh(selected);
                                checkWin();
                            }
                            return true;
                        }
                    }

                }

            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Takes the last loaded item, clears its tilt and puts it back on its shelf point, which makes
     * it tappable again. It does nothing when the stack is empty.
     */
    private void addItemToShelf() {
        if(sleighStack.size() > 0){
            StageSprite sleighItem = sleighStack.pop();
            sleighItem.setRotation(0);
            int idx = items.indexOf(sleighItem);
            sleighItem.setPosition(StagePosition.applyH(startPositions[idx].x), StagePosition.applyV(startPositions[idx].y));
        }
    }


    /**
     * Takes the sprite out of the selection and places it visible at full scale in its sleigh slot
     * with its tilt; for example, index 3 goes to the converted (-9,440) with rotation 0. Z-index
     * 2 and the sortChildren call on mainScene reorder it for drawing before it is pushed.
     */
    private void addItemToSleigh(StageSprite sprite) {
        hideSelectedItem();
        sprite.setVisible(true);
        sprite.setScale(1);
        int idx = items.indexOf(sprite);
        sprite.setPosition(StagePosition.applyH(sleighPositions[idx].x), StagePosition.applyV(sleighPositions[idx].y));
        sprite.setRotation(rotationAngles[idx]);
        sprite.setZIndex(2);
        mainScene.sortChildren();
        sleighStack.push(sprite);
    }

    // The sleigh leaves once it holds exactly the three items listed in code
    private void checkWin() {

        if(sleighStack.size() != 3){
            return;
        }

        // num counts each pair of a code entry and a loaded item with that index. A load of items
        // 3, 8 and 5 gives 2, so with three distinct loaded items only a load of 3, 4 and 8
        // reaches 3.
        int num = 0;
        for(int i=0; i<code.length; i++){
            for(StageSprite sleighItem : sleighStack){
                if(items.indexOf(sleighItem) == code[i]){
                    num++;
                }
            }
        }

        if(num == 3){

            // Each loaded item is detached and re-parented to sleighBack, with its scene position
            // converted to sleighBack's local frame. It stays where it appears on screen but now
            // moves with the sleigh.
            for(StageSprite sleighItem : sleighStack){
                sleighItem.detachSelf();
                float[] pos = sleighBack.convertSceneToLocalCoordinates(sleighItem.getX(), sleighItem.getY());
                sleighItem.setPosition(pos[0],pos[1]);
                sleighBack.attachChild(sleighItem);
            }

            // The front gets the same treatment, so the whole sleigh travels as one entity.
            sleighFront.detachSelf();
            float[] pos = sleighBack.convertSceneToLocalCoordinates(sleighFront.getX(), sleighFront.getY());
            sleighFront.setPosition(pos[0],pos[1]);
            sleighBack.attachChild(sleighFront);

            // One-second move of sleighBack from its current x to the converted x of -300 with a
            // quartic ease-in; openDoors runs only when the move finishes.
            sleighBack.registerEntityModifier(new MoveXModifier(1, sleighBack.getX(), StagePosition.applyH(-300), new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    openDoors();
                }
            }, EaseQuartIn.getInstance()));

        }
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
