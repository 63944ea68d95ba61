/*
 * Runs a puzzle with a flask that is tapped to show or hide it, and four invisible animal buttons
 * that each own a column of four hidden cells. Tapping an animal while the flask is shown hides
 * the flask and reveals that column's next cell; tapping it while the flask is hidden hides the
 * column's last shown cell. After every animal tap, checkTheWon counts the shown cells per column
 * and opens the doors when the counts are 3, 1, 4 and 2.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage113 extends TopRoom {
    
    private StageSprite waterLight;
    private ArrayList<UnseenButton> animals;
    private ArrayList<ArrayList<StageSprite>> pts;   
    
    public Stage113(GameScene mScene) {
        super(mScene);
        
        // Makes the shared mainScene visible and lets it update again, after the TopRoom
        // constructor has returned.
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }
    
    @Override
    protected void initRoom() {
        stageName = "113";
        initSides(197, 76, 256, 512);    
        
        // The flask is hidden below but is still registered for touch; its visible state stands
        // for water being held, and tapping it toggles that state.
        waterLight = new StageSprite(108, 169, 87, 192, getSkin("stage" + stageName + "/flask-with-water.png", 128, 256), getDepth());
        
        final TextureRegion waterTR = getSkin("stage" + stageName + "/cell.png", 32, 32);
        
        // Holds one list of cells per animal, in the same order as animals; the cells are 23 by 23
        // at y = 560 and are listed left to right.
        pts = new ArrayList<ArrayList<StageSprite>>() {
			{
				add(new ArrayList<StageSprite>() {{
					add(new StageSprite(19, 560, 23, 23, waterTR, getDepth()));
					add(new StageSprite(41, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(64, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(88, 560, 23, 23, waterTR.deepCopy(), getDepth()));
				}});
				add(new ArrayList<StageSprite>() {{
					add(new StageSprite(135, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(158, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(180, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(203, 560, 23, 23, waterTR.deepCopy(), getDepth()));
				}});
				add(new ArrayList<StageSprite>() {{
					add(new StageSprite(249, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(274, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(297, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(320, 560, 23, 23, waterTR.deepCopy(), getDepth()));
				}});
				add(new ArrayList<StageSprite>() {{
					add(new StageSprite(368, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(391, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(413, 560, 23, 23, waterTR.deepCopy(), getDepth()));
					add(new StageSprite(436, 560, 23, 23, waterTR.deepCopy(), getDepth()));
				}});
			}
		};
        
        // Animal j's button fills or empties pts.get(j), so the two lists must keep the same order
        // and length.
        animals = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(1, 442, 107, 143, getDepth()));
				add(new UnseenButton(129, 442, 107, 143, getDepth()));
				add(new UnseenButton(246, 442, 107, 143, getDepth()));
				add(new UnseenButton(371, 442, 107, 143, getDepth()));
			}
		};           
        
        waterLight.setVisible(false);
        attachAndRegisterTouch(waterLight);
        for(ArrayList<StageSprite> l : pts) {
        	for(StageSprite r : l) {
        		r.setVisible(false);
        		attachChild(r);
        	}
        }
        for(UnseenButton b : animals) {
        	attachAndRegisterTouch(b);
        }
        
        super.initRoom();
            
    }
    
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
            
            if (pSceneTouchEvent.isActionDown()) {
            	if(waterLight.equals(pTouchArea)) {
            		waterLight.setVisible(!waterLight.isVisible());
            		SoundsEnum.playSound(SoundsEnum.CLICK);
            		return true;
            	} else {
            		for(int j = 0; j < animals.size(); j++) {
                    	if(animals.get(j).equals(pTouchArea)) {
                    		// With water picked up, fill the next cell; otherwise empty the last filled one
                    		if(waterLight.isVisible()) {
                    			waterLight.setVisible(false);
                    			// Reveals the first hidden cell from the left; if all four are
                    			// already shown nothing is revealed, but the flask has still been
                    			// hidden above.
                    			for(int i = 0; i < pts.get(j).size(); i++) {
                    				if(!pts.get(j).get(i).isVisible()) {
                    					pts.get(j).get(i).setVisible(true);
                    					break;
                    				}
                    			}
                    		} else {
                    			// Scans from the right and hides the last shown cell, so cells
                    			// empty in reverse fill order; an empty column is left as it is.
                    			for(int i = pts.get(j).size() - 1; i > -1; i--) {
                    				if(pts.get(j).get(i).isVisible()) {                				
                    					pts.get(j).get(i).setVisible(false);
                    					break;
                    				}
                    			}
                    		}
                    		// Runs after both filling and emptying, so emptying a cell can also
                    		// complete the pattern.
                    		checkTheWon();
                    		SoundsEnum.playSound(SoundsEnum.CLICK);
                    		return true;
                    	}
                    }
            	}
                
            } 
        } catch (final Exception e) {}
        return false;
    }
    
    private void checkTheWon() {
    	// Number of shown cells each column must have, by animal index.
    	final int[] code = new int[] {3, 1, 4, 2};
    	boolean isSuccess = true;
    	int count = 0;
    	
    	for(int j = 0; j < pts.size(); j++) {
    		count = 0;
    		// Counts shown cells regardless of position; because filling and emptying keep them
    		// packed from the left, this equals the fill level, so three cells shown in the first
    		// column give 3, which matches code[0].
    		for(int i = 0; i < pts.get(j).size(); i++) {
    			if(pts.get(j).get(i).isVisible()) count++;
    			
    		}
    		// Any mismatch clears isSuccess, but every column is still counted.
    		if(code[j] != count) isSuccess = false;
    	}

    	// isLevelComplete stops a second openDoors and success sound when a later tap leaves the
    	// pattern still matching.
    	if(isSuccess && !isLevelComplete) {
    		openDoors();
    		SoundsEnum.playSound(SoundsEnum.SUCCESS);
    	}
    }
    
    @Override
    public void passLevel() {
    	super.passLevel();
    }
}
