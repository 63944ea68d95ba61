/*
 * Builds a full-screen promotional dialog on a MenuScene: a translucent black backing, a banner
 * sprite carrying install and coins labels, and an invisible close hit area. showView sets the
 * scene's dialog flag and attaches the dialog, and hideView reverses both. The scene routes taps
 * through the inner controller obtained with getController. It closes the dialog on the close
 * area, or closes it and then opens the store page for the promoted package on the install label.
 * Any other tap is reported as unhandled.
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

public class BerryKingBanner extends Entity {
	private StageSprite banner;
	private BerryKingBannerController berryKingBannerController;
	private MenuScene scene;
	private Rectangle back;
	private Rectangle closeBtn;

	private StageSprite installLabel;

	private StageSprite coinsLabel;

	public BerryKingBanner(final MenuScene scene) {
		this.scene = scene;
		final IAndengineResourceManager resourceManager = scene
				.getResourceManager();

		// The backing rectangle receives sizes converted by StagePosition, while the StageSprites
		// below receive raw 480x800 stage values.
		back = new Rectangle(0, 0, StagePosition.applyH(480),
				StagePosition.applyV(800));
		// Standard alpha blending, which the 0.55 alpha needs so the dimmed layer blends over the
		// scene behind it.
		back.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		back.setColor(0, 0, 0);
		back.setAlpha(0.55f);
		attachChild(back);

		banner = new StageSprite(0, 0, 480, 800,
				resourceManager.getTextureRegion("BerryKingBanner"), 1);
		attachChild(banner);

		// Both labels are children of banner, so they inherit its position and its 0.95 scale.
		installLabel = new StageSprite(105, 648, 278, 90,
				resourceManager.getTextureRegion("BerryKingInstall"), 2);
		banner.attachChild(installLabel);

		coinsLabel = new StageSprite(253, 257, 222, 176,
				resourceManager.getTextureRegion("BerryKingCoins"), 2);
		banner.attachChild(coinsLabel);

		// invisible tap area over the close icon
		closeBtn = new Rectangle(StagePosition.applyH(379),
				StagePosition.applyV(29), StagePosition.applyH(93),
				StagePosition.applyV(93));
		// Hidden but still used by contains in the controller as a hit area over the close icon
		// drawn in the banner art.
		closeBtn.setVisible(false);
		banner.attachChild(closeBtn);

		// Scaling about the top-middle point shrinks the banner to 95% while keeping its top edge
		// fixed and its centre horizontal.
		banner.setScaleCenter(banner.getWidth() / 2, 0);
		banner.setScale(0.95f);

		berryKingBannerController = new BerryKingBannerController();
	}

	public void showView() {
		// The dialog flag and the attachment are set together here and cleared together in
		// hideView.
		scene.setDialogShowed(true);
		scene.attachChild(this);
	}

	public void hideView() {
		scene.setDialogShowed(false);
		scene.detachChild(this);
	}

	/**
	 * Tries the market: scheme first. If no activity handles it, startActivity throws
	 * ActivityNotFoundException and the web store URL is opened instead.
	 */
	private void openPlayStore() {
		String pageUrl = Constants.BERRY_KING_PACKAGE_NAME;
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
		return berryKingBannerController;
	}

	/**
	 * A non-static inner class, so it reads the outer closeBtn and installLabel and calls hideView
	 * and openPlayStore.
	 */
	class BerryKingBannerController extends AbstractController {

		@Override
		public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
			// The close area is tested first, and a tap that hits it returns at once.
			if (closeBtn.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				SoundsEnum.POP_UP_CLOSE.play();
				hideView();
				return true;
			}
			
			// Both tappable areas play the same close sound. The dialog is hidden before the store
			// page is opened.
			if (installLabel.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				SoundsEnum.POP_UP_CLOSE.play();
				hideView();
				openPlayStore();
				return true;
			}
			// Taps outside both areas, including taps on the rest of the banner, are reported as
			// unhandled.
			return false;
		}
	}
}
