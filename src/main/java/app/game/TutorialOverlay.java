/*
 * A tutorial layer drawn above the level at z 1000000. It holds a dim backdrop, a dialog box with
 * text and a pulsing tap hint, and animated phone and hand pointers, all hidden until a show
 * method is called. The constructor attaches the overlay to the level and registers both the
 * backdrop and the overlay as touch areas. contains delegates to the dialog box, and onAreaTouched
 * returns false, so touches on this layer are not consumed here. tapCount only grows, through
 * countTap. Child drawing swallows exceptions, as in BaseScreen.
 */
package app.game;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;

import app.text.DraggableSprite;
import app.text.GameText;
import ads.util.Fonts;
import app.core.SharedHolder;
import display.ScreenScale;

public abstract class TutorialOverlay extends Entity implements Scene.ITouchArea {
	public final Rectangle backdrop;
	public final DraggableSprite dialogBox;
	public final ChangeableText dialogText;
	public final Text hintText;
	public final DraggableSprite phoneIcon;
	public final DraggableSprite handIcon;
	public int tapCount;

	public TutorialOverlay(LevelScene level) {
		SharedHolder holder = level.game.holder;
		float screenWidth = ScreenScale.screenWidth;
		float screenHeight = ScreenScale.screenHeight;
		this.backdrop = new Rectangle(0, 0, screenWidth, screenHeight);
		this.backdrop.setColor(0, 0, 0);
		// A 30% black veil, registered as a touch area but hidden until shown.
		this.backdrop.setAlpha(0.3F);
		this.backdrop.setVisible(false);
		attachChild(this.backdrop);
		level.registerArea(this.backdrop);
		this.dialogBox = new DraggableSprite(0.0F, 0.0F, 407.0F, 180.0F, (TextureRegion) holder.resolveValue("TutDialog"), 0);
		this.dialogBox.setPosition((ScreenScale.screenWidth - this.dialogBox.getWidth()) / 2.0F, (ScreenScale.screenHeight - this.dialogBox.getHeight()) / 2.0F);
		this.dialogBox.setVisible(false);
		attachChild(this.dialogBox);
		this.dialogText = new ChangeableText(0.0F, 0.0F, Fonts.defaultFont, "", HorizontalAlign.CENTER, 200);
		this.dialogText.setColor(0.87890625F, 0.87890625F, 0.87890625F);
		this.dialogBox.attachChild(this.dialogText);
		this.hintText = new Text(0.0F, 0.0F, Fonts.defaultFont, GameText.tapToContinueText, HorizontalAlign.CENTER);
		// These are the standard OpenGL source-alpha and one-minus-source-alpha factors, so the
		// hint's alpha pulse actually fades it.
		this.hintText.setBlendFunction(770, 771);
		this.hintText.setColor(0.87890625F, 0.87890625F, 0.87890625F);
		// The hint sits centred just below the dialog box, at a y equal to the box height.
		this.hintText.setPosition(this.dialogBox.getWidth() / 2.0F - this.hintText.getWidth() / 2.0F, this.dialogBox.getHeight());
		this.hintText.setVisible(false);
		this.dialogBox.attachChild(this.hintText);
		this.phoneIcon = new DraggableSprite(0.0F, 0.0F, 70.0F, 121.0F, (TextureRegion) holder.resolveValue("TutPhone"), 1);
		this.phoneIcon.setVisible(false);
		attachChild(this.phoneIcon);
		this.handIcon = new DraggableSprite(0.0F, 0.0F, 74.0F, 158.0F, (TextureRegion) holder.resolveValue("TutHand"), 1);
		// The pivot at (33, 8) is the fingertip, which is the same point showHand aligns with its
		// target.
		this.handIcon.setRotationCenter(33.0F * ScreenScale.scaleX, 8.0F * ScreenScale.scaleY);
		this.handIcon.setVisible(false);
		attachChild(this.handIcon);
		setZIndex(1000000);
		level.attachEntity(this);
		level.registerArea(this);
	}

	@Override
	public final boolean contains(float x, float y) {
		return this.dialogBox.contains(x, y);
	}

	public final void hideDialog() {
		this.dialogBox.setVisible(false);
	}

	public final void countTap() {
		this.tapCount += 1;
	}

