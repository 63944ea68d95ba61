/*
 * A final-stage ordering puzzle with five soldier sprites, each carrying a spear, that the player
 * drags sideways. A touch-down on a soldier in onAreaTouched marks it selected. onSceneTouchEvent
 * then drags the selected soldiers on move events. On release it snaps each soldier to the slot it
 * lies within and counts the correct placements. The level passes when every slot holds the
 * soldier that key demands.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;
import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage232 extends TopRoom {

	private StageSprite[] soldiers;
	private boolean levelComplete;
	/**
	 * key[j] is the index of the soldier that must stand in slot j; for example, slot 0 needs
	 * soldier 1 and slot 2 needs soldier 0.
	 */
	private final int key[] = {1,2,0,4,3}; //order of soldiers
	/**
	 * Half-width of the snap window around each slot, 20 design units.
	 */
	private float epsPosition;
	private float[] positions;

	public Stage232(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "232";
		String skinFolder = "stage" + stageName;
		
		isLastStage = true;
		initSides(142, 203, 256, 256, true);
		
		getDepth();
		float defaultSoldierShiftY = 346;
		int spearN = 0;
		soldiers  = new StageSprite[] {
				new StageSprite(  28, defaultSoldierShiftY, getSkin(skinFolder + "/knight.png"), getDepth()),
				new StageSprite( 116, defaultSoldierShiftY, getSkin(skinFolder + "/knight.png"), getDepth()),
				new StageSprite( 208, defaultSoldierShiftY, getSkin(skinFolder + "/knight.png"), getDepth()),
				new StageSprite( 300, defaultSoldierShiftY, getSkin(skinFolder + "/knight.png"), getDepth()),
				new StageSprite( 388, defaultSoldierShiftY, getSkin(skinFolder + "/knight.png"), getDepth())
		};
		
		Point[] spearPos = new Point[] {
				new Point(0,-100),
                new Point(2,-131),
                new Point(0,-144),
                new Point(-2,-202),
                new Point(-18,-229)
		};
		for (int i=0; i < soldiers.length; i++) {
			// Spear images spear1 to spear5 are attached as each soldier's child one depth below
			// it, at offsets relative to the soldier.
			StageSprite spear = new StageSprite(spearPos[i].x, spearPos[i].y, getSkin(skinFolder + "/spear" + (++spearN) + ".png"), soldiers[i].getZIndex() - 1);
			soldiers[i].attachChild(spear);
			attachAndRegisterTouch(soldiers[i]);
		}
		
		
		// The slots equal the soldiers' starting x values, so at the start soldier i stands in
		// slot i, which key does not accept.
		positions = new float[] {
				StagePosition.applyH(28), StagePosition.applyH(116),
				StagePosition.applyH(208), StagePosition.applyH(300),
				StagePosition.applyH(388)
		};
		epsPosition = StagePosition.applyH(20);
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float pX,
			float pY) {
		try{
			if (mainScene.isDialogShowed()) {
				return false;
			} 

			if (super.onAreaTouched(event, area, pX, pY))
				return true;

			if(event.isActionDown() && !levelComplete)
			{
				for ( StageSprite soldier : soldiers ) {
					if (soldier.equals(area)){
                        SoundsEnum.CLICK.play();
						soldier.setSelected(true);
						// Records the touch x with the sprite before any drag events arrive.
						soldier.setShiftX(event.getX());
                        return true;
					}
				}
			}
		} catch (Exception e)
		{
			return false;
		}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
		try {
			if (event.isActionMove()) { // moving finger on screen
				for (StageSprite soldier : soldiers) {
					if(soldier.isSelected()) {
						// The soldier's own y is passed, so dragging moves it only horizontally.
						soldier.drag(event.getX(), soldier.getY());
					}
                }
			}

			if (event.isActionUp()) { // lifting finger from screen

				for (StageSprite soldier : soldiers) {
					// A release ends every drag, not just the one under the finger.
					soldier.setSelected(false);
				}

				int CorrectSoldierPlaced = 0;
				for (int i = 0; i < soldiers.length; i++) {
					for (int j = 0; j < positions.length; j++) { // find place, where to put soldier
						// Example with eps 20: a soldier dropped at 130 lies in slot 116's window
						// (96, 136) and snaps to 116. A soldier outside every window stays where
						// it was dropped and counts as wrong.
						if (IsInRange(soldiers[i].getX(), positions[j], epsPosition)) { // if it is in range to any place point
							if (key[j] == i) 
								CorrectSoldierPlaced++;
							soldiers[i].setPosition(positions[j], soldiers[i].getY()); // move soldier to this place
							break;
						}
					}
				}

				Log.d("EM.Stage232", "CorrectPlacedSoldiers: " + CorrectSoldierPlaced);
				// All five must be correct; because key is a permutation, this requires every slot
				// to hold a different soldier.
				if(CorrectSoldierPlaced == soldiers.length && !levelComplete) 
					passLevel();
			}
		} catch (Exception e){}

		// The event is still passed to the base scene handling after the drag logic.
		return super.onSceneTouchEvent(pScene, event);
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		levelComplete = true;

		for (StageSprite soldier : soldiers) {
            soldier.hide();
            // The first child is the spear attached in initRoom; it fades out over 1 s.
            soldier.getFirstChild().registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f));
        }
	}

	private boolean IsInRange(float value, float center, float eps) {
		// Open interval, so a value exactly eps away from center is out of range.
		return (center - eps < value && value < center + eps);
	}
}
