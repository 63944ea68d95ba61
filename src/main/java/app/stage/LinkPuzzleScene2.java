/*
 * Runs a level where lines are drawn between touch rectangles that share a label, and the level is
 * solved once every rectangle is linked. A press on an unlinked rectangle starts a DragLine from
 * its centre. Move events drag the line's end and either link or reset when it reaches another
 * rectangle. A release after an unlinked start clears everything. The lines list and the pressed
 * flags on pendingShapes carry progress between events.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.items.ItemList;
import app.sound.SoundBank;
import app.text.DragLine;
import app.text.TouchRect;

public class LinkPuzzleScene2 extends LevelScene {
	public boolean drawing;
	public boolean lineStarted;
	public boolean connected;
	public ArrayList lines;
	public TouchRect startItem;
	
	public LinkPuzzleScene2(GameScene game) {
		super(game);		
	}

	@Override
	public final void onSolved() {
		fadeOutDoor();
		Iterator i=lines.iterator();
		while (i.hasNext()) {
			DragLine line=(DragLine)i.next();
			line.setVisible(false);
		}
	}
	
	public final void resetLines() {
		Iterator i=lines.iterator();
		while (i.hasNext()) {
			DragLine line=(DragLine)i.next();
			// Clearing is all or nothing: every line is detached and every rectangle unpressed, so
			// one mistake loses earlier links too.
			line.detachSelf();
		}
		lines.clear();
		i=pendingShapes.iterator();
		while (i.hasNext()) {
			TouchRect item=(TouchRect)i.next();
			item.pressed=false;
		}
	}
	
	@Override
	public final void onIdle() {
	}

	@Override
	public final boolean onAreaTouched(TouchEvent ev, ITouchArea area, float x, float y) {
        try {
			if (game.paused)
				return false;	
			
			if (super.onAreaTouched(ev, area, x, y)) return true;
			
			if (ev.isActionDown()) {				
				Iterator i=pendingShapes.iterator();
				while (i.hasNext()) {				
					TouchRect item=(TouchRect)i.next();				
					// Only unpressed rectangles can start a line; the line copies the start's
					// label so the move handler can compare it.
					if (item.equals(area) && !item.pressed) {
						float x1=item.getX()+item.getWidth()/2;
						float y1=item.getY()+item.getHeight()/2;
						float x2=ev.getX();
						float y2=ev.getY();
						DragLine line=new DragLine(x1,y1,x2,y2,3);
						int zIndex = nextZIndex();
						line.setZIndex(zIndex);
						line.label=item.label;
						lines.add(line);
						drawing=true;
						lineStarted=true;
						startItem=item;
						
						attachEntity(line);
						game.sortChildren();
						SoundBank.playSound(SoundBank.clickSound);
						return true;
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
				if (drawing && lines.size()>0) {
					// Only the newest line follows the finger; earlier ones have already been
					// snapped.
					DragLine line=(DragLine)lines.get(lines.size()-1);
					line.setPosition(line.getX1(), line.getY1(), ev.getX(), ev.getY());
					Iterator i=pendingShapes.iterator();
					while (i.hasNext()) {				
						TouchRect item=(TouchRect)i.next();
						// The target's pressed flag is not checked, so a third rectangle of a
						// label can link to one already linked: with B1 and B2 done, dragging B3
						// onto B1 marks B3.
						if (item.contains(ev.getX(), ev.getY()) && !item.equals(startItem)) {
							if (item.label.equals(line.label)) {								
								float x1=line.getX1();
								float y1=line.getY1();
								float x2=item.getX()+item.getWidth()/2;
								float y2=item.getY()+item.getHeight()/2;
								line.setPosition(x1,y1,x2,y2);
								startItem.pressed=true;
								connected=true;
								item.pressed=true;
								drawing=false;
								return true;
							} else {
								drawing=false;
								resetLines();
								return true;
							}
						}
					}
				}
			}
			if (ev.isActionUp()) {
				// Letting go before a link also resets everything; the flags are then cleared for
				// the next press.
				if (!connected && lineStarted) {
					resetLines();
				}
				connected=false;
				drawing=false;
				lineStarted=false;
				Iterator i=pendingShapes.iterator();
				boolean allConnected=true;
				while (i.hasNext()) {
					TouchRect item=(TouchRect)i.next();
					if (!item.pressed)
						allConnected=false;
				}
				// Completion is checked on every release and skipped once finished is set.
				if (allConnected && !finished) 
					onSolved();
			}
        }
      catch (Exception e) {            
      }
      return super.onSceneTouchEvent(scene, ev);
	}

	@Override
	public final void setupLevel() {
		levelName="118";
		createDoor(159,121,256,512,false);

		drawing=false;
		lineStarted=false;
		connected=false;
		startItem=null;
		lines=new ArrayList();
		
		ItemList items=new ItemList();
		// Labels come in groups of two or three: two A, three B, three C and two D, ten rectangles
		// in all.
		items.add(new TouchRect(110,13,78,80,nextZIndex(),"A"));
		items.add(new TouchRect(362,443,76,86,nextZIndex(),"A"));
		items.add(new TouchRect(51,213,58,65,nextZIndex(),"B"));
		items.add(new TouchRect(230,481,62,64,nextZIndex(),"B"));
		items.add(new TouchRect(363,103,60,63,nextZIndex(),"B"));
		items.add(new TouchRect(230,17,44,47,nextZIndex(),"C"));
		items.add(new TouchRect(62,422,47,46,nextZIndex(),"C"));
		items.add(new TouchRect(374,288,45,51,nextZIndex(),"C"));
		items.add(new TouchRect(264,72,40,40,nextZIndex(),"D"));
		items.add(new TouchRect(140,454,40,40,nextZIndex(),"D"));
		pendingShapes=items;
		
		super.setupLevel();
	}

}
