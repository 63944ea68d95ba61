/*
 * Runs a chess-piece code puzzle. Touching the move area sends six pieces out to new spots, holds
 * them there for delaySeconds and brings them back. The keypad, opened from the menu area, passes
 * the level once the digits typed contain targetCode. The pieces list is filled in a fixed order
 * (knight, bishop, queen, pawn, rook, king), and animatePieces addresses each piece by that index.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class Stage214 extends TopRoom {

	/**
	 * Matched with contains against inputCode, so extra digits typed before it do not prevent a
	 * match.
	 */
	public final String targetCode = "19289";
	public String inputCode = "";
	public ArrayList pieces;
	/**
	 * Seconds each piece waits at its target before returning.
	 */
	public final float delaySeconds = 2;
	public UnseenButton moveButton;
	/**
	 * Checked before animating; while it is false, touches on the move area fall through to the
	 * later checks.
	 */
	public boolean moveEnabled = true;
	public KeypadPanel tabPanel;
	public UnseenButton menuButton;
	
	/**
	 * Opens the doors and hides all six pieces; the keypad calls this on a correct code.
	 */
	@Override
	public final void passLevel(){
		openDoors();
		for(final StageSprite s : (ArrayList<StageSprite>)pieces)
		{
			s.hide();
		}
	}
	
	// moves every piece to its target, holds it there, then moves it back
	public final void animatePieces() {
		/* knight */
		((StageSprite)pieces.get(0))
				.registerEntityModifier(new SequenceEntityModifier(
						
						new OwnerFlagListener(Stage214.this),
						new MoveYModifier(.5f,
								((StageSprite)pieces.get(0)).getY(), 
								StagePosition.applyV(194))
						, 
						new MoveXModifier(.5f, 
								((StageSprite)pieces.get(0)).getX(), 
								StagePosition.applyH(122)),
						new DelayModifier(delaySeconds),
						new MoveXModifier(.5f, 
								StagePosition.applyH(122), 
								((StageSprite)pieces.get(0)).getX()),
								new MoveYModifier(.5f,
										StagePosition.applyV(194), 
										((StageSprite)pieces.get(0)).getY())
						));
		/* bishop */
		((StageSprite)pieces.get(1))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveModifier(1, 
						((StageSprite)pieces.get(1)).getX(), 
						StagePosition.applyH(313),
						((StageSprite)pieces.get(1)).getY(), 
						StagePosition.applyV(253)),
						new DelayModifier(delaySeconds),
						new MoveModifier(1, 
								StagePosition.applyH(313), 
								((StageSprite)pieces.get(1)).getX(),
								StagePosition.applyV(253), 
								((StageSprite)pieces.get(1)).getY()
								)
						));
		/* queen */
		((StageSprite)pieces.get(2))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveModifier(1, 
						((StageSprite)pieces.get(2)).getX(), 
						StagePosition.applyH(153),
						((StageSprite)pieces.get(2)).getY(), 
						StagePosition.applyV(184)),
						new DelayModifier(delaySeconds),
						new MoveModifier(1, 
								StagePosition.applyH(153), 
								((StageSprite)pieces.get(2)).getX(),
								StagePosition.applyV(184), 
								((StageSprite)pieces.get(2)).getY()
								)
						));
		
		/* Pawn */
		((StageSprite)pieces.get(3))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(1,
								((StageSprite)pieces.get(3)).getY(), 
								StagePosition.applyV(297)),
						new DelayModifier(delaySeconds),
						new MoveYModifier(1,
								StagePosition.applyV(297), 
								((StageSprite)pieces.get(3)).getY())
						));
		/* Rook */
		((StageSprite)pieces.get(4))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(1,
								((StageSprite)pieces.get(4)).getY(), 
								StagePosition.applyV(334)),
						new DelayModifier(delaySeconds),
						new MoveYModifier(1,
								StagePosition.applyV(334), 
								((StageSprite)pieces.get(4)).getY())
						));
		/* King */
		((StageSprite)pieces.get(5))
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveYModifier(1,
								((StageSprite)pieces.get(5)).getY(), 
								StagePosition.applyV(320)),
						new DelayModifier(delaySeconds),
						new MoveYModifier(1,
								StagePosition.applyV(320), 
								((StageSprite)pieces.get(5)).getY())
						));
	}

	public Stage214(final GameScene g) {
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
			// Touches are ignored while a dialog is showing, before the base room gets a chance to
			// handle them.
			if (mainScene.isDialogShowed())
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
					SoundsEnum.CLICK.play();
					// Each piece's sequence lasts 4 s: 1 s out, delaySeconds held, 1 s back. The
					// knight splits each leg into a 0.5 s vertical move and a 0.5 s horizontal
					// move. The return legs target the coordinates the pieces had when
					// animatePieces was called.
					animatePieces();
					return true;
				}
			}
			if(menuButton.equals(pTouchArea))
			{
				SoundsEnum.CLICK.play();
				tabPanel.setVisible(true);
				return true;
			}
			// Reached only if no earlier branch took the touch. With the keypad open, a touch
			// inside it is a key press and a touch outside it just closes the panel.
			if(tabPanel.isVisible())
			{
				
				if(tabPanel.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
					for(RectangularShape r : (ArrayList<UnseenButton>)tabPanel.items)
					{
						if(r.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
						{
							SoundsEnum.CLICK.play();
							// The digit is the key's list index plus one. With the grid from
							// initRoom, the rows give 1-3, 4-6 and 7-9, so 19289 is top-left,
							// bottom-right, top-middle, bottom-middle, bottom-right.
							inputCode += (tabPanel.items.indexOf(r) + 1);
							if (inputCode.contains(targetCode))
							{
								// Cleared on success so a later entry starts fresh; on a miss the
								// string keeps growing.
								inputCode = "";
								SoundsEnum.SUCCESS.play();
								tabPanel.setVisible(false);
								passLevel();
							}
							// Only one key can match a touch point, so the search stops at the
							// first hit.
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
		// A touch that is not action-down, or that no branch claims, is left unhandled.
		return false;
		}catch (Exception e) {	}
		// Reached only after an exception was swallowed above.
		return false;
	}
	

	@Override
	protected final void initRoom() {
		
		// Asset paths are built from stageName, so it must be set before any getSkin call.
		stageName = "214";
		
		
		initSides(100, 112,512,512,true);
		/*prepare children*/
		pieces = new ArrayList<StageSprite>();
	
		/*knight*/
		pieces.add(new StageSprite(155, 126, getSkin("stage"+stageName+"/knight.png",32,64), getDepth()));
		/*bishop*/
		pieces.add(new StageSprite(186, 123, getSkin("stage"+stageName+"/bishop.png",32,64), getDepth()));
		/*queen*/
		pieces.add(new StageSprite(219, 118, getSkin("stage"+stageName+"/queen.png",32,64), getDepth()));
		/*pawn*/
		pieces.add(new StageSprite(119, 333, getSkin("stage"+stageName+"/pawn.png",32,64), getDepth()));
		/*rook*/
		pieces.add(new StageSprite(116, 371, getSkin("stage"+stageName+"/rook.png",32,64), getDepth()));
		/*king*/
		pieces.add(new StageSprite(250, 355, getSkin("stage"+stageName+"/king.png",32,64), getDepth()));
		// Pieces are attached but not registered for touch; only the move area, the menu area and
		// the keypad keys respond.
		for(final StageSprite s : (ArrayList<StageSprite>)pieces)
		{
			attachChild(s);
		}
		
		
		/*areas*/
		moveButton = new UnseenButton(15, 224, 91, 91, getDepth());
		attachAndRegisterTouch(moveButton);
		
		// The panel starts hidden; its nine 60x82 key areas sit three per row in the panel's own
		// coordinates.
		tabPanel = new KeypadPanel(219, 154,261,400, getSkin("stage"+stageName+"/tab.png",512,512), getDepth());
		tabPanel.items = new ArrayList();
		tabPanel.items.add(new UnseenButton(30,49,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(98,49,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(165,49,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(30,139,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(98,139,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(165,139,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(30,227,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(98,227,60,82, getDepth()));
		tabPanel.items.add(new UnseenButton(165,227,60,82, getDepth()));
		for(final UnseenButton r : (ArrayList<UnseenButton>)tabPanel.items)
		{
			tabPanel.attachChild(r);
		}
		tabPanel.setVisible(false);
		// The keys are children of the panel but registered as touch areas of the room, and the
		// handler tests them with contains on the scene touch point.
		for(final UnseenButton r : (ArrayList<UnseenButton>)tabPanel.items)
		{
			registerTouchArea(r);
		}
		attachChild(tabPanel);
		//menu
		menuButton = new UnseenButton(393, 294, 53,70, getDepth());
		// The menu area is checked before the keypad branch, so touching it while the panel is
		// open keeps the panel open.
		attachAndRegisterTouch(menuButton);
		super.initRoom();
	}
	
}
