/*
 * Level scene that, when ScreenScale.tutorialEnabled is set at load, guides the player with a
 * HotspotLayer. While menu exists, its state selects the one area a touch-down must hit; any other
 * touch in those states is consumed without reaching normal handling. A matching tap clears the
 * dialog and shows the next message and pointing hand, and the state 3 tap completes the step,
 * hides the guide entity and sets flag 6.
 */
package app.stage;

import app.config.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.text.GameText;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import tips.TipOverlay;

public class SelectionMenuScene extends LevelScene {

	public HotspotLayer menu;

	public SelectionMenuScene(GameScene gameScene) {
		super(gameScene);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pTouchArea, float f, float f1) {
		if (gameScene.paused)
			return false;
		HotspotLayer menuA = menu;
		if (menuA != null) {
			// States 0 to 3 each wait for a tap in one region: the help backdrop, the hint rect,
			// the footer rect, then the centre rect; any other state falls through to the normal
			// handler.
			switch (menuA.state) {
				default:
					break;

				case 0:
					if (!pEvent.isActionDown() || !menuA.parentScene.gameScene.helpDialog.backdrop.contains(pEvent.getX(), pEvent.getY()))
						return true;
					menuA.clearDialog();
					menuA.showDialog(GameText.bannerA1, 265, false);
					menuA.showHand(354f, 150f);
					break;

				case 1:
					if (!pEvent.isActionDown() || !menuA.hintRect.contains(pEvent.getX(), pEvent.getY()))
						return true;
					menuA.clearDialog();
					menuA.showDialog(GameText.bannerB1, 265, false);
					menuA.showHand(240f, 555f);
					break;

				case 2:
					if (!pEvent.isActionDown() || !menuA.footerRect.contains(pEvent.getX(), pEvent.getY()))
						return true;
					menuA.clearDialog();
					menuA.showDialog(GameText.bannerC1, 430f, false);
					menuA.showHand(240f, 350f);
					break;

				case 3:
					if (!pEvent.isActionDown() || !menuA.centerRect.contains(pEvent.getX(), pEvent.getY()))
						return true;
					menuA.clearDialog();
					menuA.completeStep();
					menuA.entity.clearEntityModifiers();
					menuA.entity.setVisible(false);
					// Stores TRUE under key 6 in the shared ScreenScale.flags map.
					ScreenScale.flags.put(6, Boolean.TRUE);
					break;
			}
		}
		return super.onAreaTouched(pEvent, pTouchArea, f, f1);
	}

	@Override
	public final void onLoad() {
		levelName = "6";
		createDoor(137, 140, 256, 512, false);
		// Without the tutorial flag menu stays null, so touches skip the guide completely.
		if (ScreenScale.tutorialEnabled) {
			HotspotLayer menuA = new HotspotLayer(this, this);
			menu = menuA;
			menuA.showCenteredDialog(GameText.likeHintsText, false);
			menuA.showHand(436f, 51f);
		}
		super.onLoad();
		((TipOverlay) hintMode.tipHost.tips.get(2)).currentTip.refresh();
	}

}
