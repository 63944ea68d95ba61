/*
 * A timed drum puzzle in which the player picks up the hammer and then, with it selected, taps
 * four drums in the order of the code that belongs to the current hint. Each tap adds the drum's
 * index to an input string that is checked as a prefix of that code. A progress pointer drifts
 * left every frame, steps right on a correct tap and jumps back on a wrong one, and it is clamped
 * between the first and last of five checkpoints. The level passes when the pointer reaches the
 * last checkpoint. The hint shown matches the segment the pointer is in, and it is re-evaluated
 * only after a wrong tap or a finished code.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.os.SystemClock;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage231 extends TopRoom {

	/**
	 * Drum sequences to play, one per progress segment.
	 */
	private String[] CODES =  {"00123322", "22133102", "33322011", "12131003"};

	private StageSprite[] sequences;
	private StageSprite[] drums;
	/**
	 * Drum indices tapped since the last reset, one digit each, compared against
	 * CODES[currentSequenceIdx].
	 */
	private String input = "";
	/**
	 * Indexes both CODES and sequences; it starts at 0 to match the hint made visible in initRoom.
	 */
	private int currentSequenceIdx;
	
	private StageSprite hammer;
	private StageSprite progressPointer;
	/**
	 * Five x positions that bound four segments, one per code and hint.
	 */
	private float[] progressCheckPoints;
	private float pointerContinuousChange;
	private float pointerCorrectInputChange;
	private float pointerIncorrectInputChange;
	/**
	 * Timestamp of the previous frame in milliseconds; onEnterFrame uses it to scale the drift.
	 */
	private long lastFrameTime;
	/**
	 * Set in passLevel; once set, it stops both the drift and drum input.
	 */
	private boolean levelComplete;
	
	public Stage231(GameScene mainScene){
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "231";
		String skinFolder = "stage" + stageName;
		
		initSides(150, 149, 256, 512, true);
		
		attachAndRegisterTouch(hammer = new StageSprite(199, 525, getSkin(skinFolder + "/hammer.png"), getDepth()));
		
		//Drums
		drums = new StageSprite[] {
			new StageSprite(264, 390, getSkin(skinFolder + "/R.png"), getDepth()), //RED
			new StageSprite(346, 411, getSkin(skinFolder + "/G.png"), getDepth()), //GREEN
			new StageSprite(93,  363, getSkin(skinFolder + "/B.png"), getDepth()), //BLUE
			new StageSprite(0 , 421, getSkin(skinFolder + "/Y.png"), getDepth()) //YELLOW
		};
		
		for (StageSprite sprite : drums) {
			// Drums start invisible and only flash through animateDrum when they are hit.
			sprite.setAlpha(0);
			attachAndRegisterTouch(sprite);
		}
		
		//Sequence hints, only the current one is visible
		sequences = new StageSprite[4];
		for (int i = 0; i < sequences.length; i++) {
			// Hint images 1.png to 4.png all sit at the same spot, so alpha alone decides which
			// one is seen.
			sequences[i] = new StageSprite(126, 108, getSkin(skinFolder + "/" + (i+1) + ".png"), getDepth());
			sequences[i].setAlpha(0);
			this.attachChild(sequences[i]);
		}
		sequences[0].setAlpha(1);
		
		
		//Progress pointer
		attachChild( progressPointer = new StageSprite(74, -29, getSkin(skinFolder + "/arrow.png"), getDepth()) );
		//Progress pointer check points
		progressCheckPoints = new float[5];
		for (int i = 0; i < progressCheckPoints.length; i++) {
			// In design units the checkpoints are 74, 145.5, 217, 288.5 and 360, so each segment
			// is 71.5 wide; 74 is also the pointer's starting x.
			progressCheckPoints[i] = StagePosition.applyH(74 + 71.5f*i);
		}
		
		//Progress pointer movement control
		pointerContinuousChange = StagePosition.applyH(-7.5f);
		// A correct tap moves the pointer 10 units right; a wrong tap moves it 15 units left.
		pointerCorrectInputChange = StagePosition.applyH(10f);
		pointerIncorrectInputChange = StagePosition.applyH(-15f);
		// Seeds the frame clock so the first frame's dt covers only the time since setup.
		lastFrameTime = SystemClock.elapsedRealtime();
		
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		long currentTime = SystemClock.elapsedRealtime();
		// Milliseconds to seconds; for example, a 40 ms frame gives dt 0.04 and a drift of -7.5 ×
		// 0.04 = -0.3 design units.
		float dt = (currentTime - lastFrameTime) / 1000.0f;
		lastFrameTime = currentTime;
		
		if (!levelComplete){
			movePointer(pointerContinuousChange * dt);
		}
	}
	
	private void movePointer(float change){
		float newX = progressPointer.getX() + change;
		// Clamps to the checkpoint range, so the drift can never push the pointer left of 74 or
		// right of 360.
		newX = Math.max(progressCheckPoints[0], Math.min(newX, progressCheckPoints[progressCheckPoints.length - 1]));
		progressPointer.setPosition(newX, progressPointer.getY());
		
		// Exact equality holds because the clamp assigns the last checkpoint value itself whenever
		// the pointer would pass it.
		if (newX == progressCheckPoints[progressCheckPoints.length - 1]){
			passLevel();
		}
	}
	
	/**
	 * Shows the hint for the segment the pointer is in. It runs only after a press, so drift alone
	 * never changes the shown code.
	 */
	private void switchSequenceIfNeeded(){
		//Find new sequence position: last check point passed by the pointer
		int newCSIdx = 0;
		// Stops at the first checkpoint the pointer is not strictly past; for example, a pointer
		// at design x 200 is past 74 and 145.5 but not 217, giving index 1, and a pointer sitting
		// exactly on 74 gives 0.
		for (int i = 0; i < progressCheckPoints.length && progressPointer.getX() > progressCheckPoints[i]; i++) {
			newCSIdx = i;
		}

		//Check if need to change
		if (newCSIdx == currentSequenceIdx || newCSIdx >= sequences.length)
			return;
		
		//Hide current
		SoundsEnum.SUCCESS.play();
		// The old hint fades out over 0.25 s while the new one fades in over the same time.
		sequences[currentSequenceIdx ].registerEntityModifier(new AlphaModifier(0.25f, 1.0f, 0.0f));
		//Update index
		currentSequenceIdx = newCSIdx;
		//Show new
		sequences[currentSequenceIdx ].registerEntityModifier(new AlphaModifier(0.25f, 0.0f, 1.0f));
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float pX, float pY) {
		try{
			// Touches are ignored while a dialog is open.
			if (mainScene.isDialogShowed()) {
				return false;
			}

			// The base room gets the touch first; if it handles it, no drum logic runs.
			if (super.onAreaTouched(event, area, pX, pY))
				return true;

			//Solve puzzle by clicking on correct drums
			if (event.isActionDown() && !levelComplete) {

				//Pick up the drum hammer
				if (hammer.equals(area) 
						&& !isInventoryItem(hammer) && hammer.isVisible()) {

					SoundsEnum.CLICK.play();
					// The hammer moves to the inventory; the drums respond only while it is the
					// selected item.
					addItem(hammer);
					return true;
				
				//Press to specific drum using selected hammer item
				} else if(mainScene.getInventory().getSelectedItem().equals(hammer)){
					for (int i = 0; i < drums.length; i++) {
						if (drums[i].equals(area)){
							SoundsEnum.CLICK.play();
							//Register input
							input += i;
							
							// The drum flashes for every tap, right or wrong.
							animateDrum(i);
							
							//Check input data
							String code = CODES[currentSequenceIdx];
							// Example with code "00123322": taps 0, 0, 1 give "001", a prefix, so
							// the pointer gains 10; a tap of 2 after "0" gives "02", so the
							// pointer loses 15 and the input resets.
							if (!code.startsWith(input)){
								movePointer(pointerIncorrectInputChange);
								// A wrong tap can drop the pointer back into the previous segment,
								// which switches the hint back to the earlier code.
								switchSequenceIfNeeded();
								input = "";
							} else {
								movePointer(pointerCorrectInputChange);
								if (code.equals(input)){
									// After a full code the hint changes only if the pointer has
									// crossed a checkpoint; otherwise the input resets and the
									// same code must be tapped again.
									switchSequenceIfNeeded();
									input = "";
								}
							}
							return true;
						}
					}
				}

			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	
	private void animateDrum(int idx){
		// The drum fades in over 0.15 s and back out over 0.25 s.
		drums[idx].registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.15f, 0.0f, 1.0f), new AlphaModifier(0.25f, 1.0f, 0.0f)));
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		levelComplete = true;
		
		// Takes the selected inventory item away once the puzzle is done.
		mainScene.getInventory().removeSelectedItem();
		SoundsEnum.SUCCESS.play();
	}
}
