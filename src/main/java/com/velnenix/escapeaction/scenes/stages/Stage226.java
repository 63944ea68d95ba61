/*
 * Runs a puzzle in which two unseen side buttons slide one of three skeleton sprites in from the
 * left or right, and a 4x3 grid of invisible buttons records taps as the numbers 1 to 12.
 * onAreaTouched routes each tap. Side taps call hideCurrentSkeleton and showNextSkeleton, which
 * share currentSkeletonIdx and currentSide. Grid taps append to input and test it against CODES;
 * entering code c marks completedCodes[c] and drops skeleton c from the cycle in getNextSkeleton.
 * Once gameEndCheck finds all three marked, passLevel sets levelComplete, which blocks further
 * touches.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage226 extends TopRoom
{
	/**
	 * Each entry is the button sequence for the skeleton at the same index, and a code counts even
	 * when its skeleton is not on screen.
	 */
	private final String[] CODES = { "1,3,5,7,8,12", "10,11,9,4,5,1", "12,9,7,6,5,2" };
	/**
	 * -1 means no skeleton is out; otherwise it indexes both skeletons and completedCodes.
	 */
	private int currentSkeletonIdx = -1;
	/**
	 * Side the shown skeleton came from; hideCurrentSkeleton reads it to send the sprite back the
	 * same way, so it may change only after hiding.
	 */
	private Side currentSide;
	/**
	 * Presses are stored as "n," tokens, e.g. 1 then 3 gives "1,3,". Cleared whenever a skeleton
	 * slides in or a code is completed.
	 */
	private String input = "";

	private StageSprite[][] inputBtns;
	private StageSprite[] skeletons;
	private UnseenButton leftBtn;
	private UnseenButton rightBtn;
	private PointF leftStartPos;
	private PointF leftEndPos;
	private PointF rightStartPos;
	private PointF rightEndPos;
	private boolean[] completedCodes;
	private boolean levelComplete;
	/**
	 * True while a slide-in sequence runs; side taps are ignored until then so a second slide
	 * can't start on top of it.
	 */
	private boolean animating;
	
	enum Side { LEFT, RIGHT }

	public Stage226(GameScene parentScene)
	{
		super(parentScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom()
	{
		stageName = "226";
		String assetsPath = "stage" + stageName;

		initSides(164, 156, 256, 512, true);
		
		inputBtns = new StageSprite[4][3];
		for(int i = 0; i < inputBtns.length; i++) {
			for(int j = 0; j < inputBtns[0].length; j++) {
				// Buttons sit on a 67-pixel pitch at (172 + 67j, 168 + 67i), e.g. button 6 (i=1,
				// j=2) at (306, 235).
				inputBtns[i][j] = new StageSprite(172 + j*67, 168 + i*67, getSkin(assetsPath + "/click.png"), getDepth());
				inputBtns[i][j].setAlpha(0);
				attachAndRegisterTouch(inputBtns[i][j]);
			}
		}
		
		leftStartPos = ScaledPoint(-203f, 201);
		leftEndPos = ScaledPoint(4f, 201);

		rightStartPos = ScaledPoint(530f, 201);
		rightEndPos = ScaledPoint(350f, 201);

		skeletons = new StageSprite[3];
		for(int i = 0; i < skeletons.length; i++) {
			skeletons[i] = new StageSprite(0, 0, getSkin(assetsPath + "/seq" + (i + 1) + ".png"), getDepth());
			// All skeletons wait off-screen at the left start; showNextSkeleton moves from the
			// chosen side's start wherever the sprite currently is.
			skeletons[i].setPosition(leftStartPos.x, leftStartPos.y);
			attachChild(skeletons[i]);
		}
		
		completedCodes = new boolean[3];

		leftBtn = new UnseenButton(70, 66, 72, 66, getDepth());
		attachAndRegisterTouch(leftBtn);
		rightBtn = new UnseenButton(386, 66, 72, 66, getDepth());
		attachAndRegisterTouch(rightBtn);
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			if(!mainScene.isDialogShowed() && !super.onAreaTouched(event, area, x, y) && event.isActionDown() && !levelComplete)
			{
				if(leftBtn.equals(area) && !animating)
				{
					SoundsEnum.CLICK.play();
					// Retract first, while currentSide still holds the old side, so the sprite
					// returns the way it came.
					hideCurrentSkeleton();
					
					// A tap on the side already showing a skeleton only retracts it; otherwise, or
					// when none is out, the next open skeleton slides in from this side.
					if(currentSkeletonIdx == -1 || currentSide == Side.RIGHT) {
						currentSide = Side.LEFT;
						showNextSkeleton();							
					} else {
						currentSkeletonIdx = -1;
					}
					return true;
				}	
				else if(rightBtn.equals(area) && !animating)
				{
					SoundsEnum.CLICK.play();
					hideCurrentSkeleton();
					
					if(currentSkeletonIdx== -1 || currentSide == Side.LEFT) {
						currentSide = Side.RIGHT;
						showNextSkeleton();
					} else {
						currentSkeletonIdx = -1;
					}
					return true;
				}
				else
				{
					for(int i = 0; i < inputBtns.length; i++) {
						for(int j = 0; j < inputBtns[0].length; j++) {
							if(inputBtns[i][j].equals(area))
							{
								SoundsEnum.CLICK.play();
								inputBtns[i][j].registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.35f, 0, 1), new AlphaModifier(0.35f, 1, 0)));
								// buttons are numbered 1..12 row by row
								input += (i*3 + j + 1) + ",";
								
								for(int c = 0; c < CODES.length; c++) {
									// The leading comma makes the match whole-token:
									// ",2,1,3,5,7,8,12," contains ",1,3,5,7,8,12,", but "11,3,..."
									// cannot pass for "1,3,...". Wrong presses before a code don't
									// matter.
									if(("," + input).contains("," + CODES[c] + ",")) {
										completedCodes[c] = true;
										input = "";
										hideCurrentSkeleton();
										// Forget the retracted skeleton so the next side tap
										// slides one in.
										currentSkeletonIdx = -1;
										SoundsEnum.SUCCESS.play();
									}
								}
								gameEndCheck();
								return true;
							}
						}						
					}
				}
			}
		}
		catch (Exception e) { }

		return false;
	}

	private void hideCurrentSkeleton()
	{
		if(currentSkeletonIdx != -1) {
			PointF startPos = currentSide == Side.LEFT ? leftStartPos : rightStartPos;
			StageSprite skeleton = skeletons[currentSkeletonIdx];
			skeleton.registerEntityModifier(new MoveModifier(0.25f, skeleton.getX(), startPos.x, skeleton.getY(), startPos.y));
		}
	}

	private void showNextSkeleton()
	{
		PointF startPos = currentSide == Side.LEFT ? leftStartPos : rightStartPos;
		PointF endPos = currentSide == Side.LEFT ? leftEndPos : rightEndPos;

		StageSprite prevSkeleton = currentSkeletonIdx >= 0 ? skeletons[currentSkeletonIdx] : null;
		StageSprite nextSkeleton = getNextSkeleton();
		// The cycle returns the sprite being retracted only when every other code is done; waiting
		// 0.25 s lets the 0.25 s retract finish first.
		float delay = prevSkeleton != null && prevSkeleton.equals(nextSkeleton) ? 0.25f : 0;
		
		nextSkeleton.registerEntityModifier(new SequenceEntityModifier(
			new EntityModifierListenerAdapter() {
				@Override public void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) { animating = true; }
				@Override public void onModifierFinished(IModifier<IEntity> modifier, IEntity pItem) { animating = false; }
			},
			new DelayModifier(delay),
			new MoveModifier(0.5f, startPos.x, endPos.x, startPos.y, endPos.y)
		));
		
		// A newly shown skeleton starts a fresh entry.
		input = "";
	}
	
	private StageSprite getNextSkeleton() {
		if(levelComplete) return null;
		// Advances cyclically, e.g. 2 to 0, recursing past completed skeletons; one code stays
		// open while levelComplete is false, because gameEndCheck passes the level once the last
		// is marked.
		currentSkeletonIdx = (currentSkeletonIdx + 1) % skeletons.length;
		if(completedCodes[currentSkeletonIdx]) {
			return getNextSkeleton();
		} else {
			return skeletons[currentSkeletonIdx];
		}
	}
	
	private void gameEndCheck() {
		for(int i = 0; i < CODES.length; i++) {
			if(completedCodes[i] == false) return;
		}
		passLevel();
	}

	@Override
	public void passLevel()
	{
		super.passLevel();
		levelComplete = true;
	}

	private static PointF ScaledPoint(float x, float y)
	{
		// Runs each coordinate through StagePosition's horizontal and vertical adjustment.
		return new PointF(StagePosition.applyH(x), StagePosition.applyV(y));
	}
}
