/*
 * Colour-mixing puzzle level: tapping a label button A, B or C shows a tube of that colour, and
 * touching the flask while that tube is selected pours it, blending its colour into the liquid and
 * appending its label to hintText. When hints are enabled and the recorded labels contain the
 * advice sequence, onIdle switches the flask to its second tile. After that, the mix button gives
 * an empty tube, the empty tube on the flask gives an acid tube, and the acid tube on the door
 * fades the door out. A toggle area shows a code picture, and any later press outside the picture
 * hides it.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import util.Strings;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;
import display.ScreenScale;

public class FlaskPuzzleScene extends LevelScene {
	public SpriteList labelButtons;
	public TouchRect mixButton, codeToggle;
	public NumberSprite tubeSlot, flask;
	public DraggableSprite emptyTube, acidTube, liquid, codeView;
	public final Vector3 mixedColor = new Vector3(0f, 0f, 0f);
	public boolean mixing = false;
	/**
	 * Pour colours as RGB values in 0..1 (A red, B blue, C green), indexed by a label button's
	 * list position, which is also the tube tile index.
	 */
	public Vector3[] flaskColors;
	public FlaskPuzzleScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		levelName = "167";
		createDoor(151, 127, 512, 512, true);
		// onIdle checks whether hintText contains this string, and hintText grows by one label per
		// pour, so the pours only need to include this run somewhere: BAABCCCC also passes.
		adviceText = "AABCCCC";
		hintText = "";
		flaskColors = new Vector3[] {
				new Vector3(1f, 0f, 0f), // A
				new Vector3(0f, 0f, 1f), // B
				new Vector3(0f, 1f, 0f), // C
		};
		liquid = new DraggableSprite(21, 392, 89, 135, loadRegion(128, 256, Strings.concat(new StringBuilder("stage"), levelName, "/liquid.png")), nextZIndex());
		liquid.setVisible(false);
		attachEntity(liquid);
		tubeSlot = new NumberSprite(0, 0, 126, 126, loadTiledRegion(Strings.concat(new StringBuilder("stage"), levelName, "/tubes.png"), 512, 128, 3, 1), 0, nextZIndex());
		tubeSlot.setVisible(false);
		emptyTube = new DraggableSprite(0, 0, 126, 126, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/tube.png")), nextZIndex());
		emptyTube.setVisible(false);
		flask = new NumberSprite(0, 332, 132, 218, loadTiledRegion(Strings.concat(new StringBuilder("stage"), levelName, "/flask.png"), 512, 256, 2, 1), 0, nextZIndex());
		acidTube = new DraggableSprite(0, 0, 126, 126, loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/tube_acid.png")), nextZIndex());
		acidTube.setVisible(false);
		SpriteList tmp = new SpriteList();
		tmp.add(new TouchRect(404, 103, 76, 53, nextZIndex(), "A"));
		tmp.add(new TouchRect(392, 161, 76, 53, nextZIndex(), "B"));
		tmp.add(new TouchRect(411, 214, 76, 53, nextZIndex(), "C"));
		labelButtons = tmp;
		mixButton = new TouchRect(386, 268, 76, 53, nextZIndex());
		addSprite(tubeSlot);
		addSprite(emptyTube);
		addSprite(acidTube);
		addSprite(flask);
		addShape(mixButton);
		Iterator it = labelButtons.iterator();
		while(it.hasNext())
			addShape((TouchRect) it.next());
		codeView = new DraggableSprite(-6, -4, 280, 404, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), levelName, "/code_view.png")), nextZIndex());
		codeView.setVisible(false);
		attachEntity(codeView);
		codeToggle = new TouchRect(14, 157, 44, 98, nextZIndex());
		addShape(codeToggle);
		super.createScene();
	}

	@Override
	public final void solve() {
		fadeOutDoor();
	}

	@Override
	public final void onIdle() {
		if(ScreenScale.hintsEnabled && flask.getCurrentTileIndex() == 0 && hintText.contains(adviceText))
			flask.setCurrentTileIndex(1);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Any exception thrown below is swallowed, and the touch is then reported as unhandled by
		// the final return.
		try {
			if(game.paused)
				return false;
			if(super.onAreaTouched(pEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if(!pEvent.isActionDown())
				return false;
			// Showing the code view does not return, so the same press still goes through the
			// checks below.
			if(codeToggle.equals(pTouchArea)) {
				codeView.setVisible(true);
			}
			// While the colour tube or the acid tube is on the board, the label buttons are
			// ignored, so only one colour tube can be out at a time.
			if(isInBoard(tubeSlot) || isInBoard(acidTube))
				;
			else
				for(TouchRect o : (Iterable<TouchRect>) labelButtons) {
					if(o.equals(pTouchArea)) {
						tubeSlot.label = o.label;
						// The button's list position sets the tube tile here and, at pour time,
						// picks the flaskColors entry.
						tubeSlot.setCurrentTileIndex(labelButtons.indexOf(o));
						tubeSlot.setVisible(true);
						showSprite(tubeSlot);
						return true;
					}
				}
			// A pour needs the colour tube to be the selected item, and removeSelected is called
			// before any mixing.
			if(flask.equals(pTouchArea) && isSelected(tubeSlot)) {
				removeSelected();
				int index = tubeSlot.getCurrentTileIndex();
				Vector3 color = mixedColor;
				// The first pour shows the liquid and copies the colour, and later pours average
				// with the current mix: A then B gives (0.5, 0, 0.5), and a following C gives
				// (0.25, 0.5, 0.25).
				if(!mixing) {
					mixing = true;
					liquid.setVisible(true);
					color.x = flaskColors[index].x;
					color.y = flaskColors[index].y;
					color.z = flaskColors[index].z;
				}
				else {
					color.x = (color.x + flaskColors[index].x) / 2;
					color.y = (color.y + flaskColors[index].y) / 2;
					color.z = (color.z + flaskColors[index].z) / 2;
				}
				liquid.setColor(color.x, color.y, color.z);
				// Recording the label here is what feeds the onIdle comparison with adviceText.
				hintText = hintText + tubeSlot.label;
				SoundBank.soundL.play();
				return true;
			}
			// The mix button hands out an empty tube only when neither the empty tube nor the acid
			// tube is already out.
			if(mixButton.equals(pTouchArea) && !isInBoard(emptyTube) && !isInBoard(acidTube)) {
				showSprite(emptyTube);
				return true;
			}
			// Only onIdle sets tile 1, after the right pour sequence, so the empty tube becomes
			// acid only once the mix was correct.
			if(flask.equals(pTouchArea) && flask.getCurrentTileIndex() == 1 && isSelected(emptyTube)) {
				removeSelected();
				showSprite(acidTube);
				return true;
			}
			// Using the acid tube on the door is the solving move and ends the level the same way
			// solve() does.
			if(door.equals(pTouchArea) && isSelected(acidTube)) {
				removeSelected();
				fadeOutDoor();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		try {
			if(pSceneTouchEvent.isActionMove()) {
			}
			else if(pSceneTouchEvent.isActionDown()) {
				// A press anywhere outside the code view hides it, and this runs before the event
				// is passed on to the superclass.
				if(!codeView.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					codeView.setVisible(false);
			}
		}
		catch(Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
}
