/*
 * A level with two paths to completion: a code entered on a tab panel and a glasses, lens and
 * scope sequence. Tapping glasses shows it, then nextButton with glasses selected shows the lens.
 * Selecting the lens and tapping the scope turns the scope from grey to full colour and clears
 * lensReady. With the scope selected, each of four tab buttons fades in its matching view, and the
 * next press fades it out. Panel taps append the item's 1-based index to enteredCode, and when the
 * code contains answer it is reset and onSolve completes the level.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

public class GlassesStage extends LevelScene {
	public DraggableSprite glasses;
	public DraggableSprite lens;
	public DraggableSprite scope;
	/**
	 * While true, tapping the scope can only apply the selected lens; once false, tapping the
	 * scope shows it if it is not on the board.
	 */
	public boolean lensReady;
	/**
	 * Paired by index with tabButtons: tabButtons[i] shows views[i].
	 */
	public DraggableSprite[] views;
	public TouchRect[] tabButtons;
	public TouchRect nextButton;
	public TouchRect openButton;
	public ItemListSprite tabPanel;
	
	public String enteredCode="";
	public final String answer = "43141";

	public GlassesStage(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolve(){
		completeLevel();
		// Calls fadeIn on every view whose visible flag is still set, including ones faded to zero
		// alpha but never hidden.
		for(DraggableSprite view : views){
			if(view.isVisible()){
				view.fadeIn();
			}
		}
	}
	
	/**
	 * The view currently shown; while non-null, the next press that is not taken by the open panel
	 * only fades it out.
	 */
	public DraggableSprite selectedView;
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try{
			if(game.paused) return false;
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)){
				return true;
			}
			if(pSceneTouchEvent.isActionDown()){
				if(openButton.equals(pTouchArea)){
					SoundBank.click.play();
					tabPanel.setVisible(true);
					return true;
				}
				// The panel is checked before selectedView, so while it is open every press goes
				// to the panel or closes it.
				if(tabPanel.isVisible()){
					if(tabPanel.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						//tab list region
						for(TouchRect touch : tabPanel.items){
							//get the item
							if(touch.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
								//this is the clicked item
								SoundBank.click.play();
								enteredCode+=(tabPanel.items.indexOf(touch)+1);
								// enteredCode is cleared only on a solve, so the answer can appear anywhere
								// in the tap history. Taps 2,4,3,1,4,1 still solve it.
								if(enteredCode.contains(answer)){
									enteredCode = "";
									SoundBank.success.play();
									tabPanel.setVisible(false);
									onSolve();
								}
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
				else if(null != selectedView){
					//hide image
					selectedView.registerEntityModifier(new AlphaModifier(0.2f, 1, 0));
					selectedView = null;
					return true;
				}else if(glasses.equals(pTouchArea)
						&& !isInBoard(glasses)){
					showSprite(glasses);
					return true;
				}
				// Acts only while the glasses are selected; refreshPanels runs before the lens is
				// shown.
				if(nextButton.equals(pTouchArea)
						&& isSelected(glasses)){
					SoundBank.click.play();
					refreshPanels();
					showSprite(lens);
					return true;
				}
				if(this.scope.equals(pTouchArea)){
					if(this.lensReady){
						if(isSelected(lens)){
							SoundBank.click.play();
							refreshPanels();
							// Tweens the scope from its current colour to white (1, 1, 1) over 0.2
							// seconds, undoing the 0.5 grey set in loadScene.
							this.scope.registerEntityModifier(new ColorModifier(0.2f, this.scope.getRed(), 1, this.scope.getGreen(), 1, this.scope.getBlue(), 1));
							// Clearing the flag makes this branch one-shot, and later scope taps
							// take the showSprite path.
							this.lensReady = false;
							return true;
						}
					}else if(!this.isInBoard(this.scope)){
						showSprite(this.scope);
						return true;
					}
				}
				// Tab buttons respond only while the scope is selected.
				if(isSelected(this.scope)){
					for(int i=0;i<tabButtons.length;i++){
						if(tabButtons[i].equals(pTouchArea)){
							// Alpha goes from 0 to 1, so the view fades in after setVisible.
							views[i].registerEntityModifier(new AlphaModifier(0.2f, 0, 1));
							views[i].setVisible(true);
							selectedView = views[i];
							return true;
						}
					}
				}
			}
		}catch(Exception e){
		}
		return false;		
	}
	
	@Override
	public final void loadScene() {
		levelName = "194";
		createDoor(149, 167, 256, 512, true);
		
		this.addSprite(glasses = new DraggableSprite(110, 530, loadAssetRegion("stage" + levelName + "/glasses.png"), nextZIndex()));
		this.lens = new DraggableSprite(0, 0, loadAssetRegion("stage" + levelName + "/lens.png"), nextZIndex());
		lens.setVisible(false);
		this.addSprite(lens);
		this.scope = new DraggableSprite(356, 380, loadAssetRegion("stage" + levelName + "/scope.png"), nextZIndex());
		// The scope starts half-dark; the lens step brings it to full colour.
		this.scope.setColor(0.5f, 0.5f, 0.5f);
		this.addSprite(this.scope);
		this.lensReady = true;
		views = new DraggableSprite[4];
		for(int i=0;i<views.length;i++){
			// Loads views 1.jpg to 4.jpg, hidden until a tab button reveals them.
			views[i] = new DraggableSprite(0, 0, loadAssetRegion("stage" + levelName + "/" + (i+1) + ".jpg"), nextZIndex());
			views[i].setVisible(false);
			this.attachEntity(views[i]);
		}
		
		// Left column top and bottom, then right column top and bottom, matching views 1 to 4.
		tabButtons = new TouchRect[] {new TouchRect(2,109,114,95, nextZIndex()), 
						new TouchRect(4,255,114,95, nextZIndex()),
						new TouchRect(345,109,114,95, nextZIndex()),
						new TouchRect(345,255,114,95, nextZIndex())};
		for(int i=0;i<tabButtons.length;i++){
			addShape(tabButtons[i]);
		}
		addShape(nextButton = new TouchRect(4,511,91,56, nextZIndex()));
		
		//tab panel
		tabPanel = new ItemListSprite(114, 181, 261, 359, 
				loadRegion(512,512, Strings.concat(new StringBuilder("stage"), levelName, "/tab.png")), nextZIndex());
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
		this.attachEntity(tabPanel);
		// The panel stays hidden until openButton is pressed, and its items are registered as
		// touch areas separately from being attached.
		tabPanel.setVisible(false);
		for(TouchRect item : tabPanel.items){
			registerArea(item);
		}
		addShape(openButton = new TouchRect(194, 66, 64, 80, nextZIndex()));
		super.loadScene();
	}
}
