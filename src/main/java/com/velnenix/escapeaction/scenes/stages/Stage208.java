/*
 * Runs a four-wire lighting puzzle. The player picks up the plug and uses it on one of four touch
 * targets, which shows that wire and fades its glow in. Touching the generator then returns the
 * plug, hides the wire and fades the glow back out over twice its charge time. The glows, wires,
 * wireTargets and fadeDurations lists are parallel and share one index, and selectedWire holds the
 * plugged index or -1. Each unplug calls finishIfAllLit, which opens the doors once every glow is
 * at alpha 0.5 or more.
 */
package com.velnenix.escapeaction.scenes.stages;

import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import java.util.ArrayList;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// level 208
public class Stage208 extends TopRoom {

	public StageSprite generator;
	public StageSprite plug;
	public ArrayList glows;
	public ArrayList wires;
	public ArrayList wireTargets;
	/**
	 * Seconds for each glow to go from alpha 0 to 1 while its wire is plugged, by list index.
	 * Unplugging fades over double this value, so glow 0 charged to full in 2 s falls back under
	 * 0.5 two seconds after unplugging.
	 */
	public final float[] fadeDurations = {2F,6F,32F,16F};

	/**
	 * While this holds an index, no other target accepts the plug; only the generator touch resets
	 * it to -1.
	 */
	public int selectedWire = -1;

	/**
	 * Returns at the first glow under half alpha; otherwise it opens the doors and clears every
	 * glow's modifiers so their alphas stop changing.
	 */
	public final void finishIfAllLit() {
		for (Object o : glows) {
			StageSprite tr = (StageSprite) o;
			if(tr.getAlpha()<0.5f){
				return;
			}
		}
		openDoors();
		for (Object o : glows) {
			StageSprite allGlow = (StageSprite) o;
			allGlow.clearEntityModifiers();
		}
	}


	@Override
	public final void onEnterFrame() {

	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Any exception in the handler is swallowed and the touch is reported as unhandled.
		try {
			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if (pSceneTouchEvent.isActionDown()) {
				if (plug.equals(pTouchArea) && !isInventoryItem(plug) && plug.isVisible()) {
					addItem(plug);
					return true;
				} else {
					for (Object o : wireTargets) {
						UnseenButton tr = (UnseenButton) o;
						if (tr.equals(pTouchArea) && selectedWire==-1) {
							int index = wireTargets.indexOf(tr);
							StageSprite ws = (StageSprite)wires.get(index);
							// Needs the plug as the selected item; a target whose wire is already
							// showing is ignored.
							if(!ws.isVisible()&&isSelectedItem(plug)){
								selectedWire = index;
								ws.setVisible(true);
								StageSprite glow = (StageSprite) glows.get(index);
								glow.setVisible(true);
								// The new modifier starts at alpha 0, so replugging a glow that is
								// still partly lit throws away its remaining brightness.
								glow.clearEntityModifiers();
								glow.registerEntityModifier(new AlphaModifier(
										fadeDurations[index], 0f, 1f,new FinishSoundListener()));
								hideSelectedItem();
								return true;
							}
						}
					}
					if(generator.equals(pTouchArea)&&selectedWire!=-1){
						plug.setVisible(true);
						plug.setScale(1f);
						addItem(plug);
						((StageSprite)wires.get(selectedWire)).setVisible(false);
						StageSprite glow = (StageSprite) glows.get(selectedWire);
						glow.clearEntityModifiers();
						// Starts from the alpha reached so far and dims to 0 over twice the charge
						// duration.
						glow.registerEntityModifier(new AlphaModifier(fadeDurations[selectedWire]*2,glow.getAlpha(),0f));
						selectedWire = -1;
						// Checked only on unplug, so the last wire must be unplugged while every
						// glow, all of them now fading, is still at 0.5 or above.
						finishIfAllLit();
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public Stage208(GameScene game) {
		super(game);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected final void initRoom() {
		stageName = "208";
		initSides(149, 127, 512, 512, true);
		plug = new StageSprite(157, 458, getSkin("stage"
				+ stageName + "/wire.png", 256, 128), getDepth());
		attachAndRegisterTouch(plug);
		generator = new StageSprite(196, 415, getSkin("stage" + stageName + "/generator.png", 512, 256), getDepth());
		attachAndRegisterTouch(generator);
		TextureRegion tr = getSkin("stage" + stageName + "/glow_3.png", 512 / 8, 512 / 8);
		glows = new ArrayList();
		glows.add(new StageSprite(89, 71, tr,
				getDepth()));
		glows.add(new StageSprite(351, 71, tr
				.deepCopy(), getDepth()));
		glows.add(new StageSprite(22, 194,
				getSkin("stage" + stageName + "/glow_1.png", 512 / 4, 512 / 4), getDepth()));
		glows.add(new StageSprite(342, 282,
				getSkin("stage" + stageName + "/glow_2.png", 512 / 4, 512 / 4), getDepth()));
		for (Object o : glows) {
			StageSprite s = (StageSprite) o;
			attachChild(s);
			s.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			s.setAlpha(0f);
			s.setVisible(false);
		}
		wires = new ArrayList();
		wires.add(new StageSprite(78, 137, getSkin("stage"
				+ stageName + "/wire_4.png", 512, 512), getDepth()));
		wires.add(new StageSprite(363, 153, getSkin("stage"
				+ stageName + "/wire_2.png", 128, 512), getDepth()));
		wires.add(new StageSprite(73, 313, getSkin("stage"
				+ stageName + "/wire_3.png", 512, 256), getDepth()));
		wires.add(new StageSprite(329, 241, getSkin("stage"
				+ stageName + "/wire_1.png", 128, 256), getDepth()));
		for (Object o : wires) {
			StageSprite ds = (StageSprite) o;
			attachChild(ds);
			ds.setVisible(false);
		}
		wireTargets = new ArrayList();
		// Target order must match the wires and glows lists, because the touch handler maps a
		// target to its wire by list index.
		wireTargets.add(new UnseenButton(75, 120, 46, 42, getDepth()));
		wireTargets.add(new UnseenButton(359, 135, 46, 42, getDepth()));
		wireTargets.add(new UnseenButton(65, 293, 46, 42, getDepth()));
		wireTargets.add(new UnseenButton(363, 221, 46, 42, getDepth()));
		for (Object o : wireTargets) {
			UnseenButton tr2 = (UnseenButton) o;
			attachAndRegisterTouch(tr2);
		}

		super.initRoom();
	}
}
