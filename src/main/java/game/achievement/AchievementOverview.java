/*
 * Flick-scrolling container for the achievements browser; the constructor only hands the layer and
 * clipping container to the base class, so sprites, margins and items stay null or zero until
 * assigned from outside.
 */
package game.achievement;

import java.util.ArrayList;

import app.game.BaseScreen;
import app.text.DraggableSprite;
import app.text.FlickScrollController;
import app.text.ScissorEntity;

public final class AchievementOverview extends FlickScrollController {
	public float marginY;
	public float marginX;
	public DraggableSprite backdrop2;
	public DraggableSprite shelf;
	public DraggableSprite sideBar;
	public DraggableSprite footer;
	public ArrayList <AchievementPanel> items;
	
	public AchievementOverview(final BaseScreen layer, final ScissorEntity container) {
		super(layer,container);
	}
}
