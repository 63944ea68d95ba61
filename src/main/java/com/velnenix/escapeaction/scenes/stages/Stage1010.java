/*
 * Runs a three-pumpkin stacking puzzle in the Tower of Hanoi style. Three invisible stem buttons
 * each hold a stack of pumpkin disks, and all the disks start on the leftmost stem. A first tap
 * selects a non-empty stem. A second tap moves that stem's top disk to the tapped stem when
 * canMove allows it; otherwise the tapped stem becomes the new selection. Each Stem keeps its
 * disks in a Stack and repositions a disk when it is pushed, so the sprite layout follows the
 * stack. After every handled tap, checkWin opens the doors once the rightmost stem holds every
 * disk.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;
import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Stack;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage1010 extends TopRoom{

    private ArrayList<Disk> disks;
    private ArrayList<Stem> stems;

    /**
     * The stem picked by the first tap, or null while none is picked. It is only ever set to a
     * stem holding at least one disk, so moveDisk and canMove can peek and pop it without an empty
     * check.
     */
    private Stem selectedStem = null;

    public Stage1010(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "1010";
        initSides(141, 94, 512, 512, true);

        isLastStage = true;

        disks = new ArrayList<>();
        // Disks are added largest amount first (2, 1, 0), so after pushDisks below, the disk with
        // amount 0 ends on top of the first stem. canMove uses these amounts, not the sprite
        // sizes.
        disks.add(new Disk(0, 0, getSkin("stage" + stageName + "/pumpkin_1.png", 256, 128), getDepth(), 2));
        disks.add(new Disk(0, 0, getSkin("stage" + stageName + "/pumpkin_2.png", 128, 128), getDepth(), 1));
        disks.add(new Disk(0, 0, getSkin("stage" + stageName + "/pumpkin_3.png", 128, 128), getDepth(), 0));

        for (Disk d : disks) {
            attachChild(d);
        }

        stems = new ArrayList<>();
        stems.add(new Stem(13, 367, 144, 200, getDepth()));
        stems.add(new Stem(168, 367, 144, 200, getDepth()));
        stems.add(new Stem(321, 367, 144, 200, getDepth()));

        for (Stem button : stems) {
            attachAndRegisterTouch(button);
        }

        // This must run after the stems are created, because pushing a disk places its sprite
        // relative to its stem.
        stems.get(0).pushDisks(disks);

        super.initRoom();
    }


    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            // Taps are ignored once the level is complete, so the stacks cannot change after the
            // doors open.
            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {

                for (int i = 0; i < stems.size(); i++) {
                    for (Stem s : stems) {
                        if (s.equals(pTouchArea)) {
                            // With nothing selected, a tap on an empty stem is ignored and a tap
                            // on a non-empty stem selects it.
                            if (selectedStem == null) {
                                if (s.getNumberOfDisks() != 0) {
                                    SoundsEnum.CLICK.play();
                                    selectedStem = s;
                                }
                            } else {
                                // Tapping the selected stem again fails canMove, since its top
                                // amount is not less than itself, and simply keeps it selected. An
                                // illegal target becomes the new selection instead.
                                if (canMove(s)) {
                                    moveDisk(s);
                                } else {
                                    SoundsEnum.CLICK.play();
                                    selectedStem = s;
                                }
                            }
                            // This runs after every handled tap, including plain selections, which
                            // leave the count on the last stem unchanged.
                            checkWin();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }

    private void moveDisk(Stem s) {
        Log.i("Stem", "selected stem " + stems.indexOf(selectedStem) + " size = " + selectedStem.getNumberOfDisks());
        // The disk is popped from the selected stem and pushed onto the target, so it is
        // repositioned on top of the target's stack. The selection is then cleared for the next
        // pair of taps.
        s.pushDisk(selectedStem.popDisk());
        Log.i("Stem", "next stem " + stems.indexOf(s) + " size = " + s.getNumberOfDisks());
        selectedStem = null;
    }

    /**
     * A move is legal onto an empty stem or onto a top disk with a larger amount. For example,
     * amount 0 may go on 1 or 2, but amount 2 may go only onto an empty stem.
     */
    private boolean canMove(Stem s) {
        if (s.getNumberOfDisks() == 0) {
            return true;
        }
        Disk selected = selectedStem.peekDisk();
        Disk current = s.peekDisk();
        if (selected.getDiskAmount() < current.getDiskAmount()) {
            return true;
        }
        return false;
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    private void checkWin() {
        // The level is won when the last stem's count equals the total disk count, three here.
        // Because every move keeps smaller amounts above larger ones, that stack is then in order.
        if (stems.get(stems.size() - 1).getNumberOfDisks() == disks.size()) {
            openDoors();
        }
    }

    @Override
    protected void openDoors() {
        // The achievement is unlocked before the base door opening runs.
        AchievementsManager.getInstance().unlockAchievement(AchievementsType.PROGRESS_HALLOWEEN1_ACHIEVEMENT, getAchievementPopUp());
        super.openDoors();
    }

    /**
     * A pumpkin sprite whose diskAmount ranks it for the move rule: a lower amount may sit on a
     * higher one.
     */
    private class Disk extends StageSprite {

        private int diskAmount;

        public int getDiskAmount() {
            return diskAmount;
        }

        public void setDiskAmount(int diskAmount) {
            this.diskAmount = diskAmount;
        }

        public Disk(float pX, float pY, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pTextureRegion, depth);
        }

        public Disk(float pX, float pY, TextureRegion pTextureRegion, int depth, int amount) {
            super(pX, pY, pTextureRegion, depth);
            this.diskAmount = amount;
        }
    }

    private class Stem extends UnseenButton {

        /**
         * This negative spacing is scaled by StagePosition.applyV, so each stacked disk overlaps
         * the one below instead of resting exactly on top of it.
         */
        private float paddingY = -45f;

        private Stack<Disk> disks;

        public Stem(float pX, float pY, float width, float height, int depth) {
            super(pX, pY, width, height, depth);
            disks = new Stack<>();
        }

        public int getNumberOfDisks() {
            return disks.size();
        }

        public Disk popDisk() {
            return disks.pop();
        }

        public Disk peekDisk() {
            return disks.peek();
        }

        public void pushDisks(ArrayList<Disk> aDisks) {
            for (Disk d : aDisks) {
                pushDisk(d);
            }
        }

        public void pushDisk(Disk d) {
            PointF p = getPositionOfNextDisk(d);
            d.setPosition(p.x, p.y);
            disks.push(d);
        }

        /**
         * The disk is centred horizontally on the stem, with its bottom edge starting on the
         * stem's bottom edge. It is then raised once for each disk already on the stack, by that
         * disk's height minus the scaled 45-unit overlap. This runs before the push, so the new
         * disk is not yet counted.
         */
        private PointF getPositionOfNextDisk(Disk d) {
            PointF p = new PointF();
            p.x = getX() + (getWidth() - d.getWidth()) / 2;
            p.y = getY() + getHeight() - d.getHeight();
            for (Disk disk : disks) {
                p.y -= (disk.getHeight() + StagePosition.applyV(paddingY));
            }
            return p;
        }
    }
}
