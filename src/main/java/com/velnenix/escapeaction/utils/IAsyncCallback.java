/*
 * Declares two no-argument callback methods, workToDo and onComplete.
 */
package com.velnenix.escapeaction.utils;

public interface IAsyncCallback {
	public void workToDo();
	public void onComplete();
}
