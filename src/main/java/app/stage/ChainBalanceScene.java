/*
 * Runs a level of six hanging objects where dragging one moves its partner the same distance in
 * the other direction. onAreaTouched selects the touched weight, and onSceneTouchEvent moves it
 * and its partner on each move and calls checkBalance on release. onIdle keeps each chain's Y tied
 * to the weight at the same list position. A passing checkBalance calls onSolved, which clears
 * interactive so that afterwards no weight can be selected and no release runs the check again.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class ChainBalanceScene extends LevelScene {
	public SpriteList chainLinks;
	public SpriteList hangingWeights;
	/**
	 * Unscaled distance each chain sits above the weight at the same list position; updateChains
	 * multiplies it by scaleY.
	 */
	public float[] restOffsets;
	public boolean interactive=true;
	
	public ChainBalanceScene(GameScene game) {
		super(game);		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void onSolved() {
		interactive=false;
		Iterator i=hangingWeights.iterator();
		while (i.hasNext())
			((DraggableSprite)i.next()).fadeIn();
		i=chainLinks.iterator();
		while (i.hasNext())
			((DraggableSprite)i.next()).fadeIn();
		fadeOutDoor();
	}
	
	// Weights 0, 3 and 4 must all hang lower than weights 1, 2 and 5, with 4 above 3 and 0, and 3 below 5.
	public final void checkBalance() {
		boolean allUp=true;
		int[] left={0,3,4};
		int[] right={1,2,5};
		for (int l=0;l<left.length;l++) {
			for (int r=0;r<right.length;r++) {
				// The indexes are list positions from setupLevel, not the weights' index fields; a
				// larger Y is lower, and all nine pairs must hold strictly.
				if (!(hangingWeights.get(left[l]).getY()>hangingWeights.get(right[r]).getY()))
					allUp=false;
			}
		}
		boolean succeded=false;
		if (allUp) {
			// For example, Ys of 300, 280 and 260 at positions 0, 3 and 4, with 200, 150 and 100
			// at positions 1, 2 and 5, pass every test.
			if (hangingWeights.get(4).getY()<hangingWeights.get(3).getY() && 
				hangingWeights.get(4).getY()<hangingWeights.get(0).getY() &&
				hangingWeights.get(3).getY()>hangingWeights.get(5).getY()) 
				succeded=true;
		}		
		if (succeded)
			onSolved();
	}
	
	public final void updateChains() {
		for (int i=0;i<chainLinks.size();i++) {
			// A weight at Y 131 with scaleY 1 and offset 453 puts its chain at -322, so the
			// 469-high chain ends 16 pixels below the weight's top. restOffsets and hangingWeights
			// need at least as many entries as chainLinks.
			chainLinks.get(i).setPosition(
				chainLinks.get(i).getX(), 
				hangingWeights.get(i).getY()-restOffsets[i]*ScreenScale.scaleY);			
		}
	}
	
	@Override
	public final void onIdle() {
		try {
			updateChains();
        }
      catch (Exception e) {            
      }
	}

	@Override
	public final boolean onAreaTouched(TouchEvent ev, ITouchArea area, float x, float y) {
        try {
			if (game.paused)
				return false;	
			if (super.onAreaTouched(ev, area, x, y)) return true;		
			if (ev.isActionDown()) {
				if (interactive) {
					Iterator i=hangingWeights.iterator();
					while (i.hasNext()) {				
						DraggableSprite weight=(DraggableSprite)i.next();				
						if (weight.equals(area)) {
							weight.selected=true;	
							weight.setDragOffsetY(ev.getY());
							SoundBank.clickSound.play();
							return true;
						}
					}
				}
			}	
        }
      catch (Exception e) {            
      }
      return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent ev) {
        try {
			if (ev.isActionMove()) {
				Iterator i=hangingWeights.iterator();
				while (i.hasNext()) {
					DraggableSprite weight=(DraggableSprite)i.next();
					if (weight.selected) {
						// The target Y (touch Y less dragOffsetY) must lie strictly between 25 and
						// 350 scaled pixels; the partner's new Y is not range-checked.
						if (ev.getY()-weight.dragOffsetY<350*ScreenScale.scaleY && 
							ev.getY()-weight.dragOffsetY>25*ScreenScale.scaleY) {
							// increment is the old Y minus the target Y, so dragging from 200 to a
							// target of 230 gives -30 and lifts a partner at 180 to 150.
							float increment=weight.getY()-(ev.getY()-weight.dragOffsetY);
							weight.applyDragPosition(0, ev.getY());
							hangingWeights.get(weight.index).setPosition(
								hangingWeights.get(weight.index).getX(),
								hangingWeights.get(weight.index).getY()+increment);
						}
					}
				}				
			}
			if (ev.isActionUp()) {		
				// Release clears every selection before checkBalance runs, and once onSolved has
				// cleared interactive, releases skip both steps.
				if (interactive) {
					Iterator i=hangingWeights.iterator();
					while (i.hasNext()) {
						DraggableSprite weight=(DraggableSprite)i.next();
						weight.selected=false;
					}
					checkBalance();
				}
			}
        }
      catch (Exception e) {            
      }
      return super.onSceneTouchEvent(scene, ev);

	}

	@Override
	public final void setupLevel() {
		levelName="163";
		createDoor(159,147,512,512,false);

		restOffsets=new float[]{453,454,455,455,452,451};
		
		TextureRegion chainRegion=loadRegion(64,512,"stage"+levelName+"/chain.png");
		SpriteList chains=new SpriteList();
		chains.add(new DraggableSprite(30,-417,33,469,chainRegion,nextZIndex()));
		// Each chain after the first gets its own deepCopy of the region.
		chains.add(new DraggableSprite(112,-417,33,469,chainRegion.deepCopy(),nextZIndex()));
		chains.add(new DraggableSprite(191,-417,33,469,chainRegion.deepCopy(),nextZIndex()));
		chains.add(new DraggableSprite(278,-417,33,469,chainRegion.deepCopy(),nextZIndex()));
		chains.add(new DraggableSprite(357,-417,33,469,chainRegion.deepCopy(),nextZIndex()));
		chains.add(new DraggableSprite(437,-417,33,469,chainRegion.deepCopy(),nextZIndex()));
		chainLinks=chains;
		
		SpriteList hangers=new SpriteList();		
		DraggableSprite w=new DraggableSprite(12,131,64,123,loadRegion(128,128,"stage"+levelName+"/weight.png"),nextZIndex());
		// index holds the partner's list position; the pairs set here are 0 with 2, 1 with 4 and 3
		// with 5, each pointing back at the other.
		w.index=2;
		hangers.add(w);
		w=new DraggableSprite(95,131,48,144,loadRegion(64,256,"stage"+levelName+"/bottle.png"),nextZIndex());
		w.index=4;
		hangers.add(w);
		w=new DraggableSprite(156,131,94,156,loadRegion(128,256,"stage"+levelName+"/bear.png"),nextZIndex());
		w.index=0;
		hangers.add(w);
		w=new DraggableSprite(237,131,103,191,loadRegion(128,256,"stage"+levelName+"/stove.png"),nextZIndex());
		w.index=5;
		hangers.add(w);
		w=new DraggableSprite(341,131,62,74,loadRegion(64,128,"stage"+levelName+"/basket.png"),nextZIndex());
		w.index=1;
		hangers.add(w);
		w=new DraggableSprite(415,131,64,132,loadRegion(128,256,"stage"+levelName+"/feather.png"),nextZIndex());
		w.index=3;
		hangers.add(w);
		hangingWeights=hangers;
		
		Iterator i=chainLinks.iterator();
		while (i.hasNext())
			attachEntity((DraggableSprite)i.next());
		i=hangingWeights.iterator();
		while (i.hasNext())			
			addSprite((DraggableSprite)i.next());		
		
		// Places the chains on their weights before the first idle tick.
		updateChains();
		super.setupLevel();
	}

}
