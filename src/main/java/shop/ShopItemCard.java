/*
 * Shop card for a persistent tip. It shows a 190 by 175 sprite drawn from the texture the tip
 * names, and that sprite is also the touch area. The tip's prefKey appears as a centred label
 * attached to the sprite. When the tip is already purchased, the constructor calls showPurchased,
 * which lays a half-transparent overlay and a tick sprite over the card.
 */
package shop;

import ads.util.Fonts;

import app.text.DraggableSprite;
import app.text.ScreenBase;

import display.ScreenScale;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import tips.PersistentTip;
import tips.Tip;

public final class ShopItemCard extends ItemCard {
	
	public final DraggableSprite card;
	public final ChangeableText nameText;
	public final PersistentTip itemModel;
	public final ScreenBase textureBank;
	public final int layer;
	public DraggableSprite purchasedOverlay;

	public ShopItemCard(final ScreenBase textureBank, final int x, final int y, final PersistentTip itemModel, final int zIndex) {
		super(zIndex);
		
		this.purchasedOverlay = null;
		
		setZIndex(zIndex);
		
		this.textureBank = textureBank;
		this.itemModel = itemModel;
		this.layer = zIndex;
		
		this.card = new DraggableSprite(x, y, 190f, 175f, (TextureRegion) textureBank.textures.getRegion(itemModel.textureName), zIndex);
		
		attachChild(this.card);
		
		nameText = new ChangeableText((x + 96) * ScreenScale.scaleX, (y + 105) * ScreenScale.scaleY,
				Fonts.labelFont, itemModel.prefKey);
		nameText.setZIndex(zIndex);
		nameText.setText(itemModel.prefKey);
		card.attachChild(nameText);
		// Centres the label on the scaled point (x+96, y+105) using its measured size; the step
		// after it converts the position to be relative to the card.
		nameText.setPosition(
				nameText.getX() - (nameText.getWidth() / 2),
				nameText.getY() - (nameText.getHeight() / 2));
		
		//	positioning relative to the parent
		nameText.setPosition(
				nameText.getX() - card.getX(),
				nameText.getY() - card.getY());
		
		// Only a tip already marked purchased gets its overlay at construction; others get it
		// later through showPurchased.
		if (this.itemModel.purchased) {
			showPurchased();
		}
		
	}
	
	/** @see ItemCard#getItemData() */
	@Override
	public final Tip getItemData() {
		return this.itemModel;
	}
	
	@Override
	public final Scene.ITouchArea getTouchArea() {
		return this.card;
	}
	
	public final void showPurchased() {
		// The null check makes this run once: a second call would otherwise stack another overlay
		// and tick on the card.
		if (this.purchasedOverlay == null) {
			final ScreenBase textureBank = this.textureBank;
			this.purchasedOverlay = new DraggableSprite(7, 13, 178, 151, (TextureRegion) textureBank.textures.getRegion("ShopPurchasedItem"), this.layer);
			// Standard alpha blending, so at 0.5 alpha the card stays half visible under the
			// overlay.
			this.purchasedOverlay.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			this.purchasedOverlay.setAlpha(0.5f);
			this.card.attachChild(this.purchasedOverlay);
			// The tick is attached to the card as well, and unlike the overlay no alpha is set on
			// it here.
			this.card.attachChild(new DraggableSprite(60, 36, 78, 80, (TextureRegion) textureBank.textures.getRegion("TickSign"), this.layer));
		}
	}
	
}
