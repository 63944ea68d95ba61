/*
 * Runs a level with a nine-button keypad overlay that takes a digit code, and twenty panels that
 * can be dragged while the overlay is hidden. openButton shows the overlay and a press outside it
 * hides it again. Each button press appends a digit to enteredCode, which resets whenever it stops
 * being a prefix of answerCode. A full match hides the overlay, fades in the panels, calls
 * fadeOutDoor and starts the track.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class CodeLockScene5 extends LevelScene {
	public TileSprite2 deviceFrame;
	public DraggableSprite[] panels;
	public TouchRect openButton;
	public String enteredCode="";
	public final String answerCode="4638";
	
	public PointF touchOffset;
	public DraggableSprite draggedPanel=null;
	
	public CodeLockScene5(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		deviceFrame.fadeIn();
		fadeOutDoor();
	}
			
	@Override
	public final boolean onAreaTouched(TouchEvent ev, ITouchArea area, float x, float y) {
        try {
			if (game.paused)
				return false;	
			if (super.onAreaTouched(ev, area, x, y)) return true;
			if (ev.isActionDown()) {		
				if (deviceFrame.isVisible()) {
					Iterator i=deviceFrame.items.iterator();
					while (i.hasNext()) {
						TouchRect button=(TouchRect)i.next();			
						if (button.equals(area)) {
							SoundBank.clickSound.play();
							// A button's position in items gives its digit as index plus one, so
							// the row-major grid built in setupLevel reads 1 to 9 from the top
							// left.
							int index=deviceFrame.items.indexOf(button);
							enteredCode+=(index+1);
							// A digit that breaks the prefix empties the string rather than
							// starting a new attempt, so after two right digits a wrong third
							// means starting again from the first digit.
							if (answerCode.startsWith(enteredCode)) {
								if (answerCode.equals(enteredCode)) {
									deviceFrame.setVisible(false);
									for (DraggableSprite panel : panels) 
										panel.fadeIn();
									fadeOutDoor();
									LevelScene.playTrack();
								}
							} else enteredCode="";
							return true;
						}			
					}
				}				
				// openButton is tested even while the overlay is visible, but panels can be
				// grabbed only while it is hidden.
				if (openButton.equals(area)) {
					deviceFrame.setVisible(true);
					return true;
				} else if (!deviceFrame.isVisible()){
					for (DraggableSprite panel : panels) {
						if (panel.equals(area)) {
							draggedPanel=panel;
							// touchOffset holds the last touch point, not an offset inside the
							// panel; moves are applied as deltas from it.
							touchOffset.set(ev.getX(), ev.getY());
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
		if (super.onSceneTouchEvent(scene, ev)) return true;
		if (ev.isActionDown()) {
			if (deviceFrame.isVisible()) {
				if (!deviceFrame.contains(ev.getX(), ev.getY())) {
					deviceFrame.setVisible(false);
					return true;
				}
			}			
		} else if (ev.isActionMove()) {
			if (draggedPanel!=null) {
				// If the last point is (100,200) and the current one is (110,195), the panel moves
				// by +10,-5; the point is then updated so the next move is again a delta.
				draggedPanel.setPosition(
					draggedPanel.getX()+(ev.getX()-touchOffset.x), 
					draggedPanel.getY()+(ev.getY()-touchOffset.y));
				touchOffset.set(ev.getX(), ev.getY());
				return true;
			}
		}
		if (ev.isActionUp()) {
			draggedPanel=null;			
		}
		return false;
	}

	@Override
	public final void setupLevel() {
		levelName="149";
		createDoor(156,117,256,512,false);

		panels=new DraggableSprite[20];
		// Twelve panels stack at one spot and eight at another, each loading its own region; they
		// are added from index 19 down to 0.
		for (int i=0;i<12;i++) {
			panels[i]=new DraggableSprite(77,124,63,62,
					loadRegion(64,64,"stage149/panel.png"),nextZIndex());
		}
		for (int i=12;i<20;i++) {
			panels[i]=new DraggableSprite(343,130,63,62,
					loadRegion(64,64,"stage149/panel.png"),nextZIndex());
		}
		for (int i=panels.length;i>0;i--) {
			addSprite(panels[i-1]);
		}
		
		deviceFrame=new TileSprite2(6,200,261,359,loadRegion(512,512,"stage"+levelName+"/device.png"),nextZIndex());
		// The buttons are children of the frame, so their rectangles are relative to it, and each
		// is also registered as a touch area of its own.
		deviceFrame.items=new ArrayList();
		((ArrayList)deviceFrame.items).add(new TouchRect(30,49,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(98,49,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(165,49,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(30,139,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(98,139,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(165,139,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(30,227,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(98,227,60,82,nextZIndex()));
		((ArrayList)deviceFrame.items).add(new TouchRect(165,227,60,82,nextZIndex()));
		Iterator i=deviceFrame.items.iterator();
		while (i.hasNext()) {
			TouchRect r=(TouchRect)i.next();
			deviceFrame.attachChild(r);			
		}
		attachEntity(deviceFrame);		
		deviceFrame.setVisible(false);
		
		i=deviceFrame.items.iterator();
		while (i.hasNext())
			registerArea((TouchRect)i.next());
			
		openButton=new TouchRect(81,245,48,64,nextZIndex());
		registerArea(openButton);		
		
		touchOffset=new PointF();
		
		super.setupLevel();
	}

}
