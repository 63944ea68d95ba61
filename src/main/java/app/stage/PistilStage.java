/*
 * A level where the bag can be dragged only leftward to uncover a pistil piece. Once the bag's x
 * falls below swingLimit scaled by ScreenScale.scale, the piece can be picked up. Tapping the bell
 * with the piece selected reveals the pistil. onIdle then starts its first half-length rotation,
 * and spin reverses direction and widens the swing by swingStep on each call.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.util.Strings;

public class PistilStage extends LevelScene{

	//the bell
	public DraggableSprite bell;
	//the swinging pistil, hidden until it is put on the bell
	public DraggableSprite pistil;
	//the pistil piece to pick up
	public DraggableSprite pistilButton;
	//the bag, dragged to the left to uncover the pistil piece
	public DraggableSprite bag;
	
	/**
	 * Compared with the bag's x position, not with an angle.
	 */
	public final float swingLimit = 260F;
	public final float swingDuration = 1F;
	/**
	 * Grows by swingStep on each spin call.
	 */
	public float swingAngle = 10F;
	public final float swingStep = 10F;
	public boolean swinging = false;
	public float swingDirection = -1F;
	public float swingSign = 1F;
	public final float maxAngle = 10F;
	public final float maxDelay = 30F;

	//swings the pistil back the other way, one step wider
	public static void spin(PistilStage stage){
		// With swingAngle 10, direction -1 and sign 1, direction becomes 1 and sign -1, the
		// rotation runs from 10 to -20 over one second, and swingAngle becomes 20.
		stage.swingDirection = -stage.swingDirection;
		stage.swingSign = -stage.swingSign;
		float preAngle = stage.swingAngle;
		stage.swingAngle += stage.swingStep;
		stage.pistil.registerEntityModifier(new RotationModifier(stage.swingDuration, preAngle * stage.swingDirection, 
				stage.swingAngle * stage.swingSign, new SwingFinishListener(stage)));
	}
	
	@Override
	public final void onIdle(){
		//swing the pistil
		if(pistil.isVisible() && ScreenScale.active && !swinging){
			// Lasts half of swingDuration (0.5 seconds), turning from the current rotation to
			// swingSign times swingAngle, which is 10 degrees at first.
			this.pistil.registerEntityModifier(new RotationModifier(this.swingDuration/2, this.pistil.getRotation(), 
					this.swingSign * this.swingAngle, new RotationFinishListener(this)));
			//start swinging
			swinging = true;
		}
	}

	public PistilStage(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolve() {
		completeLevel();
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try{
			if(game.paused) return false;
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				return true;
			}
			if(pSceneTouchEvent.isActionDown()){
				//drag the bag to uncover the pistil piece
				if(this.bag.equals(pTouchArea)){
					//start drag
					bag.selected = true;
					// Records the press x as the offset that the move handler subtracts.
					this.bag.setDragOffsetX(pSceneTouchEvent.getX());
					return true;
				} else if(this.pistilButton.equals(pTouchArea)
						&& this.bag.getX() < this.swingLimit * ScreenScale.scale){
					showSprite(pistilButton);
					return true;
				} else if(this.bell.equals(pTouchArea)
						&& isSelected(pistilButton)){
					refreshPanels();
					pistil.setVisible(true);
					return true;
				}
				
			}
		}catch(Exception e){
		}
		return false;		
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try{
			if(pSceneTouchEvent.isActionMove() && this.bag.selected){
				// The move is applied only when the new position lies left of the bag's current x,
				// so the bag never moves right.
				if(pSceneTouchEvent.getX() - this.bag.dragOffsetX < this.bag.getX()){
					//change when moved left
					this.bag.applyDragPosition(pSceneTouchEvent.getX(), this.bag.getY());
				}
			}
			// Any release ends the drag, whatever it was over.
			if(pSceneTouchEvent.isActionUp()){
				this.bag.selected = false;
			}
		}catch(Exception e){
		}
		// Every event is still passed to the base class, even after the bag has handled it.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	

	@Override
	public final void loadScene() {
		levelName = "2006";
		createDoor(153, 129, 512, 512, true);
		addSprite(this.pistilButton = new DraggableSprite(361, 513, loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/pistil_2.png")), nextZIndex()));
		addSprite(this.bag = new DraggableSprite(286, 446, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), levelName, "/bag.png")), nextZIndex()));
		this.pistil = new DraggableSprite(188, 256, loadRegion(32, 128, Strings.concat(new StringBuilder("stage"), levelName, "/pistil.png")), nextZIndex());
		this.attachEntity(pistil);
		//hidden until the pistil piece is put on the bell
		this.pistil.setVisible(false);
		// The centre is the top middle, so the pistil swings from its top edge like a clapper.
		pistil.setRotationCenter(pistil.getWidth()/2, 0);
		addSprite(this.bell = new DraggableSprite(133, 186, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), levelName, "/bell.png")), nextZIndex()));
		
		// The base loadScene runs after all the sprites are created.
		super.loadScene();
	}
}
