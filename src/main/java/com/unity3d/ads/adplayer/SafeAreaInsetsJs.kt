package com.unity3d.ads.adplayer

/**
 * Never throws to the caller, and the null callback discards the script's result.
 */
public fun AndroidWebViewContainer.evaluateSafeAreaInsetsJs(js: String) {
    try {
        webView.evaluateJavascript(js, null)
    } catch (e: Throwable) {
        // Failures while evaluating the script are ignored.
    }
}
