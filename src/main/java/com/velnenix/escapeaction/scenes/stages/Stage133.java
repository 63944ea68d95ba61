/*
 * Runs a three-stem disk-stacking puzzle. All four disks start on the first stem, and the doors
 * open once the third stem holds all four. The first tap on a stem selects it as the source, a
 * second tap on the same stem cancels, and a tap on another stem tries to move the source's top
 * disk there. Each Stem keeps its disks in a list ordered bottom to top and repositions a disk
 * when it is added, so the lists, not the sprite positions, hold the puzzle state. currentStem is
 * kept between taps and is -1 while nothing is selected.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage133 extends TopRoom {
    private ArrayList<Stem> stems;

    /**
     * Index into stems of the selected source stem, or -1 when none is selected.
     */
    private int currentStem = -1;

    public Stage133(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        this.stageName = "133";
        super.initSides(149, 120, 256, 512);

        final TextureRegion stemTexture = getSkin("stage" + stageName + "/stem.png", 128, 256);
        this.stems = new ArrayList<Stem>() {
            {
                // Only the first stem receives the disk textures, so it starts with four disks and
                // the other two start empty.
                add(new Stem(0, stemTexture, getSkin("stage" + stageName + "/disk1.png", 128, 32),
                        getSkin("stage" + stageName + "/disk2.png", 128, 32),
                        getSkin("stage" + stageName + "/disk3.png", 128, 32),
                        getSkin("stage" + stageName + "/disk4.png", 128, 32),
                        getDepth()));
                add(new Stem(1, stemTexture.deepCopy(), getDepth()));
                add(new Stem(2, stemTexture.deepCopy(), getDepth()));
            }
        };

        // Stems are registered for touches, but disks are only attached, so taps are matched
        // against stems alone. The disk sprites stay attached for the whole room and only move
        // between lists.
        for (Stem target : stems) {
            attachAndRegisterTouch(target.getStem());
            for (int i = 0; i < target.getSize(); i++)
                attachChild(target.getDisk(i));
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;

            if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {

                for (int i = 0; i < stems.size(); i++) {
                    if (stems.get(i).getStem().equals(pTouchArea)) {
                        if (currentStem == -1) {
                            currentStem = i;
                            SoundsEnum.playSound(SoundsEnum.CLICK);
                        } else if (currentStem == i){
                            currentStem = -1;
                            SoundsEnum.playSound(SoundsEnum.CLICK);
                        } else {

                            // 10 stands for an empty stem. It is larger than any disk rank, so any
                            // disk may move onto an empty stem, and the currentSize check refuses
                            // an empty source.
                            int currentSize = 10;
                            int targetSize = 10;

                            if (stems.get(currentStem).getSize() > 0) {
                                // objData ranks run from "1" on top of the starting stack to "4"
                                // at the bottom, so a disk may sit only on one with a larger
                                // number.
                                currentSize = Integer.parseInt(stems.get(currentStem).getLastDisk().getObjData());

                            }

                            if (stems.get(i).getSize() > 0) {
                                targetSize = Integer.parseInt(stems.get(i).getLastDisk().getObjData());
                            }

                            // For example, a source top of "2" moves onto a target top of "3" but
                            // is refused on "1". A refused move keeps the source selected.
                            if (targetSize > currentSize && currentSize!=10) {
                                StageSprite sprite = stems.get(currentStem).getLastDisk();
                                stems.get(currentStem).deleteLastDisk();
                                stems.get(i).addDisk(sprite);
                                currentStem = -1;
                                SoundsEnum.playSound(SoundsEnum.CLICK);
                            }
                        }

                        // Checked after every stem tap, so the doors open on the move that places
                        // the fourth disk on the third stem.
                        if (stems.get(2).getSize() == 4)
                            openDoors();

                        return true;
                    }
                }

            }
        } catch (Exception e) {}

        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        try {
            pSceneTouchEvent.isActionMove();
            pSceneTouchEvent.isActionUp();
        } catch (Exception e) {}

        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }

    /**
     * Holds one stem sprite plus its stack of disk sprites, with positions computed from unscaled
     * coordinates.
     */
    private class Stem {
        private StageSprite stem;
        private ArrayList<StageSprite> disks;
        /**
         * Unscaled X of this stem.
         */
        private float stemX;
        private int zIndex;

        private TextureRegion disk1;
        private TextureRegion disk2;
        private TextureRegion disk3;
        private TextureRegion disk4;

        private final String TAG = Stem.class.getSimpleName();

        /**
         * Unscaled X for stems 0, 1 and 2, plus the unscaled Y of the bottom disk; each disk above
         * it sits 26 higher.
         */
        private float stemp1X = 52;
        private float stemp2X = 195;
        private float stemp3X = 337;
        private float downY = 559;


        public Stem(int stem, TextureRegion stemTexture, int zIndex) {
            // Any index other than 0, 1 or 2 falls back to the first stem's X.
            switch (stem) {
                case 0:
                    stemX = stemp1X;
                    break;
                case 1:
                    stemX = stemp2X;
                    break;
                case 2:
                    stemX = stemp3X;
                    break;
                default:
                    stemX = stemp1X;
            }

            this.zIndex = zIndex;

            this.stem = new StageSprite(stemX, 463, 89, 130, stemTexture, this.zIndex);
            this.disks = new ArrayList<StageSprite>();
        }

        public Stem(int stem, TextureRegion stemTexture, final TextureRegion disk1, final TextureRegion disk2,
                    final TextureRegion disk3, final TextureRegion disk4, int zIndex) {
            switch (stem) {
                case 0:
                    stemX = stemp1X;
                    break;
                case 1:
                    stemX = stemp2X;
                    break;
                case 2:
                    stemX = stemp3X;
                    break;
                default:
                    stemX = stemp1X;
            }

            this.zIndex = zIndex;
            this.disk1 = disk1;
            this.disk2 = disk2;
            this.disk3 = disk3;
            this.disk4 = disk4;

            this.stem = new StageSprite(stemX, 463, 89, 130, stemTexture, this.zIndex);
            this.disks = new ArrayList<StageSprite>() {
                {
                    // Listed bottom to top, each disk 26 higher and one z level above the
                    // previous, with ranks 4 down to 1.
                    add(new StageSprite(stemX - 19, downY, 125, 26, disk1, zIndex + 3).setObjData("4"));
                    add(new StageSprite(stemX - 19, downY - 26, 125, 26, disk2, zIndex + 4).setObjData("3"));
                    add(new StageSprite(stemX - 19, downY - 52, 125, 26, disk3, zIndex + 5).setObjData("2"));
                    add(new StageSprite(stemX - 19, downY - 78, 125, 26, disk4, zIndex + 6).setObjData("1"));
                }
            };
        }

        public StageSprite getStem() {
            return stem;
        }

        public StageSprite getDisk(int position) {
            return this.disks.get(position);
        }

        /**
         * Only drops the list entry; the sprite stays in the scene until addDisk repositions it on
         * another stem.
         */
        public void deleteLastDisk() {
            if (disks.size() > 0)
                disks.remove(disks.size() - 1);
        }

        /**
         * Returns null on an empty stem; onAreaTouched checks getSize before calling it.
         */
        public StageSprite getLastDisk() {
            if (disks.size() > 0)
                return disks.get(disks.size() - 1);
            else return null;
        }

        public void addDisk(StageSprite disk) {

            disks.add(disk);

            // The new disk's slot is its list index. For example, as the second disk it goes to
            // downY - 26 = 533 before scaling, 19 left of the stem X.
            disks.get(disks.size() - 1).setPosition(StagePosition.applyH(stemX - 19),
                    StagePosition.applyV(downY - (disks.size() - 1) * 26));

            // The z-index grows with stack height so upper disks draw over lower ones, and
            // sortChildren applies the new order.
            disks.get(disks.size() - 1).setZIndex(this.zIndex + disks.size());

            mainScene.sortChildren();
        }

        public int getSize() {
            return this.disks.size();
        }

    }

}
