/*
 * Shows a full-screen promotional dialog on a MenuScene: a translucent black backing, a banner
 * sprite and an invisible close hit area in its top-right corner. showView sets the scene's dialog
 * flag and attaches the dialog, and hideView clears the flag and detaches it. The inner
 * controller, obtained with getController, treats a tap on the close area as dismissal. Any other
 * tap on the banner dismisses the dialog and opens the store page for the promoted package, with a
 * web-URL fallback.
 */
package com.velnenix.escapeaction.scenes.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class EscapeSagaBanner extends Entity {
	private StageSprite banner;
	private EscapeSagaBannerController escapeSagaBannerController;
	private MenuScene scene;
	private Rectangle back;
	private Rectangle closeBtn;

	public EscapeSagaBanner(final MenuScene scene) {
		this.scene = scene;
		final IAndengineResourceManager resourceManager = scene
				.getResourceManager();

		// The backing uses sizes converted by StagePosition, while the banner sprite is given raw
		// 480x800 stage values.
		back = new Rectangle(0, 0, StagePosition.applyH(480),
				StagePosition.applyV(800));
		// Standard alpha blending is needed for the 0.55 alpha to dim the scene underneath.
		back.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		back.setColor(0, 0, 0);
		back.setAlpha(0.55f);
		attachChild(back);

		banner = new StageSprite(0, 0, 480, 800,
				resourceManager.getTextureRegion("EscapeSagaBanner"), 1);
		attachChild(banner);

		// invisible tap area over the close icon
		closeBtn = new Rectangle(StagePosition.applyH(390),
				StagePosition.applyV(0), StagePosition.applyH(90),
				StagePosition.applyV(90));
		// Hidden, but contains still works on it as the hit area over the close icon.
		closeBtn.setVisible(false);
		banner.attachChild(closeBtn);

		// Unlike BerryKingBanner, the banner scales to 95% about its centre, which leaves a margin
		// of dimmed backing on every side.
		banner.setScaleCenter(banner.getWidth() / 2, banner.getHeight() / 2);
		banner.setScale(0.95f);

		escapeSagaBannerController = new EscapeSagaBannerController();
	}

	public void showView() {
		scene.setDialogShowed(true);
		scene.attachChild(this);
	}

	public void hideView() {
		scene.setDialogShowed(false);
		scene.detachChild(this);
	}

	/**
	 * Opens the market: URI first, and falls back to the web store URL when no activity can handle
	 * it.
	 */
	private void openPlayStore() {
		String pageUrl = Constants.ESCAPE_SAGA_PACKAGE_NAME;
		try {
			Constants.defaultContext.startActivity(new Intent(
					Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ pageUrl)));
		} catch (ActivityNotFoundException anfe) {
			Constants.defaultContext.startActivity(new Intent(
					Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id="
									+ pageUrl)));
		}
	}

	public AbstractController getController() {
		return escapeSagaBannerController;
	}

	/**
	 * An inner class, so it uses the outer banner, closeBtn and the hide and store methods
	 * directly.
	 */
	class EscapeSagaBannerController extends AbstractController {

		@Override
		public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
			// This check must come before the banner test, because the close area lies inside the
			// banner's bounds. Otherwise a tap on the close icon would open the store.
			if (closeBtn.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				SoundsEnum.POP_UP_CLOSE.play();
				hideView();
				return true;
			}
			
			// The whole banner acts as the install button here, not just a label.
			if (banner.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				SoundsEnum.POP_UP_CLOSE.play();
				hideView();
				openPlayStore();
				return true;
			}
			// Taps outside the banner, such as on the dimmed margin, are reported as unhandled.
			return false;
		}
	}
}
