/*
 * A drag-and-drop level in which ten pieces can be dropped into four slots. A tap selects a piece
 * and raises it, moves drag it, and releasing it snaps it into a free slot whose centre it covers.
 * Each slot's label holds the index of the piece it holds, or "-1" when empty. Each piece's name
 * holds the index of its slot, or "-1". After every release the slots are checked, and when all
 * four hold the required pieces the pieces fade in and the door fades out.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import screen.ScreenScale;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class PuzzlePieceScene extends LevelScene {

	public DraggableSprite hook;
	public ArrayList pieces;
	public ArrayList slots;
	/**
	 * These values are compared against slot labels, which store piece indices, so the level is
	 * solved when the four slots hold pieces 1, 3, 7 and 9 (lam, bottle, bag, basket) in any
	 * order.
	 */
	public final int[] cornerSlotIndices = { 1, 3, 7, 9 };
	/**
	 * Keyed by piece index (an autoboxed Integer), each value is that piece's offset from a slot's
	 * top-left corner, in unscaled units.
	 */
	public HashMap slotOffsets;
	public boolean solved = false;

	public PuzzlePieceScene(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		// Setting this flag makes onSceneTouchEvent stop handling drags and drops.
		solved = true;
		for (Iterator i = pieces.iterator(); i.hasNext();)
			((DraggableSprite) i.next()).fadeIn();
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		GameScene gs = game;
		try {
			if (gs.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				for (Iterator i = pieces.iterator(); i.hasNext();) {
					DraggableSprite piece = (DraggableSprite) i.next();
					if (piece.equals(pTouchArea)) {
						SoundBank.tapSound.play();
						// Raising the z-index to 20 and re-sorting draws the selected piece above
						// every other piece while it is dragged.
						piece.selected = true;
						piece.captureTouchOffset(pSceneTouchEvent);
						piece.setZIndex(20);
						gs.sortChildren();
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene scene,
			TouchEvent pSceneTouchEvent) {
		try {
			if (!solved) {
				if (pSceneTouchEvent.isActionMove()) {
					for (Iterator i = pieces.iterator(); i.hasNext();) {
						DraggableSprite piece = (DraggableSprite) i.next();
						// Only the first selected piece is moved, and returning here skips the
						// super handler for move events.
						if (piece.selected) {
							piece.applyDragPosition(pSceneTouchEvent.getX(),
									pSceneTouchEvent.getY());
							return true;
						}
					}
				}
				if (pSceneTouchEvent.isActionUp()) {
					for (Iterator i = pieces.iterator(); i.hasNext();) {
						DraggableSprite piece = (DraggableSprite) i.next();
						if (piece.selected) {
							piece.selected = false;
							boolean freeSlot = false;
							for (Iterator j = slots.iterator(); j.hasNext();) {
								TouchRect slot = (TouchRect) j.next();
								float slotXc = slot.getX()
										+ (slot.getWidth() / 2);
								float slotYc = slot.getY()
										+ (slot.getHeight() / 2);
								// A drop counts only if the piece's bounds contain the slot's
								// centre point and the slot is empty ("-1").
								if (piece.contains(slotXc, slotYc))
									if (slot.label == "-1") {
										int pieceIndex = pieces
												.indexOf(piece);
										int slotIndex = slots
												.indexOf(slot);
										PointF newOffset = (PointF) slotOffsets
												.get(pieceIndex);
										// The piece snaps to the slot origin plus its own scaled
										// offset, e.g. piece 1 in the slot at x 166 lands at 166 +
										// (-26) × scaleX.
										piece
												.setPosition(
														slot.getX()
																+ newOffset.x
																* ScreenScale.scaleX,
														slot.getY()
																+ newOffset.y
																* ScreenScale.scaleY);
										slot.label = Integer
												.toString(pieceIndex);
										// A piece moved from another slot frees that slot so it
										// can be filled again.
										if (piece.name != "-1")
											((TouchRect) slots.get(Integer
													.parseInt(piece.name))).label = "-1";
										piece.name = Integer
												.toString(slotIndex);
										// Dropping back to z-index 1 puts the placed piece under
										// any piece dragged next.
										piece.setZIndex(1);
										game.sortChildren();
										freeSlot = true;
									}
							}
							// A release over no free slot leaves the piece where it fell but
							// unassigned, and frees any slot it held.
							if (!freeSlot) {
								if (piece.name != "-1")
									((TouchRect) slots.get(Integer
											.parseInt(piece.name))).label = "-1";
								piece.name = "-1";
							}
						}
					}
					// A slot counts when its label equals any of the four required piece indices;
					// reaching 4 means every slot holds one.
					int cornerCount = 0;
					for (Iterator i = slots.iterator(); i.hasNext();) {
						TouchRect slot = (TouchRect) i.next();
						for (int j = 0; j < cornerSlotIndices.length; j++) {
							if (Integer.toString(cornerSlotIndices[j])
									.equals(slot.label)) {
								cornerCount++;
								break;
							}
						}
					}
					if (cornerCount == 4)
						onSolved();
				}
			}
		} catch (Exception e) {
		}
		// Every event is still passed to the base scene, even after a drag was handled here.
		return super.onSceneTouchEvent(scene, pSceneTouchEvent);
	}

	@Override
	public final void createLevel() {
		levelName = "172";
		createDoor(153, 172, 512, 512, true);
		slotOffsets = new HashMap();
		// Offsets per piece index, used when that piece snaps into any slot.
		slotOffsets.put(0, new PointF(-21, 15));
		slotOffsets.put(1, new PointF(-26, 17));
		slotOffsets.put(2, new PointF(-39, -5));
		slotOffsets.put(3, new PointF(-26, 27));
		slotOffsets.put(4, new PointF(-6, -6));
		slotOffsets.put(5, new PointF(-46, 1));
		slotOffsets.put(6, new PointF(-5, 22));
		slotOffsets.put(7, new PointF(-36, 21));
		slotOffsets.put(8, new PointF(-8, -2));
		slotOffsets.put(9, new PointF(0, 27));

		hook = new DraggableSprite(103, 112, 284, 33, loadRegion(512, 64,
				"stage" + levelName + "/hooks.png"), 2);
		attachEntity(hook);

		pieces = new ArrayList();
		// The list order sets the piece indices 0 to 9; the z-indices fall from 12 to 3, so
		// earlier pieces draw on top.
		pieces.add(new DraggableSprite(359, 502, 122, 62, loadRegion(128, 64,
				"stage" + levelName + "/shoe.png"), 12));
		pieces.add(new DraggableSprite(364, 511, 93, 89, loadRegion(128, 128,
				"stage" + levelName + "/lam.png"), 11));
		pieces.add(new DraggableSprite(69, 435, 129, 62, loadRegion(256, 64,
				"stage" + levelName + "/racket.png"), 10));
		pieces.add(new DraggableSprite(33, 435, 114, 164, loadRegion(128, 256,
				"stage" + levelName + "/bottle.png"), 9));
		pieces.add(new DraggableSprite(164, 492, 68, 71, loadRegion(128, 128,
				"stage" + levelName + "/clock.png"), 8));
		pieces.add(new DraggableSprite(238, 459, 148, 69, loadRegion(256, 128,
				"stage" + levelName + "/book.png"), 7));
		pieces.add(new DraggableSprite(137, 352, 67, 114, loadRegion(128, 128,
				"stage" + levelName + "/vase.png"), 6));
		pieces.add(new DraggableSprite(105, 331, 118, 132, loadRegion(128, 256,
				"stage" + levelName + "/bag.png"), 5));
		pieces.add(new DraggableSprite(350, 315, 73, 144, loadRegion(128, 256,
				"stage" + levelName + "/statue.png"), 4));
		pieces.add(new DraggableSprite(371, 344, 63, 107, loadRegion(64, 128,
				"stage" + levelName + "/basket.png"), 3));
		for (Iterator i = pieces.iterator(); i.hasNext();) {
			DraggableSprite piece = (DraggableSprite) i.next();
			addSprite(piece);
			// "-1" marks a piece that sits in no slot.
			piece.name = "-1";
		}

		slots = new ArrayList();
		// Four slot rectangles in a row; their list order gives the slot indices stored in piece
		// names.
		slots.add(new TouchRect(84, 108, 60, 60, nextZIndex()));
		slots.add(new TouchRect(166, 107, 60, 60, nextZIndex()));
		slots.add(new TouchRect(261, 107, 60, 60, nextZIndex()));
		slots.add(new TouchRect(344, 108, 60, 60, nextZIndex()));
		for (Iterator i = slots.iterator(); i.hasNext();) {
			TouchRect tr = (TouchRect) i.next();
			attachEntity(tr);
			// "-1" marks an empty slot.
			tr.label = "-1";
		}

		super.createLevel();
	}
}
