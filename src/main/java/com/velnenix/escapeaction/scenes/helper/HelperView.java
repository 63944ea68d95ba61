/*
 * Builds the helper's sprites: a time panel that slides and holds a countdown label, a use button
 * with a glow, and a dimmed confirm dialog with two invisible buttons. setReady switches between a
 * pulsing button and a hidden button, and slides the panel to the matching x. The dialog is open
 * exactly while it is attached to the scene.
 */
package com.velnenix.escapeaction.scenes.helper;

import com.velnenix.escapeaction.objects.Inventory;
import com.velnenix.escapeaction.objects.Label;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.FontsEnum;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

public class HelperView extends Entity {
	
	/**
	 * Starting depth. It is advanced as each layer is built, so the button, glow and label stack
	 * in that order.
	 */
	private int initialZIndex = Inventory.getDepth();
	
	private final long SECOND = 1000L;
	private final long MINUTE = 60*SECOND;
	private final long HOUR = 60*MINUTE;

	private StageSprite timePanel;
	private StageSprite useBtn;
	private StageSprite useBtnGlow;
	
	private float timePanelActivePosX;
	private float timePanelInactivePosX;
	
	private Label timerLabel;
	
	private String timerText;
	
	private GameScene scene;
	
	private Entity confirmDialog;
	private UnseenButton confirmBtn;
	private UnseenButton cancelBtn;
	
	public HelperView(GameScene scene) {
		this.scene = scene;
		IAndengineResourceManager rm = scene.getResourceManager();
		
		timePanelActivePosX = StagePosition.applyH(322f);
		timePanelInactivePosX = StagePosition.applyH(418f);
		// Drawn 100 below the starting depth, under the button and glow.
		timePanel = new StageSprite(418f, 563f, rm.getTextureRegion("HelperTimePanel"), initialZIndex-100);
		scene.attachChild(timePanel);
		
		useBtn = new StageSprite(413f, 552f, rm.getTextureRegion("HelperLight"), initialZIndex++);
		// Invisible until setReady, but already a touch area. The controller checks readiness
		// before acting on it.
		useBtn.setAlpha(0f);
		scene.attachChild(useBtn);
		scene.registerTouchArea(useBtn);
		
		useBtnGlow = new StageSprite(415f, 553f, rm.getTextureRegion("HelperGlow"), initialZIndex++);
		useBtnGlow.setAlpha(0f);
		scene.attachChild(useBtnGlow);
		
		timerLabel = new Label(57.8f, 24f, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18, "", HorizontalAlign.CENTER, VerticalAlign.CENTER, 10, true);
		timerLabel.setColor(224f / 255, 199f / 255, 151f / 255);
		timerLabel.setShadowColor(77f / 255, 61f / 255, 27f / 255);
		timerLabel.setZIndex(initialZIndex++);
		timePanel.attachChild(timerLabel);
		
		StageSprite panel = new StageSprite(54f, 194f, rm.getTextureRegion("HelperDialog"), 1);
		// Full-screen black backdrop at 65% alpha behind the dialog panel.
		confirmDialog = new Rectangle(0, 0, StagePosition.applyH(480f), StagePosition.applyV(800f));
		confirmDialog.setColor(0, 0, 0);
		confirmDialog.setAlpha(0.65f);
		// Three layers advanced the counter, so with starting depth d the dialog sits at (d+3)*10.
		confirmDialog.setZIndex(initialZIndex*10);
		
		confirmDialog.attachChild(panel);
		
		// Confirm and cancel are invisible hit areas placed over the dialog art. They become touch
		// areas only while the dialog is shown.
		confirmBtn = new UnseenButton(49f, 144f, 99f, 99f, 1);
		panel.attachChild(confirmBtn);
		
		cancelBtn = new UnseenButton(222f, 144f, 99f, 99f, 1);
		panel.attachChild(cancelBtn);
	}
	
	public void updateTimer(long timeLeft) {
		// Example: 3723000 ms gives hour 1, minute 2, second 3, shown as "01:02:03". Hours are not
		// wrapped, so the five-day cap shows as 120:00:00.
		int second = (int)(timeLeft / SECOND % 60);
		int minute = (int)(timeLeft / MINUTE % 60);
		int hour = (int)(timeLeft / HOUR);
		
		timerText = String.format("%02d:%02d:%02d", hour, minute, second);
		timerLabel.setText(timerText);
	}
	
	public void setReady(boolean ready) {
		// Clearing the modifiers first stops any running pulse loop, so the alpha values set next
		// hold. When not ready, nothing restarts it.
		useBtn.clearEntityModifiers();
		useBtnGlow.clearEntityModifiers();
		
		useBtn.setAlpha(ready ? 0.6f : 0f);
		useBtnGlow.setAlpha(ready ? 0.15f : 0f);
		// Slides from the panel's current x over 0.25 s: to the inactive x when ready, and to the
		// active x while counting down.
		timePanel.registerEntityModifier(new MoveXModifier(0.25f, timePanel.getX(), ready ? timePanelInactivePosX : timePanelActivePosX));
		
		if (ready) {
			animate();
		}
	}
	
	/**
	 * Each loop lasts 1.3 s. The button scales 0.9–1 and fades 0.6–1 in two 0.65 s halves. The
	 * glow waits 0.2 s before each 0.45 s half, so it trails the button with the same period.
	 */
	private void animate() {
		useBtn.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(
			new SequenceEntityModifier(
				new ScaleModifier(0.65f, 0.9f, 1f),
				new ScaleModifier(0.65f, 1f, 0.9f)
			),
			new SequenceEntityModifier(
				new AlphaModifier(0.65f, 0.6f, 1f),
				new AlphaModifier(0.65f, 1f, 0.6f)
			)
		)));
		
		useBtnGlow.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(
				new SequenceEntityModifier(
					new DelayModifier(0.2f),
					new ScaleModifier(0.45f, 0.9f, 1f),
					new DelayModifier(0.2f),
					new ScaleModifier(0.45f, 1f, 0.9f)
				),
				new SequenceEntityModifier(
					new DelayModifier(0.2f),
					new AlphaModifier(0.45f, 0.15f, 1f),
					new DelayModifier(0.2f),
					new AlphaModifier(0.45f, 1f, 0.15f)
				)
			)));
	}
	
	public void showConfirmDialog() {
		// Pauses the scene, attaches the dialog and re-sorts children so its z index takes effect,
		// then makes both buttons touchable.
		scene.setPause(true);
		scene.attachChild(confirmDialog);
		scene.sortChildren();
		scene.registerTouchArea(confirmBtn);
		scene.registerTouchArea(cancelBtn);
	}
	
	public void hideConfirmDialog() {
		scene.setPause(false);
		scene.detachChild(confirmDialog);
		scene.unregisterTouchArea(confirmBtn);
		scene.unregisterTouchArea(cancelBtn);
	}
	
	public boolean isConfirmDialogOpen() {
		// No separate flag is kept; attachment is the open state.
		return confirmDialog.hasParent();
	}

	public StageSprite getUseBtn() {
		return useBtn;
	}

	public UnseenButton getConfirmBtn() {
		return confirmBtn;
	}

	public UnseenButton getCancelBtn() {
		return cancelBtn;
	}
	
}
