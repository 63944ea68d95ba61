/*
 * Runs a colour-count puzzle in which three invisible buttons count taps for red, green and blue,
 * and the doors open once the counts equal 3, 7 and 8. A cannon fires 28 confetti sprites whose
 * colours include exactly that many red, green and blue pieces, padded with yellow and magenta in
 * a random split. Firing resets the tap counts, plays a one-shot boom animation, and launches
 * every sprite up and then down. shotAvailable stays false until every sprite's modifier sequence
 * has finished, so the cannon cannot fire again while confetti is still falling.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.Color;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage2007 extends TopRoom {
    private UnseenButton[] buttons;
    private StageSprite[] glow;
    private UnseenButton cannon;
    private StageObject boom;
    private ArrayList<StageSprite> confetti;
    private Random random;
    /**
     * Total confetti count; generateConfetti relies on the five entries of colorsCount summing to
     * exactly this value, so every sprite gets a colour.
     */
    private final int NumberOfSamples = 28;
    private Color[] colors;
    /**
     * Per-colour sprite counts in the same order as colors; the first three are fixed and also
     * form the target, and the last two are recomputed on every shot.
     */
    private int[] colorsCount;
    private int fallenSamplesCount;
    private boolean shotAvailable;

    /**
     * Taps per button in r, g, b order; checkInput compares them with targetData entry by entry.
     */
    private int[] inputData;
    private int[] targetData;
    
    public Stage2007(GameScene pParent) {
        super(pParent);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2007";
        initSides(226, 124, 256, 512, true);
        inputData = new int[3];
        targetData = new int[3];
        buttons = new UnseenButton[]{
                new UnseenButton(56, 130, 91, 81, getDepth()),
                new UnseenButton(2, 321, 91, 81, getDepth()),
                new UnseenButton(126, 219, 91, 81, getDepth()),
        };
        // The tags follow the button order and match the first three entries of colors, so index i
        // links a button, its glow, its tap counter and its confetti colour.
        buttons[0].setData("r");
        buttons[1].setData("g");
        buttons[2].setData("b");
        glow = new StageSprite[]{
                new StageSprite(24, 90, getSkin("stage" + stageName + "/red.png"), getDepth()),
                new StageSprite(-31, 282, getSkin("stage" + stageName + "/green.png"), getDepth()),
                new StageSprite(93, 177, getSkin("stage" + stageName + "/blue.png"), getDepth())
        };
        for (int i = 0; i < 3; i++) {
            attachAndRegisterTouch(buttons[i]);
            attachAndRegisterTouch(glow[i]);
            glow[i].setAlpha(0);
        }

        // Stays transparent until a shot; animate plays it once, and the end listener hides it
        // again.
        boom = new StageObject(297, 410, 55, 62, getTiledSkin("stage" + stageName + "/boom.png", 256, 128, 4, 2), 0, getDepth());
        boom.setAlpha(0);

        attachAndRegisterTouch(boom);

        cannon = new UnseenButton(276, 465, 106, 127, getDepth());
        attachAndRegisterTouch(cannon);
        
        confetti = new ArrayList<StageSprite>(NumberOfSamples);
        for (int i = 0; i < NumberOfSamples; i++) {
            // Every sprite shares one start position and stays hidden until the first shot.
            confetti.add(new StageSprite(308, 429, getSkin("stage" + stageName + "/confetti.png"), getDepth()));
            confetti.get(i).setAlpha(0.7f);
            confetti.get(i).setVisible(false);
            attachChild(confetti.get(i));
        }

        shotAvailable = true;
        
        random = new Random();
        
        colors = new Color[]{
        		new Color(1, 0, 0),
        		new Color(0, 1, 0),
        		new Color(0, 0, 1),
        		new Color(1, 1, 0),
        		new Color(1, 0, 1),
        };
        
        colorsCount = new int[]{
        		3,7,8,0,0
        };

        // the red, green and blue counts are the code
        System.arraycopy(colorsCount, 0, targetData, 0, 3);
        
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
            if (pSceneTouchEvent.isActionDown()) {
                if(cannon.equals(pTouchArea)){
                    if(shotAvailable){
                        SoundsEnum.POP_BALLOON.play();
                        shotAvailable = false;
                        // Recolours and shuffles the list before animateConfetti iterates it, so
                        // the launch order is random.
                        generateConfetti();
                        boom.setAlpha(1);
                        boom.animate(80, false, new AnimatedSprite.IAnimationListener() {
                            @Override
                            public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                                boom.setAlpha(0);
                            }
                        });
                        animateConfetti();
                        // Clearing the counters here is the only way to recover after tapping any
                        // colour too often, since counts only grow and checkInput needs exact
                        // equality.
                        resetInput();
                        return true;
                    }
                }else{
                    for(int i = 0; i < buttons.length; i++){
                        if(buttons[i].equals(pTouchArea)){
                            SoundsEnum.CLICK.play();
                            inputData[i]++;
                            // Clearing first restarts the 0.3 s fade-in and fade-out on rapid taps
                            // instead of overlapping two alpha sequences.
                            glow[i].clearEntityModifiers();
                            glow[i].registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 0, 1), new AlphaModifier(0.3f, 1, 0)));
                            checkInput();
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
     * Returns at the first mismatched colour; openDoors runs only on the tap that makes all three
     * counts exact, in any interleaving of taps.
     */
    private void checkInput(){
        for(int i = 0; i < inputData.length; i++){
            if(inputData[i]!=targetData[i]){
                return;
            }
        }
        openDoors();
    }

    private void resetInput(){
        for(int i = 0; i < inputData.length; i++){
            inputData[i]=0;
        }
    }

    /**
     * With 3 + 7 + 8 = 18 fixed, nextInt(28 - 18 - 4) + 2 gives 2 to 7 yellow, and magenta takes
     * the remaining 3 to 8, so the five counts always total 28. Colours are written over the list
     * front to back in colour order and the list is then shuffled, so no colour stays on a fixed
     * sprite.
     */
    private void generateConfetti(){
    	int offset = 0;
    	int countMax = colorsCount[0] + colorsCount[1] + colorsCount[2];
    	colorsCount[3] = random.nextInt(NumberOfSamples - countMax - 4) + 2;
    	colorsCount[4] = NumberOfSamples - (countMax + colorsCount[3]);
    	for(int i = 0; i < colors.length; i++){
    		for(int j = 0; j < colorsCount[i]; j++){
    			confetti.get(offset++).setColor(colors[i].r, colors[i].g, colors[i].b);
    		}
    	}
        Collections.shuffle(confetti);
    }
    
    private void animateConfetti(){
        float prepare_time = 0.25f;
    	float delayMaxCoef = 10;
    	
        float X_POS, Y_POS, DEST, SPEED;
        fallenSamplesCount = 0;
        for(StageSprite sprite : confetti){
            // X keeps the whole sprite inside the camera width; Y lands from applyV(100) up to
            // just under applyV(400) above the top edge.
            X_POS = random.nextInt((int) (Constants.CAMERA_WIDTH - sprite.getWidth()));
            Y_POS = -random.nextInt((int) StagePosition.applyV(300)) - StagePosition.applyV(100);
            // SPEED ranges from 151 to 200 units per second. For example, with unscaled positions,
            // Y_POS = -200 and SPEED = 175 give a fall time of (650 + 200) / 175, about 4.86 s.
            SPEED = 200 - random.nextInt(50);
            // duration of the fall down to the floor line
            DEST = (StagePosition.applyV(650) - Y_POS) / SPEED;
            sprite.setInitialPosition();
            sprite.setVisible(true);
            sprite.registerEntityModifier(new SequenceEntityModifier(
                    new EntityModifierListenerAdapter() {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            fallenSamplesCount++;
                            if(fallenSamplesCount==NumberOfSamples){
                                shotAvailable = true;
                            }
                        }
                    },
                    new DelayModifier(random.nextFloat() / delayMaxCoef),
                    new MoveModifier(prepare_time, sprite.getX(), X_POS, sprite.getY(), Y_POS),
                    new MoveYModifier(DEST, Y_POS, StagePosition.applyV(650))
            ));
        }
    }

    @Override
    public void passLevel() {
        super.passLevel();
    }
}
