/*
 * Lays out 30 boxes in 5 rows of 6, each hidden under a cap, and places the key under the box
 * whose index is shuffleOrder[orderIndex]. A tap lifts one cap. A correct pick lets the key be
 * taken into the board. A wrong pick also lifts the key's cap and starts a 2-second delayed
 * MoveDownListener on the key. pickedUp allows only one pick, and once finished8 is set, tapping
 * the door with the key selected fades the door out.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.text.DraggableSprite;

/// <summary>
/// This scene class handles stage 159, which resembles the shell game.
/// Player is supposed to find a key under one of many boxes.
/// </summary>
public class BoxShuffleScene extends LevelScene {
	
	public boolean pickedUp, correctPicked;
	/**
	 * These are box indices into capBoxes and coverBoxes, which are filled row by row, so index =
	 * row * 6 + col. Only the entry at orderIndex is read here.
	 */
	public int[] shuffleOrder;
	public ArrayList<DraggableSprite> coverBoxes, capBoxes;
	public boolean finished8;
	public DraggableSprite keySprite;
	/**
	 * keyOffset is the key's inset from its box corner in unscaled pixels, scaled per axis when
	 * the key is placed.
	 */
	public int keyOffset, orderIndex;
	

	public BoxShuffleScene(GameScene stage) {
		super(stage);
		this.stage.setVisible(true);
		this.stage.setIgnoreUpdate(false);
	}
	
	public final void dropRaisedCaps()
	{
		// Lowers every lifted cap by its own height over half a second, and clears selected so the
		// same cap is not lowered twice.
		for (DraggableSprite s : capBoxes) {
			if (s.selected) {
				float initialY = s.getY(), finalY = s.getY() + s.getHeight();
				SlideOutListener l = new SlideOutListener(this);
				s.registerEntityModifier(new MoveYModifier(0.5f, initialY, finalY, l));
				s.selected = false;
			}
		}
	}
	
	@Override
	public final void completeStage()
	{
		for (DraggableSprite s : coverBoxes)
			s.fadeIn();
		for (DraggableSprite s : capBoxes)
			s.fadeIn();
		keySprite.fadeIn();
		fadeOutDoor();
	}
	
	@Override
	public final void setupStage()
	{
		levelName = "159";

		createDoor(189, 187, 512, 512, true);
		
		pickedUp = false;
		finished8 = false;
		correctPicked = false;
		
		TextureRegion boxTexture = loadRegion(128, 128, "stage"+levelName+"/box.png");
		TextureRegion capYellow = loadRegion(128, 128, "stage"+levelName+"/cap_yellow.png");
		TextureRegion capGreen = loadRegion(128, 128, "stage"+levelName+"/cap_green.png");
				
		shuffleOrder = new int[10];
		shuffleOrder[0] = 29;
		shuffleOrder[1] = 0;
		shuffleOrder[2] = 22;
		shuffleOrder[3] = 7;
		shuffleOrder[4] = 15;
		shuffleOrder[5] = 14;
		shuffleOrder[6] = 10;
		shuffleOrder[7] = 19;
		shuffleOrder[8] = 5;
		shuffleOrder[9] = 24;
		
		orderIndex = 0;
		keyOffset = 10;
		
		coverBoxes = new ArrayList<DraggableSprite>();
		capBoxes = new ArrayList<DraggableSprite>();
		
		// 5 rows of 6 boxes, each covered by a cap drawn above it
		for (int row=0;row<5;row++)
		{
			for (int col=0;col<6;col++)
			{
				// The top three rows get yellow caps and the bottom two get green ones.
				TextureRegion cap = row<3 ? capYellow : capGreen;
				int width = 82, height = width + 1;
				float x = col * 80, y = row * 80 + 80;
				
				coverBoxes.add(new DraggableSprite(x, y, width, height, boxTexture, nextZIndex()));
				// Each cap takes its box's position. The +100 raises the cap's z index above the
				// box created beside it, and sortChildren below applies the order.
				capBoxes.add(new DraggableSprite(x, y, width, height, cap, nextZIndex()+100));
			}
		}
		
		keySprite = new DraggableSprite(0, 120, 61, 68, loadRegion(64, 128, "stage"+levelName+"/key.png"), nextZIndex());
		for (DraggableSprite s : coverBoxes)
			attachEntity(s);
		for (DraggableSprite c : capBoxes)
			addSprite(c);
		
		// With orderIndex 0 the key sits under box 29 (row 4, col 5), which was built at (400,
		// 400), so the key starts 10 scaled pixels inside that corner.
		keySprite.setPosition(coverBoxes.get(shuffleOrder[orderIndex]).getX()+keyOffset*ScreenScale.scaleX, 
				coverBoxes.get(shuffleOrder[orderIndex]).getY()+keyOffset*ScreenScale.scaleY);
		addSprite(keySprite);
		stage.sortChildren();

		super.setupStage();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (!stage.paused)
			{
				if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
					return true;
				}
				else {
					if (pSceneTouchEvent.isActionDown()) {
						
						if (!pickedUp)
						{
							for (DraggableSprite s : capBoxes)
							{
								if (s.equals(pTouchArea)) {
									pickedUp = true;
									s.registerEntityModifier(new MoveYModifier(0.5f, s.getY(), s.getY() - s.getHeight()));
									s.selected = true;
									
									// capBoxes and coverBoxes share indices, so the cap's list
									// index identifies the box beneath it.
									if (capBoxes.indexOf(s) == shuffleOrder[orderIndex]) {
										correctPicked = true;
									}
									else {
										// wrong pick: also lift the cap over the key
										keySprite.registerEntityModifier(
												new DelayModifier(2f, 
														new MoveDownListener(this)));
										capBoxes.get(shuffleOrder[orderIndex]).registerEntityModifier(
												new MoveYModifier(0.5f, 
														capBoxes.get(shuffleOrder[orderIndex]).getY(), 
														capBoxes.get(shuffleOrder[orderIndex]).getY() - capBoxes.get(shuffleOrder[orderIndex]).getHeight()));
										capBoxes.get(shuffleOrder[orderIndex]).selected = true;
									}
										
									
									return true;
									
								}
							}
						}
						
						// The key can be collected only after a correct pick and only while it is
						// not already in the board; taking it lowers the raised caps.
						if (keySprite.equals(pTouchArea) && correctPicked && !isInBoard(keySprite))
						{
							dropRaisedCaps();
							showSprite(keySprite);
							correctPicked = false;
							return true;
						}
						
						if (finished8)
						{
							if (door.equals(pTouchArea) && isSelected(keySprite))
							{
								refreshPanels();
								fadeOutDoor();
								return true;
							}							
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return false;
	}
	
}
