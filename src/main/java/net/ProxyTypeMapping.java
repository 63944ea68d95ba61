/*
 * Static table mapping each Proxy.Type ordinal to a case number: DIRECT gives 1, HTTP gives 2, and
 * any other type, such as SOCKS, stays 0.
 */
package net;

import java.net.Proxy;

/** Switch indices for {@link Proxy.Type} values. */
public abstract class ProxyTypeMapping {
	
	public static final int[] $EnumSwitchMapping$0;
	
	static {
		final int[] mapping = new int[Proxy.Type.values().length];
		try {
			mapping[Proxy.Type.DIRECT.ordinal()] = 1;
		} catch (final NoSuchFieldError ignored) {
		}
		try {
			mapping[Proxy.Type.HTTP.ordinal()] = 2;
		} catch (final NoSuchFieldError ignored) {
		}
		$EnumSwitchMapping$0 = mapping;
	}
	
}
