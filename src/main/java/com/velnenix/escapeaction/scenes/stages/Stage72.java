/*
 * Runs a room puzzle in which the player slides a mirror aside to reach an axe, picks up ice and
 * drops it into a tank, chops a box into firewood, lights the wood with the torch and drags it
 * under the tank. onAreaTouched handles taps on items and use of selected inventory items, while
 * onSceneTouchEvent drags the mirror or the wood sideways and checks their positions on release.
 * The value field of wood, steam and mirror doubles as a once-only flag, so the steam and the
 * mirror code each start at most once. Steam must be running before the mirror can reveal the
 * code, and setting the four digits to that code passes the level.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage72 extends TopRoom {

    private StageSprite coverTorch, mirror, mirrorCode, wood, axe, ice, tankWithIce, torchIcon, torch;
    private StageObject box, woodFire, fire;

    private StageSprite steam;
    private ArrayList<StageObject> digits;

    /**
     * Target tile index for each of the four digits, compared in list order against digits.
     */
    private int[] code = new int[] {4, 1, 8, 5};

    // количество тапов на плах дерева
    private int numberOfTapsOnWood = 3;
    // текущий индекс тапа на плахе
    private int currentNumberOfTapsOnWood = 0;

    public Stage72(GameScene mainActivity) {
        super(mainActivity);
    }

    @Override
    protected void initRoom() {
        stageName = "72";
        initSides(90, 157, 256, 512);

        attachAndRegisterTouch(axe = new StageSprite(337, 137, 78, 160,
                getSkin("stage" + stageName + "/axe.png", 128, 256), getDepth()));
        attachAndRegisterTouch(box = new StageObject(288, 366, 192, 234,
                getTiledSkin("stage" + stageName + "/boxes.png", 512, 512, 2, 2), 0, getDepth()));
        attachAndRegisterTouch(ice = new StageSprite(327, 387, 140, 66,
                getSkin("stage" + stageName + "/ice.png", 256, 128), getDepth()));
        attachAndRegisterTouch(tankWithIce = new StageSprite(114, 404, 107, 126,
                getSkin("stage" + stageName + "/with_ice.jpg", 256, 512), getDepth()));
        // The filled tank starts hidden but still takes touches, so a tap on its area while the
        // ice is selected makes it appear.
        tankWithIce.setVisible(false);
        attachAndRegisterTouch(wood = new StageSprite(329, 512, 126, 100,
                getSkin("stage" + stageName + "/wood.png", 128, 128), getDepth()));
        // The wood is hidden until the box is chopped, and because a hidden sprite stays
        // registered, the wood branch in onAreaTouched also checks isVisible.
        wood.setVisible(false);

        attachChild(fire = new StageObject(8, 144, 38, 50,
                getTiledSkin("stage" + stageName + "/fire.png", 128, 128, 3, 1), 0, getDepth()));
        // The torch flame loops from the start and is hidden when the torch is taken.
        fire.animate(75, true);
        attachAndRegisterTouch(torch = new StageSprite(4, 184, 44, 120, getSkin("stage" + stageName + "/torch.png", 64, 128), getDepth()));
        attachAndRegisterTouch(torchIcon = new StageSprite(0, 0, 44, 151, getSkin("stage" + stageName + "/torch_icon.png", 64, 256), getDepth()));
        torchIcon.setVisible(false);
        attachChild(coverTorch = new StageSprite(5, 236, 36, 26, getSkin("stage" + stageName + "/cover_torch.png", 64, 32), getDepth()));

        // горящее дерево
        woodFire = new StageObject(19, -27, 115, 107, getTiledSkin("stage" + stageName + "/wood_fire.png", 512, 256, 2, 2), 0, getDepth());
        // As a child of the wood, the flame moves with the wood while it is dragged.
        wood.attachChild(woodFire);
        woodFire.setVisible(false);

        // зеркало
        attachAndRegisterTouch(mirror = new StageSprite(262, 58, 230, 352, getSkin("stage" + stageName + "/mirror.png", 256, 512), getDepth()));
        mirrorCode = new StageSprite(0, 0, 230, 352, getSkin("stage" + stageName + "/mirror_code.png", 256, 512), getDepth());
        // Attached to the mirror at its origin, the code image slides with the mirror and stays
        // fully transparent until the reveal.
        mirror.attachChild(mirrorCode);
        // Alpha blending lets the later fades from alpha 0 to 1 show through; the steam below is
        // set up the same way.
        mirrorCode.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mirrorCode.setAlpha(0);

        attachChild(steam = new StageSprite(26, 178, 270, 260, getSkin("stage" + stageName + "/steam.png", 512, 512), getDepth()));
        steam.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        steam.setAlpha(0);

        TiledTextureRegion digitsTexture = getTiledSkin("stage" + stageName + "/digits.png", 128, 64, 5, 2);
        digits = new ArrayList<StageObject>();
        digits.add(new StageObject(16, 14, 20, 28, digitsTexture, 0, getDepth()));
        // Each later digit gets a deep copy because in this engine a tiled sprite keeps its
        // current tile in its texture region, so a shared region would make all four digits show
        // the same number.
        digits.add(new StageObject(62, 14, 20, 28, digitsTexture.deepCopy(), 0, getDepth()));
        digits.add(new StageObject(104, 14, 20, 28, digitsTexture.deepCopy(), 0, getDepth()));
        digits.add(new StageObject(152, 14, 20, 28, digitsTexture.deepCopy(), 0, getDepth()));

        for(StageObject digit : digits){
            attachAndRegisterTouch(digit);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float v, float v1) {
        try {
            // Taps are ignored while a dialog is open, and the base room gets each touch first.
            if (mainScene.isDialogShowed()) return false;
            if(super.onAreaTouched(touchEvent, iTouchArea, v, v1)) return true;

            if(touchEvent.isActionDown()){
                if(mirror.equals(iTouchArea)){
                    // нажатие на зеркало
                    mirror.setSelected(true);
                    // Records the touch X for the drag that onSceneTouchEvent performs while the
                    // mirror is selected.
                    mirror.setShiftX(touchEvent.getX());
                    return true;
                }else if(axe.equals(iTouchArea) && mirror.getX() <= StagePosition.applyH(160)){
                    // топор можно взять, только когда зеркало сдвинуто влево
                    addItem(axe);
                    return true;
                }else if(ice.equals(iTouchArea)){
                    // нажатие на лед
                    ice.setValue(1);
                    addItem(ice);
                    return true;
                }else if(tankWithIce.equals(iTouchArea) && isSelectedItem(ice)){
                    // опустили лед в бак
                    SoundsEnum.SUCCESS.play();
                    tankWithIce.setVisible(true);
                    removeSelectedItem();
                    return true;
                }else if(box.equals(iTouchArea) && isSelectedItem(axe) && ice.getValue() == 1){
                    // Every third tap with the axe advances the box one tile, so going from tile 0
                    // to tile 3 takes nine taps, after which the box turns into wood and the axe
                    // is used up.
                    SoundsEnum.CLICK.play();
                    currentNumberOfTapsOnWood++;
                    if(currentNumberOfTapsOnWood == numberOfTapsOnWood){
                        currentNumberOfTapsOnWood = 0;
                        box.nextTile();
                    }
                    if(box.getCurrentTileIndex() == 3){
                        // дерево сколато
                        SoundsEnum.SUCCESS.play();
                        box.setVisible(false);
                        wood.setVisible(true);
                        removeSelectedItem();
                    }
                    return true;
                }else if(wood.equals(iTouchArea) && wood.isVisible()){
                    // нажатие на дерево
                    if(isSelectedItem(torchIcon)){
                        // кладем факел под дрова
                        SoundsEnum.SUCCESS.play();
                        // A burning wood is what later lets the wood, released under a visible
                        // tank, start the steam.
                        woodFire.animate(90, true);
                        woodFire.setVisible(true);
                        removeSelectedItem();
                    }else{
                        // Without the torch selected, a tap starts a sideways drag of the wood.
                        wood.setSelected(true);
                        wood.setShiftX(touchEvent.getX());
                    }
                    return true;
                }else if(torch.equals(iTouchArea)){
                    // нажатие на факел
                    fire.setVisible(false);
                    torchIcon.setVisible(true);
                    addItem(torchIcon);
                    torch.setVisible(false);
                    // Unregistering keeps the hidden torch from being tapped again.
                    unregisterTouchArea(torch);
                    return true;
                }else{

                    // Reached only when no item branch matched; each tap cycles one digit's tile,
                    // then all four are compared with code, so tiles 4, 1, 8, 5 pass the level.
                    for(StageObject digit : digits){
                        if(digit.equals(iTouchArea)){
                            SoundsEnum.CLICK.play();
                            digit.nextTile();

                            boolean isCodeGood = true;
                            for(int i = 0; i < digits.size(); i++){
                                if(digits.get(i).getCurrentTileIndex() != code[i]){
                                    isCodeGood = false;
                                    break;
                                }
                            }
                            if(isCodeGood){
                                passLevel();
                            }

                            return true;
                        }
                    }

                }
            }

        } catch (Exception e) {

        }
        // Reached for touches other than action down, or when no area was handled.
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
        try {
            // Dragging keeps the sprite's current Y, so moves are horizontal only, and a value of
            // 1 locks the mirror or the wood in place.
            if(touchEvent.isActionMove()) {
                if(mirror.isSelected() && mirror.getValue() != 1){
                    mirror.drag(touchEvent.getX(), mirror.getY());
                    return true;
                }else if(wood.isSelected() && wood.getValue() != 1){
                    wood.drag(touchEvent.getX(), wood.getY());
                    return true;
                }
            }

            // Every release ends both drags before the position checks below run.
            if(touchEvent.isActionUp()){
                mirror.setSelected(false);
                wood.setSelected(false);
                // позиция когда дрова под баком
                if(wood.getCenterX() >= StagePosition.applyH(140) && wood.getCenterX() <= StagePosition.applyH(200)){
                    // Steam starts only when the burning wood's center is released between 140 and
                    // 200 scaled units with the ice tank shown; wood value 1 then locks the wood
                    // so the loop is registered once.
                    if(woodFire.isVisible()){
                        if(tankWithIce.isVisible()){
                            if(wood.getValue() != 1){
                                // Each loop lasts three seconds: two seconds rising from 228 to
                                // 178 while fading in, then one second fading out while rising to
                                // 153.
                                steam.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                                        new ParallelEntityModifier(new MoveYModifier(2, StagePosition.applyV(228), StagePosition.applyV(178)),
                                            new AlphaModifier(2, 0, 1)),
                                        new ParallelEntityModifier(new AlphaModifier(1, 1, 0),
                                            new MoveYModifier(1, StagePosition.applyV(178), StagePosition.applyV(153))))));
                                steam.setValue(1);
                                wood.setValue(1);
                            }
                        }
                    }
                }
                // The code appears when the mirror is released with its X between 5 and 100 scaled
                // units after steam has started; mirror value 1 locks the mirror and makes the
                // reveal happen once.
                if(mirror.getX() >= StagePosition.applyH(5) && mirror.getX() <= StagePosition.applyH(100)){
                    if(steam.getValue() == 1 && mirror.getValue() != 1){
                        SoundsEnum.SUCCESS.play();
                        mirrorCode.setVisible(true);
                        // After a one-second delay the code fades in over two seconds.
                        mirrorCode.registerEntityModifier(new SequenceEntityModifier(
                                new DelayModifier(1), new AlphaModifier(2, 0 ,1)));
                        mirror.setValue(1);
                    }
                }
            }

        }catch (Exception e){

        }
        return super.onSceneTouchEvent(pScene, touchEvent);
    }

    @Override
    public void onEnterFrame() {

    }

    @Override
    public void passLevel() {
        super.passLevel();

        mirror.hide();
        // The code is hidden only if its fade-in has finished, and the steam loop is cleared
        // before hiding so it stops running.
        if(mirrorCode.getAlpha() == 1){
            mirrorCode.hide();
        }
        if(steam.getValue() == 1){
            steam.clearEntityModifiers();
            steam.hide();
        }
    }

}
