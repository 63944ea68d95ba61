/*
 * Runs a code-entry puzzle: tapping an unseen button opens a wheel pad whose ten buttons each
 * append one digit to input, and the level passes when input equals code. Ten mark sprites sway
 * horizontally every frame around the x stored in their user data. onAreaTouched keeps input a
 * prefix of code, while onSceneTouchEvent closes the pad and clears input on any press outside it.
 * passLevel also hides the marks.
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

public class Stage227 extends TopRoom
{
	private final String code = "0125789643";
	
	private float globalValue = 0;
	private String input = "";
	private UnseenButton showTab;
	private CellPad tab;
	private ArrayList<StageSprite> circles;
	
	public Stage227(GameScene parentScene)
	{
		super(parentScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom()
	{
		stageName = "227";
		String assetsPath = "stage" + stageName;

		initSides(170, 108, 512, 512, true);
		
		TextureRegion mark = getSkin(assetsPath + "/mark.png", 128, 128);
		circles = new ArrayList<StageSprite>();
		circles.add(new StageSprite(158, 357, 70, 74, mark, getDepth()));
		circles.add(new StageSprite(150, 266, 70, 74, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(151, 203, 70, 74, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(340, 114, 70, 74, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(343, 262, 70, 74, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(300, 305, 70, 74, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(264, 297, 42, 44.4f, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(323, 229, 42, 44.4f, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(264, 160, 42, 44.4f, mark.deepCopy(), getDepth()));
		circles.add(new StageSprite(206, 161, 42, 44.4f, mark.deepCopy(), getDepth()));
		for(StageSprite circle : circles) {
			// The original x is kept as user data so each frame's offset is taken from it rather
			// than accumulating.
			circle.setUserData(circle.getX());
			this.attachChild(circle);
		}
		
		tab = new CellPad(5, 26, 470, 470, getSkin(assetsPath + "/wheel.png", 512, 512), getDepth());
		this.attachChild(tab);
		tab.setVisible(false);
		// The pad's buttons stay registered while it is hidden, which is why onAreaTouched checks
		// tab.isVisible().
		tab.registerTouch(this);
		
		showTab = new UnseenButton(58, 255, 76, 76, getDepth());
		attachAndRegisterTouch(showTab);

		super.initRoom();
	}

	@Override
	public void onEnterFrame()
	{		
		super.onEnterFrame();
		try {
			for(StageSprite circle : circles) {
				// globalValue grows by 0.005 per circle, so circles in one frame are slightly out
				// of phase and the set advances 0.05 radians per frame; x swings at most 3 pixels
				// either side of its stored value.
				float dx = (float) (3 * Math.sin(globalValue));
				circle.setPosition(((Float) circle.getUserData()) - dx, circle.getY());
				globalValue += 0.005;
			}
		} catch (Exception e) {}
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			if(!mainScene.isDialogShowed() && !super.onAreaTouched(event, area, x, y) && event.isActionDown())
			{
				if(showTab.equals(area)) {
					SoundsEnum.CLICK.play();
					tab.setVisible(true);
					return true;
				} else if(tab.isVisible()) {
					for(UnseenButton button : tab.getButtons()) {
						if(button.equals(area)) {
							SoundsEnum.CLICK.play();
							input += button.getData();
							// A digit that breaks the prefix restarts entry from empty, not from
							// that digit: after "01", pressing 0 gives "010", which fails, so
							// input becomes "" although "0" alone would fit.
							if(!code.startsWith(input)) input = "";
							if(code.equals(input)) {
								SoundsEnum.SUCCESS.play();
								tab.setVisible(false);
								// Unregistering the pad buttons stops further digits once the code
								// is solved.
								for(UnseenButton padButton : tab.getButtons()) {
									unregisterTouchArea(padButton);
								}
								passLevel();
							}
							return true;
						}
					}
				}
			}
		}
		catch (Exception e) { }
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent)
	{
		try {
			// A press outside the pad's rectangle closes it and discards partial entry; the event
			// still goes on to super.
			if(pSceneTouchEvent.isActionDown() && !tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				tab.setVisible(false);
				input = "";
			}
		} catch(Exception e) {}
		return super.onSceneTouchEvent(scene, pSceneTouchEvent);
	}
	
	@Override
	public void passLevel()
	{
		super.passLevel();
		for(StageSprite circle : circles) {
			circle.hide();
		}
	}
	
	public class CellPad extends StageSprite 
	{
		/**
		 * Each button carries its digit as data, which onAreaTouched appends; as children of the
		 * pad, their positions are relative to it.
		 */
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();
		public ArrayList<UnseenButton> getButtons() { return buttons; }
		
		public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion spriteRegion, int depth) {
			super(pX, pY, pWidth, pHeight, spriteRegion, depth);
			
			buttons.add(new UnseenButton(101, 313, 80, 80, Stage227.this.getDepth(), "0"));
			buttons.add(new UnseenButton(55, 239, 80, 80, Stage227.this.getDepth(), "1"));
			buttons.add(new UnseenButton(55, 149, 80, 80, Stage227.this.getDepth(), "2"));
			buttons.add(new UnseenButton(108, 74, 80, 80, Stage227.this.getDepth(), "3"));
			buttons.add(new UnseenButton(194, 50, 80, 80, Stage227.this.getDepth(), "4"));
			buttons.add(new UnseenButton(280, 74, 80, 80, Stage227.this.getDepth(), "5"));
			buttons.add(new UnseenButton(335, 149, 80, 80, Stage227.this.getDepth(), "6"));
			buttons.add(new UnseenButton(335, 239, 80, 80, Stage227.this.getDepth(), "7"));
			buttons.add(new UnseenButton(281, 313, 80, 80, Stage227.this.getDepth(), "8"));
			buttons.add(new UnseenButton(194, 341, 80, 80, Stage227.this.getDepth(), "9"));
			
			for(UnseenButton button : buttons) {
				this.attachChild(button);
			}
		}
		
		/**
		 * Attaching the buttons as children does not register their touch areas, so this must be
		 * called once on the owning room.
		 */
		public void registerTouch(TopRoom room) {
			for(UnseenButton button : buttons) {
				room.registerTouchArea(button);
			}
		}
	}
}
