/*
 * Sprite carrying a two-tile box with a text label. Each call to advance flips the label colour
 * between green and red and moves the cycle position through eight columns. It then shows the
 * cycleTable value from the row given by stage.nextStop. The constructor calls advance once, so
 * the first value shown comes from column 1.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.Random;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.utils.Color;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public final class CycleDigitBox extends StageSprite
{
	public final Stage204 stage;
	public final StageObject boxSprite;
	public final Color redColor = new Color(1.0f*174/255, 1.0f*47/255, 1.0f*47/255);
	public final Color greenColor = new Color( 1.0f*68/255, 1.0f*174/255, 1.0f*47/255);
	public boolean flip = false;
	public int value = 0;
	public final ChangeableText label;
	/**
	 * The row comes from stage.nextStop and must be 0 to 3; the column comes from cycleIndex, 0 to
	 * 7.
	 */
	public final int[][] cycleTable = {
		{6, 9, 6, 4, 6, 9, 6, 9 },
		{52, 1, 25, 2, 25, 3, 53, 4},
		{30, 1, 20, 7, 29, 2, 10, 3},
		{100, 1, 200, 5, 300, 15, 400, 171}
	};
	
	public int cycleIndex = 0;
	
	public CycleDigitBox(Stage204 stage, TextureRegion region, int zIndex)
	{
		super(-141, 468, region, zIndex);
		this.stage = stage;
		this.boxSprite = new StageObject(12, -80, stage.getTiledSkin("stage204/boxes.png", 256, 128, 2, 1), 0, 1);
		attachChild(boxSprite);
		// Three characters is the label's maximum length, enough for the largest table value, 400.
		label = new ChangeableText(StagePosition.applyH(43), StagePosition.applyV(52), FontsEnum.BOOK_ANTIQUA_BALD_WHITE, "77", HorizontalAlign.CENTER, 3);
		label.setScale(1.25f);
		boxSprite.attachChild(label);
		new Random();
		advance();
	}

	public final void advance()
	{
		// flip starts false, so the constructor's call shows green first.
		flip = !flip;
		
		if(flip)
			label.setColor(greenColor.r, greenColor.g, greenColor.b);
		else
			label.setColor(redColor.r, redColor.g, redColor.b);
	
		// Wraps from 7 back to 0. After construction cycleIndex is 1, so on row 1 the first value
		// is 1.
		cycleIndex = cycleIndex == cycleTable[0].length-1 ? 0 : cycleIndex+1;
		value = cycleTable[stage.nextStop][cycleIndex];
		
		String text = Integer.toString(value);
		label.setText(text);
		// Re-centres the label on design point 55,65, since its width changes with the number of
		// digits.
		label.setPosition(StagePosition.applyH(55) - label.getWidth()/2, StagePosition.applyV(65) - label.getHeight()/2);
		boxSprite.setCurrentTileIndex(0);
	}
}
