/*
 * Scripted tutorial overlay. enterStep opens the step chosen by stepMode: 0 shows the intro
 * dialog, 1 the balance challenge dialog, and any other value the phone hint plus the phone and a
 * TimerHandler wrapping this entity with 12. handleTouch then leads the player through taps
 * counted by tapCount: the backdrop, the crowbar twice, four board pieces of a BoardScene, and
 * finally the door, which advances and finishes the level.
 */
package app.stage;

import app.dispatch4.DispatchWrapper;
import app.game.LevelScene;
import app.game.TutorialOverlay;
import app.text.DraggableSprite;
import app.text.GameText;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.input.touch.TouchEvent;

// used to create a scripted tutorial
public final class TutorialStepEntity extends TutorialOverlay {
	public final LevelScene scene;
	/**
	 * 0 and 1 each pick a dialog in enterStep; the two-argument constructor sets 3, which falls
	 * through to the default phone-hint branch.
	 */
	public final int stepMode;
	
	public TutorialStepEntity(final LevelScene scene, final LevelScene owner, final int stepMode) {
		super( owner );
		this.stepMode = stepMode;
		this.scene = scene;
	}
	
	public TutorialStepEntity(final LevelScene scene, final LevelScene owner) {
		super( owner );
		stepMode = 3;
		this.scene = scene;
		tapCount = 0; 
	}
	
	public void enterStep() {
		switch( stepMode ) {
			case 0:
				showCenteredDialog(GameText.introText, true);
				break;
			case 1:
				showDialog(GameText.balanceChallengeText, 422, false );
				break;
			default:
				showDialog(GameText.phoneHintText, 422, false );
				showPhone( 283, true );
				// Fires after 0.033333335 seconds, about one frame at 30 frames per second.
				registerUpdateHandler(new TimerHandler(0.033333335F, new DispatchWrapper(this, 12)));
				break;
		}		
	}
	
	public boolean handleTouch(final TouchEvent pSceneTouchEvent) {
		if( pSceneTouchEvent.isActionDown() ) {
			// The scene must be a BoardScene; any other LevelScene makes this cast throw a
			// ClassCastException.
			BoardScene myScene = (BoardScene)scene;
			// A case only moves tapCount on when the touch lands on its expected target; any other
			// touch leaves the step unchanged.
			switch( tapCount ) {
			case 0:
				if( backdrop.contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {
					countTap();
					showCenteredDialog(GameText.crowbarPickupText, false );
					showHand(240, 490);	
				}
				break;
				
			case 1:
				if( myScene.crowbarSprite.contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {					
					countTap();
					showDialog(GameText.crowbarSelectText, 422, false );
					showHand(140, 650);
					// A correct tap in steps 1 to 6 returns false, whereas misses, step 0, the
					// door step and touches that are not down events return true.
					return false;					
				}
				break;
				
			case 2:
				if( myScene.crowbarSprite.contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {					
					countTap();
					showDialog(GameText.boardPiecesText, 422, false );
					showHand(180, 214);
					return false;		
				}
				break;
				
			case 3:
				if( ((DraggableSprite) myScene.boardPieces.get(0)).contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {
					countTap();
					showHand(260, 254);
					return false;
				}
				break;		
			case 4:
				if( ((DraggableSprite) myScene.boardPieces.get(1)).contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {					
					countTap();
					showHand(248, 323);
					return false;					
				}
				break;
			case 5:
				if( ((DraggableSprite) myScene.boardPieces.get(2)).contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {					
					countTap();
					showHand(200, 380);
					return false;					
				}
				break;
			case 6:
				if( ((DraggableSprite) myScene.boardPieces.get(3)).contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {					
					// For the last board piece, the current dialog is hidden before the advice
					// dialog is shown.
					hideDialog();
					countTap();
					showDialog(GameText.adviceBuyText, 422, false );
					showHand(234, 293);
					return false;					
				}
				break;			
			case 7:
				if( myScene.door.contains( pSceneTouchEvent.getX(), pSceneTouchEvent.getY() ) ) {					
					// The static advanceLevel runs before countTap and finishLevel.
					LevelScene.advanceLevel();
					countTap();
					myScene.finishLevel();
					return true;					
				}
				break;					
			}
		}
		return true;
	}
}
