package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

/**
 * The board is 30 boxes, each covered by a cap. The key hides in the box at bottomCards index
 * sequence[step].
 */
public class MemoryBoardStage extends LevelScene {
	
	public boolean hintEnabled;
	public ArrayList topCards, bottomCards;
	public DraggableSprite keyCard;
	/**
	 * Set when a cap is lifted. While it is true, no other cap can be lifted.
	 */
	public boolean busy;
	/**
	 * Each value must lie between 0 and 29, because it indexes both card lists.
	 */
	public int [] sequence;
	public int step;
	public boolean keyRevealed;
	
	@Override
	public final void completeStage(){
		fadeOutDoor();
		for(final DraggableSprite r:(ArrayList<DraggableSprite>)topCards)
		{
			r.fadeIn();
		}
		for(final DraggableSprite r:(ArrayList<DraggableSprite>)bottomCards)
		{
			r.fadeIn();
		}
		keyCard.fadeIn();
	}
	
	/**
	 * Drops every lifted cap by its own height and clears its selected flag.
	 */
	public final void lowerRevealedCards()
    {
		for(final DraggableSprite r:(ArrayList<DraggableSprite>)bottomCards)
		{
			if (r.selected)
			{
				r.registerEntityModifier(new MoveYModifier(.5f, 
						r.getY(), 
						r.getY()+r.getHeight(),
						new SlideInListener(MemoryBoardStage.this)
						));
				r.selected = false;
			}
		}
    }

	public MemoryBoardStage(final GameScene g) {
		super(g);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try
		{
			if (game.inputBlocked)
				return false;
		if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY))
		{
			return true;
		}
		if (pSceneTouchEvent.isActionDown()) {
			if (!finished)
			{
				if (!busy)
				{
					for(final DraggableSprite r : (ArrayList<DraggableSprite>)bottomCards)
					{
						if (r.equals(pTouchArea))
						{
							SoundBank.tapSound.play();
							busy = true;
							/*lift cap*/
							r.registerEntityModifier(new MoveYModifier(.5f, 
									r.getY(), 
									r.getY()-r.getHeight()));
							r.selected = true;
							
							// On a wrong pick, the correct cap is also lifted to show the key's
							// position. A 2-second delay on keyCard then triggers
							// HideCardsListener. Both caps stay selected, so lowerRevealedCards
							// lowers both.
							if(bottomCards.indexOf(r) == sequence[step])
							{
								keyRevealed = true;
							}
							else
							{
								keyCard.registerEntityModifier(new DelayModifier(2, new HideCardsListener(MemoryBoardStage.this)));
								((DraggableSprite)bottomCards.get(sequence[step])).registerEntityModifier(new MoveYModifier(.5f, 
										((DraggableSprite)bottomCards.get(sequence[step])).getY(), 
										((DraggableSprite)bottomCards.get(sequence[step])).getY()-((DraggableSprite)bottomCards.get(sequence[step])).getHeight()));
								((DraggableSprite)bottomCards.get(sequence[step])).selected = true;
							}
							return true;
						}
					}				
				}
				
				if(keyCard.equals(pTouchArea) && keyRevealed && !isInBoard(keyCard))
				{
					lowerRevealedCards();
					/*show key*/
					showSprite(keyCard);
					keyRevealed = false;
					return true;
				}
				
				if(hintEnabled)
				{
					if(door.equals(pTouchArea) && isSelected(keyCard))
					{
						refreshPanels();
						fadeOutDoor();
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
	public final void onIdle() {
	}

	@Override
	public final void loadStage() {
		levelName = "224";
		createDoor(158, 169,512,512,true);
		busy = false;
		hintEnabled = false;
		keyRevealed = false;
		TextureRegion r1 = loadRegion(128,128,"stage"+levelName+"/red_box.png");
		TextureRegion r2 = loadRegion(128,128,"stage"+levelName+"/red_cap.png");
		TextureRegion r3 = loadRegion(128,128,"stage"+levelName+"/green_box.png");
		TextureRegion r4 = loadRegion(128,128,"stage"+levelName+"/green_cap.png");
		sequence = new int[]{29,0,22,7,15,14,10,19,5,24};
		step = 0;
		topCards = new ArrayList();
		bottomCards = new ArrayList();
		// Index = i*6 + j. For example, 29 gives i=4, j=5, which is x 400, y 400, green. Rows 0 to
		// 2 are red, rows 3 and 4 are green. The grid starts at y 80.
		for (int i = 0; i < 5; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				TextureRegion upper = null;
				TextureRegion lower = null;;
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
				topCards.add(new DraggableSprite(j*80,(i+1)*80,80,80, upper, nextZIndex()));
				// A z index 100 higher keeps each cap drawn over its box.
				bottomCards.add(new DraggableSprite(j*80,(i+1)*80,80,80, lower, nextZIndex()+100));
			}
		}
		keyCard = new DraggableSprite(0,120,80,80, loadRegion(64,64,"stage"+levelName+"/key.png"), nextZIndex());
		keyCard.setScale(0.6f);
		
		//add top panel only first
		for(final DraggableSprite r:(ArrayList<DraggableSprite>)topCards)
		{
			attachEntity(r);
		}
		
		//add bottom panel second
		for(final DraggableSprite r:(ArrayList<DraggableSprite>)bottomCards)
		{
			addSprite(r);
		}
		
		//move key card to the target top panel
		keyCard.setPosition(((DraggableSprite)topCards.get(sequence[step])).getX(), ((DraggableSprite)topCards.get(sequence[step])).getY());
		addSprite(keyCard);
		super.loadStage();
	}
	
}
