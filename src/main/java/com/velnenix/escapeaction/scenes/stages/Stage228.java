/*
 * Runs a tap-sequence puzzle on a 6x4 grid of invisible buttons: each tap flashes its button and
 * appends "(row,col)" to input, and the level passes once input contains CODE anywhere. Taps
 * before the sequence therefore don't matter, and levelComplete blocks touches afterwards.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage228 extends TopRoom
{
	/**
	 * Eight taps; the first, (4,0), is row 4, column 0, the button at (144, 355).
	 */
	private final String CODE = "(4,0)(1,3)(1,0)(4,3)(3,3)(3,1)(0,1)(0,0)";
	private String input = "";

	private StageSprite[][] buttons;
	private boolean levelComplete;

	public Stage228(GameScene parentScene)
	{
		super(parentScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom()
	{
		stageName = "228";
		String assetsPath = "stage" + stageName;

		initSides(144, 168, 256, 512, true);
		
		input = "";
		
		buttons = new StageSprite[6][4];
		for(int i = 0; i < buttons.length; i++) {
			for(int j = 0; j < buttons[0].length; j++) {
				buttons[i][j] = new StageSprite(144 + j*44.4f, 163 + i*48, getSkin(assetsPath + "/click.png"), getDepth());
				buttons[i][j].setAlpha(0);
				attachAndRegisterTouch(buttons[i][j]);
			}
		}

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y)
	{
		try
		{
			if(!mainScene.isDialogShowed() && !super.onAreaTouched(event, area, x, y) && event.isActionDown() && !levelComplete)
			{
				for(int i = 0; i < buttons.length; i++) {
					for(int j = 0; j < buttons[0].length; j++) {
						if(buttons[i][j] != null && buttons[i][j].equals(area)) {
							SoundsEnum.CLICK.play();
							buttons[i][j].registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.35f, 0, 1), new AlphaModifier(0.35f, 1, 0)));
							// Parentheses delimit tokens, so contains cannot match across one
							// tap's digits and the next.
							input += "(" + i + "," + j + ")";
							if(input.contains(CODE)) {
								passLevel();
							}
							return true;
						}
					}					
				}
			}
		}
		catch (Exception e) { }
		return false;
	}

	@Override
	public void passLevel()
	{
		super.passLevel();
		levelComplete = true;
		SoundsEnum.SUCCESS.play();
	}
}
