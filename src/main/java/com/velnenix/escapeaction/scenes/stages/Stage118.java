/*
 * Runs a puzzle in which ten invisible buttons carry one of four labels, and the player drags
 * lines between buttons that share a label until all of them are selected. A touch down on an
 * unselected button starts a line. Move events stretch it, then either snap it to a matching
 * button or reset the board. Touch up drops an unfinished drag and checks for the win. The flags
 * and startButton carry the drag's state between the two handlers.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageLine;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage118 extends TopRoom {

	/**
	 * All lines drawn so far; the move handler always edits the last one.
	 */
	private ArrayList<StageLine> lines;
	private boolean isLineCreation;
	/**
	 * Set on touch down so that touch up knows a drag began in this room.
	 */
	private boolean isLineCreationStart;
	/**
	 * Set once the drag reaches a matching button, so touch up keeps the lines.
	 */
	private boolean isLineFoundHisFather;
	/**
	 * Excluded from the move hit test so a line cannot end on its own origin.
	 */
	private UnseenButton startButton;
	
	public Stage118(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "118";
		
		initSides(159, 121, 256, 512);

		isLineCreation = false;
		isLineCreationStart = false;
		isLineFoundHisFather = false;
		
		startButton = null;
		
		lines = new ArrayList<StageLine>();
		// buttons sharing the same data must be linked by lines
		buttons = new ArrayList<UnseenButton>() {{
			add(new UnseenButton(110, 13, 78, 80, getDepth(), "A"));
			add(new UnseenButton(362, 443, 76, 86, getDepth(), "A"));
		
			add(new UnseenButton(51, 213, 58, 65, getDepth(), "B"));
			add(new UnseenButton(230, 481, 62, 64, getDepth(), "B"));
			add(new UnseenButton(363, 103, 60, 63, getDepth(), "B"));
			
			add(new UnseenButton(230, 17, 44, 47, getDepth(), "C"));
			add(new UnseenButton(62, 422, 47, 46, getDepth(), "C"));
			add(new UnseenButton(374, 288, 45, 51, getDepth(), "C"));
			
			add(new UnseenButton(264, 72, 40, 40, getDepth(), "D"));
			add(new UnseenButton(140, 454, 40, 40, getDepth(), "D"));
			
		}};
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				for (UnseenButton obj : buttons) {
					if (obj.equals(pTouchArea) && !obj.isSelected()) {
						// The line runs from the button centre to the finger, e.g. a button whose
						// x is 110 and width 78 gives a centre x of 110 + 39 = 149. It takes the
						// button's label so the move handler can compare labels.
						StageLine line = new StageLine(obj.getX()+obj.getWidth()/2, obj.getY()+obj.getHeight()/2, pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 3, getDepth());
						line.setData(obj.getData());
						lines.add(line);
						isLineCreation = true;
						isLineCreationStart = true;
						startButton = obj;
						attachChild(line);
						mainScene.sortChildren();
						SoundsEnum.playSound(SoundsEnum.CLICK);
						return true;
					}
				}
			}
			
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Removes every line and unselects every button, so one wrong link wipes all progress.
	 */
	private void dropLinesByData() {
		for (StageLine obj : lines) {
			obj.detachSelf();
		}
		lines.clear();
		for (UnseenButton obj : buttons) {
			obj.setSelected(false);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			
			if (pSceneTouchEvent.isActionMove() && isLineCreation) {
				if (lines.size() > 0) {
					StageLine line = lines.get(lines.size()-1);
					line.setPosition(line.getX1(), line.getY1(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					for (UnseenButton obj : buttons) {
						// Already selected targets still count, so the third B or C button is
						// joined by dragging from it to either of the partners already linked.
						if (obj.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && !obj.equals(startButton)) {
							if (!obj.getData().equals(line.getData())) {
								isLineCreation = false;
								dropLinesByData();
								return true;
							} else {
								line.setPosition(line.getX1(), line.getY1(), obj.getX()+obj.getWidth()/2, obj.getY()+obj.getHeight()/2);	
								startButton.setSelected(true);
								isLineFoundHisFather = true;
								obj.setSelected(true);
								isLineCreation = false;
								return true;
							}
						} 
					}
				}
			} 

			if (pSceneTouchEvent.isActionUp()) {
				// A drag that never reached a match clears the whole board, not only its own line.
				if (!isLineFoundHisFather && isLineCreationStart) {
					dropLinesByData();
				}
				isLineFoundHisFather = false;
				isLineCreation = false;
				isLineCreationStart = false;
				checkTheWon();
			}
			
			
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	private void checkTheWon() {
		boolean ended = true;
		for (UnseenButton obj : buttons) {
			if (!obj.isSelected()) {
				ended = false;
			}
		}
		// The isLevelComplete guard keeps later touch ups from passing the level again.
		if (ended && !isLevelComplete) {
			passLevel();
		}
	}

	@Override
	public void passLevel() {
		super.passLevel();
		for (StageLine obj : lines) {
			obj.setVisible(false);
		}
	}

	@Override
	public void onEnterFrame() {

	}

}
