/*
 * Shop card for a timed tip. A 173 by 122 touch rectangle serves as its touch area, and a label
 * centred near its top shows the tip's base value followed by " coins".
 */
package shop;

import ads.util.Fonts;

import app.text.TouchRect;

import display.ScreenScale;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;

import tips.Tip;
import tips.TimedTip;

public final class CoinsCard extends ItemCard {
	
	public final TimedTip itemData;
	
	public final TouchRect icon;
	public final ChangeableText coinsText;
	
	public CoinsCard(final float x, final float y, final TimedTip itemData, final int zIndex) {
	
		super(zIndex);
		
		this.itemData = itemData;
		
		this.icon = new TouchRect(x, y, 173f, 122f, zIndex);
		
		attachChild(this.icon);
		
		this.coinsText = new ChangeableText((x + 78) * ScreenScale.scaleX, (y + 23) * ScreenScale.scaleY, Fonts.labelFont, "lorem_ipsum");
		
		final float baseValue;
		// Whole values print without a fraction: 5.0 gives "5 coins", while 2.5 gives "2.5 coins".
		final int intValue = (int) (baseValue = itemData.baseValue);
		this.coinsText.setText(((intValue == baseValue) ? Integer.toString(intValue) : Float.toString(baseValue)) + " coins");
		
		attachChild(this.coinsText);
		
		// The text is set first so the measured size is final, then the label is shifted by half
		// its width and height to centre it on the scaled point (x+78, y+23).
		coinsText.setPosition(coinsText.getX() - (coinsText.getWidth() / 2), coinsText.getY() - (coinsText.getHeight() / 2));

	}
	
	/** @see ItemCard#getItemData() */
	@Override
	public final Tip getItemData() {
		return this.itemData;
	}
	
	@Override
	public final Scene.ITouchArea getTouchArea() {
		return this.icon;
	}
	
}
