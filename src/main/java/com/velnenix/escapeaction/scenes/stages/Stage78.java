/*
 * Runs a room puzzle where three diamonds are set into three wall slots. Each arrangement listed
 * in rightDiamondCombinations opens one of four boxes and makes the stone under it pickable. The
 * four stones, and then the diamonds, are dropped into a bowl. Each drop lowers the bowl, the big
 * stone and everything already in the bowl by one step, and the seventh drop opens the doors.
 * onAreaTouched dispatches presses, checkBoxOpening matches slot arrangements, and moveBowlDown
 * animates the descent. Sprite values carry the state: -1 for a diamond in hand, 0–2 for its slot,
 * 100 once in the bowl, and 0 or 1 for a stone outside or inside the bowl.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.ClippingEntity;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage78 extends TopRoom {

    private StageSprite bowlBack, bowlFront, bigStone;
    private ArrayList<StageSprite> stones, diamonds, boxes;

    private ClippingEntity container;
    private ArrayList<UnseenButton> slots;
    /**
     * Row index is the slot index; unscaled spots where a diamond is drawn once put into that
     * slot.
     */
    private int[][] coordinatesOfDiamondsInSlots = {{352, 139}, {355, 214}, {358, 286}};
    /**
     * Each row gives the slot that each diamond must occupy, in list order blue, red, green, and
     * row i opens box i; e.g. blue in slot 1, red in slot 2 and green in slot 0 match row 1 and
     * open box 1.
     */
    private int[][] rightDiamondCombinations = {{0, 1, 2}, {1, 2, 0}, {2, 1, 0}, {0, 2, 1}};

    /**
     * Counts every drop into the bowl, stones and diamonds alike, and indexes
     * coordinatesOfStonesInBowl.
     */
    private int numberOfStonesInBowl = 0;
    /**
     * Turns true at the fourth stone and stays true; diamonds are accepted by the bowl only after
     * that.
     */
    private boolean isAllStonesInBowl = false;
    /**
     * Four stones plus three diamonds make seven drops.
     */
    private int numberOfMaxStepsOfBowlMoveDown = 7;
    /**
     * One spot per drop in order: stones take entries 0–3 and diamonds 4–6.
     */
    private int[][] coordinatesOfStonesInBowl = {{228, 442}, {260, 454}, {193, 452}, {227, 459}, {208, 431}, {260, 428}, {233, 443}};
    /**
     * Integer division gives 4, so each drop sinks the bowl 4 unscaled units, 28 after all seven.
     */
    private float bowlMoveDownDistance = 28 / 7;

    public Stage78(GameScene pMainScene) {
        super(pMainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "78";
		
		initSides(133.0f, 129.0f, 256, 512);
		
		bowlBack = new StageSprite(186, 441, 133, 38, getSkin("stage"+ stageName +"/bowl_2.png", 256, 64), 1);
		attachChild(bowlBack);
		
		diamonds = new ArrayList<StageSprite>();
		diamonds.add(new StageSprite(54, 221, 40, 47, getSkin("stage"+ stageName +"/blue.png", 64, 64), getDepth()));
		diamonds.add(new StageSprite(54, 369, 40, 47, getSkin("stage"+ stageName +"/red.png", 64, 64), getDepth()));
		diamonds.add(new StageSprite(54, 431, 40, 47, getSkin("stage"+ stageName +"/green.png", 64, 64), getDepth()));

		for (StageSprite sprite : diamonds) {
            attachAndRegisterTouch(sprite);
        }

        slots = new ArrayList<UnseenButton>();
        slots.add(new UnseenButton(334, 132, 75, 60, getDepth()));
        slots.add(new UnseenButton(334, 208, 75, 60, getDepth()));
        slots.add(new UnseenButton(339, 278, 75, 60, getDepth()));
        for (UnseenButton btn : slots) {
        	attachAndRegisterTouch(btn);
        }

		stones = new ArrayList<StageSprite>();
		stones.add(new StageSprite(85, 76, 51, 42, getSkin("stage"+ stageName +"/rock_1.png", 64, 64), getDepth()));
		stones.add(new StageSprite(168, 76, 51, 42, getSkin("stage"+ stageName +"/rock_2.png", 64, 64), getDepth()));
		stones.add(new StageSprite(254, 76, 51, 42, getSkin("stage"+ stageName +"/rock_3.png", 64, 64), getDepth()));
		stones.add(new StageSprite(339, 76, 51, 42, getSkin("stage"+ stageName +"/rock_4.png", 64, 64), getDepth()));

		// Stones start without touch areas; checkBoxOpening registers each one when its box opens.
		for (StageSprite sprite : stones) {
        	attachChild(sprite);
        	sprite.setValue(0);
        }

		boxes = new ArrayList<StageSprite>();
		boxes.add(new StageSprite(74, 61, 83, 72, getSkin("stage"+ stageName +"/1.png", 128, 128), getDepth()));
		boxes.add(new StageSprite(157, 63, 83, 72, getSkin("stage"+ stageName +"/2.png", 128, 128), getDepth()));
		boxes.add(new StageSprite(243, 63, 83, 72, getSkin("stage"+ stageName +"/3.png", 128, 128), getDepth()));
		boxes.add(new StageSprite(325, 62, 83, 72, getSkin("stage"+ stageName +"/4.png", 128, 128), getDepth()));

		// Attached after the stones at nearly the same spots; boxes never take touches.
		for (StageSprite sprite : boxes) {
        	attachChild(sprite);
        }

        // bigStone is placed in this container instead of directly in the room, and it sinks with
        // the bowl in moveBowlDown.
        container = new ClippingEntity(0, 0, (int) StagePosition.applyH(480), (int) StagePosition.applyV(561), 0, 0);
        bigStone = new StageSprite(181, 483, 142, 81, getSkin("stage"+ stageName +"/stone.png", 256, 128), getDepth());
        container.attachChild(bigStone);
        attachChild(container);

		// bowlFront is the touch target for dropping stones and diamonds into the bowl.
		bowlFront = new StageSprite(186, 457, 133, 62, getSkin("stage"+ stageName +"/bowl_1.png", 256, 64), 10000);
		attachAndRegisterTouch(bowlFront);

		super.initRoom();
	}

    @Override
    public boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea touchArea, final float touchAreaLocalX, final float touchAreaLocalY) {
        try {
            if(mainScene.isDialogShowed()) {
                return false;
            }

            if(super.onAreaTouched(event, touchArea, touchAreaLocalX, touchAreaLocalY)) {
                return true;
            }
            if (event.isActionDown()) {

                for (StageSprite diamond : diamonds) {
                    if (diamond.equals(touchArea)) {
                        // Any diamond not yet in the bowl can be taken, even out of a slot; -1
                        // marks it in hand and holds off the box check.
                        if (diamond.getValue() != 100) {
                            addItem(diamond);
                            diamond.setValue(-1);
                            return true;
                        }
                    }

                }

                // Pressing a slot with a diamond selected draws it at that slot and stores the
                // slot index as its value before the box check.
                for (UnseenButton btn : slots) {
                    if (btn.equals(touchArea)) {
                        for (StageSprite sp : diamonds) {
                            if(isSelectedItem(sp)) {
                                SoundsEnum.CLICK.play();
                                hideSelectedItem();
                                sp.setVisible(true);
                                sp.setScale(1f);
                                int index = slots.indexOf(btn);
                                sp.setPosition(StagePosition.applyH(coordinatesOfDiamondsInSlots[index][0]), StagePosition.applyV(coordinatesOfDiamondsInSlots[index][1]));
                                sp.setValue(index);
                                checkBoxOpening();
                            }
                        }
                    }
                }

                for (StageSprite stone : stones) {
					if (stone.equals(touchArea)) {
						// A stone can be picked once its box has registered it and only while its
						// value is still 0.
						if(stone.getValue() == 0) {
							addItem(stone);
							return true;
						}
					}
                }

                for (StageSprite sp : stones) {
                    if(bowlFront.equals(touchArea) && isSelectedItem(sp)) {
                        SoundsEnum.SUCCESS.play();
                        hideSelectedItem();
                        sp.setVisible(true);
                        sp.setScale(1f);
                        // The drop spot comes from the running count, so the first stone lands at
                        // entry 0, the second at entry 1, and so on.
                        sp.setPosition(StagePosition.applyH(coordinatesOfStonesInBowl[numberOfStonesInBowl][0]), StagePosition.applyV(coordinatesOfStonesInBowl[numberOfStonesInBowl][1]));
                        numberOfStonesInBowl++;

                        if (numberOfStonesInBowl == stones.size()) {
                            isAllStonesInBowl = true;
                        }

                        // A z index one above the new count draws each new item over the earlier
                        // ones once mainScene.sortChildren applies it.
                        sp.setZIndex(numberOfStonesInBowl + 1);
                        sp.setValue(1);
                        mainScene.sortChildren();
                        moveBowlDown();
                        return true;

                    }
                }

                for (StageSprite diamond : diamonds) {
                    // Diamonds enter only after all four stones, taking entries 4–6; value 100
                    // keeps them from being picked up again and lets moveBowlDown carry them.
                    if(bowlFront.equals(touchArea) && isSelectedItem(diamond) && isAllStonesInBowl) {
                        SoundsEnum.SUCCESS.play();
                        hideSelectedItem();
                        diamond.setVisible(true);
                        diamond.setScale(1f);
                        diamond.setPosition(StagePosition.applyH(coordinatesOfStonesInBowl[numberOfStonesInBowl][0]), StagePosition.applyV(coordinatesOfStonesInBowl[numberOfStonesInBowl][1]));
                        numberOfStonesInBowl++;

                        if (numberOfStonesInBowl == stones.size()) {
                            isAllStonesInBowl = true;
                        }

                        diamond.setZIndex(numberOfStonesInBowl + 1);
                        diamond.setValue(100);
                        mainScene.sortChildren();
                        moveBowlDown();
                        return true;
                    }

                }

            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Waits until no diamond is in hand, then tries each unopened box's row in order and opens
     * only the first match. Example: blue, red and green in slots 0, 1 and 2 match row 0, hide box
     * 0 and register stone 0; an arrangement whose box is already open opens nothing.
     */
    private void checkBoxOpening() {
        for (StageSprite sp : diamonds) {
            if (sp.getValue() == -1) return;
        }
        for (int i = 0; i < rightDiamondCombinations.length; i++) {
            if(boxes.get(i).getValue() != 1) {
                boolean isRightBox = true;
                for (int j = 0; j < rightDiamondCombinations[0].length; j++) {
                    if (diamonds.get(j).getValue() != rightDiamondCombinations[i][j]) {
                        isRightBox = false;
                        break;
                    }
                }
                if (isRightBox) {
                    SoundsEnum.SUCCESS.play();
                    boxes.get(i).setValue(1);
                    boxes.get(i).hide();
                    registerTouchArea(stones.get(i));
                    break;
                }
            }

        }
    }

    private void moveBowlDown() {
        // Everything moves by the same applyV(4) over 0.5 s from its current Y so the parts stay
        // aligned; only bowlFront's listener checks the count, after its move ends, and opens the
        // doors at seven drops.
        bowlFront.registerEntityModifier(new MoveYModifier(0.5f, bowlFront.getY(), bowlFront.getY() + StagePosition.applyV(bowlMoveDownDistance), new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pItem) {
                if (numberOfStonesInBowl == numberOfMaxStepsOfBowlMoveDown) {
                    openDoors();
                }
            }
        }));
        bowlBack.registerEntityModifier(new MoveYModifier(0.5f, bowlBack.getY(), bowlBack.getY() + StagePosition.applyV(bowlMoveDownDistance)));
        bigStone.registerEntityModifier(new MoveYModifier(0.5f, bigStone.getY(), bigStone.getY() + StagePosition.applyV(bowlMoveDownDistance)));
        // Only stones with value 1, those already in the bowl, sink; stones in boxes or in hand
        // stay put.
        for (StageSprite sp : stones) {
            if (sp.getValue() == 1) {
                sp.registerEntityModifier(new MoveYModifier(0.5f, sp.getY(), sp.getY() + StagePosition.applyV(bowlMoveDownDistance)));
            }
        }

        for (StageSprite sp : diamonds) {
            if (sp.getValue() == 100) {
                sp.registerEntityModifier(new MoveYModifier(0.5f, sp.getY(), sp.getY() + StagePosition.applyV(bowlMoveDownDistance)));
            }
        }

    }

    @Override
	public void passLevel() {
		super.passLevel();
	}

    @Override
    public void onEnterFrame() {

    }
}
