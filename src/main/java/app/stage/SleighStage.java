/*
 * Runs a loading puzzle with ten items that start at their slotPositions. A tapped item is taken
 * via showSprite. Tapping the sleigh front loads the selected item, or unloads the last loaded one
 * when nothing is selected. Loaded items sit on pickStack in load order, and each item's index in
 * items picks its entry in slotPositions, homePositions and rotations. When the stack holds three
 * items that all match requiredIndexes, launchSleigh moves them and the front onto sleighBack and
 * slides it off to the left. While the panel image shows, taps on other areas do nothing.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class SleighStage extends LevelScene {
	public DraggableSprite sleighBack;
	public DraggableSprite sleighFront;
	public ArrayList items;
	/**
	 * Where each item sits once loaded, indexed like items.
	 */
	public PointF[] homePositions;
	/**
	 * Rest spot of each item; it can be taken only while exactly there, scaled by ScreenScale.
	 */
	public PointF[] slotPositions;
	public DraggableSprite panel;
	public TouchRect toggleArea;
	public Stack pickStack;
	/**
	 * Rotation in degrees of each item once loaded, indexed like items.
	 */
	public final float rotations[] = { -60, -60, -60, 0, 0, -45, 58, 75, 0, -30 };
	/**
	 * Indexes in items of the sprites built from santa.png, penguin.png and bear.png.
	 */
	public final int[] requiredIndexes = { 3, 4, 8 };

	public SleighStage(GameScene g) {
		super(g);
		
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void solve() {
		fadeOutDoor();
	}
	
	@Override
	public final void update() {
	}

	/**
	 * Unloads the top item back to its rest spot and does nothing on an empty stack; scale and
	 * z-index from placeItem are kept.
	 */
	public final void returnTopItem() {
		if (pickStack.size() > 0) {
			DraggableSprite d = (DraggableSprite)pickStack.pop();

			d.setRotation(0);

			int i = items.indexOf(d);
			PointF pt = slotPositions[i];
			d.setPosition(pt.x * ScreenScale.scaleX, pt.y * ScreenScale.scaleY);
		}
	}

	public final void placeItem(DraggableSprite d) {
		// Clears the selection before the item is placed and pushed.
		removeSelected();

		d.setVisible(true);
		d.setScale(1.0f);

		int i = items.indexOf(d);
		PointF pt = homePositions[i];
		d.setPosition(pt.x * ScreenScale.scaleX, pt.y * ScreenScale.scaleY);
		d.setRotation(rotations[i]);
		d.setZIndex(2);

		game.sortChildren();
		pickStack.push(d);
	}

	// the sleigh leaves only when exactly the three required items are loaded
	public final void launchSleigh() {
		// Any count other than three never launches.
		if (pickStack.size() != 3)
			return;

		// Each stack entry matching a required index adds one, so count 3 with three entries means
		// only required items are loaded.
		int count = 0;
		for (int i = 0; i < requiredIndexes.length; i++) {
			for (Iterator it = pickStack.iterator(); it.hasNext();) {
				DraggableSprite d = (DraggableSprite)it.next();

				if (items.indexOf(d) == requiredIndexes[i])
					count++;
			}
		}

		if (count == 3) {
			for (Iterator it = pickStack.iterator(); it.hasNext();) {
				DraggableSprite d = (DraggableSprite)it.next();
				d.detachSelf();

				// Converting the scene position to sleighBack's local coordinates keeps the item
				// where it appears once reparented.
				float pt[] = sleighBack.convertSceneToLocalCoordinates(d.getX(), d.getY());
				d.setPosition(pt[0], pt[1]);

				sleighBack.attachChild(d);
			}

			sleighFront.detachSelf();
			float[] pt = sleighBack.convertSceneToLocalCoordinates(sleighFront.getX(), sleighFront.getY());
			sleighFront.setPosition(pt[0], pt[1]);
			sleighBack.attachChild(sleighFront);

			// Slides sleighBack, now carrying all loaded items and the front, over 1 second to x =
			// -300 scaled, handing a ResultListener for this stage to the modifier.
			MoveXModifier m = new MoveXModifier(1, sleighBack.getX(), -300*ScreenScale.scaleX, new ResultListener(this), EaseQuartIn.getInstance());
			sleighBack.registerEntityModifier(m);		
		}

	}

	@Override
	public final boolean onAreaTouched(TouchEvent p, Scene.ITouchArea a, float x, float y) {
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(p, a, x, y))
				return true;

			if (p.isActionDown()) {
				// While the panel shows, a tap on it only hides it and is not reported as handled.
				if (panel.isVisible()) {
					if (panel.equals(a))
						panel.setVisible(false);
				}
				else {
					if (toggleArea.equals(a)) {
						panel.setVisible(true);
						return true;
					}

					for (Iterator it = items.iterator(); it.hasNext();) {
						DraggableSprite d = (DraggableSprite)it.next();

						if (d.equals(a)) {
							int i = items.indexOf(d);
							PointF pt = slotPositions[i];

							// Skips items away from their rest spot, such as loaded ones.
							if (d.getX() != pt.x * ScreenScale.scaleX || d.getY() != pt.y * ScreenScale.scaleY)
								continue;

							showSprite(d);
							return true;
						}
					}

					if (sleighFront.equals(a)) {
						SoundBank.tap.play();

						DraggableSprite s = (DraggableSprite)getSelectedSprite();
						if (s == null) {
							returnTopItem();
						}
						else {
							placeItem(s);
							launchSleigh();
						}

						return true;
					}
				}
			}
		}
		catch(Exception e)
		{
		}

		return false;
	}


	@Override
	public final void build() {
		levelName = "2016";

		createDoor(153, 129, 512, 512, true);

		sleighBack = new DraggableSprite(-2, 423, loadRegion(512, 256, Strings.concat(new StringBuilder("stage"), levelName, "/sleigh_back.png")), nextZIndex());
		attachEntity(sleighBack);
		
		slotPositions = new PointF[] {
				new PointF(-8, 84),
				new PointF(9, 146),
				new PointF(10, 191),
				new PointF(23, 231),
				new PointF(28, 299),
				new PointF(347, 60),
				new PointF(380, 133),
				new PointF(370, 190),
				new PointF(393, 224),
				new PointF(388, 301),
				};
		
		homePositions = new PointF[] {
				new PointF(168, 407),
				new PointF(170, 404),
				new PointF(146, 407),
				new PointF(-9, 440),
				new PointF(30, 446),
				new PointF(75, 409),
				new PointF(49, 452),
				new PointF(186, 391),
				new PointF(118, 378),
				new PointF(72, 422),
		};
		

		// The order of additions fixes the indexes used by slotPositions, homePositions, rotations
		// and requiredIndexes.
		items = new ArrayList();
		items.add(new DraggableSprite(slotPositions[0].x, slotPositions[0].y, loadRegion(256, 64, Strings.concat(new StringBuilder("stage"), levelName, "/bat.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[1].x, slotPositions[1].y, loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/spyglass.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[2].x, slotPositions[2].y, loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/wrench.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[3].x, slotPositions[3].y, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/santa.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[4].x, slotPositions[4].y, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/penguin.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[5].x, slotPositions[5].y, loadRegion(256, 64, Strings.concat(new StringBuilder("stage"), levelName, "/taxi.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[6].x, slotPositions[6].y, loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/ball.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[7].x, slotPositions[7].y, loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/candy.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[8].x, slotPositions[8].y, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/bear.png")), nextZIndex()));
		items.add(new DraggableSprite(slotPositions[9].x, slotPositions[9].y, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/horse.png")), nextZIndex()));

		for (Iterator it = items.iterator(); it.hasNext();) {
			DraggableSprite d = (DraggableSprite)it.next();
			addSprite(d);
		}

		sleighFront = new DraggableSprite(-4, 424, loadRegion(512, 256, Strings.concat(new StringBuilder("stage"), levelName, "/sleigh_front.png")), nextZIndex());
		addSprite(sleighFront);

		pickStack = new Stack();
		
		toggleArea = new TouchRect(307, 395, 173, 60, nextZIndex());
		addShape(toggleArea);
		
		panel = new DraggableSprite(0, 0, loadRegion(512, 1024, Strings.concat(new StringBuilder("stage"), levelName, "/table.jpg")), nextZIndex());
		addSprite(panel);

		panel.setVisible(false);

		super.build();
	}
}
