/*
 * Runs a puzzle: tapping the coloured ball plays a sequence in which plain balls fan out from the
 * centre to the positions of each group in pts and back, one group after another, and six digit
 * tiles must be cycled to the values in code to pass. onAreaTouched starts the sequence through
 * updateBallsUI and sets isLock, which keeps a second tap from starting another run while one
 * plays. updateBallsUI chains itself through modifier callbacks and clears isLock when all groups
 * have played. Each tap on a digit advances its tile and rechecks all six against code.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage112 extends TopRoom {
    
    private StageSprite mainBall;
    private ArrayList<StageSprite> balls;
    private ArrayList<ArrayList<PointF>> pts;
    private ArrayList<StageObject> digits;
    /**
     * Required tile index for each digit, matched by position in digits.
     */
    private int[] code = {2, 2, 4, 4, 5, 6};
    
    /**
     * isLock is true while the ball sequence is playing; ptsIndex is the group in pts to show
     * next.
     */
    private boolean isLock;
    private int ptsIndex;
    
    public Stage112(GameScene mScene) {
        super(mScene);
    }
    
    @Override
    protected void initRoom() {
        stageName = "112";
        initSides(165, 192, 256, 256);
        
        isLock = false;
        ptsIndex = 0;
        
        TextureRegion ballTR = getSkin("stage" + stageName + "/ball.png", 128, 128);
        
        // All six balls start at the same spot as mainBall, (202, 255); the first uses ballTR and
        // the rest use deep copies of it.
        balls = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(202, 255, 75, 75, ballTR, getDepth()));
				add(new StageSprite(202, 255, 75, 75, ballTR.deepCopy(), getDepth()));
				add(new StageSprite(202, 255, 75, 75, ballTR.deepCopy(), getDepth()));
				add(new StageSprite(202, 255, 75, 75, ballTR.deepCopy(), getDepth()));
				add(new StageSprite(202, 255, 75, 75, ballTR.deepCopy(), getDepth()));
				add(new StageSprite(202, 255, 75, 75, ballTR.deepCopy(), getDepth()));
			}
        };
        
        // Ball positions shown for each digit, in order
        pts = new ArrayList<ArrayList<PointF>>() {
			{
				// Coordinates use x = 17 (387 - 370) or 387, and y = 150, 255 or 360, that is 105
				// above, level with or 105 below the resting y of 255. Group i moves balls 0 to
				// size - 1, so these groups move 2, 4, 5, 4, 6 and 2 balls, and no group can hold
				// more than the six balls.
				add(new ArrayList<PointF>() {{
					add(new PointF(17f, 255 - 105));
					add(new PointF(387, 255 + 105));
				}});
				
				add(new ArrayList<PointF>() {{
					add(new PointF(387 - 370, 255 - 105));
					add(new PointF(387 - 370, 255));
					add(new PointF(387 - 370, 255 + 105));
					add(new PointF(387, 255));
				}});
				
				add(new ArrayList<PointF>() {{
					add(new PointF(387, 255 - 105));
					add(new PointF(387, 255 + 105));
					
					add(new PointF(387 - 370, 255 - 105));
					add(new PointF(387 - 370, 255));
					add(new PointF(387 - 370, 255 + 105));
				}});
				
				add(new ArrayList<PointF>() {{
					add(new PointF(387, 255 - 105));
					add(new PointF(387, 255 + 105));
					add(new PointF(387 - 370, 255 - 105));
					
					add(new PointF(387 - 370, 255 + 105));
				}});
				
				add(new ArrayList<PointF>() {{
					add(new PointF(387, 255 - 105));
					add(new PointF(387, 255));
					add(new PointF(387, 255 + 105));
					
					add(new PointF(387 - 370, 255 - 105));
					add(new PointF(387 - 370, 255));
					add(new PointF(387 - 370, 255 + 105));
				}});
				
				add(new ArrayList<PointF>() {{
					add(new PointF(387, 255));
					add(new PointF(387 - 370, 255));
				}});
			}
		};
        
		// Among the balls only mainBall is registered for touch, so a tap on the stacked balls at
		// the centre is matched against mainBall alone.
		attachAndRegisterTouch(mainBall = new StageSprite(202, 255, 75, 75, getSkin("stage" + stageName + "/colored-ball.png", 128, 128), getDepth()));
        TiledTextureRegion digitsTTR = getTiledSkin("stage" + stageName + "/digits.png", 128, 64, 5, 2);
        
        for(StageSprite b : balls) {
        	attachChild(b);
        }       
        
        digits = new ArrayList<StageObject>();
        // Six digits sit in a row at y = 17, each starting on tile 0 of a region tiled 5 across
        // and 2 down, and each after the first with its own copy of that region.
        digits.add(new StageObject(122, 17, 20, 28, digitsTTR, 0, getDepth()));
        digits.add(new StageObject(168, 17, 20, 28, digitsTTR.deepCopy(), 0, getDepth()));
        digits.add(new StageObject(212, 17, 20, 28, digitsTTR.deepCopy(), 0, getDepth()));
        digits.add(new StageObject(257, 17, 20, 28, digitsTTR.deepCopy(), 0, getDepth()));
        digits.add(new StageObject(302, 17, 20, 28, digitsTTR.deepCopy(), 0, getDepth()));
        digits.add(new StageObject(346, 17, 20, 28, digitsTTR.deepCopy(), 0, getDepth()));
        for(StageObject o : digits) { attachAndRegisterTouch(o); }
        
        super.initRoom();
    }
    
    private void updateBallsUI() {
    	// After the last group (ptsIndex equals pts.size(), which is 6) the sequence ends: the
    	// lock is released and the index reset, so the next tap replays from group 0.
    	if(ptsIndex == pts.size()) {
    		isLock = false;
    		ptsIndex = 0;
    		return;
    	}
    	
    	// For each group, the 1.2 s delay on mainBall opens by moving the group's balls out over
    	// 0.5 s; when it ends they move back over 0.5 s and a further 0.5 s passes before the next
    	// group. Each group therefore takes about 1.7 s, and all six take about 10.2 s.
    	mainBall.registerEntityModifier(new DelayModifier(1.2f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		    	for(int i = 0; i < pts.get(ptsIndex).size(); i++) {
		    		PointF pt = pts.get(ptsIndex).get(i);
		    		balls.get(i).registerEntityModifier(
		    			new MoveModifier(0.5f,
		    				balls.get(i).getX(), StagePosition.applyH(pt.x),
		    				balls.get(i).getY(), StagePosition.applyV(pt.y)));
		    	}
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		    	// The return move starts from the group point and ends at the resting spot (202,
		    	// 255), both converted with StagePosition.
		    	for(int i = 0; i < pts.get(ptsIndex).size(); i++) {
		    		PointF pt = pts.get(ptsIndex).get(i);
		    		balls.get(i).registerEntityModifier(
		    			new MoveModifier(0.5f,
		    				StagePosition.applyH(pt.x), StagePosition.applyH(202),
		    				StagePosition.applyV(pt.y), StagePosition.applyV(255)));
		    	}
		    	
		        mainScene.registerEntityModifier(new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {				
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						updateBallsUI();
					}
				}));		    	
		    	
		        // This is incremented after the follow-up delay is registered but 0.5 s before
		        // that delay calls updateBallsUI, so this callback reads the current group and the
		        // next call sees the following one.
		        ptsIndex++;
			}
		}));
    }
        
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
            
            if (pSceneTouchEvent.isActionDown()) {
            	// Taps on mainBall are ignored while isLock is set. isLock is set after
            	// updateBallsUI returns; with ptsIndex at 0, that call only registers the first
            	// delay and does not reach the reset branch.
            	if(mainBall.equals(pTouchArea) && !isLock) {
            		updateBallsUI();
            		SoundsEnum.playSound(SoundsEnum.CLICK);
            		isLock = true;
            		return true;
            	} else {
            		for(StageObject o : digits) {
            			if(o.equals(pTouchArea)) {
            				SoundsEnum.CLICK.play();
            				o.nextTile();
            				
            				boolean isSuccess = true;
            				
            				// Compares each digit's tile with code at the same position and stops
            				// at the first mismatch; for example, tiles 2, 2, 4, 4, 5, 6 pass.
            				for(int i = 0; i < digits.size(); i++) {
            					if(digits.get(i).getCurrentTileIndex() != code[i]) {
            						isSuccess = false;
            						break;
            					}
            				}
            				
            				// The check runs on every digit tap, so the level passes on the tap
            				// that makes the last digit match.
            				if(isSuccess) passLevel();
            				
            				return true;
            			}
            		}
            	}
                
            } 
        } catch (final Exception e) {}
        return false;
    }
    
    @Override
    public void passLevel() {
    	// Hides the coloured ball and all six plain balls before the parent's passLevel; the
    	// digits stay visible.
    	mainBall.hide();
    	for(StageSprite b : balls)  b.hide();
    	super.passLevel();
    }
    
    @Override
    public void onEnterFrame() {
    }
}
