/*
 * Level scene with only a door. Touches go to LevelScene unless the game is paused, and both
 * onSolved and markShown fade the door out. The constructor also makes the game visible and lets
 * it update.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;

public class StageScene2008 extends LevelScene {



	public StageScene2008(GameScene game) {
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);

	}



	@Override
	public final void onIdle() {

	}





	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,  Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		try{

			if(game.paused){
				return  false;
			}else if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				return  true;
			}
			else{
				// Presses the parent does not take are caught here but have no effect, so the
				// method reports false.
				if (pSceneTouchEvent.isActionDown()) {


				}
			}

		}catch(Exception e){


		}

		return false;

	}





	@Override
	public final void onSolved() {
		fadeOutDoor();
	}


	@Override
	public final void markShown() {

		fadeOutDoor();

	}





	@Override
	public final void buildScene() {

		levelName = "2008";

		// Unlike the other stages shown, this one passes true here and uses a 512-wide door
		// texture.
		boolean reverseOutDirection = true;

		createDoor(153, 108, 512, 512, reverseOutDirection);




		super.buildScene();

	}



}
