/*
 * Shows and dismisses the what's-new panel over a scene. show() marks the scene as having a dialog
 * open, attaches the view and registers its close button for touches, and hide() undoes each of
 * those steps. A tap inside the close button plays a click sound and hides the dialog.
 */
package com.velnenix.escapeaction.scenes.whatsnew;

import com.velnenix.escapeaction.objects.DialogController;
import com.velnenix.escapeaction.objects.DialogScene;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class WhatsNewDialogController extends DialogController {
	private Scene scene;
	private WhatsNewDialogView whatsNewDialogView;

	/**
	 * The scene passed in must also be a DialogScene, since show() and hide() cast it and would
	 * throw ClassCastException otherwise.
	 */
	public WhatsNewDialogController(CoreScene s) {
		this.scene = s;

		whatsNewDialogView = new WhatsNewDialogView(s);
	}

	@Override
	public boolean processTap(Scene.ITouchArea pTouchArea,
			TouchEvent pSceneTouchEvent) {
		if (whatsNewDialogView.getCloseBtn().contains(
				pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			SoundsEnum.MENU_CLICK.play();
			hide();
			return true;
		}
		return false;
	}

	@Override
	public void show() {
		((DialogScene) scene).setDialogShowed(true);
		whatsNewDialogView.setVisible(true);
		scene.attachChild(whatsNewDialogView);
		scene.registerTouchArea(whatsNewDialogView.getCloseBtn());
		super.show();
	}

	@Override
	public void hide() {
		((DialogScene) scene).setDialogShowed(false);
		whatsNewDialogView.setVisible(false);
		scene.detachChild(whatsNewDialogView);
		scene.unregisterTouchArea(whatsNewDialogView.getCloseBtn());
		super.hide();
	}
}
