/*
 * Runs a room where the player picks up three tools, uses them in a set order on a bush and then
 * on the rock behind it, and sets a five-digit dial to finish. Every tool tap on the bush or the
 * rock adds a letter to one shared string. When that string contains the first sequence, the bush
 * hides. Once the bush is gone, the rock collects letters until the second sequence appears, and
 * then the rock hides. The dials do not depend on that string: each tap advances one dial, and
 * passLevel runs when all five match the code array.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage114 extends TopRoom {

    private StageSprite scissors;
    private StageSprite kirka;
    private StageSprite brush;
    private StageSprite rock;
    private StageSprite bush;

    /**
     * Five dial sprites in left-to-right order; the dial at position i is compared against
     * code[i].
     */
    private ArrayList<StageObject> digits;
    /**
     * Target tile index for each dial, indexed the same way as digits.
     */
    private int [] code = {4, 7, 8, 9, 2};

    /**
     * Letters added by tool taps on the bush or rock. Matching uses contains, so wrong taps before
     * the sequence do not block a match; for example "BSSSBSKK" contains code1.
     */
    private String clickedData;
    private String code1;
    private String code2;

    public Stage114(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "114";
        initSides(80f, 158f, 256, 512);

        clickedData = "";

        // Tool sequences: S = scissors, B = brush, K = kirka
        code1 = "SSSBSKK";
        // code2 ends with B, so it is only tested after a brush tap on the rock. code1 ends with K
        // and is only tested after a kirka tap on the bush.
        code2 = "BKBKSBB";

        scissors = new StageSprite (339f, 394f, 92f, 39f, getSkin("stage"+stageName+"/pliers.png", 128, 64), getDepth());
        kirka = new StageSprite (324f, 205f, 96f, 112f, getSkin("stage"+stageName+"/kirka.png", 128, 128), getDepth());
        brush = new StageSprite (334f, 103f, 83f, 56f, getSkin("stage"+stageName+"/brush.png", 128, 64), getDepth());
        rock = new StageSprite (0f, 447f, 212f, 153f, getSkin("stage"+stageName+"/rock.jpg", 256, 256), getDepth());
        bush = new StageSprite (2f, 436f, 197f, 140f, getSkin("stage"+stageName+"/bush.png", 256, 256), getDepth());

        attachAndRegisterTouch(scissors);
        attachAndRegisterTouch(kirka);
        attachAndRegisterTouch(brush);
        attachAndRegisterTouch(bush);
        attachAndRegisterTouch(rock);


        // A texture of 5 columns by 2 rows gives ten tiles. Each later dial gets a deepCopy, so
        // advancing one dial's tile does not move the others.
        TiledTextureRegion digitTexture = getTiledSkin("stage"+stageName+"/digits.png", 128, 64, 5, 2);

        digits = new ArrayList<StageObject>();
        // Every dial starts at tile 0.
        digits.add(new StageObject (151f, 20f, 20f, 28f, digitTexture, 0, getDepth()));
        digits.add(new StageObject (196f, 20f, 20f, 28f, digitTexture.deepCopy(), 0, getDepth()));
        digits.add(new StageObject (241f, 20f, 20f, 28f, digitTexture.deepCopy(), 0, getDepth()));
        digits.add(new StageObject (286f, 20f, 20f, 28f, digitTexture.deepCopy(), 0, getDepth()));
        digits.add(new StageObject (332f, 20f, 20f, 28f, digitTexture.deepCopy(), 0, getDepth()));

        for (StageObject obj: digits) {
            attachAndRegisterTouch(obj);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        try {
            // While a dialog is open, no touch reaches the room.
            if (mainScene.isDialogShowed()) {
                return false;
            }
            // Touches that the base room handles itself are consumed before any stage logic runs.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY)) {
                return true;
            }
            // Only the press of a touch acts, so one tap adds one letter.
            if (pSceneTouchEvent.isActionDown()) {
                // Tapping a tool that is not yet in the inventory picks it up. Once it is held,
                // taps on it fall through to the checks below.
                if (scissors.equals(pTouchArea) && !isInventoryItem(scissors)) {
                    addItem(scissors);
                    return true;
                }
                if (kirka.equals(pTouchArea) && !isInventoryItem(kirka)) {
                    addItem(kirka);
                    return true;
                }
                if (brush.equals(pTouchArea) && !isInventoryItem(brush)) {
                    addItem(brush);
                    return true;
                }
                // While the bush shows, the selected tool decides which letter is added. Only the
                // kirka branch tests for code1, and on a match it empties the string so the rock
                // sequence starts fresh.
                if (bush.equals(pTouchArea) && bush.isVisible() && isSelectedItem(kirka)) {
                    clickedData = clickedData + "K";
                    if (clickedData.contains(code1)) {
                        clickedData = "";
                        bush.setVisible(false);
                        SoundsEnum.playSound(SoundsEnum.SUCCESS);
                    } else {
                        SoundsEnum.playSound(SoundsEnum.CLICK);
                    }
                    return true;
                }
                if (bush.equals(pTouchArea) && bush.isVisible() && isSelectedItem(scissors)) {
                    clickedData = clickedData + "S";
                    SoundsEnum.playSound(SoundsEnum.CLICK);
                    return true;
                }
                if (bush.equals(pTouchArea) && bush.isVisible() && isSelectedItem(brush)) {
                    clickedData = clickedData + "B";
                    SoundsEnum.playSound(SoundsEnum.CLICK);
                    return true;
                }
                // Rock taps count only after the bush is hidden and while the rock itself is still
                // visible.
                if (rock.equals(pTouchArea) && !bush.isVisible() && isSelectedItem(scissors) && rock.isVisible()) {
                    clickedData = clickedData + "S";
                    SoundsEnum.playSound(SoundsEnum.CLICK);
                    return true;
                }
                if (rock.equals(pTouchArea) && !bush.isVisible() && isSelectedItem(kirka) && rock.isVisible()) {
                    clickedData = clickedData + "K";
                    SoundsEnum.playSound(SoundsEnum.CLICK);
                    return true;
                }
                // A match here hides the rock but leaves the string as it is.
                if (rock.equals(pTouchArea) && !bush.isVisible() && isSelectedItem(brush) && rock.isVisible()) {
                    clickedData = clickedData + "B";
                    if (clickedData.contains(code2)) {
                        rock.setVisible(false);
                        SoundsEnum.playSound(SoundsEnum.SUCCESS);
                    } else {
                        SoundsEnum.playSound(SoundsEnum.CLICK);
                    }
                    return true;
                }
                // Advances the tapped dial, then compares every dial with code, stopping at the
                // first mismatch. The level passes only when the tiles read 4, 7, 8, 9, 2 in
                // order.
                for (StageObject obj: digits) {
                    if (obj.equals(pTouchArea)) {
                        SoundsEnum.CLICK.play();
                        obj.nextTile();
                        boolean pass = true;
                        for (int i = 0; i < digits.size(); i++ ){
                            if (digits.get(i).getCurrentTileIndex() != code[i]) {
                                pass = false;
                                break;
                            }
                        }
                        if (pass) {
                            passLevel();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e ) {}
        return false;
    }


    @Override
    public void passLevel() {

        super.passLevel();
    }
}
