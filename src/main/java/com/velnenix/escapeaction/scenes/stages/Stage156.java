/*
 * Runs a room where three hotspots each slide one numbered strip (values 15, 12 and 18) along a
 * path behind a wall image, and a hidden hotspot opens a twelve-key pad whose keys append their
 * data string to keyStack. The entry is kept as a prefix of code, and the doors open when it
 * matches code in full. isMotion, set by doNextStep and cleared by the listener on the last move,
 * blocks pad and strip presses while a strip is moving. A press outside the pad closes it and
 * clears the entry.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

// Moving strips behind the wall; the keypad code opens the door
public class Stage156 extends TopRoom {

	public Stage156(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	private StageSprite wall;
	private ArrayList<StageSprite> lines;
	private CellPad cellPad;
	private UnseenButton cellButton;
	private String keyStack = "";
	
	private String code = "17141117";
	
	@Override
	protected void initRoom() {
		stageName = "156";
		
		initSides(171, 155, 256, 512);
		
		// topBorders and startPos are indexed like lines and buttons: entry i holds the first and
		// second stops of strip i, passed through StagePosition.applyV.
		isMotion = false;
		topBorders = new float[]{StagePosition.applyV(-22), StagePosition.applyV(185), StagePosition.applyV(7)};
		startPos = new float[]{StagePosition.applyV(105), StagePosition.applyV(300), StagePosition.applyV(195)};
		lines = new ArrayList<StageSprite>(){
			{
				add(new StageSprite(95, 54, 50, 195, getSkin("stage" + stageName + "/strip_15.jpg", 64, 256), getDepth()).setValue(15));
				add(new StageSprite(94, 246, 50, 156, getSkin("stage" + stageName + "/strip_12.jpg", 64, 256), getDepth()).setValue(12));
				add(new StageSprite(342, 141, 50, 235, getSkin("stage" + stageName + "/strip_18.jpg", 64, 256), getDepth()).setValue(18));

			}
		};
		
		wall = new StageSprite(49, 0, 381, 515, getSkin("stage" + stageName + "/wall.png", 512, 1024), getDepth());
		
		buttons = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(77, 98, 78, 92, getDepth()));
				add(new UnseenButton(79, 227, 78, 92, getDepth()));
				add(new UnseenButton(330, 190, 78, 92, getDepth()));
			}
		};
		
		
		for (StageSprite s : lines) {
			// Each strip's place is saved before any move; doNextStep reads it back through
			// getRemY as both the start and the end point of the motion.
			s.saveCurrentPlace();
			attachChild(s);
		}
		
		attachChild(wall);
		
		cellPad = new CellPad(234, 70, 250, 347, getSkin("stage" + stageName + "/code.png", 256, 512), getDepth());
		attachChild(cellPad);
		cellPad.setVisible(false);
		cellPad.registerTouch(this);
		
		// This hotspot sits just above the third strip button at (330, 190), and it is checked
		// before the strip buttons in onAreaTouched.
		cellButton = new UnseenButton(330, 95, 78, 92, getDepth());
		attachAndRegisterTouch(cellButton);
		
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}
	
	private float[] topBorders, startPos;
	private boolean isMotion;
	
	/**
	 * Runs a 14-second sequence on one strip: 3 s to topBorders[index], a 0.5 s pause, 7 s to
	 * startPos[index], a 0.5 s pause, then 3 s back to its saved Y. For example, strip 2 goes from
	 * 141 to applyV(7), then to applyV(195), then back to 141.
	 */
	private void doNextStep(int index) {
		isMotion = true;
		lines.get(index).registerEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(3, lines.get(index).getRemY(), topBorders[index]), 
				new DelayModifier(.5f),
				new MoveYModifier(7, topBorders[index], startPos[index]),
				new DelayModifier(.5f),
				new MoveYModifier(3, startPos[index], lines.get(index).getRemY(), new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Only this final listener clears isMotion, so no pad or strip press is
						// taken until the whole sequence has ended.
						isMotion = false;
					}
				})));
	}
    
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			// Pad and strip presses are ignored after the level is complete or while any strip is
			// moving.
			if (pSceneTouchEvent.isActionDown() && !isLevelComplete && !isMotion) {
				if (cellButton.equals(pTouchArea)) {
					cellPad.setVisible(true);
					return true;
				}
				if (cellPad.isVisible()) {
					for (UnseenButton b : cellPad.getButtons()) {
						if (b.equals(pTouchArea)) {
							SoundsEnum.CLICK.play();
							
							// Key data is a string, so keyStack grows by one character per press;
							// a "-" key can never extend a prefix of this all-digit code, so it
							// always empties the entry.
							keyStack += b.getData();
							// A wrong key clears the entry without keeping that key as a new first
							// digit.
							if (!code.startsWith(keyStack)) {
								keyStack = "";
							}
							if (code.equals(keyStack)) {
								SoundsEnum.SUCCESS.play();
								cellPad.setVisible(false);
								unregisterTouchArea(cellButton);
								openDoors();
							}
							return true;
						}
					}
				}
				// Strip buttons are reached only when the press did not open the pad or hit one of
				// its keys; a button's list position picks the strip and its stops.
				for (UnseenButton s : buttons) {
		    		if (s.equals(pTouchArea)) {
	    				doNextStep(buttons.indexOf(s));
			    		SoundsEnum.CLICK.play();
			    		return true;
			    	}
		    	}
			}

		} catch (Exception e) {}
		
		return false;
	}
	
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {	

    	try  {
    		
    		if (pSceneTouchEvent.isActionDown()) {
				// Closing the pad always discards the partial entry, so a code cannot be spread
				// over two openings.
				if (!cellPad.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					cellPad.setVisible(false);
					keyStack = "";
				}
			}
    		
    		
    	} catch (Exception e) {}
				
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
    
    public class CellPad extends StageSprite {
		private ArrayList<UnseenButton> buttons = new ArrayList<UnseenButton>();
		public ArrayList<UnseenButton> getButtons() {
			return buttons;
		}
		public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int pDepth) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, pDepth);

			// Twelve keys in four rows of three, with "-", "0", "-" in the last row; what gets
			// typed is each key's data string, not its position.
			buttons.add(new UnseenButton(12, 22, 61, 61, Stage156.this.getDepth(), "1"));
			buttons.add(new UnseenButton(94, 22, 61, 61, Stage156.this.getDepth(), "2"));
			buttons.add(new UnseenButton(175, 22, 61, 61, Stage156.this.getDepth(), "3"));
			buttons.add(new UnseenButton(12, 101, 61, 61, Stage156.this.getDepth(), "4"));
			buttons.add(new UnseenButton(94, 101, 61, 61, Stage156.this.getDepth(), "5"));
			buttons.add(new UnseenButton(175, 101, 61, 61, Stage156.this.getDepth(), "6"));
			buttons.add(new UnseenButton(12, 183, 61, 61, Stage156.this.getDepth(), "7"));
			buttons.add(new UnseenButton(94, 183, 61, 61, Stage156.this.getDepth(), "8"));
			buttons.add(new UnseenButton(175, 183, 61, 61, Stage156.this.getDepth(), "9"));
			buttons.add(new UnseenButton(12, 266, 61, 61, Stage156.this.getDepth(), "-"));
			buttons.add(new UnseenButton(94, 266, 61, 61, Stage156.this.getDepth(), "0"));
			buttons.add(new UnseenButton(175, 266, 61, 61, Stage156.this.getDepth(), "-"));
			
			
			for (UnseenButton b : buttons) {
				attachChild(b);
			}
		}

		public void registerTouch(TopRoom room) {
			for (UnseenButton b : buttons) {
				room.registerTouchArea(b);
			}
		}
	}
	
	@Override
	public void passLevel() {
		cellPad.hide();
		super.passLevel();
	}
}
