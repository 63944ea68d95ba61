/*
 * Builds a room with a desk, a block that can be dragged up and down, and a 10 by 7 grid of
 * invisible buttons; pressing the buttons in the order held in code passes the level.
 * onAreaTouched selects the block on touch down and sends button releases to checkCode, while
 * onSceneTouchEvent moves a selected block and clears the selection on release. A button release
 * counts only while isBlockMoved and isGameOver are both false: onSceneTouchEvent sets
 * isBlockMoved when a drag changes the block's Y and clears it on every release, and passLevel
 * sets isGameOver.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage111 extends TopRoom {
    
    private StageSprite desk;
    private StageSprite block;
    private ArrayList<UnseenButton> buttons;
    
    private boolean isGameOver = false;
    private boolean isBlockMoved = false;
    private float upThreshold = 31;
    private float downThreshold = 384;
    
    /**
     * Button indices to press in sequence, where an index is row * 7 + column in the grid built in
     * initRoom.
     */
    private int[] code = {5, 18, 2, 7, 21, 16, 32, 19, 33, 46, 30, 35, 49, 44, 60, 47};
    private int currentNumber = 0;
    
    public Stage111(GameScene mScene) {
        super(mScene);
    }
    
    @Override
    protected void initRoom() {
        stageName = "111";
        initSides(124, 105, 256, 512);        
        
        attachChild(desk = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/desk.jpg", 512, 1024), getDepth()));
        attachAndRegisterTouch(block = new StageSprite(52, 33, 418, 218, getSkin("stage" + stageName + "/block.png", 512, 256), getDepth()));
        
        buttons = new ArrayList<UnseenButton>();
        
        // Buttons are added row by row, so a button's index is i * 7 + j; for example index 23 is
        // row 3, column 2, placed at x = 51 * 2 + 85 = 187 and y = 51 * 3 + 54 = 207. Each button
        // is 50 wide on a 51 pitch, which leaves a 1 pixel gap.
        for(int i = 0; i < 10; i++) {
        	for(int j = 0; j < 7; j++) {
        		UnseenButton b = new UnseenButton(51 * j + 85, 51 * i + 54, 50, 50, getDepth());
        		attachAndRegisterTouch(b);
        		buttons.add(b);
        	}
        }
        
        super.initRoom();
    }
        
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
            
            // A touch down on the block only selects it and stores the touch Y; the block moves
            // only in onSceneTouchEvent.
            if ((pSceneTouchEvent.isActionDown()) && (block.equals(pTouchArea))) {
                block.setSelected(true);
                block.setShiftY(pSceneTouchEvent.getY());
                return true;
            }
            
            if (pSceneTouchEvent.isActionUp() && !isGameOver && !isBlockMoved) {
            	for(UnseenButton b : buttons) {
            		if(b.equals(pTouchArea)) {
            			SoundsEnum.CLICK.play();
            			// indexOf gives the grid index because buttons keeps the creation order.
            			checkCode(buttons.indexOf(b));
            		}
            	}
            }
            
        } catch (final Exception e) {}
        return false;
    }
    
    // Buttons must be pressed in the order given by code; a wrong one restarts the sequence
    private void checkCode(int key) {
    	// A wrong key resets to 0 without counting itself, so even a wrong key equal to code[0]
    	// does not count as the first step.
    	if(key == code[currentNumber]) {
    		currentNumber++;
    		// Once currentNumber reaches code.length the level passes; isGameOver then stops
    		// further calls, so code is never indexed past its end.
    		if(currentNumber == code.length) passLevel();
    	} else {
    		currentNumber = 0;
    	}
    }
    
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionMove() && this.block.isSelected()) {
            	float prevY = block.getY();
            	// The drag is applied only when the Y the block would take lies strictly between
            	// the two thresholds converted with StagePosition.applyV; otherwise the block
            	// stays where it is.
            	if(this.block.getNextY(pSceneTouchEvent.getY()) < StagePosition.applyV(downThreshold) &&
            	   this.block.getNextY(pSceneTouchEvent.getY()) > StagePosition.applyV(upThreshold)) {
            		block.drag(block.getX(), pSceneTouchEvent.getY());
            	}
            	// Comparing with prevY marks a move only when the position actually changed, not
            	// on every move event.
            	if(block.getY() != prevY) isBlockMoved = true;
            }
            // Every release, not only one over the block, ends the drag and clears isBlockMoved.
            if(pSceneTouchEvent.isActionUp()) {
            	block.setSelected(false);
            	isBlockMoved = false;
            }
        } catch (final Exception e) {}
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
    
    @Override
    public void passLevel() {
    	super.passLevel();
    	// Hiding the desk and block and setting isGameOver after the parent's passLevel ends all
    	// further button input.
    	desk.hide();
    	block.hide();
    	isGameOver = true;
    }
    
    @Override
    public void onEnterFrame() {
    }
}
