/*
 * Builds a room where freeing a sword from a rock takes two items in a fixed order, and placing
 * the sword in the fireplace opens the door. Tapping the fire picture, the winter picture and the
 * rock pile puts fire, ice or a rock into the inventory. swordInRock's tile index records
 * progress: ice moves it from 0 to 1, fire from 1 to 2, and a tap at 2 releases the sword into the
 * inventory.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage219 extends TopRoom {
    private StageObject leftPicture, swordInRock;
    private StageSprite rightPicture, ice, fire, rock, sword;
    private UnseenButton rockPile, firePlace;

    public Stage219(GameScene scene) {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "219";
        initSides(179,74, 512, 512, true);

        leftPicture = new StageObject(45,115,getTiledSkin("stage"+stageName+"/fire_picture.png", 512, 512, 3, 2),0,getDepth());
        // Frame durations in milliseconds for the six tiles of the 3x2 sheet, with zero for the
        // last frame.
        leftPicture.animate(new long[]{50,50,50,50,50,0});
        attachAndRegisterTouch(leftPicture);

        rightPicture = new StageSprite(326,151,getSkin("stage"+stageName+"/winter.jpg", 128, 128),getDepth());
        attachAndRegisterTouch(rightPicture);

        rockPile = new UnseenButton(317,452,162,146,getDepth());
        attachAndRegisterTouch(rockPile);

        // Fire, ice, rock and sword start hidden at the origin; they exist so that addItem can
        // hand them out as inventory items.
        fire = new StageSprite(0,0,getSkin("stage"+stageName+"/fire.png", 64, 128),getDepth());
        fire.setVisible(false);
        attachAndRegisterTouch(fire);

        ice = new StageSprite(0,0,getSkin("stage"+stageName+"/ice.png", 128, 64),getDepth());
        ice.setVisible(false);
        attachAndRegisterTouch(ice);

        rock = new StageSprite(0,0,getSkin("stage"+stageName+"/rock.png", 64, 64),getDepth());
        rock.setVisible(false);
        attachAndRegisterTouch(rock);

        // Tile 0 is the untouched rock, 1 after ice, and 2 when the sword can be pulled out.
        swordInRock = new StageObject(0,301,getTiledSkin("stage"+stageName+"/sword_states.png", 512, 1024, 2, 2),0,getDepth());
        attachAndRegisterTouch(swordInRock);

        sword = new StageSprite(0,0,getSkin("stage"+stageName+"/sword.png", 128, 128),getDepth());
        sword.setVisible(false);
        attachAndRegisterTouch(sword);

        firePlace = new UnseenButton(181,336,114,133,getDepth());
        attachAndRegisterTouch(firePlace);

        super.initRoom();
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
            if (event.isActionDown()) {
                // Hiding the picture makes it a one-time source of fire; the winter picture below
                // works the same way for ice.
                if (leftPicture.equals(area)&&leftPicture.isVisible()) {
                    SoundsEnum.CLICK.play();
                    leftPicture.setVisible(false);
                    addItem(fire);
                    return true;
                }
                if (rightPicture.equals(area)&&rightPicture.isVisible()) {
                    SoundsEnum.CLICK.play();
                    rightPicture.setVisible(false);
                    addItem(ice);
                    return true;
                }
                // The rock's visibility doubles as a taken flag, so the pile yields only one rock.
                if (rockPile.equals(area)&&!rock.isVisible()) {
                    SoundsEnum.CLICK.play();
                    rock.setVisible(true);
                    addItem(rock);
                    return true;
                }
                // The click plays on every tap of the rock, even when the selected item does
                // nothing. Ice only works at tile 0 and fire only at tile 1, so fire used first
                // has no effect.
                if (swordInRock.equals(area)&&swordInRock.isVisible()){
                    SoundsEnum.CLICK.play();
                    if (isSelectedItem(ice)&&swordInRock.getCurrentTileIndex()==0) {
                        removeSelectedItem();
                        swordInRock.setCurrentTileIndex(1);
                        return true;
                    }
                    if (isSelectedItem(fire)&&swordInRock.getCurrentTileIndex()==1) {
                        removeSelectedItem();
                        swordInRock.setCurrentTileIndex(2);
                        return true;
                    }
                    if (swordInRock.getCurrentTileIndex()==2) {
                        swordInRock.setVisible(false);
                        sword.setVisible(true);
                        addItem(sword);
                        return true;
                    }
                }
                // The sword is taken out of the inventory, its scale is reset to 1, and it is
                // placed at (182,340) inside the fireplace area before the doors open. This branch
                // then falls through to return false.
                if (firePlace.equals(area)&&isSelectedItem(sword)) {
                    hideSelectedItem();
                    sword.setScale(1);
                    sword.setPosition(StagePosition.applyH(182), StagePosition.applyV(340));
                    sword.setVisible(true);
                    openDoors();
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


}
