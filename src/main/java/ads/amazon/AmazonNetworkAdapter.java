/*
 * Declares an empty final subclass of b_2 that adds no members of its own.
 */
package ads.amazon;

import io.bidmachine.ads.networks.amazon.b_2;

public final class AmazonNetworkAdapter extends b_2 {
}
