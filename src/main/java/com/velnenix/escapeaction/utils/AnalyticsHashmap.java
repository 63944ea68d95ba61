package com.velnenix.escapeaction.utils;

import java.util.HashMap;

/**
 * Analytics labels looked up by integer key; keys with no entry give null.
 */
public class AnalyticsHashmap extends HashMap<Integer, String> {

    public AnalyticsHashmap() {
        super();
        init();
    }

    private void init() {
        //start 0
        put(0, "Hint");
        put(1, "Advice");
        put(2, "Master");

        put(6, "Hint Pack");
        put(7, "Advice Pack");
        put(8, "Master Pack");

        put(9, "Time Pack");
        put(3, "Time 10%");
        put(4, "Time 20%");
        put(5, "Time infinity");
    }

}
