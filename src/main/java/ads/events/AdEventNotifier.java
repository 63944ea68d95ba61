/*
 * Runnable that reports one ad event to a BridgeEventHandler when run: id 0 reports a skip, and
 * any other id reports a stop.
 */
package ads.events;

import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

public final class AdEventNotifier implements Runnable {
	public final int id;
	public final BridgeEventHandler reporter;

	public AdEventNotifier(BridgeEventHandler handler, int id) {
		this.id = id;
		reporter = handler;
	}

	@Override
	public final void run() {
		switch (id) {
			case 0:
				reporter.onAdSkipped();
				break;
			default:
				reporter.onAdStopped();
				break;
		}
	}
}
