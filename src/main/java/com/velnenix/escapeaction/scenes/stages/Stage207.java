/*
 * Runs an egg-tapping room in which every tap on the invisible eggArea raises tapCount while the
 * key is hidden. At the tap counts in chickenTapMarks, a chick slides in and back with a sound,
 * alternating sides. At each count in eggTapThresholds, the next cracked-egg image turns opaque.
 * The fourth threshold drops the egg: the egg images and background disappear and the key shows.
 * Tapping the key calls addItem, and tapping the door while isSelectedItem reports the key removes
 * it and opens the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import com.velnenix.escapeaction.objects.GameSound;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class Stage207 extends TopRoom
{
	public StageSprite keySprite;
	public StageSprite backgroundSprite;
	public StageSprite[] eggSprites;
	public StageSprite leftChick;
	public StageSprite rightChick;
	
	public UnseenButton eggArea;
	
	public boolean leftSide;
	
	public int eggIndex;
	/**
	 * This is the index of the last entry in eggTapThresholds; reaching it ends the egg phase
	 * instead of showing another image.
	 */
	public final int finalStep=3;
	
	// tap numbers on which a chicken appears
	public final List<Integer> chickenTapMarks = Arrays.asList(1,7,23,50,74);
	
	// tap numbers on which the egg cracks further
	public final int[] eggTapThresholds = {8,25,60,80};
	
	/**
	 * Counts taps on eggArea, but only those made while the key is hidden.
	 */
	public int tapCount;
	
	public GameSound crackSound,dropSound,leftChickenSound,rightChickenSound;
	
	public Stage207(GameScene game)
	{
		super(game);

		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected final void initRoom()
	{
		stageName="207";

		initSides(171,135,128, 512, true);
		
		keySprite=new StageSprite(194, 464, getSkin("stage"+stageName+"/key.png"), getDepth());	
		// Rotating about the sprite's own centre keeps that centre fixed through the -90 degree
		// turn.
		keySprite.setRotationCenter(keySprite.getWidth()/2, keySprite.getHeight()/2);
		keySprite.setRotation(-90f);
		keySprite.setVisible(false);
		attachAndRegisterTouch(keySprite);
		
		backgroundSprite=new StageSprite(0, 0, getSkin("stage"+stageName+"/0.jpg"), getDepth());
		attachChild(backgroundSprite);	
		
		eggSprites=new StageSprite[]{
			new StageSprite(65, 83, getSkin("stage"+stageName+"/1.jpg"), getDepth()),
			new StageSprite(65, 83, getSkin("stage"+stageName+"/2.jpg"), getDepth()),
			new StageSprite(65, 83, getSkin("stage"+stageName+"/3.jpg"), getDepth())
			};
		
		// attach to scene with zero alpha
		for(int i=0;i<3;i++)
		{
			StageSprite egg=eggSprites[i];
			// Alpha 0 keeps each image attached but unseen until its threshold sets alpha to 1.
			egg.setAlpha(0);
			attachChild(egg);	
		}
		
		eggArea=new UnseenButton(89, 95, 310, 432, getDepth());
		attachAndRegisterTouch(eggArea);
		
		rightChick=new StageSprite(-122, 520, getSkin("stage"+stageName+"/chick2.png"), getDepth());
		attachChild(rightChick);

		leftChick=new StageSprite(480, 420, getSkin("stage"+stageName+"/chick1.png"), getDepth());
		attachChild(leftChick);		
		
		// The first side is picked at random, and onAreaTouched flips it after every chick
		// appearance.
		leftSide=(Math.random()>0.5);
		
		try
		{
			crackSound=new GameSound(SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage"+stageName+"/egg_crack.mp3"));
			dropSound=new GameSound(SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage"+stageName+"/egg_drop.mp3"));
			leftChickenSound=new GameSound(SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage"+stageName+"/chicken_1.mp3"));
			rightChickenSound=new GameSound(SoundFactory.createSoundFromAsset(Constants.defaultEngine.getSoundManager(), Constants.defaultContext, "stage"+stageName+"/chicken_2.mp3"));
		} catch (IOException e)
		{
			// On an IOException, the stack trace is printed and setup continues to super.initRoom.
			e.printStackTrace();
		}
		
		super.initRoom();
	}

	@Override
	public final void passLevel()
	{
		openDoors();
		
		SoundsEnum.SUCCESS.play();
		
		for(final StageSprite s:eggSprites)
			s.setVisible(false);
		
		// Fades the background from alpha 1 to 0 over 0.25 s.
		backgroundSprite.registerEntityModifier(new AlphaModifier(0.25f, 1.0f, 0.0f));
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (mainScene.isDialogShowed()) return false;

			if (super.onAreaTouched(event, area, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (event.isActionDown())
			{
				// The key check stops counting once the egg has dropped.
				if (eggArea.equals(area)&&!keySprite.isVisible())
				{
					SoundsEnum.CLICK.play();
					
					tapCount++;
					
					if(chickenTapMarks.contains(tapCount))
					{
						// When leftSide is true, this branch plays leftChickenSound and animates
						// rightChick; the else branch plays rightChickenSound and moves leftChick.
						if(leftSide)
						{
							leftChickenSound.play();
							
							// rightChick moves to x 0 and scaled y 450 in 0.35 s, waits 0.5 s,
							// then returns to the position it had when this modifier was built.
							rightChick.registerEntityModifier(new SequenceEntityModifier(
									
									new MoveModifier(
											0.35f,
											rightChick.getX(), 0,
											rightChick.getY(), StagePosition.applyV(450)),
									
									new DelayModifier(0.5f),
									
									new MoveModifier(
											0.50f,
											0, rightChick.getX(),
											StagePosition.applyV(450),  rightChick.getY())
									));
						}
						else
						{
							rightChickenSound.play();
							
							// leftChick waits 0.35 s, slides to scaled x 400 in 0.25 s, waits 0.35
							// s, and slides back in 0.35 s.
							leftChick.registerEntityModifier(new SequenceEntityModifier(
									
									new DelayModifier(0.35f),
									
									new MoveXModifier(
											0.25f,
											leftChick.getX(), StagePosition.applyH(400)),
									
									new DelayModifier(0.35f),
									
									new MoveXModifier(
											0.35f,
											StagePosition.applyH(400), leftChick.getX())
									));
						}
						leftSide=!leftSide;
					}
						
					// Trace: image 0 shows on tap 8, image 1 on tap 25 and image 2 on tap 60; on
					// tap 80, eggIndex equals finalStep, so the egg drops. eggIndex never exceeds
					// 3, so the threshold read stays in range.
					if(tapCount>=eggTapThresholds[eggIndex])
					{
						if(eggIndex==finalStep)
						{
							dropSound.play();
							
							for(final StageSprite s:eggSprites)
								s.setAlpha(0);
							
							backgroundSprite.setVisible(false);
							keySprite.setVisible(true);
						}
						else
						{
							crackSound.play();
							eggSprites[eggIndex].setAlpha(1);
							eggIndex++;
						}
					}
					return true;
				}
				
				if (keySprite.equals(area)&&keySprite.isVisible())
				{
					SoundsEnum.CLICK.play();
					// The key stays visible here; it only changes hands through addItem.
					addItem(keySprite);
					return true;
				}
				
				if (door.equals(area) && isSelectedItem(keySprite))
				{				
					// The key is taken out of the selection before the doors open.
					removeSelectedItem();
					openDoors();
					SoundsEnum.SUCCESS.play();
					return true;
				}
			}

		} catch (Exception e)
		{
		}
		return false;
	}
}
