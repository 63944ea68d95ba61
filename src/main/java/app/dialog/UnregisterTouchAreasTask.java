/*
 * Runnable queued by ShopView.showTab for each hidden tab that removes every item's touch area on
 * that tab page from the parent scene when it runs on the update thread.
 */
package app.dialog;

public final class UnregisterTouchAreasTask implements Runnable {

	public final int tabIndex;
	public final ShopView view;

	public UnregisterTouchAreasTask(ShopView view, int tabIndex) {
		this.view = view;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void run() {
		for (int i = 0; i < view.tabPages.get(tabIndex).items.size(); i++) {
			view.parentScene
					.unregisterTouchArea(view.tabPages.get(tabIndex).items.get(i)
							.getTouchArea());
		}
	}
}
