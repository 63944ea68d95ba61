package game.achievement;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.input.touch.TouchEvent;

import app.levels.MenuScene;
import app.sound.SoundBank;
import app.text.TouchHandler;

/**
 * Achievements browser layer. {@link #show(boolean)} pauses the menu, refreshes
 * every panel and attaches {@link #view}; a tap on the shelf sprite plays a sound,
 * unpauses the menu and detaches the view again.
 */
public final class AchievementScene extends TouchHandler {

	public MenuScene menu;
	public AchievementOverview view;
	
	/**
	 * Only a tap inside the shelf closes the view: it unpauses the menu and detaches the view; any
	 * other tap returns false.
	 */
	@Override
	public final boolean processTap(final TouchEvent tapEvent) {
		Log.i(AchievementScene.class.getName(), "Achievement processTap");
		final float x = tapEvent.getX();
		final float y = tapEvent.getY();
		boolean handled = false;
		final AchievementOverview view = this.view;
		if (view.shelf.contains(x, y)) {
			SoundBank.soundG.play();
			final MenuScene menu = this.menu;
			menu.paused = false;
			menu.detachChild(view);
			handled = true;
		}
		return handled;
	}

	/**
	 * Pauses the menu before attaching the view. With showNewBadge false every badge is hidden, so
	 * every item must come from the data constructor, the only one that creates newBadge.
	 */
	public final void show(boolean showNewBadge) {
		final MenuScene menu = this.menu;
		final boolean paused = true;
		menu.paused = paused;
		final AchievementOverview v = this.view;
		final ArrayList<AchievementPanel> items = v.items;
		final Iterator<AchievementPanel> iter = items.iterator();
		while (iter.hasNext()) {
			final AchievementPanel item = iter.next();
			item.refresh();
		}
		if (showNewBadge) {
			// Keep the new badges visible
		} else {
			final ArrayList<AchievementPanel> items2 = v.items;
			final Iterator<AchievementPanel> iter2 = items2.iterator();
			while (iter2.hasNext()) {
				final AchievementPanel item2 = iter2.next();
				item2.newBadge.setVisible(false);
			}
		}
		menu.attachChild(v);
	}
}
