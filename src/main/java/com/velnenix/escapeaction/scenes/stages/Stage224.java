/*
 * Runs a shell-game puzzle over a 5-by-6 grid of boxes, each covered by a cap that the player
 * lifts by tapping. sequence lists grid indexes and step picks which one hides keyCard, which
 * initRoom places over that box. A correct lift reveals the key for pickup; a wrong one also lifts
 * the correct cap and, after 2 s, hands over to ColumnShiftListener. Picking up the key lowers
 * every lifted cap through lowerRevealedCards.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class Stage224 extends TopRoom {
	
	public boolean hintEnabled;
	/**
	 * Both lists hold 30 sprites in row-major order, so index = row × 6 + column, and a cap and
	 * its box share an index.
	 */
	public ArrayList topCards, bottomCards;
	public StageSprite keyCard;
	public boolean busy;
	public int [] sequence;
	public int step;
	public boolean keyRevealed;
	
	@Override
	public final void passLevel(){
		openDoors();
		for(final StageSprite r:(ArrayList<StageSprite>)topCards)
		{
			r.hide();
		}
		for(final StageSprite r:(ArrayList<StageSprite>)bottomCards)
		{
			r.hide();
		}
		keyCard.hide();
	}
	
	/**
	 * Slides each selected cap down by its own height, undoing the lift, and clears its selection
	 * so it is lowered only once.
	 */
	public final void lowerRevealedCards()
    {
		for(final StageSprite r:(ArrayList<StageSprite>)bottomCards)
		{
			if (r.isSelected())
			{
				r.registerEntityModifier(new MoveYModifier(.5f, 
						r.getY(), 
						r.getY()+r.getHeight(),
						new SlideOutListener(Stage224.this)
						));
				r.setSelected(false);
			}
		}
    }

	public Stage224(final GameScene g) {
		super(g);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try
		{
			if (mainScene.isDialogShowed())
				return false;
		if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY))
		{
			return true;
		}
		if (pSceneTouchEvent.isActionDown()) {
			if (!isLevelComplete)
			{
				if (!busy)
				{
					for(final StageSprite r : (ArrayList<StageSprite>)bottomCards)
					{
						if (r.equals(pTouchArea))
						{
							SoundsEnum.CLICK.play();
							// busy keeps this branch from lifting a second cap.
							busy = true;
							/*lift cap*/
							r.registerEntityModifier(new MoveYModifier(.5f, 
									r.getY(), 
									r.getY()-r.getHeight()));
							r.setSelected(true);
							
							// On a wrong pick, the correct cap is also lifted to show the key's
							// position. A 2-second delay on keyCard then triggers
							// ColumnShiftListener. Both caps stay selected, so it lowers both.
							if(bottomCards.indexOf(r) == sequence[step])
							{
								// keyRevealed lets the next tap on keyCard take the key.
								keyRevealed = true;
							}
							else
							{
								keyCard.registerEntityModifier(new DelayModifier(2, new ColumnShiftListener(Stage224.this)));
								((StageSprite)bottomCards.get(sequence[step])).registerEntityModifier(new MoveYModifier(.5f, 
										((StageSprite)bottomCards.get(sequence[step])).getY(), 
										((StageSprite)bottomCards.get(sequence[step])).getY()-((StageSprite)bottomCards.get(sequence[step])).getHeight()));
								((StageSprite)bottomCards.get(sequence[step])).setSelected(true);
							}
							return true;
						}
					}				
				}
				
				// The inventory check keeps the key from being added twice.
				if(keyCard.equals(pTouchArea) && keyRevealed && !isInventoryItem(keyCard))
				{
					lowerRevealedCards();
					/*show key*/
					addItem(keyCard);
					keyRevealed = false;
					return true;
				}
				
				if(hintEnabled)
				{
					// Runs only when hintEnabled is true; initRoom sets it false.
					if(door.equals(pTouchArea) && isSelectedItem(keyCard))
					{
						removeSelectedItem();
						openDoors();
						return true;
					}
				}
			}
			return false;
		}
		}catch (Exception e) {	}
		return false;
	}
	

	@Override
	public final void onEnterFrame() {
	}

	@Override
	protected final void initRoom() {
		stageName = "224";
		initSides(158, 169,512,512,true);
		busy = false;
		hintEnabled = false;
		keyRevealed = false;
		TextureRegion r1 = getSkin("stage"+stageName+"/red_box.png",128,128);
		TextureRegion r2 = getSkin("stage"+stageName+"/red_cap.png",128,128);
		TextureRegion r3 = getSkin("stage"+stageName+"/green_box.png",128,128);
		TextureRegion r4 = getSkin("stage"+stageName+"/green_cap.png",128,128);
		// With step 0 the key starts at index 29, the last cell: row 4, column 5.
		sequence = new int[]{29,0,22,7,15,14,10,19,5,24};
		step = 0;
		topCards = new ArrayList();
		bottomCards = new ArrayList();
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				TextureRegion upper = null;
				TextureRegion lower = null;;
				// Rows 0-2 use the red box and cap textures, rows 3-4 the green ones.
				if (i < 3)//is red?
				{
					upper = r1;
					lower = r2;
				}
				else
				{
					upper = r3;
					lower = r4;
				}
				topCards.add(new StageSprite(j*80,(i+1)*80,80,80, upper, getDepth()));
				// Each cap sits at the same spot as its box with a depth value 100 higher, and
				// only caps register touch, so a tap on a cell reaches the cap.
				bottomCards.add(new StageSprite(j*80,(i+1)*80,80,80, lower, getDepth()+100));
			}
		}
		keyCard = new StageSprite(0,120,80,80, getSkin("stage"+stageName+"/key.png",64,64), getDepth());
		keyCard.setScale(0.6f);
		
		//add top panel only first
		for(final StageSprite r:(ArrayList<StageSprite>)topCards)
		{
			attachChild(r);
		}
		
		//add bottom panel second
		for(final StageSprite r:(ArrayList<StageSprite>)bottomCards)
		{
			attachAndRegisterTouch(r);
		}
		
		//move key card to the target top panel
		keyCard.setPosition(((StageSprite)topCards.get(sequence[step])).getX(), ((StageSprite)topCards.get(sequence[step])).getY());
		attachAndRegisterTouch(keyCard);
		super.initRoom();
	}
	
}
