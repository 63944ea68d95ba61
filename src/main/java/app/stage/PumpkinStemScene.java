/*
 * Runs a stacking puzzle in which three pumpkins with index2 values 2, 1 and 0 start on the first
 * of three stems, with the 0 pumpkin on top. A tap on a non-empty stem selects it. The next tap
 * moves the selected stem's top pumpkin onto the tapped stem if that stem is empty or its top has
 * a larger index2, and otherwise selects the tapped stem instead. movePumpkin does the move and
 * clears the selection. After every handled tap the last stem is checked, and the stage completes
 * when it holds all three pumpkins; completeStage adds a 1000 award before the base completion.
 */
package app.stage;

import android.util.Log;
import android.util.SparseIntArray;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import game.achievement.EffectManager;
import game.achievement.RewardTable;
import app.sound.SoundBank;
import app.util.Strings;

public class PumpkinStemScene extends LevelScene {

	public ArrayList pumpkins, stems;
	/**
	 * The stem whose top pumpkin moves next, or null; it is only set to a stem holding at least
	 * one pumpkin, which the pop in movePumpkin relies on.
	 */
	public StackedBlockPile selectedStem = null;
	
	public PumpkinStemScene(GameScene game1) {
		super(game1);
		super.game.setVisible(true);
		super.game.setIgnoreUpdate(false);
	}

	@Override
	public final void skipStage() {
		this.completeStage();
	}

	/**
	 * Requires a selected stem; pops its top pumpkin and stacks it on the given stem with no
	 * index2 check, so callers apply that rule first.
	 */
	public final void movePumpkin(StackedBlockPile stack) {
		Log.i("Stem", "selected stem " + this.stems.indexOf(selectedStem) + " size = " + selectedStem.blocks.size());
		stack.stackBlock((IndexedSprite) selectedStem.blocks.pop());
		Log.i("Stem", "next stem " + this.stems.indexOf(stack) + " size = " + stack.blocks.size());
		selectedStem = null; // Reset the selection
	}

	@Override
	public final void onIdle() {
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// If the game object is locked, discard the event
		try {
			if (super.game.locked)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown() && !finished) { // On touch down...
				// Look for the stem that was touched
				StackedBlockPile tappedStem = null; // The touched stem
				// Leaves tappedStem as the stem equal to the touched area, or null when no stem
				// matches.
				for (int i = 0; i < this.stems.size(); i++) {
					Iterator it = this.stems.iterator();
					while (it.hasNext()) {
						tappedStem = (StackedBlockPile) it.next();
						if (tappedStem.equals(pTouchArea))
							break;
					}

					if (tappedStem.equals(pTouchArea))
						break;
					tappedStem = null;
				}

				if (tappedStem == null) {
					return false;
				}
				
				// A stem was tapped...
				boolean selectionStatus = (selectedStem != null);
				AbstractCollection stackList = tappedStem.blocks;

				if (!selectionStatus) { // If no stem is currently selected...

					if (stackList.size() != 0) {
						SoundBank.soundL.play();
						selectedStem = tappedStem;
					}

				} else { // If a stack is selected

					if (stackList.size() != 0) {
						// If the new stem has pumpkins, check if the selected is bigger
						IndexedSprite currentTop = (IndexedSprite)this.selectedStem.blocks.peek();
						IndexedSprite newTop = (IndexedSprite)tappedStem.blocks.peek();
						// Tapping the selected stem again lands here too, since its top equals
						// itself, so it simply stays selected. For example, a top with index2 0
						// moves onto a top with 2, but a top with 1 is refused onto a top with 0.
						if (currentTop.index2 >= newTop.index2) {
							// Bigger pumpkin, can't move
							SoundBank.soundL.play();
							selectedStem = tappedStem;
						} else { // All clear, move pumpkin
							this.movePumpkin(tappedStem);
						}
					} else { // The tapped stem is free, move pumpkin
						this.movePumpkin(tappedStem);
					}
				}

				// This check also runs after taps that only select; with 3 pumpkins the stage
				// completes once the third stem holds 3.
				StackedBlockPile last = (StackedBlockPile) this.stems.get(this.stems.size() - 1);
				if (last.blocks.size() == this.pumpkins.size()) {
					this.completeStage();
				}
		
				return true;
			} else
				return false;
		} catch (Exception e) {
			// Any exception during the tap reports the touch as unhandled.
			return false;
		}		
	}

	@Override
	public final void setupStage() {
		this.levelName = "1010";
		this.initStage(141, 94, 512, 512, true);
		this.returnToMap = true;
		
		// Create the 3 pumpkins
		this.pumpkins = new ArrayList();
		this.pumpkins.add(new IndexedSprite(0, 0, super.loadRegion(256, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/pumpkin_1.png")), nextZIndex()));
		((IndexedSprite)this.pumpkins.get(this.pumpkins.size() - 1)).index2 = 2;
		this.pumpkins.add(new IndexedSprite(0, 0, super.loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/pumpkin_2.png")), nextZIndex()));
		((IndexedSprite)this.pumpkins.get(this.pumpkins.size() - 1)).index2 = 1;
		this.pumpkins.add(new IndexedSprite(0, 0, super.loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/pumpkin_3.png")), nextZIndex()));
		((IndexedSprite)this.pumpkins.get(this.pumpkins.size() - 1)).index2 = 0;

		Iterator it = this.pumpkins.iterator();
		while (it.hasNext()) {
			this.attachEntity((IndexedSprite)it.next());
		}

		// Create the 3 stems
		this.stems = new ArrayList();
		this.stems.add(new StackedBlockPile(13, nextZIndex()));
		this.stems.add(new StackedBlockPile(168, nextZIndex()));
		this.stems.add(new StackedBlockPile(321, nextZIndex()));

		Iterator it2 = this.stems.iterator();
		while (it2.hasNext()) {
			this.addShape((StackedBlockPile)it2.next());
		}

		// Place the pumpkins on the first stem
		StackedBlockPile first = (StackedBlockPile)this.stems.get(0);
		Iterator it3 = this.pumpkins.iterator();
		while (it3.hasNext()) {
			// Pumpkins are stacked in list order, so pumpkin_1 (index2 2) ends at the bottom and
			// pumpkin_3 (index2 0) on top.
			first.stackBlock((IndexedSprite)it3.next());
		}

		super.setupStage();
	}

	@Override
	public final void completeStage() {
		EffectManager manager = EffectManager.getInstance();
		SparseIntArray rewards = RewardTable.values;
		// The 1000 award for the current level is made before the base completion runs.
		manager.award(1000, super.game.level);
		super.completeStage();
	}
}
