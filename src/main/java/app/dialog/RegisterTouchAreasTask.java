/*
 * Runnable queued by ShopView.showTab on the update thread that registers every item's touch area
 * on one tab page with the parent scene, reading the list only when it runs.
 */
package app.dialog;

public final class RegisterTouchAreasTask implements Runnable {

	public final int tabIndex;
	public final ShopView view;

	public RegisterTouchAreasTask(ShopView view, int tabIndex) {
		this.view = view;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void run() {
		for (int i = 0; i < view.tabPages.get(tabIndex).items.size(); i++) {
			view.parentScene.registerTouchArea(view.tabPages.get(tabIndex).items
					.get(i).getTouchArea());
		}
	}
}
