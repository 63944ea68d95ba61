/*
 * Runs a rotation puzzle: six sector sprites share one pivot and start fanned out 60 degrees
 * apart, and two buttons turn every sector at once, by +180 or by -120 degrees. Each sector keeps
 * its current angle as text in its object data. Any sector that lands on 330 flips its visibility
 * when its animation ends, and checkVisible mirrors the state it will have. Presses are ignored
 * while a turn animates, and after each finished animation checkTheWon opens the doors once every
 * sector is hidden.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage127 extends TopRoom {
	private StageSprite minus2Button;
	private StageSprite plus3Button;
	private StageSprite arrowWheel;
	private ArrayList<StageCircle> sectors;
	/**
	 * Starting angles, indexed like sectors; both the initial rotations and the stored object data
	 * come from here.
	 */
	private int[] angleRotations;
	/**
	 * One flag per sector, set from the sector's visibility at the moment it lands on 330, before
	 * its animation toggles it, so it holds the post-toggle state. All start true, so every sector
	 * has to be flipped off.
	 */
	private boolean []checkVisible;
	/**
	 * Set when a sector's rotation starts and cleared when it finishes; while it is set, button
	 * presses are ignored.
	 */
	private boolean isMove = false;
	private boolean isWon = true;
	public final int angleStart = 0;

	public Stage127(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "127";
		initSides(81, 114, 512, 512);
		
		checkVisible = new boolean[6];
		for (int i = 0; i < 6; i++) {
			checkVisible[i] = true;
		}
		
		final TextureRegion sectorTexture = getSkin("stage" + stageName + "/sector.png", 128, 128);
		// All six sectors sit at the same spot; the first uses the loaded region and the other
		// five get deep copies of it.
		sectors = new ArrayList<StageCircle>(){{
			add(new StageCircle(240, 194, 65, 76, sectorTexture, getDepth()));
			add(new StageCircle(240, 194, 65, 76, sectorTexture.deepCopy(), getDepth()));
			add(new StageCircle(240, 194, 65, 76, sectorTexture.deepCopy(), getDepth()));
			add(new StageCircle(240, 194, 65, 76, sectorTexture.deepCopy(), getDepth()));
			add(new StageCircle(240, 194, 65, 76, sectorTexture.deepCopy(), getDepth()));
			add(new StageCircle(240, 194, 65, 76, sectorTexture.deepCopy(), getDepth()));
		}};
		
		angleRotations = new int[] { 30, 90, 150, 210, 270, 330 };
		this.arrowWheel = new StageSprite(219, 186, 46, 57, getSkin("stage" + stageName + "/arrow.png", 64, 64), getDepth());
		this.plus3Button = new StageSprite(396, 258, 79, 67, getSkin("stage" + stageName + "/plus_three_button.png", 128, 128), getDepth());
		this.minus2Button = new StageSprite(17, 258, 79, 67, getSkin("stage" + stageName + "/minus_two_button.png", 128, 128), getDepth());
		
		attachAndRegisterTouch(plus3Button);
        attachAndRegisterTouch(minus2Button);
        attachChild(arrowWheel);
		for (StageSprite obj : sectors) {
			// Pivot on the bottom-left corner so every sector turns about one shared point and the
			// six angles fan them around it.
			obj.setRotationCenter(0, obj.getHeight());
			obj.setRotation(angleRotations[sectors.indexOf(obj)]);
            attachChild(obj);
            // The angle is stored as text and parsed back on each press; indexOf finds the right
            // slot because each sector is a distinct object.
            obj.setObjData(Integer.toString(angleRotations[sectors.indexOf(obj)]));
        }
		
		super.initRoom();
	}
	
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float x, float y) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(event, touchArea, x, y)) {
                return true;
            }

            // Only a fresh press counts, and only when no sector is turning.
            if (event.isActionDown() && !isMove) {
            	if (plus3Button.equals(touchArea)) {
            		SoundsEnum.playSound(SoundsEnum.CLICK);
            		for (int i = 0; i < sectors.size(); i++) {
            			final int angle = Integer.parseInt(sectors.get(i).getObjData());
            			// Adding 180 moves each sector three slots: 30 to 210, 90 to 270, 150 to
            			// 330, 210 to 390 (stored as 30), 270 to 450 (90), 330 to 510 (150).
            			int angleRotation = angle + 180;
            			final StageSprite currObj = sectors.get(i);
            			// The modifier animates from the raw old angle to the raw new one, e.g.
            			// 210 to 390; the stored value is normalised afterwards to the same
            			// orientation, so the next turn starts without a jump.
            			sectors.get(i).registerEntityModifier(new RotationModifier(0.5f, angle, angleRotation, new IEntityModifier.IEntityModifierListener() {
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								isMove = true;
							}
							
							// The object data already holds the new angle here, because it is
							// written right after the modifier is registered, so only a sector
							// that landed on 330 toggles.
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								if (Integer.parseInt(currObj.getObjData()) == 330) {
									if (currObj.isVisible()) {
										currObj.setVisible(false);
									} else {
										currObj.setVisible(true);
									}
								}
								
								isMove = false;
								// Runs once per sector, so six times for each press.
								checkTheWon();
							}
						}));
            			
        				if (angleRotation > 360) {
        					angleRotation -= 360;
            			} 
        				// Record the visibility the sector will have after its pending toggle: a
        				// shown sector will become hidden and a hidden one shown.
        				if (angleRotation == 330) {
        					if (sectors.get(i).isVisible()) {
        						checkVisible[i] = false;
        					} else {
        						checkVisible[i] = true;
        					}
        				} 
        				
        				sectors.get(i).setObjData(Integer.toString(angleRotation));
            		}
            		return true;
                } else if (minus2Button.equals(touchArea)) {
                	SoundsEnum.playSound(SoundsEnum.CLICK);
                	for (int i = 0; i < sectors.size(); i++) {
            			final int angle = Integer.parseInt(sectors.get(i).getObjData());
            			// Subtracting 120 moves each sector two slots back: 30 to -90 (stored as
            			// 270), 90 to -30 (330), 150 to 30, 210 to 90, 270 to 150, 330 to 210.
            			int angleRotation = angle - 120;
            			final StageSprite currObj = sectors.get(i);
            			sectors.get(i).registerEntityModifier(new RotationModifier(0.5f, angle, angleRotation, new IEntityModifier.IEntityModifierListener() {
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								isMove = true;
							}
							
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								if (Integer.parseInt(currObj.getObjData()) == 330) {
									if (currObj.isVisible()) {
										currObj.setVisible(false);
									} else {
										currObj.setVisible(true);
									}
								}
								
								isMove = false;
								checkTheWon();
							}
						}));
            			
        				if (angleRotation < 0) {
        					angleRotation += 360;
            			}
        				if (angleRotation == 330) {
        					if (sectors.get(i).isVisible()) {
        						checkVisible[i] = false;
        					} else {
        						checkVisible[i] = true;
        					}
        				} 
        				
        				sectors.get(i).setObjData(Integer.toString(angleRotation));
            		}
            		return true;
				}
            }
        } catch (Exception e) {
        }
        // Also reached when an exception is thrown while handling the touch; it is dropped and the
        // touch is reported as unhandled.
        return false;
    }
	
	private void checkTheWon() {
		// the room is won once no sector is still flagged as visible
		boolean neededResult = true;
		for (int i = 0; i < 6; i++) {
			if (checkVisible[i]) {
				neededResult = false;
				break;
			}
		}
		if (neededResult) {
			// This runs after each of the six animations of a press, so the isLevelComplete check
			// is what limits opening the doors to a room not yet complete.
			if (!isLevelComplete) {
				openDoors();
				this.arrowWheel.hide();
			}
		}
	}
	
	@Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if(pSceneTouchEvent.isActionMove()) {
            }
            if(pSceneTouchEvent.isActionUp()) {
            }
        } catch(Exception e) {}
        // Only passes the event on to TopRoom; the move and up checks take no action.
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
	
	@Override
	public void passLevel() {
		// Hides every sector and the arrow before the base class completes the level.
		for (StageCircle obj : sectors) {
			obj.hide();
		}
		this.arrowWheel.hide();
		super.passLevel();
	}
}
