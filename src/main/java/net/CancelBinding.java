/*
 * Override of j that calls cancel on the stored canceler whenever the base class invokes it.
 */
package net;

import net.j_2;

public final class CancelBinding extends th.e {
	
	public final j_2 canceler;
	
	public CancelBinding(final j_2 canceler) {
		super();
		
		this.canceler = canceler;
	}
	
	@Override
	public final void j() {
		canceler.cancel();
	}
	
}
