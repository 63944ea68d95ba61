/*
 * A Runnable that adds the shop view's close button and pack buttons to its parent scene's touch
 * areas when mode is 0. Any other mode removes them.
 */
package app.dialog;

import java.util.Iterator;

import app.text.NumberSprite;

public final class TouchAreaTask implements Runnable {
    public final int mode;
    public final ShopDialog owner;

    public TouchAreaTask(ShopDialog instance, int mode) {
        this.mode = mode;
        owner = instance;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The view is read from the dialog when run executes, not when the task is built,
                // so the task acts on whatever view the dialog holds at that moment.
                ShopView view = owner.view;

                view.parentScene.registerTouchArea(view.closeButton3);

                Iterator<NumberSprite> iter = view.packButtons.iterator();

                while (iter.hasNext()) {
                    view.parentScene.registerTouchArea(iter.next());
                }

                break;
            }

            default: {
                ShopView view = owner.view;

                view.parentScene.unregisterTouchArea(view.closeButton3);

                Iterator<NumberSprite> iter = view.packButtons.iterator();

                while (iter.hasNext()) {
                    view.parentScene.unregisterTouchArea(iter.next());
                }

                break;
            }
        }
    }
}
