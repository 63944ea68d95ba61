package app.stage;

import java.util.ArrayList;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Lock puzzle. The player taps the falling tiles of two columns in a set order. Each tap hides the
 * tile and appends it to enteredCode.
 */
public class SequenceLockScene extends LevelScene {
	/**
	 * Each tap adds two characters: "l" or "r" for the column, then the tile's position in that
	 * column's list. Here the order is left 0, right 1, left 3, right 6, left 6.
	 */
	public final String solutionCode="l0r1l3r6l6";
	/**
	 * Grows with every tap and is compared whole against solutionCode, so the finale fires only
	 * when the full sequence matches exactly.
	 */
	public String enteredCode="";
	public ArrayList leftColumn;
	public ArrayList rightColumn;
	public DraggableSprite leftArrowSprite;
	public DraggableSprite rightArrowSprite;
	
    /**
     * Equals the 1 s rise plus the 3 s fall in animateIntro, so within a column each tile starts
     * only when the one before has finished.
     */
    public final float introStepDelay=4.0f;
    public boolean introPending=true;

	public SequenceLockScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void setupSceneNonPersistent() {
		levelName="221";
		
		createDoor(134f,120f, 512, 512,true);
		
		// The logged index is the tile's place in this list, not its image number. For example,
		// leftColumn.get(1) shows 7.png and is logged as "l1".
		leftColumn=new ArrayList<>();
		leftColumn.add(new DraggableSprite(
				-50.0f,-37.0f,
		        loadRegion(128,128,"stage"+levelName+"/1.png"),
		        nextZIndex()));
		leftColumn.add(new DraggableSprite(
				-50.0f,-37.0f,
		        loadRegion(128,128,"stage"+levelName+"/7.png"),
		        nextZIndex()));
		leftColumn.add(new DraggableSprite(
				-50.0f,-37.0f,
		        loadRegion(128,128,"stage"+levelName+"/10.png"),
		        nextZIndex()));
		leftColumn.add(new DraggableSprite(
				-50.0f,-37.0f,
		        loadRegion(128,128,"stage"+levelName+"/4.png"),
		        nextZIndex()));
		leftColumn.add(new DraggableSprite(
				-50.0f,-37.0f,
		        loadRegion(128,128,"stage"+levelName+"/14.png"),
		        nextZIndex()));
		leftColumn.add(new DraggableSprite(
				-50.0f,-37.0f,
		        loadRegion(128,128,"stage"+levelName+"/9.png"),
		        nextZIndex()));
		leftColumn.add(new DraggableSprite(
				-50.0f,-37.0f,
		        loadRegion(128,128,"stage"+levelName+"/3.png"),
		        nextZIndex()));
		
		for (Object entity:leftColumn){
		    addSprite((DraggableSprite) entity);
		}
		
		rightColumn=new ArrayList<>();
		rightColumn.add(new DraggableSprite(
				      450.0f,-37.0f,
				        loadRegion(128,128,"stage"+levelName+"/6.png"),
				        nextZIndex()));
			 rightColumn.add(new DraggableSprite(
			    		450.0f,-37.0f,
				        loadRegion(128,128,"stage"+levelName+"/2.png"),
				        nextZIndex()));
			 rightColumn.add(new DraggableSprite(
					 450.0f,-37.0f,
				        loadRegion(128,128,"stage"+levelName+"/11.png"),
				        nextZIndex()));						
			 rightColumn.add(new DraggableSprite(
					450.0f,-37.0f,
				        loadRegion(128,128,"stage"+levelName+"/12.png"),
				        nextZIndex()));						
			 rightColumn.add(new DraggableSprite(
					450.0f,-37.0f,
				        loadRegion(128,128,"stage"+levelName+"/8.png"),
				        nextZIndex()));						
			 rightColumn.add(new DraggableSprite(
					450.0f,-37.0f,
				        loadRegion(128,128,"stage"+levelName+"/13.png"),
				        nextZIndex()));						
			 rightColumn.add(new DraggableSprite(
					450.0f,-37.0f,
				        loadRegion(128,128,"stage"+levelName+"/5.png"),
				        nextZIndex()));						
			
			 for (Object entity:rightColumn){
				    addSprite((DraggableSprite) entity);
				}
			
		rightArrowSprite =new DraggableSprite(0f,0f,
				    loadRegion(512,128,"stage"+levelName+"/up.png"),
				    nextZIndex());
		attachEntity(rightArrowSprite);
		leftArrowSprite =new DraggableSprite(0f,465f,
			    loadRegion(512,256,"stage"+levelName+"/down.png"),
			    nextZIndex());
		attachEntity(leftArrowSprite);

		
		
		super.setupSceneNonPersistent();	}

