/*
 * Runnable queued by HelpDialog on the update thread. Mode 0 adds the buy button, item buttons and
 * tip pictures to the level's touch targets, and any other mode removes the buy button and item
 * buttons.
 */
package app.dialog;

import app.text.NumberSprite;

import tips.TipOverlay;

public final class TouchAreaUpdateTask implements Runnable {

	public final HelpDialog controller;
	public final int mode;

	public TouchAreaUpdateTask(HelpDialog controller, int m) {
		mode = m;
		this.controller = controller;
	}

	@Override
	public final void run() {
		switch (mode) {
		// showDetail passes 0 and hideDetail passes 1.
		case 0:
			controller.controller.owner.addTouchTarget(controller.controller.label);
			for (NumberSprite button : controller.controller.tiles)
				controller.controller.owner.addTouchTarget(button);
			for (TipOverlay item : controller.controller.sliders)
				controller.controller.owner.addTouchTarget(item.tileGrid);

			break;
		default:
			controller.controller.owner.removeTouchTarget(controller.controller.label);
			for (NumberSprite button : controller.controller.tiles)
				controller.controller.owner.removeTouchTarget(button);
			break;
		}
	}

}
