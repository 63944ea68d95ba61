/*
 * An untyped ArrayList whose nextItem returns items in order, advancing a cursor that never
 * resets.
 */
package com.velnenix.escapeaction.objects;

import java.util.ArrayList;

public class MyArrayList extends ArrayList{
    private int currentItemIndex = 0;

    public Object nextItem(){
        return get(currentItemIndex++);
    }
}
