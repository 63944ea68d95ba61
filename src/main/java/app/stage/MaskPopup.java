/*
 * Modal popup for the water-code level: a translucent black layer plus a panel holding a close
 * button and a hidden mask sprite, both registered as touch areas on the host scene, with the
 * whole popup hidden at first. The host routes touches to checkTouch. Tapping the mask moves it
 * out of the panel into the host scene at full alpha as a shown item. Tapping close hides the
 * popup and clears the host's active item, and any other area returns false so the host handles
 * it.
 */
package app.stage;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import util.Strings;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import display.ScreenScale;

public final class MaskPopup extends TouchableEntity {
	public final WaterCodeScene host;
	public final Rectangle dimmer;
	public final DraggableSprite panel;
	public final TouchRect closeButton;
	public final DraggableSprite maskSprite;
	
	public MaskPopup(WaterCodeScene host, TextureRegion bg, int zIndex) {
		super(0, 0);
		this.host = host;
		super.setZIndex(zIndex);
		dimmer = new Rectangle(0, 0, 480 * ScreenScale.scaleX, 600 * ScreenScale.scaleY);
		dimmer.setBlendFunction(770, 771);
		dimmer.setColor(0, 0, 0);
		dimmer.setAlpha(0.6f);
		attachChild(dimmer);
		panel = new DraggableSprite(0, 80, 485, 423, bg, zIndex);
		attachChild(panel);
		closeButton = new TouchRect(419, 0, 66, 66, host.nextZIndex());
		panel.attachChild(closeButton);
		host.registerArea(closeButton);
		setVisible(false);
		maskSprite = new DraggableSprite(367, 94, 74, 65,
				host.loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), host.levelName, "/mask.png")), host.nextZIndex());
		maskSprite.setBlendFunction(770, 771);
		maskSprite.setVisible(false);
		panel.attachChild(maskSprite);
		host.registerArea(maskSprite);
	}
	
	@Override
	public final boolean checkTouch(TouchEvent e, Scene.ITouchArea a) {
		if(maskSprite.equals(a)) {
			panel.detachChild(maskSprite);
			host.attachEntity(maskSprite);
			maskSprite.setAlpha(1);
			host.showSprite(maskSprite);
		}
		else if(closeButton.equals(a)){
			SoundBank.soundL.play();
			setVisible(false);
			host.activeItem = null;
		}
		else
			return false;
		return true;
	}
}
