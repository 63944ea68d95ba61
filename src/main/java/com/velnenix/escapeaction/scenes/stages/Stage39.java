/*
 * Runs a spider puzzle in which four spiders must be arranged to match three target patterns in
 * turn. Each tap advances the touched spider's value from 0 to 1 to 2 and back to 0, moves it to
 * coords[spider][value], and compares all four values with the current row of positions. A match
 * swaps the shape shown in the middle and moves on to the next row, and matching the last row
 * opens the doors. Taps are ignored while a spider is moving, through the shared isCanTap flag.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage39 extends TopRoom {
	
	/**
	 * Target patterns, with one row per step and one column per spider index; currentCheckingState
	 * picks the row that each tap is checked against.
	 */
	private int[][] positions = {
		{0, 0, 0, 0},
		{1, 1, 1, 1},
		{2, 2, 0, 0}
	};
	
	private ArrayList<StageSprite> spiders;
	private Point[][] coords;
	private ArrayList<StageSprite> figures;
	private int currentCheckingState = 0;
	private boolean isCanTap = true; 
	
	public Stage39(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "39";

		initSides(168, 145, 256, 512);
		
		// Perches in unscaled stage units, indexed by spider and then by value, so a spider with
		// value v is moved to coords[i][v].
		coords = new Point[4][3];
		coords[0][0] = new Point(-11,81);
		coords[0][1] = new Point(116,-13);
		coords[0][2] = new Point(199,0);
		
		coords[1][0] = new Point(410,81);
		coords[1][1] = new Point(292,-13);
		coords[1][2] = new Point(199,0);
		
		coords[2][0] = new Point(-11,460);
		coords[2][1] = new Point(116,530);
		coords[2][2] = new Point(199,520);
		
		coords[3][0] = new Point(410,460);
		coords[3][1] = new Point(292,530);
		coords[3][2] = new Point(199,520);
		
		spiders = new ArrayList<StageSprite>();
		TextureRegion spidersTRegion = getSkin("stage" + stageName + "/spider.png", 128, 128);
		// Each spider starts on the perch for the value set below; for example, spider 0 starts at
		// (116, -13), which is coords[0][1] for value 1.
		spiders.add(new StageSprite(116, -13, 80, 80, spidersTRegion.deepCopy(), getDepth()));
		spiders.add(new StageSprite(410, 81, 80, 80, spidersTRegion.deepCopy(), getDepth()));
		spiders.add(new StageSprite(199, 520, 80, 80, spidersTRegion.deepCopy(), getDepth()));
		spiders.add(new StageSprite(410, 460, 80, 80, spidersTRegion.deepCopy(), getDepth()));
			
		// Starting values are 1, 0, 2, 0. Matching the first row needs spider 0 tapped twice (1 to
		// 2 to 0) and spider 2 tapped once (2 to 0).
		spiders.get(0).setValue(1);
		spiders.get(1).setValue(0);
		spiders.get(2).setValue(2);
		spiders.get(3).setValue(0);
			
		for (StageSprite sprite : spiders) {			
			attachAndRegisterTouch(sprite);
		}
		
		figures = new ArrayList<StageSprite>();
		figures.add(new StageSprite(171, 220, 140, 140, getSkin("stage" + stageName + "/square.png", 256, 256), getDepth()));
		figures.add(new StageSprite(196, 220, 96, 142, getSkin("stage" + stageName + "/rectangle.png", 256, 256), getDepth()));
		figures.add(new StageSprite(166, 223, 158, 142, getSkin("stage" + stageName + "/triangle.png", 256, 256), getDepth()));
		
		for (StageSprite figure : figures) {
			attachChild(figure);
			figure.setVisible(false);
		}			
		figures.get(0).setVisible(true);
		
		super.initRoom();
	}

	@Override
	protected void showRoom() {
		super.showRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}	
	
	@Override
	public boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float posX, float posY) {
		try {
			
			if (mainScene.isDialogShowed()) return false;
			if (super.onAreaTouched(e, area, posX, posY)) return true;
			
			// Only presses count, and only while no spider is moving and rows remain; after the
			// third match no tap has any effect.
			if (e.isActionDown() && isCanTap && currentCheckingState < positions.length) {			
				for (int i = 0; i < spiders.size(); i++) {
					
					StageSprite sprite = spiders.get(i);
					
					if (sprite.equals(area)){				
						
						SoundsEnum.CLICK.play();
						
						// The new value is stored before the move starts, so the check below sees
						// it at once rather than after the animation.
						int currentState = sprite.getValue();					
						int nextState = currentState == 2 ? 0 : currentState + 1;
						sprite.setValue(nextState);			
									
						updateSpiderState(sprite, i);
						
						boolean validState = true; 
						// All four values must equal the current row exactly, and the first
						// mismatch ends the check.
						for (int j = 0; j < spiders.size(); j++) {
							if (spiders.get(j).getValue() !=  positions[currentCheckingState][j]) {
								validState = false;
								break;
							}
						}
						
						if (validState) {
							SoundsEnum.SUCCESS.play();
							// Called before the increment, so it hides the figure for the row just
							// matched and shows the next one.
							updateFiguresState();
							
							currentCheckingState++;
							
							// At this point updateFiguresState had nothing to show, so the last
							// figure, at index 2, is hidden here as the doors open.
							if (currentCheckingState == 3) {
								openDoors();
								figures.get(currentCheckingState-1).hide();
							}
						}
												
						return true;
					}	
				}
			}			
						
		} catch (Exception ex) {			
		}
		
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent e) {
		
		try {
			
			e.isActionUp();
			
		} catch (Exception ex) {			
		}
		
		return super.onSceneTouchEvent(pScene, e);
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		// Hides the shape still on screen when the level is passed before all rows are matched;
		// after the third match the index is 3 and nothing is hidden.
		if (currentCheckingState < figures.size()) {
			figures.get(currentCheckingState).hide();
		}
	}
	
	private void updateFiguresState() {
		if (currentCheckingState < 2) {
			figures.get(currentCheckingState).hide();
			figures.get(currentCheckingState+1).show();
		}			
	}
	
	/**
	 * Moves one spider over 0.3 seconds to the perch for its stored value, scaled with
	 * StagePosition. The listener blocks taps until the move ends.
	 */
	private void updateSpiderState(final StageSprite sprite, final int index) {		
		int currentState = spiders.get(index).getValue();
		sprite.registerEntityModifier(new MoveModifier(0.3f, sprite.getX(), StagePosition.applyH(coords[index][currentState].x), 
													sprite.getY(), StagePosition.applyV(coords[index][currentState].y), 
													new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				isCanTap = false;
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				isCanTap = true;			
			}
		}));
	}
	
	private void updateSpidersStates() {
		
		for (int i = 0; i < spiders.size(); i++) {
			
			int currentState = spiders.get(i).getValue();			
			final StageSprite sprite = spiders.get(i);
			sprite.registerEntityModifier(new MoveModifier(0.3f, sprite.getX(), StagePosition.applyH(coords[i][currentState].x), 
												sprite.getY(), StagePosition.applyV(coords[i][currentState].y), 
												new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					isCanTap = false;
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					isCanTap = true;			
				}
			}));
		}
		
	}
}
