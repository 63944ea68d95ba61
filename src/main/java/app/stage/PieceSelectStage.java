package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

/**
 * Digits are entered on a 3x3 keypad that opens from the menu button. The stage completes once the
 * entered digits contain targetCode.
 */
public class PieceSelectStage extends LevelScene {

	/**
	 * Each key appends its 1-based position in tabPanel.items, so every entry is a single digit
	 * from 1 to 9.
	 */
	public final String targetCode = "19289";
	public String inputCode = "";
	public ArrayList pieces;
	public final float delaySeconds = 2;
	public TouchRect moveButton;
	public boolean moveEnabled = true;
	public IndexedListSprite tabPanel;
	public TouchRect menuButton;
	
	@Override
	public final void completeStage(){
		fadeOutDoor();
		for(final DraggableSprite s : (ArrayList<DraggableSprite>)pieces)
		{
			s.fadeIn();
		}
	}
	
	// moves every piece to its target, holds it there, then moves it back
	public final void animatePieces() {
		/* knight */
		((DraggableSprite)pieces.get(0))
				.registerEntityModifier(new SequenceEntityModifier(
						
						new OwnerFlagListener(PieceSelectStage.this),
						new MoveYModifier(.5f,
								((DraggableSprite)pieces.get(0)).getY(), 
								194*ScreenScale.scaleY)
						, 
						new MoveXModifier(.5f, 
								((DraggableSprite)pieces.get(0)).getX(), 
								122*ScreenScale.scaleX),
						new DelayModifier(delaySeconds),
						new MoveXModifier(.5f, 
								122*ScreenScale.scaleX, 
								((DraggableSprite)pieces.get(0)).getX()),
								new MoveYModifier(.5f,
										194*ScreenScale.scaleY, 
										((DraggableSprite)pieces.get(0)).getY())
						));
		/* bishop */
		((DraggableSprite)pieces.get(1))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveModifier(1, 
						((DraggableSprite)pieces.get(1)).getX(), 
						313*ScreenScale.scaleX,
						((DraggableSprite)pieces.get(1)).getY(), 
						253*ScreenScale.scaleY),
						new DelayModifier(delaySeconds),
						new MoveModifier(1, 
								313*ScreenScale.scaleX, 
								((DraggableSprite)pieces.get(1)).getX(),
								253*ScreenScale.scaleY, 
								((DraggableSprite)pieces.get(1)).getY()
								)
						));
		/* queen */
		((DraggableSprite)pieces.get(2))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveModifier(1, 
						((DraggableSprite)pieces.get(2)).getX(), 
						153*ScreenScale.scaleX,
						((DraggableSprite)pieces.get(2)).getY(), 
						184*ScreenScale.scaleY),
						new DelayModifier(delaySeconds),
						new MoveModifier(1, 
								153*ScreenScale.scaleX, 
								((DraggableSprite)pieces.get(2)).getX(),
								184*ScreenScale.scaleY, 
								((DraggableSprite)pieces.get(2)).getY()
								)
						));
		
		/* Pawn */
		((DraggableSprite)pieces.get(3))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(1,
								((DraggableSprite)pieces.get(3)).getY(), 
								297*ScreenScale.scaleY),
						new DelayModifier(delaySeconds),
						new MoveYModifier(1,
								297*ScreenScale.scaleY, 
								((DraggableSprite)pieces.get(3)).getY())
						));
		/* Rook */
		((DraggableSprite)pieces.get(4))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(1,
								((DraggableSprite)pieces.get(4)).getY(), 
								334*ScreenScale.scaleY),
						new DelayModifier(delaySeconds),
						new MoveYModifier(1,
								334*ScreenScale.scaleY, 
								((DraggableSprite)pieces.get(4)).getY())
						));
		/* King */
		((DraggableSprite)pieces.get(5))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(1,
								((DraggableSprite)pieces.get(5)).getY(), 
								320*ScreenScale.scaleY),
						new DelayModifier(delaySeconds),
						new MoveYModifier(1,
								320*ScreenScale.scaleY, 
								((DraggableSprite)pieces.get(5)).getY())
						));
	}

	public PieceSelectStage(final GameScene g) {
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
		//if area done, return true as default
		if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY))
		{
			return true;
		}
		//handle event
		if (pSceneTouchEvent.isActionDown()) {
			if(moveButton.equals(pTouchArea))
			{
				if (moveEnabled)
				{
					SoundBank.tapSound.play();
					// Return targets are the positions read when this call starts. Each sequence
					// lasts 4 seconds (knight 0.5+0.5+2+0.5+0.5, others 1+2+1), so all pieces land
					// back together.
					animatePieces();
					return true;
				}
			}
			if(menuButton.equals(pTouchArea))
			{
				SoundBank.tapSound.play();
				tabPanel.setVisible(true);
				return true;
			}
			// The move and menu buttons are checked first, so they still respond while the panel
			// is open. A tap anywhere else closes the panel.
			if(tabPanel.isVisible())
			{
				
				if(tabPanel.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
					// Keys are found by scene coordinates, not by pTouchArea, so a tap inside the
					// panel is consumed even if it misses every key.
					for(RectangularShape r : (ArrayList<TouchRect>)tabPanel.items)
					{
						if(r.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
						{
							SoundBank.tapSound.play();
							// Keys are numbered in the order they were added, row by row. Tapping
							// keys 1, 9, 2, 8, 9 builds "19289".
							inputCode += (tabPanel.items.indexOf(r) + 1);
							// A substring match means earlier wrong digits never need clearing.
							// For example, "3519289" also matches.
							if (inputCode.contains(targetCode))
							{
								SoundBank.successSound.play();
								tabPanel.setVisible(false);
								completeStage();
							}
							// Only the first key that contains the point is counted.
							break;
						}
					}
					return true;
				}
				else
				{
					tabPanel.setVisible(false);
					return true;
				}
			}
		}
		return false;
		}catch (Exception e) {	}
		return false;
	}
	

	@Override
	public final void loadStage() {
		
		// Asset paths are built from levelName, so it must be set before any loadRegion call.
		levelName = "214";
		
		
		createDoor(100, 112,512,512,true);
		/*prepare children*/
		pieces = new ArrayList<DraggableSprite>();
	
		/*knight*/
		pieces.add(new DraggableSprite(155, 126, loadRegion(32,64,"stage"+levelName+"/knight.png"), nextZIndex()));
		/*bishop*/
		pieces.add(new DraggableSprite(186, 123, loadRegion(32,64,"stage"+levelName+"/bishop.png"), nextZIndex()));
		/*queen*/
		pieces.add(new DraggableSprite(219, 118, loadRegion(32,64,"stage"+levelName+"/queen.png"), nextZIndex()));
		/*pawn*/
		pieces.add(new DraggableSprite(119, 333, loadRegion(32,64,"stage"+levelName+"/pawn.png"), nextZIndex()));
		/*rook*/
		pieces.add(new DraggableSprite(116, 371, loadRegion(32,64,"stage"+levelName+"/rook.png"), nextZIndex()));
		/*king*/
		pieces.add(new DraggableSprite(250, 355, loadRegion(32,64,"stage"+levelName+"/king.png"), nextZIndex()));
		// The list order is knight, bishop, queen, pawn, rook, king. animatePieces addresses the
		// pieces by index 0 to 5, so reordering or inserting pieces breaks it.
		for(final DraggableSprite s : (ArrayList<DraggableSprite>)pieces)
		{
			attachEntity(s);
		}
		
		
		/*areas*/
		moveButton = new TouchRect(15, 224, 91, 91, nextZIndex());
		addShape(moveButton);
		
		tabPanel = new IndexedListSprite(219, 154,261,400, loadRegion(512,512,"stage"+levelName+"/tab.png"), nextZIndex());
		tabPanel.items = new ArrayList();
		// The keys form a 3x3 grid of 60x82 cells at x 30, 98 and 165 and y 49, 139 and 227. Their
		// add order decides which digit each key produces.
		tabPanel.items.add(new TouchRect(30,49,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(98,49,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(165,49,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(30,139,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(98,139,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(165,139,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(30,227,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(98,227,60,82, nextZIndex()));
		tabPanel.items.add(new TouchRect(165,227,60,82, nextZIndex()));
		for(final TouchRect r : (ArrayList<TouchRect>)tabPanel.items)
		{
			// Keys are attached as children so they move and hide with the panel.
			tabPanel.attachChild(r);
		}
		tabPanel.setVisible(false);
		for(final TouchRect r : (ArrayList<TouchRect>)tabPanel.items)
		{
			// Keys are registered as touch areas so that taps on them reach onAreaTouched.
			registerArea(r);
		}
		attachEntity(tabPanel);
		//menu
		menuButton = new TouchRect(393, 294, 53,70, nextZIndex());
		addShape(menuButton);
		// The parent step runs last, after every entity and area exists.
		super.loadStage();
	}
	
}
