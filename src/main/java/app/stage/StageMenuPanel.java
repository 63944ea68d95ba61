/*
 * A menu panel for a DiskStackScene: a background sprite plus a vertical stack of button sprites.
 * The first constructor builds four fixed buttons 26 units apart, from y 559 up to 481, with z
 * indices above zBase. The second constructor takes its x from a slot number and starts with no
 * buttons. addButton then places each new button 26 units above the previous one and re-sorts the
 * owner's game children. getLastButton returns the top button, or null when there are none.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.core.ScreenScale;
import app.text.DraggableSprite;

public final class StageMenuPanel {

	public final DiskStackScene owner;
	public final float panelX;
	public final int zBase;
	public final ArrayList buttons;
	public final DraggableSprite background;
	public TextureRegion regionThree, regionTwo, regionOne, regionFour;

	public StageMenuPanel(DiskStackScene owner, TextureRegion bg, TextureRegion sys3, TextureRegion sys2, TextureRegion sys1, TextureRegion sys, int zBase) {
		this.owner = owner;
		this.panelX = 52f;
		this.zBase = zBase;

		// The region parameters are stored in reverse: regionOne takes sys3, and the bottom
		// button, named "4", uses it.
		this.regionOne = sys3;
		this.regionTwo = sys2;
		this.regionThree = sys1;
		this.regionFour = sys;

		background = new DraggableSprite(panelX, 463f, 89f, 130f, bg, this.zBase);

		ArrayList buttons = new ArrayList();
		// Buttons are named "4" through "1" from bottom to top, and their z indices rise from
		// zBase + 3 to zBase + 6.
		DraggableSprite button = new DraggableSprite(panelX - 19f, 559f, 125f, 26f, this.regionOne, this.zBase + 3);
		button.name = "4";
		buttons.add(button);

		button = new DraggableSprite(panelX - 19f, 533f, 125f, 26f, this.regionTwo, this.zBase + 4);
		button.name = "3";
		buttons.add(button);

		button = new DraggableSprite(panelX - 19f, 507f, 125f, 26f, this.regionThree, this.zBase + 5);
		button.name = "2"; 
		buttons.add(button);

		button = new DraggableSprite(panelX - 19f, 481f, 125f, 26f, this.regionFour, this.zBase + 6);
		button.name = "1";
		buttons.add(button);

		this.buttons = buttons;
	}

	public StageMenuPanel(DiskStackScene owner, int position, TextureRegion bg, int zBase) {
		this.owner = owner;
		switch(position) {
		case 0:
			this.panelX = 52f;
			break;
		case 1:
			this.panelX = 195f;
			break;
		case 2:
			this.panelX = 337f;
			break;
		// Any slot other than 0, 1 or 2 falls back to slot 0's x.
		default:
			this.panelX = 52f;
			break;
		}
		this.zBase = zBase;

		background = new DraggableSprite(panelX, 463f, 89f, 130f, bg, this.zBase);
		this.buttons = new ArrayList();
	}

	public final void addButton(DraggableSprite button) {
		buttons.add(button);
		((DraggableSprite) buttons.get(buttons.size() - 1)).setPosition((panelX - 19f) * ScreenScale.scaleX, (559f - (buttons.size() - 1) * 26) * ScreenScale.scaleY);
		((DraggableSprite) buttons.get(buttons.size() - 1)).setZIndex(buttons.size() + zBase);
		owner.game.sortChildren();
	}

	public final DraggableSprite getLastButton() {
		// An empty panel yields null, so callers must check for it.
		return buttons.size() > 0 ? (DraggableSprite) buttons.get(buttons.size() - 1) : null;
	}
}
