/*
 * Sequence puzzle with eight touch targets. Each tap appends the tapped target's list index to
 * input, and checkInput compares input against three codes. Fully entering a code fades that
 * code's backlight and marks it with state 1. Input is cleared when a code completes or when no
 * code starts with it. Once all three backlights have state 1, checkInput fades the door.
 */
package app.stage;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class SequencePuzzleScene2 extends LevelScene
{
	/**
	 * Codes are strings of target indices: "112" means target 1, target 1, then target 2. Code i
	 * pairs with backlights.get(i).
	 */
	public final String sequenceCodes [] = {"22","112","422"};
	public ArrayList targets;
	public String input = "";

	public ArrayList backlights;

	public SequencePuzzleScene2(GameScene game) 
	{
		super(game);
	}
	
	@Override
	public final void onSolved()
	{
		fadeOutDoor();
	}
	
	/**
	 * Trace: "11" is a prefix of "112" only and is kept; tapping 2 then completes it and clears
	 * input. Input "3" starts no code and is cleared.
	 */
	public final void checkInput()
	{		
		boolean possibleSolution=false;
		for(int i=0;i<sequenceCodes.length;i++)
		{
			if(sequenceCodes[i].startsWith(input))
			{
				possibleSolution=true;
				
				if(sequenceCodes[i].equals(input))
				{
					// State 1 marks a code already solved, so entering it again plays no sound and
					// does not fade the backlight again.
					if(((DraggableSprite)backlights.get(i)).state!=1)
					{
						SoundBank.successSound.play();
						((DraggableSprite)backlights.get(i)).fadeOut();
						((DraggableSprite)backlights.get(i)).state=1;
					}
					input="";
				}
			}
		}
		if(!possibleSolution)
			input="";
		
		// The door fades only when every backlight has state 1.
		for(Object backlight:backlights)
			if(((DraggableSprite)backlight).state!=1)
				return;
		fadeOutDoor();
	}
	
	@Override
	public final void onIdle() 
	{
		
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) 
	{
		try
		{
		if(game.paused)
			return false;
		if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
			return true;

		if(pSceneTouchEvent.isActionDown())
			for(Object target:targets)
				if(((TouchRect)target).equals(pTouchArea))
				{
					SoundBank.tapSound.play();					
					// Indices 0-7 are single digits, so each tap adds exactly one character.
					input+=targets.indexOf(target);
					checkInput();
					return true;
				}
		}
		catch(Exception e){}
		return false;		
	}
	

	@Override
	public final void loadScene() 
	{
		levelName = "99";
		
		createDoor(163,156,256,512,false);
		
		targets = new ArrayList();
		targets.add(new TouchRect(15,79,45,45,nextZIndex()));//0
		targets.add(new TouchRect(80,144,45,45,nextZIndex()));//1
		targets.add(new TouchRect(313,132,45,45,nextZIndex()));//2
		
		targets.add(new TouchRect(435,147,45,45,nextZIndex()));//3
		targets.add(new TouchRect(6,201,45,45,nextZIndex()));//4		
		targets.add(new TouchRect(341,218,45,45,nextZIndex()));//5
		
		targets.add(new TouchRect(38,294,45,45,nextZIndex()));//6
		targets.add(new TouchRect(403,336,45,45,nextZIndex()));//7

		for(Object target:targets)
			addShape(((TouchRect)target));
		
		// The three backlights start fully transparent with alpha blending, matching codes 0, 1
		// and 2 in order.
		TextureRegion backlight = loadRegion(128,128, "stage"+levelName+"/backlight.png");
		backlights = new ArrayList();
		backlights.add(new DraggableSprite(59,57,116,84,backlight,nextZIndex()));
		backlights.add(new DraggableSprite(182,57,116,84,backlight.deepCopy(),nextZIndex()));
		backlights.add(new DraggableSprite(305,57,116,84,backlight.deepCopy(),nextZIndex()));
		for(Object sprite:backlights)
		{
			((DraggableSprite)sprite).setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			((DraggableSprite)sprite).setAlpha(0);
			attachEntity((DraggableSprite)sprite);
		}
		
		super.loadScene();
	}

}