	@Override
	public final void grandFinal(){
		fadeOutDoor();
		for (Object entity:leftColumn){
		    ((DraggableSprite) entity).setVisible(false);
		}
		for (Object entity:rightColumn){
		    ((DraggableSprite) entity).setVisible(false);
		}
	
	}
	
	public final void animateIntro(){
		
		// Tile i waits i*4 s, moves to the top of its lane in 1 s, then drops for 3 s. For
		// example, tile 2 starts at 8 s, reaches the top at 9 s and the bottom at 12 s.
		for (int i = 0; i < leftColumn.size(); i++) {
			// ia sprite sus stanga
			Entity currentSprite = ((DraggableSprite) leftColumn.get(i));
    
			IEntityModifier currentBeginDelay =
					new DelayModifier(i*introStepDelay);
			
			// The start point is read from the sprite as it is now, while the target points are
			// scaled by ScreenScale.
			IEntityModifier currentInitCourse =
	                new MoveModifier(1f, 
	                		((DraggableSprite) leftColumn.get(i)).getX(),
	                		(39f)*ScreenScale.scaleX,
	                		((DraggableSprite) leftColumn.get(i)).getY(), 
	                		(28f)*ScreenScale.scaleY
	                		);

			IEntityModifier currentMidCourse =
	                new MoveYModifier(3f, 
	                		28f*ScreenScale.scaleY,
	                		487f*ScreenScale.scaleY);

			currentSprite.registerEntityModifier(
					new SequenceEntityModifier( 
			        		currentBeginDelay, 
			        		currentInitCourse,
			        		currentMidCourse
							)
					);
		
	} 
	
	
	// Same timing as the left column, so both columns move in step. Only the right-column falls
	// carry a ResetPositionListener, which is given the tile index.
	for (int i = 0; i < rightColumn.size(); i++) {
		Entity currentSprite = ((DraggableSprite) rightColumn.get(i));
    
		IEntityModifier currentBeginDelay =
				new DelayModifier(i*introStepDelay);
		
		IEntityModifier currentInitCourse =
                new MoveModifier(1f, 
                		((DraggableSprite) rightColumn.get(i)).getX(),
                		(360f)*ScreenScale.scaleX,
                		((DraggableSprite) rightColumn.get(i)).getY(), 
                		(28f)*ScreenScale.scaleY
                		);

		IEntityModifier currentMidCourse =
                new MoveYModifier(3f, 
                		28f*ScreenScale.scaleY,
                		487f*ScreenScale.scaleY,new ResetPositionListener(this, i));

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
	public final void onIdle() {
		try {
		
		if(ScreenScale.sceneReady){
			// Cleared before animateIntro runs, so the intro is registered only once even if it
			// throws.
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

		if (game.inputLocked) return false;
		
		// The base class sees the touch first. When it consumes the touch, no tile is logged.
		if(super.onAreaTouched(pSceneTouchEvent,
		pTouchArea,
		pTouchAreaLocalX,
	    pTouchAreaLocalY)) return true;
		
					
			// Only the press counts, so a drag or release over a tile adds nothing to the code.
			if (pSceneTouchEvent.isActionDown() ) {
				for (Object object: leftColumn )
				{
					DraggableSprite sprite=(DraggableSprite) object;
					if (sprite.equals(pTouchArea)) {
						SoundBank.clickSound.play();
						sprite.setVisible(false);
						enteredCode+="l"+String.valueOf(leftColumn.indexOf(sprite));
						if (solutionCode.equals(enteredCode)) grandFinal();
						return true;
					}
				}
				
				for (Object object: rightColumn )
				{
					DraggableSprite sprite=(DraggableSprite) object;
					if (sprite.equals(pTouchArea)) {
						
						SoundBank.clickSound.play();
						sprite.setVisible(false);
						enteredCode+="r"+String.valueOf(rightColumn.indexOf(sprite));
						
						if (solutionCode.equals(enteredCode)) grandFinal();
						return true;
					}
				}				
								
				}
		} catch (Exception e){}

		

		return false;

	}

	
	
}
