/*
 * Holds the shop's widgets, which ShopDialog fills in after construction. showTab shows and
 * registers the page at the given index and hides and unregisters the rest, keeping each tab
 * button's frame in step.
 */
package app.dialog;

import java.util.ArrayList;

import app.menu.AchievementPopup;
import shop.PanelBase;
import app.tasks.GameData;
import app.text.ClosableOverlay;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.ScreenBase;

import display.ScreenScale;

public final class ShopView  extends ClosableOverlay {

	/**
	 * Item detail overlay with a buy button, shown when a pack card is tapped.
	 */
	public AchievementPopup buyPanel;
	public ArrayList<NumberSprite> packButtons;
	public ArrayList<PanelBase> tabPages;
	public ScreenBase parentScene;
	public DraggableSprite background;
	public DraggableSprite titleLabel;
	public DraggableSprite closeButton3;


	public ShopView(ScreenBase sceneRef, GameData gameModel, int baseZIndex) {
		super(sceneRef, gameModel, baseZIndex);
	}
	// ── Tab visibility ────────────────────────────────────────────────────

	public final void showTab(int tabIndex) {
		// tabPages and packButtons are read at the same index, so they must have equal length; an
		// index out of range hides every tab.
		for (int i = 0; i < tabPages.size(); i++) {
			if (i == tabIndex) {
				tabPages.get(i).setVisible(true);
				// Tile 1 marks the selected tab's button and tile 0 the others.
				packButtons.get(i).setCurrentTileIndex(1);
				ScreenScale.activity.getEngine().runOnUpdateThread(
						new RegisterTouchAreasTask(this, i));

			} else {
				tabPages.get(i).setVisible(false);
				packButtons.get(i).setCurrentTileIndex(0);
				ScreenScale.activity.getEngine().runOnUpdateThread(
						new UnregisterTouchAreasTask(this, i));
			}
		}
	}
}
