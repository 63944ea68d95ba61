/*
 * Runs a memory puzzle with two columns of seven picture sprites that slide one by one from above
 * the scene down across it, the left and right columns in parallel. Once the room is loaded,
 * onEnterFrame starts animateIntro a single time, and each right-column slide passes its end to
 * ResetPositionListener along with that sprite's index. Tapping a sprite hides it and appends its
 * column letter and list index to enteredCode. passLevel runs when the whole string equals
 * solutionCode.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage221 extends TopRoom {
	/**
	 * Indexes are positions in leftColumn and rightColumn, not the image file numbers: l0 is the
	 * sprite loaded from 1.png and r1 the one loaded from 2.png.
	 */
	public final String solutionCode="l0r1l3r6l6";
	public String enteredCode="";
	/**
	 * Both columns are raw lists and are cast back to StageSprite at each use; list order sets
	 * both the intro order and the index written into enteredCode.
	 */
	public ArrayList leftColumn;
	public ArrayList rightColumn;
	public StageSprite leftArrowSprite;
	public StageSprite rightArrowSprite;
	
    /**
     * Seconds between the starts of consecutive sprites in a column, so the seventh (index 6)
     * starts 24 s after the intro begins.
     */
    public final float introStepDelay=4.0f;
    public boolean introPending=true;

	public Stage221(GameScene game) {
		super(game);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected final void initRoom() {
		stageName="221";
		
		initSides(134f,120f, 512, 512,true);
		
		leftColumn=new ArrayList<>();
		// All seven left sprites start stacked at the same spot, left of and above the visible
		// area, and only separate as each one is moved in.
		leftColumn.add(new StageSprite(
				-50.0f,-37.0f,
		        getSkin("stage"+stageName+"/1.png",128,128),
		        getDepth()));
		leftColumn.add(new StageSprite(
				-50.0f,-37.0f,
		        getSkin("stage"+stageName+"/7.png",128,128),
		        getDepth()));
		leftColumn.add(new StageSprite(
				-50.0f,-37.0f,
		        getSkin("stage"+stageName+"/10.png",128,128),
		        getDepth()));
		leftColumn.add(new StageSprite(
				-50.0f,-37.0f,
		        getSkin("stage"+stageName+"/4.png",128,128),
		        getDepth()));
		leftColumn.add(new StageSprite(
				-50.0f,-37.0f,
		        getSkin("stage"+stageName+"/14.png",128,128),
		        getDepth()));
		leftColumn.add(new StageSprite(
				-50.0f,-37.0f,
		        getSkin("stage"+stageName+"/9.png",128,128),
		        getDepth()));
		leftColumn.add(new StageSprite(
				-50.0f,-37.0f,
		        getSkin("stage"+stageName+"/3.png",128,128),
		        getDepth()));
		
		for (Object entity:leftColumn){
		    attachAndRegisterTouch((StageSprite) entity);
		}
		
		rightColumn=new ArrayList<>();
		rightColumn.add(new StageSprite(
				      450.0f,-37.0f,
				        getSkin("stage"+stageName+"/6.png",128,128),
				        getDepth()));
			 rightColumn.add(new StageSprite(
			    		450.0f,-37.0f,
				        getSkin("stage"+stageName+"/2.png",128,128),
				        getDepth()));
			 rightColumn.add(new StageSprite(
					 450.0f,-37.0f,
				        getSkin("stage"+stageName+"/11.png",128,128),
				        getDepth()));						
			 rightColumn.add(new StageSprite(
					450.0f,-37.0f,
				        getSkin("stage"+stageName+"/12.png",128,128),
				        getDepth()));						
			 rightColumn.add(new StageSprite(
					450.0f,-37.0f,
				        getSkin("stage"+stageName+"/8.png",128,128),
				        getDepth()));						
			 rightColumn.add(new StageSprite(
					450.0f,-37.0f,
				        getSkin("stage"+stageName+"/13.png",128,128),
				        getDepth()));						
			 rightColumn.add(new StageSprite(
					450.0f,-37.0f,
				        getSkin("stage"+stageName+"/5.png",128,128),
				        getDepth()));						
			
			 for (Object entity:rightColumn){
				    attachAndRegisterTouch((StageSprite) entity);
				}
			
		rightArrowSprite =new StageSprite(0f,0f,
				    getSkin("stage"+stageName+"/up.png",512,128),
				    getDepth());
		attachChild(rightArrowSprite);
		leftArrowSprite =new StageSprite(0f,465f,
			    getSkin("stage"+stageName+"/down.png",512,256),
			    getDepth());
		attachChild(leftArrowSprite);

		
		
		super.initRoom();	}

	@Override
	public final void passLevel(){
		openDoors();
		// Hides all fourteen column sprites once the door opens.
		for (Object entity:leftColumn){
		    ((StageSprite) entity).setVisible(false);
		}
		for (Object entity:rightColumn){
		    ((StageSprite) entity).setVisible(false);
		}
	
	}
	
	public final void animateIntro(){
		
		for (int i = 0; i < leftColumn.size(); i++) {
			// ia sprite sus stanga
			Entity currentSprite = ((StageSprite) leftColumn.get(i));
    
			// Index i waits i × 4 s, so index 2 starts at 8 s, moves in for 1 s, then slides down
			// for 3 s and ends at 12 s.
			IEntityModifier currentBeginDelay =
					new DelayModifier(i*introStepDelay);
			
			// The start point is read from the sprite as it is now, while the target points are
			// scaled by StagePosition.
			IEntityModifier currentInitCourse =
	                new MoveModifier(1f, 
	                		((StageSprite) leftColumn.get(i)).getX(),
	                		StagePosition.applyH(39f),
	                		((StageSprite) leftColumn.get(i)).getY(), 
	                		StagePosition.applyV(28f)
	                		);

			// The slide starts from the same scaled y the move-in ended on, so the two steps join
			// without a jump.
			IEntityModifier currentMidCourse =
	                new MoveYModifier(3f, 
	                		StagePosition.applyV(28f),
	                		StagePosition.applyV(487f));

			currentSprite.registerEntityModifier(
					new SequenceEntityModifier( 
			        		currentBeginDelay, 
			        		currentInitCourse,
			        		currentMidCourse
							)
					);
		
	} 
	
	
	for (int i = 0; i < rightColumn.size(); i++) {
		Entity currentSprite = ((StageSprite) rightColumn.get(i));
    
		IEntityModifier currentBeginDelay =
				new DelayModifier(i*introStepDelay);
		
		IEntityModifier currentInitCourse =
                new MoveModifier(1f, 
                		((StageSprite) rightColumn.get(i)).getX(),
                		StagePosition.applyH(360f),
                		((StageSprite) rightColumn.get(i)).getY(), 
                		StagePosition.applyV(28f)
                		);

		// Only the right column's slide carries a listener, built with this room and the sprite's
		// index i.
		IEntityModifier currentMidCourse =
                new MoveYModifier(3f, 
                		StagePosition.applyV(28f),
                		StagePosition.applyV(487f),new ResetPositionListener(this, i));

		currentSprite.registerEntityModifier(
				new SequenceEntityModifier( 
		        		currentBeginDelay, 
		        		currentInitCourse,
		        		currentMidCourse
						)
				);
	
} 

		
	}

	
	@Override
	public final void onEnterFrame() {
		try {
		
		// Waiting for isLoaded keeps the intro from starting before the room is ready; clearing
		// introPending first makes it run once even if animateIntro throws.
		if(isLoaded()){
			if (introPending){
				
				introPending =false;
				animateIntro();
			}
		} }catch (Exception e)
		{
			
		}
		
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		try {

		if (mainScene.isDialogShowed()) return false;
		
		if(super.onAreaTouched(pSceneTouchEvent,
		pTouchArea,
		pTouchAreaLocalX,
	    pTouchAreaLocalY)) return true;
		
					
			if (pSceneTouchEvent.isActionDown() ) {
				for (Object object: leftColumn )
				{
					StageSprite sprite=(StageSprite) object;
					if (sprite.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						sprite.setVisible(false);
						// The check uses equals, so the code must match from the first tap; e.g.
						// taps l0, r1, l3, r6, l6 build exactly l0r1l3r6l6.
						enteredCode+="l"+String.valueOf(leftColumn.indexOf(sprite));
						if (solutionCode.equals(enteredCode)) passLevel();
						return true;
					}
				}
				
				for (Object object: rightColumn )
				{
					StageSprite sprite=(StageSprite) object;
					if (sprite.equals(pTouchArea)) {
						
						SoundsEnum.CLICK.play();
						sprite.setVisible(false);
						enteredCode+="r"+String.valueOf(rightColumn.indexOf(sprite));
						
						if (solutionCode.equals(enteredCode)) passLevel();
						return true;
					}
				}				
								
				}
		} catch (Exception e){}

		

		return false;

	}

	
	
}
