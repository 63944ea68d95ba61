package app.stage;

import java.util.Random;

import ads.util.Fonts;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import screen.ScreenScale;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public final class CycleDigitBox extends DraggableSprite
{
	/**
	 * Holds one row of cycleTable and steps through it; each advance also swaps the label between
	 * green and red.
	 */
	public final CounterScene stage;
	public final NumberSprite boxSprite;
	public final Vector3 redColor = new Vector3(1.0f*174/255, 1.0f*47/255, 1.0f*47/255);
	public final Vector3 greenColor = new Vector3( 1.0f*68/255, 1.0f*174/255, 1.0f*47/255);
	public boolean flip = false;
	public int value = 0;
	public final ChangeableText label;
	public final int[][] cycleTable = {
		{6, 9, 6, 4, 6, 9, 6, 9 },
		{52, 1, 25, 2, 25, 3, 53, 4},
		{30, 1, 20, 7, 29, 2, 10, 3},
		{100, 1, 200, 5, 300, 15, 400, 171}
	};
	
	public int cycleIndex = 0;
	
	public CycleDigitBox(CounterScene stage, TextureRegion region, int zIndex)
	{
		super(-141, 468, region, zIndex);
		this.stage = stage;
		this.boxSprite = new NumberSprite(12, -80, stage.loadTiledRegion("stage"+stage.levelName+"/boxes.png", 256, 128, 2, 1), 0, 1);
		attachChild(boxSprite);
		// The label holds at most three characters, and every value in cycleTable fits in three
		// digits.
		label = new ChangeableText(43*ScreenScale.scaleX, 52*ScreenScale.scaleY, Fonts.mainFont, "77", HorizontalAlign.CENTER, 3);
		label.setScale(1.25f);
		boxSprite.attachChild(label);
		new Random();
		// The first advance runs here, so the box opens on index 1 in green, not on index 0.
		advance();
	}

	public final void advance()
	{
		flip = !flip;
		
		if(flip)
			label.setColor(greenColor.x, greenColor.y, greenColor.z);
		else
			label.setColor(redColor.x, redColor.y, redColor.z);
	
		// Wraps after index 7 because every row has 8 entries; rows of other lengths would break
		// this.
		cycleIndex = cycleIndex == cycleTable[0].length-1 ? 0 : cycleIndex+1;
		// stage.nextStop picks the row and must be 0 to 3.
		value = cycleTable[stage.nextStop][cycleIndex];
		
		String text = Integer.toString(value);
		label.setText(text);
		// Re-centres the label on (55, 65) in scaled pixels, because its width changes with the
		// number of digits.
		label.setPosition(55*ScreenScale.scaleX - label.getWidth()/2, 65*ScreenScale.scaleY - label.getHeight()/2);
		boxSprite.setCurrentTileIndex(0);
	}
}
