/*
 * A level whose puzzle is a code typed on a hidden panel of nine tap regions. Tapping openButton
 * shows the panel, and tapping checkButton shows the check image. While the image is shown, any
 * other press hides it. While the panel is shown, a press inside it appends the tapped item's
 * 1-based index to enteredCode, and a press outside hides the panel. Once enteredCode contains
 * answer, the success sound plays and the level completes.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

public class CheckStage extends LevelScene {
	public DraggableSprite checkImage;
	public TouchRect openButton;
	public TouchRect checkButton;
	public ItemSprite2 tabPanel;
	
	/**
	 * Grows with every panel tap and nothing in this class resets it, so the answer may appear
	 * anywhere in the tap history.
	 */
	public String enteredCode="";
	public final String answer = "418";

	public CheckStage(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try{
			if(game.paused) return false;
			// The base class gets the touch first; if it consumes it, none of the stage logic
			// below runs.
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				return true;
			}
			// Only presses are handled here; moves and releases fall through to return false.
			if(pSceneTouchEvent.isActionDown()){
				if(openButton.equals(pTouchArea)){
					SoundBank.click.play();
					tabPanel.setVisible(true);
					return true;
				}else if(checkButton.equals(pTouchArea)){
					SoundBank.click.play();
					checkImage.setVisible(true);
					return true;
				}else if(checkImage.isVisible()){
					if(checkImage.equals(pTouchArea)){
						//touching the image keeps it open
					}else{
						checkImage.setVisible(false);
					}
					return true;
				}else if(tabPanel.isVisible()){
					// Hit tests use the event's scene coordinates, not the local coordinates
					// passed in.
					if(tabPanel.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						//tab list region
						for(TouchRect touch : tabPanel.items){
							//get the item
							if(touch.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
								//this is the clicked item
								SoundBank.click.play();
								// The first item appends "1" and the ninth appends "9", so taps 4,
								// 1, 8 build "418".
								enteredCode+=(tabPanel.items.indexOf(touch)+1);
								if(enteredCode.contains(answer)){
									SoundBank.success.play();
									tabPanel.setVisible(false);
									completeLevel();
								}
								// Only the first item containing the point counts.
								break;
							}
						}
						return true;
					}
					else {
						tabPanel.setVisible(false);
						return true;
					} 
				}
			}
		}catch(Exception e){
		}
		// Any exception is swallowed and the touch is reported as unhandled.
		return false;		
	}
	
	@Override
	public final void loadScene() {
		levelName = "201";
		createDoor(168, 87, 512, 512, true);
		tabPanel = new ItemSprite2(123, 80, 261, 359, 
				loadRegion(512,512, Strings.concat(new StringBuilder("stage"), levelName, "/tab.png")), nextZIndex());
		// Nine 60x82 rectangles in three rows of three, attached as children so their positions
		// follow the panel.
		tabPanel.items = new ArrayList<TouchRect>();
		ArrayList<TouchRect> items = tabPanel.items;
		items.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 227, 60, 82, nextZIndex()));
		for(TouchRect item : items){
			tabPanel.attachChild(item);
		}
		// The panel stays hidden until openButton is pressed, and its items are registered as
		// touch areas separately from being attached.
		tabPanel.setVisible(false);
		for(TouchRect item : tabPanel.items){
			registerArea(item);
		}
		this.attachEntity(tabPanel);
		addShape(openButton = new TouchRect(219, 252, 44, 60, nextZIndex()));
		addShape(checkButton = new TouchRect(228, 466, 61, 42, nextZIndex()));
		

		addSprite(this.checkImage = new DraggableSprite(103,119,278,481,loadRegion(512, 1024, Strings.concat(new StringBuilder("stage"), levelName, "/check.jpg")), nextZIndex()));
		checkImage.setVisible(false);
		
		// The base loadScene runs last, after every stage shape and sprite exists.
		super.loadScene();
	}

	@Override
	public final void onSolve() {
		completeLevel();
	}
}
