/*
 * Runs a stick-placement puzzle: fifteen draggable sticks, each horizontal or vertical, snap into
 * slots on six invisible boards. The level passes when every slot listed in code holds a stick of
 * the matching type. A down touch on a stick selects it, move events drag every selected stick,
 * and on release onSceneTouchEvent deselects all sticks, snaps each one whose center lies in a
 * matching slot, then calls checkWin. checkWin has updateStates mark each slot "1" or "0" before
 * comparing, so the check uses the positions after the snap.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage197 extends TopRoom {

	/**
	 * Each row is {board index, stick type, slot index}, and every row must be filled. Seven rows
	 * use type 0 and four use type 1, so all seven vertical sticks and four of the eight
	 * horizontal ones are needed. Unlisted slots are ignored, so the other four horizontal sticks
	 * may lie anywhere.
	 */
	private int code[][] = {
			{0,0,1},
			{1,0,0},
			{1,0,2},
			{1,1,0},
			{1,1,2},
			{2,0,2},
			{2,1,0},
			{3,0,1},
			{4,0,2},
			{4,1,2},
			{5,0,2}
	};

	private ArrayList<Stick> sticks;
	private ArrayList<Board> boards;

	public Stage197(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "197";
		initSides(134f, 257f, 256, 256, true);

		boards = new ArrayList<Stage197.Board>();
		// The position in this list is the first number of each code row.
		boards.add(new Board(74f, 4f, getDepth()));
		boards.add(new Board(189f, 4f, getDepth()));
		boards.add(new Board(304f, 4f, getDepth()));
		boards.add(new Board(74f, 104f, getDepth()));
		boards.add(new Board(189f, 104f, getDepth()));
		boards.add(new Board(304f, 104f, getDepth()));

		for (Board b: boards) {
			attachChild(b);
		}

		TextureRegion lineHoriz = getSkin("stage" + stageName + "/line_hor.png", 128, 32);
		TextureRegion lineVertical = getSkin("stage" + stageName + "/line_vert.png", 32, 128);

		// Type 1 sticks use the horizontal texture and type 0 the vertical one; the type indexes
		// Board.areas.
		sticks = new ArrayList<Stage197.Stick>();
		
		//0
		sticks.add(new Stick(382f, 571f, 98f, 28f, lineHoriz, 1, getDepth()));
		//1
		sticks.add(new Stick(382f, 529f, 98f, 28f, lineHoriz.deepCopy(), 1, getDepth()));
		//2
		sticks.add(new Stick(0f, 571f, 98f, 28f, lineHoriz.deepCopy(), 1, getDepth()));
		//3
		sticks.add(new Stick(0f, 529f, 98f, 28f, lineHoriz.deepCopy(), 1, getDepth()));
		//4
		sticks.add(new Stick(119f, 500f, 28f, 98f, lineVertical, 0, getDepth()));
		//5
		sticks.add(new Stick(193f, 500f, 28f, 98f, lineVertical.deepCopy(), 0, getDepth()));
		//6
		sticks.add(new Stick(267f, 500f, 28f, 98f, lineVertical.deepCopy(), 0, getDepth()));
		//7
		sticks.add(new Stick(335f, 500f, 28f, 98f, lineVertical.deepCopy(), 0, getDepth()));
		//8
		sticks.add(new Stick(3f, 414f, 28f, 98f, lineVertical.deepCopy(), 0, getDepth()));
		//9
		sticks.add(new Stick(236f, 401f, 28f, 98f, lineVertical.deepCopy(), 0, getDepth()));
		//10
		sticks.add(new Stick(449f, 414f, 28f, 98f, lineVertical.deepCopy(), 0, getDepth()));
		//11
		sticks.add(new Stick(92f, 454f, 98f, 28f, lineHoriz.deepCopy(), 1, getDepth()));
		//12
		sticks.add(new Stick(321f, 454f, 98f, 28f, lineHoriz.deepCopy(), 1, getDepth()));
		//13
		sticks.add(new Stick(92f, 420f, 98f, 28f, lineHoriz.deepCopy(), 1, getDepth()));
		//14
		sticks.add(new Stick(321f, 420f, 98f, 28f, lineHoriz.deepCopy(), 1, getDepth()));


		for (StageSprite sprite: sticks) {
			attachAndRegisterTouch(sprite);
		}

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			if (pSceneTouchEvent.isActionDown()) {
				for (StageSprite sprite: sticks) {
					if (sprite.equals(pTouchArea)) {
						sprite.setSelected(true);
						// Only the first stick in list order under the touch is selected on a down
						// touch.
						sprite.setShift(pSceneTouchEvent);
						return true;
					}
				}
			}
		} catch (Exception e) {}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
				for (StageSprite sprite: sticks) {
					// Every selected stick follows the finger; normally that is only the one
					// picked on the down touch.
					if (sprite.isSelected()) {
						sprite.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
			}

			// This runs on every up event, even with no stick held, so checkWin is evaluated after
			// any tap.
			if (pSceneTouchEvent.isActionUp()) {
				for (Stick stick: sticks) {
					stick.setSelected(false);
					for (Board board: boards) {
						// snap only into the slots matching the stick's orientation
						for (UnseenButton button: board.areas[stick.type]) {
							// If a center lies in several matching slots, the last one found wins,
							// because the loop does not stop.
							if (button.contains(stick.getCenterX(), stick.getCenterY())) {
								setStickPosition(stick, button, board);
							}
						}
					}
				}
				checkWin();
			}
		} catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	private void setStickPosition(Stick stick, UnseenButton button, Board board) {
		// Slot coordinates are local to the board, so they are converted to scene space and the
		// stick is then centered on the slot. A 28x98 vertical stick in a 28x28 slot gets offsets
		// 0 and (28-98)/2 = -35.
		float scenePosition[] = board.convertLocalToSceneCoordinates(button.getX(), button.getY());
		stick.setPosition(scenePosition[0]+(button.getWidth()-stick.getWidth())/2f, 
				scenePosition[1]+(button.getHeight()-stick.getHeight())/2f);
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}

	private class Stick extends StageSprite {

		/**
		 * Either 0 or 1; it selects which slot list of a Board the stick can snap into and fill.
		 */
		private int type;

		public Stick(float x, float y, float w, float h, TextureRegion textureRegion, int type, int pDepth) {
			super(x, y, w, h, textureRegion, pDepth);
			this.type = type;
		}
	}

	private class Board extends Entity {

		@SuppressWarnings("unchecked")
		private ArrayList<UnseenButton>[] areas = new ArrayList[2];

		public Board(float x, float y, int depth) {
			super(StagePosition.applyH(x), StagePosition.applyV(y));

			this.setZIndex(depth);

			areas[0] = new ArrayList<UnseenButton>();
			areas[0].add(new UnseenButton(-1f, 31f, 28f, 28f, depth));
			areas[0].add(new UnseenButton(34f, 31f, 28f, 28f, depth));
			areas[0].add(new UnseenButton(67f, 31f, 28f, 28f, depth));

			areas[1] = new ArrayList<UnseenButton>();
			areas[1].add(new UnseenButton(34f, -1f, 28f, 28f, depth));
			areas[1].add(new UnseenButton(34f, 31f, 28f, 28f, depth));
			areas[1].add(new UnseenButton(34f, 64f, 28f, 28f, depth));

			for (int i=0; i<areas.length; ++i) {
				for (UnseenButton b: areas[i]) {
					this.attachChild(b);
					// Data starts as "0" and is rewritten by updateStates on each check.
					b.setData("0");
				}
			}


		}

	}

	/**
	 * Resets each slot to "0" and marks it "1" if any stick of that slot's type has its center
	 * inside; sticks of the other type never fill it.
	 */
	private void updateStates() {
		for (Board b: boards) {
			for (int i=0; i<b.areas.length; ++i) {
				for (UnseenButton button: b.areas[i]) {
					button.setData("0");
					for (Stick stick: sticks) {
						if (button.contains(stick.getCenterX(), stick.getCenterY()) && stick.type==i) {
							button.setData("1");
							break;
						}
					}
				}
			}
		}
	}

	private void checkWin() {
		updateStates();
		boolean flag = true;
		for (int i=0; i<code.length; ++i) {
			// A single unfilled listed slot fails the check; passLevel is called on every release
			// while the layout matches.
			if (boards.get(code[i][0]).areas[code[i][1]].get(code[i][2]).getData()!= "1") {
				flag = false;
				break;
			}
		}
		if (flag) {
			passLevel();
		}
		
	}
}
