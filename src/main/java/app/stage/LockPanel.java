/*
 * A lock panel sprite placed at the origin. It carries six square touch buttons in two rows of
 * three, with dash marks over the top row and dot marks over the bottom row. The buttons are
 * attached as children and also registered as touch areas on the parent scene's game, so they
 * receive touches. The marks are only attached, never registered. It also holds a fixed code
 * string and a text string that starts empty.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class LockPanel extends DraggableSprite {
	public final PatternPuzzleScene2 parent;
	public final String code;
	public String text;
	public final ArrayList digitButtons;

	public LockPanel(final PatternPuzzleScene2 parent, final TextureRegion textureRegion, final int zIndex) {
		// Children are positioned relative to the panel. Placing the panel at (0,0) makes their
		// coordinates match scene coordinates.
		super(0.0f, 0.0f, textureRegion, zIndex);
		this.text = "";
		this.parent = parent;
		this.code = "3124404201";
		this.digitButtons = new ArrayList();
		// The buttons are 60 by 60 at columns 133, 202 and 270, in rows at y 228 and 298.
		this.digitButtons.add(new TouchRect(133, 228, 60, 60, parent.nextZIndex()));
		this.digitButtons.add(new TouchRect(202, 228, 60, 60, parent.nextZIndex()));
		this.digitButtons.add(new TouchRect(270, 228, 60, 60, parent.nextZIndex()));
		this.digitButtons.add(new TouchRect(133, 298, 60, 60, parent.nextZIndex()));
		this.digitButtons.add(new TouchRect(202, 298, 60, 60, parent.nextZIndex()));
		this.digitButtons.add(new TouchRect(270, 298, 60, 60, parent.nextZIndex()));
		for (final TouchRect touchRect : (ArrayList<TouchRect>) this.digitButtons) {
			this.attachChild(touchRect);
			parent.game.registerTouchArea(touchRect);
		}
		// One dash region and one dot region are loaded. The second and third mark of each kind
		// use deep copies.
		final TextureRegion region = parent.loadRegion(64, 32, "stage" + parent.levelName + "/dash.png");
		final TextureRegion region2 = parent.loadRegion(32, 32, "stage" + parent.levelName + "/dot.png");
		final ArrayList list = new ArrayList();
		// Each mark sits inside the button at the same position in its list: dashes 9 px right of
		// the button's left edge and 21 px down, dots 19 px right and 20 px down.
		list.add(new DraggableSprite(142, 249, region, parent.nextZIndex()));
		list.add(new DraggableSprite(212, 249, region.deepCopy(), parent.nextZIndex()));
		list.add(new DraggableSprite(279, 249, region.deepCopy(), parent.nextZIndex()));
		list.add(new DraggableSprite(152, 318, region2, parent.nextZIndex()));
		list.add(new DraggableSprite(222, 318, region2.deepCopy(), parent.nextZIndex()));
		list.add(new DraggableSprite(289, 318, region2.deepCopy(), parent.nextZIndex()));
		final Iterator<DraggableSprite> iterator2 = list.iterator();
		while (iterator2.hasNext()) {
			this.attachChild(iterator2.next());
		}
	}
}
