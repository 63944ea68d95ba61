/*
 * Runs a combination-wheel stage. Two transparent buttons turn the wheel 15 degrees left or right
 * and append "l" or "r" to entered, which is kept only while it stays a prefix of combination; an
 * exact match calls onSolved. Separately, dragging the selected lever over the sand fades it a
 * little on each move event. When it vanishes, success plays and the panels refresh once.
 */
package app.stage;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.util.Strings;

public class WheelLockScene extends LevelScene
{
	public CenteredSprite wheel;
	public DraggableSprite leftButton;
	public DraggableSprite rightButton;
	public DraggableSprite lever;
	public DraggableSprite sand;

	public boolean sandActive = true;

	/**
	 * Degrees per press: the left button subtracts it from the wheel's rotation and the right
	 * button adds it.
	 */
	public float wheelStep;

	/**
	 * Seventeen presses that must be made in this order.
	 */
	public final String combination = "lllllrrrrlllrllll";
	public String entered = "";


	public WheelLockScene(GameScene gameScene)
	{
		super(gameScene);
	}


	@Override
	public final void loadScene()
	{
		levelName = "68";
		createDoor(162, 121, 256, 512, false);

		wheelStep = 15;

		leftButton = new DraggableSprite(34, 225, 121, 119, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/button_left.png")), nextZIndex());
		leftButton.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha 0 makes the buttons invisible, yet they stay registered as touch areas.
		leftButton.setAlpha(0);
		addTouchEntity(leftButton);

		rightButton = new DraggableSprite(310, 227, 121, 121, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/button_right.png")), nextZIndex());
		rightButton.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		rightButton.setAlpha(0);
		addTouchEntity(rightButton);

		wheel = new CenteredSprite(165, 236, 148, 148, loadRegion(256, 256, Strings.concat(new StringBuilder("stage"), levelName, "/wheel.png")), nextZIndex());
		attachEntity(wheel);

		lever = new DraggableSprite(407, 293, 60, 134, loadRegion(64, 256, Strings.concat(new StringBuilder("stage"), levelName, "/broom.png")), nextZIndex());
		addTouchEntity(lever);

		sand = new DraggableSprite(124, 447, 356, 153, loadRegion(512, 256, Strings.concat(new StringBuilder("stage"), levelName, "/sand.png")), nextZIndex());
		sand.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		attachEntity(sand);

		super.loadScene();
	}


	@Override
	public final void onSolved()
	{
		finishLevel();

		wheel.animate();
	}


	@Override
	public final void onIdle()
	{

	}


	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		try
		{
			if (game.inputLocked) return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;

			if (pSceneTouchEvent.isActionDown())
			{
				if (leftButton.equals(pTouchArea))
				{
					SoundBank.click.play();
					leftButton.flash();
					wheel.setRotation(wheel.getRotation() - wheelStep);

					entered += "l";

					// Prefix rule: after "lllll", another "l" gives "llllll", which is not a
					// prefix, so entered resets to "" and that press is not kept as the start of a
					// new attempt.
					if (combination.startsWith(entered))
					{
						if (combination.equals(entered))
						{
							onSolved();
						}
					}
					else
					{
						entered = "";
					}

					return true;
				}

				if (rightButton.equals(pTouchArea))
				{
					SoundBank.click.play();
					rightButton.flash();
					wheel.setRotation(wheel.getRotation() + wheelStep);

					entered += "r";

					if (combination.startsWith(entered))
					{
						if (combination.equals(entered))
						{
							onSolved();
						}
					}
					else
					{
						entered = "";
					}

					return true;
				}

				if (lever.equals(pTouchArea))
				{
					// A lever tap does not return true, so it falls through to return false.
					showSprite(lever);
				}
			}
		}
		catch (Exception e)
		{
		}

		return false;
	}


	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		try
		{
			// Runs before the call to super, so the sand check happens whatever the default
			// handling does with the event.
			if (pSceneTouchEvent.isActionMove())
			{
				if (sandActive)
				{
					if (isSelected(lever) && sand.contains((float) pSceneTouchEvent.getX(), (float) pSceneTouchEvent.getY()))
					{
						// Starting from the default alpha of 1, about 200 move events inside the
						// sand clear it.
						sand.setAlpha(sand.getAlpha() - 0.005f);

						float alpha = sand.getAlpha();

						if (alpha <= 0)
						{
							SoundBank.success.play();
							refreshPanels();
							// Clearing sandActive makes this success branch run only once.
							sandActive = false;
						}
					}
				}
			}
			else if (pSceneTouchEvent.isActionUp())
			{
			}
		}
		catch (Exception e)
		{
		}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
