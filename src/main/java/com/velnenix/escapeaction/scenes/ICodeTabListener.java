/*
 * Callback interface for the notification that a code was verified.
 */
package com.velnenix.escapeaction.scenes;

public interface ICodeTabListener {

    public void onCodeVerified();

}
