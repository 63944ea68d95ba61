/*
 * Runs a fuse-timing puzzle. The player picks up a match, strikes it on an invisible coarse patch,
 * and lights six fuses that burn upward over different durations, then sets six digit buttons to a
 * fixed code. onAreaTouched routes a touch-down in turn to the match, the coarse surface, the
 * fuses' fire areas and the buttons, and each button press calls checkWin. Each Fuze owns its fire
 * sprite and runs a burn-then-fade-in sequence that blocks relighting until it ends. When all six
 * button tiles equal code, passLevel hides everything and sets isGameOver so later touches are
 * ignored.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage176 extends TopRoom {

    private int numberOfFuzes = 6;
    /**
     * Required tile index per button. The values equal each fuse's rank by burn duration, from 0
     * for fuse 5 (1 s) to 5 for fuse 3 (9 s); fuse 0 at 2.5 s is the second shortest, so code[0]
     * is 1.
     */
    private int[] code = {1, 3, 2, 5, 4, 0};
    private ArrayList<Fuze> fuzes;
    private ArrayList<StageObject> buttons;

    private TiledTextureRegion fireTexture;

    private StageObject match;

    private UnseenButton coarseSurface;

    private boolean isGameOver = false;

    public Stage176(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "176";
        String pref = "stage" + stageName + "/";
        initSides(139, 106, 512, 512, true);

        numberOfFuzes = 6;
        fireTexture = getTiledSkin(pref + "fires.png", 128, 64, 2, 1);

        match = new StageObject(277, 347, 90, 129, getTiledSkin(pref + "matches.png", 256, 256, 2, 1), 0, getDepth());
        // Shown tilted 45 degrees around its top-left corner until it is picked up.
        match.setRotationCenter(0, 0);
        match.setRotation(-45);
        attachAndRegisterTouch(match);

        // Invisible tap area on the left edge where the match is struck.
        coarseSurface = new UnseenButton(0, 159, 57, 169, getDepth());
        attachAndRegisterTouch(coarseSurface);

        Fuze fuze;
        TextureRegion fuzeTexture = getSkin(pref + "fuze.png", 16, 256);
        // Splits the 480 width into seven equal gaps around the six fuses; fuse i's x is space + i
        // * (fuse width + space).
        float space = (480 - fuzeTexture.getWidth() * numberOfFuzes) / (numberOfFuzes + 1);

        fuzes = new ArrayList<Fuze>();
        for (int i = 0; i < numberOfFuzes; i++) {
            fuze = new Fuze(space + i * (fuzeTexture.getWidth() + space), -10, 14, 189, fuzeTexture.deepCopy(), getDepth());
            fuzes.add(fuze);
        }
        // Each value is the duration in seconds of that fuse's upward burn, so a larger value
        // burns more slowly.
        fuzes.get(0).setSpeed(2.5f);
        fuzes.get(1).setSpeed(4.5f);
        fuzes.get(2).setSpeed(3.5f);
        fuzes.get(3).setSpeed(9f);
        fuzes.get(4).setSpeed(6.5f);
        fuzes.get(5).setSpeed(1f);
        for (Fuze fuzeGet : fuzes) {
            attachAndRegisterTouch(fuzeGet);
        }

        TiledTextureRegion numberTexture = getTiledSkin(pref + "digits.png", 128, 64, 3, 2);
        buttons = new ArrayList<StageObject>();
        buttons.add(new StageObject(142, 239, 33, 27, numberTexture, 0, getDepth()));
        buttons.add(new StageObject(173, 239, 33, 27, numberTexture.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(206, 239, 33, 27, numberTexture.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(240, 239, 33, 27, numberTexture.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(277, 239, 33, 27, numberTexture.deepCopy(), 0, getDepth()));
        buttons.add(new StageObject(310, 239, 33, 27, numberTexture.deepCopy(), 0, getDepth()));
        for (StageObject button : buttons) {
            attachAndRegisterTouch(button);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        try {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
            // Checked after the base class, so the base handling still works once the puzzle is
            // solved.
            if (isGameOver) return false;

            if (pSceneTouchEvent.isActionDown()) {
                if (match.equals(pTouchArea)) {
                    // Picking up the match straightens it.
                    match.setRotation(0);
                    addItem(match);
                    return true;
                }
                else if (coarseSurface.equals(pTouchArea) && isSelectedItem(match)) {
                    SoundsEnum.SUCCESS.play();
                    match.setCurrentTileIndex(1);
                    return true;
                }
                for (Fuze fuze : fuzes) {
                    // A fuse lights only from a tap on its fire area, with the lit match selected
                    // and no burn of that fuse in progress.
                    if (fuze.fire.equals(pTouchArea) && isSelectedItem(match) && match.getCurrentTileIndex() == 1 && fuze.isCanTap) {
                        fuze.fire();
                        return true;
                    }
                }
                for (StageObject button : buttons) {
                    if (button.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        button.nextTile();
                        // Every click re-checks all six buttons against code.
                        checkWin();
                        return true;
                    }
                }
            }
        }
        catch (Exception e){
            return false;
        }

        return false;
    }


    @Override
    public void passLevel() {
        // Set first so that touches are rejected from now on; the fire sprites are also hidden
        // explicitly.
        isGameOver = true;
        for (StageObject button : buttons) {
            button.hide();
        }
        for (Fuze fuze : fuzes) {
            fuze.hide();
            fuze.fire.setVisible(false);
        }

        super.passLevel();
    }

    private void checkWin() {
        // Returns at the first mismatch, so passLevel runs only when every button matches.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getCurrentTileIndex() != code[i]) return;
        }
        passLevel();
    }


    /**
     * Fuse sprite with an attached fire sprite at its lower end; the fire moves with the fuse
     * because it is a child.
     */
    private class Fuze extends StageSprite {

        private float speed;
        private float startY;
        private StageObject fire;
        private boolean isCanTap = true;

        public Fuze(float pX, float pY, float pWidth, float pHeight, TextureRegion pSkin, int pZIndex) {
            super(pX, pY, pWidth, pHeight, pSkin, pZIndex);

            // Remembered so that each burn starts from, and resets to, the initial height.
            startY = getY();
            fire = new StageObject(-18, 164, 53, 48, fireTexture.deepCopy(), 0, Stage176.this.getDepth());
            attachChild(fire);
            fire.animate(50);
            fire.setVisible(false);
            // The fire child is registered with the scene directly so that taps on it reach
            // onAreaTouched.
            mainScene.registerTouchArea(fire);

            // Standard alpha blending, so the fade-in after a burn is drawn with transparency.
            this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        /**
         * Burns in two steps: the fuse rises from startY to -applyV(200) over speed seconds, then
         * jumps back invisible and fades in over 1 s. isCanTap is false from the start of the rise
         * until the fade-in finishes, so a fuse cannot be relit mid-burn.
         */
        public void fire() {
            fire.setVisible(true);
            registerEntityModifier(new SequenceEntityModifier(new MoveYModifier(speed, startY, -StagePosition.applyV(200), new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
                    isCanTap = false;
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
                    // At the top the fuse is made transparent and returned to startY with its fire
                    // hidden, ready for the fade-in.
                    setAlpha(0);
                    setPosition(getX(), startY);
                    fire.setVisible(false);
                }
            }), new AlphaModifier(1, 0, 1, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
                    isCanTap = true;
                }
            })));
        }
    }
}
