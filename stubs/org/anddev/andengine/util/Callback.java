// Stand-in for AndEngine GLES1 (no GL): generic callback.
package org.anddev.andengine.util;

public interface Callback<T> {
	void onCallback(T pCallbackValue);
}
