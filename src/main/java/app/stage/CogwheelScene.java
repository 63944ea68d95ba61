/*
 * Runs a gear-placement stage with six named cogs and six labelled slots. Tapping the drop zone
 * hands out the cogs one at a time in list order, shrunk to inventory size. Tapping an empty slot
 * with a sprite selected restores that sprite's saved size, centres it on the slot and stores it
 * as the slot's userData. A cog sitting in a slot can be picked up again, which empties that slot.
 * checkSolved runs after each placement and opens the door once every slot holds the cog whose
 * name equals its label.
 */
package app.stage;

import android.graphics.PointF;

import com.velnenix.escapeaction.vo.MyPointF;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class CogwheelScene extends LevelScene {

	public SpriteList cogwheels, slots;
	public TouchRect dropZone;
	
	/**
	 * Index of the next cog the drop zone hands out. It only grows, so after six successful taps
	 * the zone does nothing.
	 */
	public int nextIndex;

	public CogwheelScene(GameScene game) {
		super(game);

		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);

	}

	public final void checkSolved() {
		
		boolean solved = true;
		
		// Every slot is checked, and an empty slot or one holding a cog whose name differs from
		// the slot's label leaves solved false; for example, slot "B" must hold the cog named "B".
		for (Object o2 : slots) {
			PointHotspot slot = (PointHotspot)o2;
			if (slot.getUserData() == null || !(((DraggableSprite)slot.getUserData()).name.equals(slot.label))) solved = false;
		}
		
		if (solved) {
			openDoor();
			for (Object o : cogwheels) 
				((DraggableSprite)o).fadeIn();
			playTrack();
		}
		
	}

	@Override
	public final void solve() {
		for (Object o : cogwheels) {
			((DraggableSprite)o).fadeIn();
		}
		openDoor();
	}
	@Override
	public final void loadScene() {
		
		levelName = "139";
		
		createDoor(141F, 81F, 256, 512, false);

		nextIndex = 0;
		
		// Local list, copied to the field only once filled; list order is the order the drop zone
		// dispenses.
		SpriteList cogwheels = new SpriteList();
		
		DraggableSprite sprite = new DraggableSprite(0, 0, 67F, 69F, loadRegion (128, 128, "stage139/cogwheel5.png"), nextZIndex());
		sprite.name = "D";
		
		cogwheels.add(sprite);
		
		sprite = new DraggableSprite(0, 0, 250F, 245F, loadRegion (256, 256, "stage139/cogwheel2.png"), nextZIndex());
		sprite.name = "B";
		
		cogwheels.add(sprite);
		
		sprite = new DraggableSprite(0, 0, 150F, 146F, loadRegion (256, 256, "stage139/cogwheel3.png"), nextZIndex());
		sprite.name = "C";
		cogwheels.add(sprite);

		sprite = new DraggableSprite(0, 0, 181F, 177F, loadRegion (256, 256, "stage139/cogwheel4.png"), nextZIndex());
		sprite.name = "F";
		cogwheels.add(sprite);

		sprite = new DraggableSprite(0, 0, 119F, 117F, loadRegion (128, 128, "stage139/cogwheel6.png"), nextZIndex());
		sprite.name = "E";
		cogwheels.add(sprite);

		sprite = new DraggableSprite(0, 0, 118F, 116F, loadRegion (128, 128, "stage139/cogwheel1.png"), nextZIndex());
		sprite.name = "A";
		cogwheels.add(sprite);

		this.cogwheels = cogwheels;
		
		SpriteList slots = new SpriteList();
		
		PointHotspot h = new PointHotspot (39F, 46F, nextZIndex(), "A", new MyPointF(76F, 85F));
		slots.add(h);
		h = new PointHotspot (153F, 175F, nextZIndex(), "B", new MyPointF(188F, 212.5F));
		slots.add(h);
		h = new PointHotspot (305F, 76F, nextZIndex(), "C", new MyPointF(341F, 112F));
		slots.add(h);
		h = new PointHotspot (269F, 255F, nextZIndex(), "D", new MyPointF(304.5F, 291.5F));
		slots.add(h);
		h = new PointHotspot (332F, 216F, nextZIndex(), "E", new MyPointF(369F, 254F));
		slots.add(h);
		h = new PointHotspot (101F, 369F, nextZIndex(), "F", new MyPointF(136.5F, 404.5F));
		slots.add(h);
		
		
		this.slots = slots;
		
		dropZone = new TouchRect(280, 391, 200F, 207F, nextZIndex());
		
		for (Object o : cogwheels) {
			DraggableSprite s = (DraggableSprite) o;
			// Saves each cog's full size before any shrinking, so placement in a slot can restore
			// it.
			s.setUserData(new PointF(s.getWidth(), s.getHeight()));
			s.setVisible(false);
			addSprite(s);
		}

		for (Object o2 : slots) {
			TouchRect s2 = (TouchRect) o2;
			// A null userData marks a slot as empty for placement and for checkSolved.
			s2.setUserData (null);
			addShape(s2);
		}
		
		addShape(dropZone);

		super.loadScene();
		
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
			float Xpoint, float Ypoint) {
		
		try {
			if (game.paused) return false;

			if (super.onAreaTouched(event, area, Xpoint, Ypoint))
				return true;
			

			if (event.isActionDown()) {
				
				if (finished) return false;
				
				if (dropZone.equals(area) && !game.hud.isFull() && nextIndex < cogwheels.size()) {
					
					if (!isInBoard((BaseSprite) cogwheels.get(nextIndex))) {
						
						// Width and height are capped separately at 80 scaled units, so a 250x245
						// cog at scale 1 becomes 80x80 while held.
						if (((DraggableSprite) cogwheels.get(nextIndex)).getWidth() > 80*ScreenScale.scaleX) ((DraggableSprite) cogwheels.get(nextIndex)).setWidth(80*ScreenScale.scaleX);
						if (((DraggableSprite) cogwheels.get(nextIndex)).getHeight() > 80*ScreenScale.scaleY) ((DraggableSprite) cogwheels.get(nextIndex)).setHeight(80*ScreenScale.scaleY);
						
						pickUp ((BaseSprite) cogwheels.get(nextIndex));
						// Advances only after a cog is actually handed out.
						++nextIndex;
						
						return true;
					}
				}

				//slots
				
				for (Object o2 : slots) {
					PointHotspot slot = (PointHotspot)o2;
					if (slot.equals(area) && slot.getUserData() == null && getSelectedSprite() != null) {
						BaseSprite s = getSelectedSprite(); 
						removeSelected();
						s.setVisible(true);
						PointF p = (slot.point);
						PointF r = (PointF) s.getUserData();
						s.setSize(r.x, r.y);
						// Centres the sprite on the slot point: a 250x245 cog at (188, 212.5) gets
						// its top-left at (63, 90).
						s.setPosition(p.x - s.getWidth()/2, p.y - s.getHeight()/2);
						// Occupancy is recorded before checkSolved so this placement counts.
						slot.setUserData(s);
						checkSolved();
						SoundBank.soundL.play();
						return true;
					
					}
				}
				
				for (Object o : cogwheels) {
					DraggableSprite cog = (DraggableSprite) o;
					if (cog.equals(area) && cog.isVisible() && !game.hud.isFull() && !isInBoard(cog)) {
						
						if (cog.getWidth() > 80*ScreenScale.scaleX) cog.setWidth(80*ScreenScale.scaleX);
						if (cog.getHeight() > 80*ScreenScale.scaleY) cog.setHeight(80*ScreenScale.scaleY);
						
						// Frees the slot this cog occupied, so it can take another cog and
						// checkSolved sees it empty.
						for (Object o2 : slots) {
							PointHotspot slot = (PointHotspot)o2;
							if (cog.equals(slot.getUserData())) {
								slot.setUserData(null);
								break;
							}
						}
						
						pickUp(cog);
						return true;
						
					}
				}
				
			} 

		} catch (Exception e) {
		}
		
		return false;
	}

}
