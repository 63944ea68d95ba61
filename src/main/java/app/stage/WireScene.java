package app.stage;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import java.util.ArrayList;

import app.adapter.TaskRunnable;
import app.game.GameScene;
import app.game.LevelScene;
import app.main.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// level 208
public class WireScene extends LevelScene {

	public DraggableSprite generator;
	public DraggableSprite plug;
	public ArrayList glows;
	public ArrayList wires;
	public ArrayList wireTargets;
	/**
	 * Fade-in seconds per glow. Unplugging fades out over twice as long, e.g. index 2 takes 32 s
	 * in and 64 s out.
	 */
	public final float[] fadeDurations = {2F,6F,32F,16F};

	public int selectedWire = -1;

	/**
	 * Solved only when all four glows are at alpha 0.5 or more at once. This is checked each time
	 * a wire is unplugged.
	 */
	public final void finishIfAllLit() {
		for (Object o : glows) {
			DraggableSprite tr = (DraggableSprite) o;
			if(tr.getAlpha()<0.5f){
				return;
			}
		}
		fadeOutDoor();
		ScreenScale.activity.runOnUpdateThread(new TaskRunnable(this, 28));
		for (Object o : glows) {
			DraggableSprite allGlow = (DraggableSprite) o;
			// Clearing modifiers freezes each glow at its current alpha.
			allGlow.clearEntityModifiers();
		}
	}


	@Override
	public final void onIdle() {

	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (game.paused)
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if (pSceneTouchEvent.isActionDown()) {
				// The plug can be picked up only while it is off the board and visible.
				if (plug.equals(pTouchArea) && !isInBoard(plug) && plug.isVisible()) {
					showSprite(plug);
					return true;
				} else {
					for (Object o : wireTargets) {
						TouchRect tr = (TouchRect) o;
						// Only one wire can be connected at a time.
						if (tr.equals(pTouchArea) && selectedWire==-1) {
							int index = wireTargets.indexOf(tr);
							DraggableSprite ws = (DraggableSprite)wires.get(index);
							selectedWire = index;
							// Connecting consumes the held plug. The glow fades in over
							// fadeDurations[index].
							if(!ws.isVisible()&&isSelected(plug)){
								ws.setVisible(true);
								DraggableSprite glow = (DraggableSprite) glows.get(index);
								glow.setVisible(true);
								glow.clearEntityModifiers();
								glow.registerEntityModifier(new AlphaModifier(
										fadeDurations[index], 0f, 1f,new FinishSoundListener()));
								removeSelected();
								return true;
							}
						}
					}
					// Touching the generator returns the plug and starts the glow fading out from
					// its current alpha.
					if(generator.equals(pTouchArea)&&selectedWire!=-1){
						plug.setVisible(true);
						plug.setScale(1f);
						showSprite(plug);
						((DraggableSprite)wires.get(selectedWire)).setVisible(false);
						DraggableSprite glow = (DraggableSprite) glows.get(selectedWire);
						glow.clearEntityModifiers();
						glow.registerEntityModifier(new AlphaModifier(fadeDurations[selectedWire]*2,glow.getAlpha(),0f));
						selectedWire = -1;
						finishIfAllLit();
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public WireScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadStage() {
		levelName = "208";
		createDoor(149, 127, 512, 512, true);
		plug = new DraggableSprite(157, 458, loadRegion(256, 128, "stage"
				+ levelName + "/wire.png"), nextZIndex());
		addSprite(plug);
		generator = new DraggableSprite(196, 415, loadRegion(512, 256,
				"stage" + levelName + "/generator.png"), nextZIndex());
		addSprite(generator);
		TextureRegion tr = loadRegion(512 / 8, 512 / 8, "stage" + levelName
				+ "/glow_3.png");
		glows = new ArrayList();
		glows.add(new DraggableSprite(89, 71, tr,
				nextZIndex()));
		glows.add(new DraggableSprite(351, 71, tr
				.deepCopy(), nextZIndex()));
		glows.add(new DraggableSprite(22, 194,
				loadRegion(512 / 4, 512 / 4, "stage" + levelName
						+ "/glow_1.png"), nextZIndex()));
		glows.add(new DraggableSprite(342, 282,
				loadRegion(512 / 4, 512 / 4, "stage" + levelName
						+ "/glow_2.png"), nextZIndex()));
		for (Object o : glows) {
			DraggableSprite s = (DraggableSprite) o;
			attachEntity(s);
			s.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			// Glows start fully transparent and hidden until their wire is connected.
			s.setAlpha(0f);
			s.setVisible(false);
		}
		wires = new ArrayList();
		wires.add(new DraggableSprite(78, 137, loadRegion(512, 512, "stage"
				+ levelName + "/wire_4.png"), nextZIndex()));
		wires.add(new DraggableSprite(363, 153, loadRegion(128, 512, "stage"
				+ levelName + "/wire_2.png"), nextZIndex()));
		wires.add(new DraggableSprite(73, 313, loadRegion(512, 256, "stage"
				+ levelName + "/wire_3.png"), nextZIndex()));
		wires.add(new DraggableSprite(329, 241, loadRegion(128, 256, "stage"
				+ levelName + "/wire_1.png"), nextZIndex()));
		for (Object o : wires) {
			DraggableSprite ds = (DraggableSprite) o;
			attachEntity(ds);
			ds.setVisible(false);
		}
		// Target i maps to wires, glows and fadeDurations at index i.
		wireTargets = new ArrayList();
		wireTargets.add(new TouchRect(75, 120, 46, 42, nextZIndex()));
		wireTargets.add(new TouchRect(359, 135, 46, 42, nextZIndex()));
		wireTargets.add(new TouchRect(65, 293, 46, 42, nextZIndex()));
		wireTargets.add(new TouchRect(363, 221, 46, 42, nextZIndex()));
		for (Object o : wireTargets) {
			TouchRect tr2 = (TouchRect) o;
			addShape(tr2);
		}

		super.loadStage();
	}
}
