/*
 * Runs a code-lock level in which eight touch zones each append a digit from 1 to 8 to a typed
 * buffer, and the buffer is checked against the current step's code after every press. A match
 * plays a sound, swaps the visible number image for the next step's and clears the buffer through
 * advanceStep. After all eight codes, solve locks input and fades out the door, the numbers and
 * the plate. The number images share one position, and their opacity marks the current step.
 */
package app.stage;

import android.util.Log;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.core.ScreenScale;
import app.dialog.HelpButtonPanel;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.TouchRect;

public class CodeLockStage2 extends LevelScene
{
	public DraggableSprite plateSprite;
	public DraggableSprite[] numberSprites;
	public TouchRect[] digitButtons;

	/**
	 * Index into correctCodes and numberSprites; it starts at 0, and solve runs when it reaches 8.
	 */
	public int currentStep;

	public boolean locked;

	public String enteredCode; 

	public final String[] correctCodes={
			"542781",
			"781365",
			"18723654",
			"4185",
			"45632718",
			"81458",
			"18254",
			"34567812",};

	public CodeLockStage2(GameScene game)
	{
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene()
	{
		levelName="229";

		createDoor(153,128,256, 512, true);

		enteredCode="";
		
		// The button at index i enters digit i+1. The left column runs bottom to top (digits 1 to
		// 4) and the right column runs top to bottom (digits 5 to 8).
		digitButtons=new TouchRect[]{
				new TouchRect(5	,351,95,79, nextZIndex()),
				new TouchRect(4	,248,95,79, nextZIndex()),
				new TouchRect(9	,139,95,79, nextZIndex()),
				new TouchRect(27	,34 ,95,79, nextZIndex()),
				new TouchRect(369,43	 ,95,79, nextZIndex()),
				new TouchRect(388	,140,95,79, nextZIndex()),
				new TouchRect(386	,247,95,79, nextZIndex()),
				new TouchRect(367	,351,95,79, nextZIndex())
		};

		for(int i=0;i<8;i++)
		addShape(digitButtons[i]);

		plateSprite = new DraggableSprite(0, 92, loadAssetRegion("stage"+levelName+"/plate.png"), nextZIndex());
		attachEntity(plateSprite);

		numberSprites=new DraggableSprite[8];

		for(int i=0;i<numberSprites.length;i++)
		{
			// All eight images sit at (141, 184) and start transparent; the file names 1.png to
			// 8.png follow the step order.
			numberSprites[i]=new DraggableSprite(141, 184, loadAssetRegion("stage"+levelName+"/"+(i+1)+".png"), nextZIndex());
			numberSprites[i].setAlpha(0);
			attachEntity(numberSprites[i]);
		}

		tutorialText=GameText.CODE_LOCK;
		
		numberSprites[currentStep].setAlpha(1);

		super.createScene();
	}

	@Override
	public final void solve()
	{
		fadeOutDoor();

		locked=true;

		for(int i=0;i<numberSprites.length;i++)
			numberSprites[i].registerEntityModifier(new AlphaModifier(1.0f, numberSprites[i].getAlpha(), 0.0f));

		plateSprite.registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f));
	}

	@Override
	public final void initScene()
	{		
		final HelpButtonPanel p=game.helpDialog;
		// The glow sits 12 scaled units up and to the left of the help button, which is at (200,
		// 0).
		p.glow.setPosition(200*ScreenScale.scaleX-12*ScreenScale.scaleX, 0-12*ScreenScale.scaleY);
		p.helpButton.setPosition(200*ScreenScale.scaleX, 0);
		p.giftsButton.setPosition(10*ScreenScale.scaleX, 485*ScreenScale.scaleY);
		
		super.initScene();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (game.blocked) return false;

			if (super.onAreaTouched(event, area, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (event.isActionDown()&&!locked)
			{
				for(int i=0;i<digitButtons.length;i++)
					if (digitButtons[i].equals(area))
					{
						SoundBank.click.play();
						
						// For example, pressing the third zone appends 3, so 54 becomes 543.
						enteredCode+=(i+1);
						
						Log.i("MYDATA", "Code:"+enteredCode);
						
						final String code = correctCodes[currentStep];

						// Because this check runs after every press and a match clears the buffer,
						// contains and endsWith first succeed on the same press. For example, at
						// step 0 the buffer 11542781 ends with 542781 and advances.
						if (currentStep == 0)
						{
							if (enteredCode.endsWith(code))
							{
								advanceStep();
							}
						} else
						{
							if (enteredCode.contains(code))
							{
								advanceStep();
							}
						}
						
						return true;
					}
			}

		} catch (Exception e)
		{
		}
		return false;
	}

	public final void advanceStep()
	{
		SoundBank.success.play();
		numberSprites[currentStep].registerEntityModifier(new AlphaModifier(0.25f, 1.0f, 0.0f));
		currentStep++;
		
		// After the eighth code, currentStep is 8, so no next image is faded in and solve runs
		// instead.
		if (currentStep<numberSprites.length)
			numberSprites[currentStep].registerEntityModifier(new AlphaModifier(0.25f, 0.0f, 1.0f));
		else
			solve();
		
		// Cleared after the step changes, so the next code is matched only against digits typed
		// from this point on.
		enteredCode="";
	}
}
