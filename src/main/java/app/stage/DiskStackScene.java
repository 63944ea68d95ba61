/*
 * Runs a three-peg disk-stacking level. buildScene creates the pegs, with four disks on the first,
 * and attaches their sprites. onAreaTouched treats each tap on a peg as select, deselect or move.
 * The picked peg is kept in selectedIndex between taps, and once the third peg holds four disks,
 * fadeOutDoor opens the door.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class DiskStackScene extends LevelScene {
	
	public SpriteList disks;
	/**
	 * Index into disks of the peg picked by the first tap, or -1 when none is picked.
	 */
	public int selectedIndex = -1;
	
	public DiskStackScene(GameScene _g) {
		super(_g);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		try {
			pSceneTouchEvent.isActionMove();
			pSceneTouchEvent.isActionUp();
		} catch (Exception ex) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (game.paused) {
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			// Only finger-down events count, and pegs stop reacting once the level is finished.
			if (pSceneTouchEvent.isActionDown() && !finished) {
				for (int i=0;i<disks.size();i++) {
					if (((DiskPeg)disks.get(i)).sprite.equals(pTouchArea)) {
						if (selectedIndex == -1) {
							selectedIndex = i;
							SoundBank.playSound(SoundBank.clickSound);
						} else if (selectedIndex == i) {
							selectedIndex = -1;
							SoundBank.playSound(SoundBank.clickSound);
						} else {
							// Disk names are parsed as numbers, and 10 stands for an empty peg,
							// which sorts above every disk. For example, disk 2 onto top disk 3
							// passes 2 < 3, while disk 3 onto 2 fails and leaves the selection in
							// place.
							int oldVal = 10;
							if (((DiskPeg)disks.get(selectedIndex)).stack.size() > 0) {
								oldVal = Integer.parseInt(((DiskPeg)disks.get(selectedIndex)).topDisk().name);
							}
							int newVal = 10;
							if (((DiskPeg)disks.get(i)).stack.size() > 0) {
								newVal = Integer.parseInt(((DiskPeg)disks.get(i)).topDisk().name);
							}
							// The oldVal != 10 test rejects a move from an empty source peg.
							if (oldVal < newVal && oldVal != 10) {
								DraggableSprite newDisk = ((DiskPeg)disks.get(selectedIndex)).topDisk();
								ArrayList stack = ((DiskPeg)disks.get(selectedIndex)).stack;
								// The disk comes off the end of the source list before it goes
								// onto the target, so it belongs to only one stack.
								if (stack.size() > 0) {
									stack.remove(stack.size() - 1);
								}
								((DiskPeg)disks.get(i)).addDisk(newDisk);
								selectedIndex = -1;
								SoundBank.playSound(SoundBank.clickSound);
							}
						}
						// Checked after every tap on a peg, not only after a move.
						if (((DiskPeg)disks.get(2)).stack.size() == 4) {
							fadeOutDoor();
						}
						return true;
					}
				}
			}
			
		} catch (Exception ex) {
			// Any exception while handling the tap, such as a disk name that is not a number,
			// reports the event as unhandled.
			return false;
		}
		return false;
	}

	@Override
	public final void buildScene() {
		levelName = "133";
		createDoor(149, 120, 256, 512, false);
		
		TextureRegion stemRegion = loadRegion(128, 256, "stage" + levelName + "/stem.png");
		SpriteList tempDisks = new SpriteList();
		// Only the first peg receives the four disk regions. The other two are built from their
		// index and their own copy of the stem region.
		tempDisks.add(new DiskPeg(this, stemRegion, loadRegion(128, 32, "stage" + levelName + "/disk1.png"), loadRegion(128, 32, "stage" + levelName + "/disk2.png"), loadRegion(128, 32, "stage" + levelName + "/disk3.png"), loadRegion(128, 32, "stage" + levelName + "/disk4.png"), nextZIndex()));
		tempDisks.add(new DiskPeg(this, 1, stemRegion.deepCopy(), nextZIndex()));
		tempDisks.add(new DiskPeg(this, 2, stemRegion.deepCopy(), nextZIndex()));
		this.disks = tempDisks;

		// Peg sprites go through addSprite, and onAreaTouched matches taps against them. Their
		// disks only go through attachEntity.
		for (DiskPeg dx : (Iterable<DiskPeg>)this.disks) {
			this.addSprite(dx.sprite);
			for (int j=0;j<dx.stack.size();j++) {
				this.attachEntity((DraggableSprite)dx.stack.get(j));			
			}
		}		
		// super.buildScene runs last, after every level sprite exists.
		super.buildScene();
	}

}
