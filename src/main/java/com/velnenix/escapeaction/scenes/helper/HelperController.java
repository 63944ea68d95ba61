/*
 * Connects the shared helper cooldown to its on-screen view inside a room scene, and handles taps
 * on the helper button and its confirm dialog. On construction it shows the button as ready, or
 * starts a timer that refreshes the countdown until the cooldown ends. Confirming passes the
 * level, records a use and restarts the countdown. Cancelling only closes the dialog.
 */
package com.velnenix.escapeaction.scenes.helper;

import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class HelperController extends AbstractController {
	
	private final TopRoom room;
	private final GameScene scene;
	
	private final HelperModel model;
	private final HelperView view;

	public HelperController(TopRoom room) {
		this.room = room;
		this.scene = room.getMainScene();
		this.model = HelperModel.getInstance();
		this.view = new HelperView(scene);
		
		if (!model.isHelperReady()) {
			startUpdateHandler();
			view.setReady(false);
		} else {
			view.setReady(true);
		}
	}

	private void startUpdateHandler() {
		// The callback refreshes the label first and then calls reset while the helper is not
		// ready, so it fires again 0.1 s later. Once ready, it switches the view and stops
		// re-arming.
		scene.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() { // every 100ms
			public void onTimePassed(final TimerHandler pTimerHandler) {
				view.updateTimer(model.getTimeLeft());
				if (!model.isHelperReady()) {
					pTimerHandler.reset();
				} else {
					view.setReady(true);
				}
			}
		}));
	}
	
	@Override
	public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
		if (view.isConfirmDialogOpen()) {
			if (view.getConfirmBtn().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				room.passLevel();
				// useHelper stamps the use time and raises the count, so the longer cooldown
				// starts now and the new timer counts it down.
				model.useHelper();
				view.hideConfirmDialog();
				view.setReady(false);
				startUpdateHandler();
				return true;
			}
			if (view.getCancelBtn().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				view.hideConfirmDialog();
				return true;
			}
		} else if (view.getUseBtn().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) &&
				model.isHelperReady()&&!room.isDoorOpen()) {
			view.showConfirmDialog();
			// Current while open, so that BACK closes it (MainActivity.closeDialog).
			scene.setCurrentController(this);
			return true;
		}
		return false;
	}

	public HelperView getView() {
		return view;
	}
	
}
