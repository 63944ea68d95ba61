/*
 * Runs a four-triangle rotation puzzle. initRoom builds red, green, yellow and blue sprites, each
 * starting with orientation data "1", and registers them for touch. On each press, onAreaTouched
 * finds the tapped triangle, turns it a quarter and advances its data. It then joins all four data
 * values in list order and opens the doors when the result equals solution. Open dialogs and
 * touches handled by the superclass take priority, and any exception ends the handler with false.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class Stage136 extends TopRoom {
	public String solution;
	public ArrayList<StageSprite> triangles;

	public Stage136(GameScene game) {
		super(game);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected final void initRoom() {
		 stageName = "136";
		 initSides(151, 177, 256, 512);
		 // This is compared against the four data digits of triangles in list order: red, green,
		 // yellow, blue. From the starting "1111", green needs 1 tap, yellow 3 and blue 2 to reach
		 // "1243".
		 solution = "1243";
		 ArrayList<StageSprite> tmp = new ArrayList<StageSprite>();
		 // All four sprites share the 58x59 size and start at data "1", which means no rotation
		 // yet.
		 StageSprite o = new StageSprite(69, 129, 58, 59, getSkin("stage" + stageName + "/red_triangle.png", 64, 64), getDepth());
		 o.setObjData("1");
		 tmp.add(o);
		 o = new StageSprite(58, 365, 58, 59, getSkin("stage" + stageName + "/green_triangle.png", 64, 64), getDepth());
		 o.setObjData("1");
		 tmp.add(o);
		 o = new StageSprite(350, 129, 58, 59, getSkin("stage" + stageName + "/yellow_triangle.png", 64, 64), getDepth());
		 o.setObjData("1");
		 tmp.add(o);
		 o = new StageSprite(365, 367, 58, 59, getSkin("stage" + stageName + "/blue_triangle.png", 64, 64), getDepth());
		 o.setObjData("1");
		 tmp.add(o);
		 triangles = tmp;
		 Iterator it = triangles.iterator();
		 while(it.hasNext())
			 attachAndRegisterTouch((StageSprite) it.next());
		 super.initRoom();
	}

	@Override
	public final void passLevel() {
		openDoors();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if(mainScene.isDialogShowed())
				return false;
			if(super.onAreaTouched(pEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			// Only presses count, and none while isLevelComplete is set.
			if(pEvent.isActionDown() && !isLevelComplete) {
				boolean ok = false;
				Iterator it = triangles.iterator();
				StageSprite o = null;
				while(it.hasNext()) {
					o = (StageSprite)it.next();
					// o holds the matched sprite only when ok is true; otherwise it ends as the
					// last triangle and is not used.
					if(o.equals(pTouchArea)) {
						ok = true;
						break;
					}
				}
				if(ok) {
					// each tap turns the triangle a quarter; its data keeps the orientation 1..4
					int quarter = Integer.parseInt(o.getObjData());
					// This uses the value before the increment, so data n always means (n-1)*90
					// degrees. At data 4 the sprite turns to 360, the same as 0, and the data
					// wraps to 1.
					o.setRotation(quarter * 90);
					if(++quarter == 5)
						quarter = 1;
					o.setObjData(Integer.toString(quarter));
					// The iterator is recreated because the search loop may have stopped partway
					// through the list.
					it = triangles.iterator();
					String code = "";
					while(it.hasNext())
						code = code + ((StageSprite)it.next()).getObjData();
					// The check runs after every tap, so the doors open on the tap that completes
					// the pattern.
					if(code.equals(solution)) {
						openDoors();
					}
					SoundsEnum.playSound(SoundsEnum.CLICK);
					return true;
				}
			}
		}
		catch(Exception e) {
		}
		return false;
	}

}
