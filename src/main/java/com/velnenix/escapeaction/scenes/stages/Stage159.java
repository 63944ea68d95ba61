/*
 * Runs a shell-game room: a 6 by 5 grid of boxes, each under a cap, with a crystal placed in a box
 * taken from a fixed cycle of positions. Tapping a cap lifts it. If the cap hid the crystal, the
 * crystal can be collected; otherwise the correct cap is lifted too, and after two seconds all
 * open caps drop and the crystal moves to the next position. Collecting the crystal closes the
 * caps and slides the whole grid away in a staggered animation, after which using the crystal on
 * the door opens it. The flags isHold, isCrystalAvailable and isReadyToOpen gate these steps and
 * are set from touches and from animation-finish callbacks.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage159 extends TopRoom {

    private ArrayList<StageSprite> shelves;
    private ArrayList<StageSprite> covers;
    /**
     * True while a cap is raised or still closing, which blocks further cap taps. It stays true
     * once the crystal is found, so no more caps can be lifted.
     */
    private boolean isHold;
    private boolean isReadyToOpen;
    private boolean isCrystalAvailable;
    private StageSprite crystal;
    /**
     * Shelf indices (row * 6 + column) visited in turn by the crystal; 29 is the bottom-right box
     * and 0 the top-left.
     */
    private int[] indexes;
    private int currentPosition;
    private int crystalPadding;

    public Stage159(GameScene aScene) {
        super(aScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "159";
        initSides(189, 187, 512, 512, true);

        isHold = false;
        isReadyToOpen = false;
        isCrystalAvailable = false;

        TextureRegion box = getSkin("stage" + stageName + "/box.png", 128, 128);
        TextureRegion cap_y = getSkin("stage" + stageName + "/cap_yellow.png", 128, 128);
        TextureRegion cap_g = getSkin("stage" + stageName + "/cap_green.png", 128, 128);

        indexes = new int[]{29, 0, 22, 7, 15, 14, 10, 19, 5, 24};
        currentPosition = 0;
        crystalPadding = 10;

        shelves = new ArrayList<StageSprite>();
        covers = new ArrayList<StageSprite>();
        // Shelves and covers are filled in the same order, so index k in either list is the same
        // cell: row i, column j at x = j*80, y = 80 + i*80. Rows 0 to 2 get yellow caps, rows 3
        // and 4 green.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 6; j++) {
                TextureRegion cap = i < 3 ? cap_y : cap_g;
                shelves.add(new StageSprite(j * 80, 80 + i * 80, 82, 83, box, getDepth()));
                // Covers sit 100 depth above the boxes and crystal, so after sortChildren they
                // draw over them.
                covers.add(new StageSprite(j * 80, 80 + i * 80, 82, 83, cap, getDepth() + 100));
            }
        }

        crystal = new StageSprite(0, 120, 61, 68, getSkin("stage" + stageName + "/key.png", 64, 128), getDepth());

        for (StageSprite s : shelves) {
            attachChild(s);
        }

        for (StageSprite s : covers) {
            attachAndRegisterTouch(s);
        }

        // The crystal starts in shelf indexes[0] (29), offset by the padding as converted by
        // StagePosition.
        crystal.setPosition(
                shelves.get(indexes[currentPosition]).getX() + StagePosition.applyH(crystalPadding),
                shelves.get(indexes[currentPosition]).getY() + StagePosition.applyV(crystalPadding));
        attachAndRegisterTouch(crystal);

        mainScene.sortChildren();
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed())
                return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
                return true;
            if (pSceneTouchEvent.isActionDown()) {
                // Cap taps are handled only while no cap is up.
                if (!isHold) {
                    for (StageSprite s : covers) {
                        if (s.equals(pTouchArea)) {
                            isHold = true;
                            // Raises the cap by its own height over half a second to reveal the
                            // box.
                            s.registerEntityModifier(new MoveYModifier(0.5f, s.getY(), s.getY() - s.getHeight()));
                            s.setSelected(true);
                            if (covers.indexOf(s) == indexes[currentPosition]) {
                                isCrystalAvailable = true;

                            } else {
                                // On a wrong cap, the crystal carries a 2-second delay whose end
                                // calls initLevel, leaving both open caps in view until then.
                                crystal.registerEntityModifier(new DelayModifier(2f, new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                        initLevel();
                                    }
                                }));
                                // Also lifts the cap over the crystal, showing where it actually
                                // was.
                                covers.get(indexes[currentPosition]).registerEntityModifier(
                                        new MoveYModifier(0.5f, covers.get(indexes[currentPosition]).getY(),
                                                covers.get(indexes[currentPosition]).getY() - covers.get(indexes[currentPosition]).getHeight()));
                                covers.get(indexes[currentPosition]).setSelected(true);
                            }

                            return true;
                        }
                    }
                }

                // Checked outside the isHold block, because isHold stays set after the right cap
                // is lifted; isInventoryItem stops a second tap from adding the crystal again.
                if (crystal.equals(pTouchArea) && isCrystalAvailable && !isInventoryItem(crystal)) {
                    closeShelves();
                    addItem(crystal);
                    isCrystalAvailable = false;
                    return true;
                }

                // The door accepts the selected crystal only after the grid slide-out has
                // finished; the crystal is consumed and the doors open.
                if (isReadyToOpen)
                    if (door.equals(pTouchArea) && isSelectedItem(crystal)) {
                        removeSelectedItem();
                        openDoors();
                        return true;
                    }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Hides every box, cap and the crystal before the base class finishes the level.
     */
    @Override
    public void passLevel() {
        for (StageSprite s : shelves) {
            s.hide();
        }
        for (StageSprite s : covers) {
            s.hide();
        }
        crystal.hide();
        super.passLevel();
    }

    /**
     * Advances the crystal's position in the cycle, wrapping from the tenth entry back to the
     * first, then lowers each raised cap. The crystal is moved and isHold cleared only in the
     * lowering callback, so caps stay untappable until they have closed.
     */
    private void initLevel() {
        currentPosition++;
        if (currentPosition >= indexes.length)
            currentPosition = 0;
        for (StageSprite s : covers) {
            if (s.isSelected()) {
                s.registerEntityModifier(new MoveYModifier(0.5f, s.getY(), s.getY() + s.getHeight(), new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        crystal.setPosition(
                                shelves.get(indexes[currentPosition]).getX() + StagePosition.applyH(crystalPadding),
                                shelves.get(indexes[currentPosition]).getY() + StagePosition.applyV(crystalPadding));
                        isHold = false;
                    }
                }));
                s.setSelected(false);
            }
        }
    }

    /**
     * Lowers the raised cap. When the crystal was found, only its cap is raised, so the slide-out
     * starts once, after that cap has closed.
     */
    private void closeShelves() {
        for (StageSprite s : covers) {
            if (s.isSelected()) {
                s.registerEntityModifier(new MoveYModifier(0.5f, s.getY(), s.getY() + s.getHeight(),
                        new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                hideShelves();
                            }
                        }));
                s.setSelected(false);
            }
        }
    }

    /**
     * Each box and cap slides to x = StagePosition.applyH(-80) over 0.25 s, starting 0.1 s after
     * the previous pair. After 30 cells the delay has grown to about 3 s, and a delay of that
     * length on the crystal then sets isReadyToOpen.
     */
    private void hideShelves() {
        float delay = 0;
        for (int i = 0; i < covers.size(); i++) {
            shelves.get(i).registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),
                    new MoveXModifier(0.25f, shelves.get(i).getX(), StagePosition.applyH(-80))));
            covers.get(i).registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),
                    new MoveXModifier(0.25f, covers.get(i).getX(), StagePosition.applyH(-80))));
            delay += 0.1f;
        }
        crystal.registerEntityModifier(new DelayModifier(delay, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                isReadyToOpen = true;
            }
        }));
    }
}