	public final void showDialog(String text, float y, boolean animate) {
		this.dialogBox.setVisible(false);
		this.hintText.setVisible(false);
		// The box is reset to its base size first, so a tall dialog does not stay tall for the
		// next short text.
		this.dialogBox.setSize(this.dialogBox.baseWidth, this.dialogBox.baseHeight);
		// Long texts get a taller dialog
		if (text.split("[\n\r]").length > 5) {
			this.dialogBox.setSize(this.dialogBox.getWidth(), this.dialogBox.getHeight() * 1.25F);
		}
		this.dialogText.setText(text);
		// The x is truncated to whole pixels, which avoids blurry text at fractional positions.
		float labelX = (int) (this.dialogBox.getWidth() / 2.0F - this.dialogText.getWidth() / 2.0F);
		float labelY = this.dialogBox.getHeight() / 2.0F - this.dialogText.getHeight() / 2.0F;
		this.dialogText.setPosition(labelX, (int) (0.0F * ScreenScale.scaleY + labelY));
		// y is given in reference units and scaled here, while x always centres the box
		// horizontally.
		this.dialogBox.setPosition((ScreenScale.screenWidth - this.dialogBox.getWidth()) / 2.0F, y * ScreenScale.scaleY);
		this.dialogBox.setVisible(true);
		if (animate) {
			this.hintText.clearEntityModifiers();
			// The hint pulses alpha 1 to 0.2 and back, one second per cycle, until the modifiers
			// are cleared on a later call.
			this.hintText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new AlphaModifier(0.5F, 1.0F, 0.2F), new AlphaModifier(0.5F, 0.2F, 1.0F)})));
			this.hintText.setVisible(true);
		}
	}

	public final void showCenteredDialog(String text, boolean animate) {
		// This uses the texture region's height rather than the box's current size. For example, a
		// region 180 high gives (600 - 180) / 2 = 210 reference units before showDialog scales it.
		showDialog(text, (600 - this.dialogBox.getTextureRegion().getHeight()) / 2.0F, animate);
	}

	public final void showPhone(float y, boolean animate) {
		this.phoneIcon.setVisible(false);
		this.phoneIcon.clearEntityModifiers();
		// The phone always sits at x = 204 reference units; only its height varies.
		this.phoneIcon.setPosition(204.0F * ScreenScale.scaleX, y * ScreenScale.scaleY);
		if (animate) {
			// The phone wobbles from 0 to 20 to -20 and back to 0 degrees, 0.28 s per loop.
			this.phoneIcon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new RotationModifier(0.07F, 0.0F, 20.0F), new RotationModifier(0.14F, 20.0F, -20.0F), new RotationModifier(0.07F, -20.0F, 0.0F)})));
		}
		this.phoneIcon.setVisible(true);
	}

	public final void showHand(float x, float y) {
		float offsetX = 0.0F;
		float offsetY = 0.0F;
		this.handIcon.setVisible(false);
		this.handIcon.setRotation(0.0F);
		this.handIcon.clearEntityModifiers();
		// Subtracting the fingertip pivot (33, 8) puts the fingertip on the given point.
		this.handIcon.setPosition((x - 33.0F) * ScreenScale.scaleX, (y - 8.0F) * ScreenScale.scaleY);
		// Tilt the hand toward the point and pick the direction it nudges in
		float a;
		float b;
		// The screen quadrant of the point picks the hand's tilt and the direction of its nudge: a
		// for x and b for y. For example, a point in the upper right gets a 45-degree tilt and
		// nudges left and down.
		if (x > ScreenScale.screenWidth / 2.0F) {
			a = -1.0F;
			if (y < ScreenScale.screenHeight / 2.0F) {
				this.handIcon.setRotation(45.0F);
				b = 1.0F;
			} else {
				this.handIcon.setRotation(135.0F);
				b = -1.0F;
			}
		} else {
			a = 1.0F;
			if (y < ScreenScale.screenHeight / 2.0F) {
				this.handIcon.setRotation(-45.0F);
				b = 1.0F;
			} else {
				this.handIcon.setRotation(-135.0F);
				b = -1.0F;
			}
		}
		// Both offsets are 15 reference units, scaled per axis.
		offsetX = 15.0F * a * ScreenScale.scaleX;
		offsetY = 15.0F * b * ScreenScale.scaleY;
		// The hand moves out by the offset and back, 0.5 s each way with quadratic easing, looping
		// until the next showHand clears it.
		this.handIcon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new MoveModifier(0.5F, this.handIcon.getX(), this.handIcon.getX() + offsetX, this.handIcon.getY(), this.handIcon.getY() + offsetY, EaseQuadInOut.getInstance()), new MoveModifier(0.5F, this.handIcon.getX() + offsetX, this.handIcon.getX(), this.handIcon.getY() + offsetY, this.handIcon.getY(), EaseQuadInOut.getInstance())})));
		this.handIcon.setVisible(true);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, float x, float y) {
		return false;
	}

	@Override
	public final void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
		try {
			for (IEntity e : this.mChildren) {
				e.onDraw(pGL, pCamera);
			}
		} catch (Exception e) {
		}
	}
}
