/*
 * A room with three cogs, a knife and three bushes. Tapping a cog turns it 30 degrees over 0.4 s,
 * and taps on it are ignored while it turns. Every frame checks whether the red, blue and green
 * rotations, taken mod 360, are 90, 150 and 300; when they are, the level passes once. The knife
 * can be picked up. With the knife selected, tapping a bush hides it, and once all three bushes
 * are hidden the knife leaves the inventory.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage24 extends TopRoom {

	/** Items */
	private StageSprite knife;

	/** Cogs */
	private StageCircle cog_red, cog_green, cog_blue;
	/**
	 * Cogs are stored in the order blue, red, green, which is also the order they are attached.
	 */
	private ArrayList<StageSprite> cogs;
	/**
	 * Ensures passLevel runs from onEnterFrame only once.
	 */
	private boolean cogsSolved = false;

	/** Grass */
	private ArrayList<StageSprite> grass;

	public Stage24(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "24";

		initSides(150, 166, 256, 512);

		cogs = new ArrayList<StageSprite>(3);
		cogs.add(cog_blue = new StageCircle(213, 320, 83, 83, getSkin("stage" + stageName + "/cogwheel_blue.png", 128, 128), getDepth()));
		cogs.add(cog_red = new StageCircle(156, 236, 83, 83, getSkin("stage" + stageName + "/cogwheel_red.png", 128, 128), getDepth()));
		cogs.add(cog_green = new StageCircle(241, 188,83, 83, getSkin("stage" + stageName + "/cogwheel_green.png", 128, 128), getDepth()));
		for(StageSprite cog : cogs) {
			// Each cog turns about this point.
			cog.setRotationCenter(StagePosition.applyH(37), StagePosition.applyV(38));
			// The user data is a Boolean flag that is true while a rotation is running; rotateCog
			// reads it as a busy lock.
			cog.setUserData(false);
			attachAndRegisterTouch(cog);
		}

		knife = new StageSprite(321, 476, 126, 64, getSkin("stage" + stageName + "/knife.png", 128, 64), getDepth());
		knife.setRotation(-15f);
		attachAndRegisterTouch(knife);

		// An anonymous ArrayList subclass whose initializer block adds the three bushes.
		grass = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(303	               , 326,
									129, 150, getSkin("stage" + stageName + "/bush3.png", 256, 256),
									getDepth())
				);
				add(new StageSprite(11	               , 407,
									118, 103, getSkin("stage" + stageName + "/bush17.png", 128, 128),
									getDepth())
				);
				add(new StageSprite(155	               , 510,
									180, 62, getSkin("stage" + stageName + "/bush22.png", 256, 64),
									getDepth())
				);
			}
		};
		for (StageSprite grassCell : grass)
			attachAndRegisterTouch(grassCell);

		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		
		try {
			// Rotation only ever grows in 30-degree steps, so, for example, red needs 3 taps to
			// reach 90 (or 15 to reach 450, since 450 % 360 = 90), blue needs 5 to reach 150 and
			// green needs 10 to reach 300.
			if(!cogsSolved &&
			   cog_red.getRotation() % 360 == 90 &&
			   cog_blue.getRotation() % 360 == 150 &&
			   cog_green.getRotation() % 360 == 300) {
					cogsSolved = true;
					passLevel();
			}
		} catch (Exception e) {}
		
	}

    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float pX, float pY) {
        try{
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(event, area, pX, pY))
                return true;

            if (event.isActionDown()) {
                
				//Knife
				if (knife.equals(area) && !isInventoryItem(knife)){
					addItem(knife);
					return true;
				}
				
                //Grass
                for(StageSprite grassCell : grass){
                    // A bush is cut only while the knife is the selected item.
                    if (grassCell.equals(area) && isSelectedItem(knife)) {
                        SoundsEnum.SUCCESS.play();
                        grassCell.setVisible(false);

                        // The knife is removed from the inventory only once all three bushes are
                        // hidden.
                        if (!grass.get(0).isVisible() &&
                            !grass.get(1).isVisible() &&
                            !grass.get(2).isVisible()  )
                            removeSelectedItem();
                        
                        return true;
                    }
                }
				//Cogs
				for(StageSprite cog : cogs) {
					if(cog.equals(area)) {
						rotateCog(cog);
						return true;
					} 
				}

            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
	
	/** 							*
	 *  		Cog functionality 	*
	 * 							*/

	private void rotateCog(final StageSprite cog) {
		// While the flag is true the tap is dropped, so rotations never overlap and each turn ends
		// on a multiple of 30.
		if(!(Boolean) cog.getUserData())
		{
			SoundsEnum.CLICK.play();
			// Turns the cog from its current angle to 30 degrees more; the listener sets the flag
			// when the turn starts and clears it when the turn finishes.
			cog.registerEntityModifier(new RotationModifier(0.4f, cog.getRotation(), cog.getRotation() + 30f,
														new EntityModifierListenerAdapter(){
															@Override
															public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										                        cog.setUserData(true);
										                    }
            
														   	@Override
															public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								                                cog.setUserData(false);
							                                }
														}
				)
			);
		}
	}

	@Override
	public void passLevel() {
		// The three cogs fade out over 1 s, starting before the base room's passLevel runs.
		cog_red.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		cog_green.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		cog_blue.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		super.passLevel();
	}
}
