package com.appodeal.consent.logger

import android.util.Log

/*
 * Internal logger implementation to debug consent operations in logcat
 */
internal object ConsentLogger {

    fun log(message: String, throwable: Throwable? = null) {
        val maxLength = 200
        // Long messages keep only their head and tail
        val truncatedMessage = if (message.length > maxLength) {
            // With maxLength 200, a 500-character message becomes 100 head characters, "...", and
            // 20 tail characters: 123 in all.
            val head = message.take(maxLength / 2)
            val tail = message.takeLast(maxLength / 10)
            "$head...$tail"
        } else {
            message
        }
        Log.d("ConsentManager", truncatedMessage + ", thread ${Thread.currentThread()}", throwable)
    }
}
