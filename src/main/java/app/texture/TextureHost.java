package app.texture;

import io.bidmachine.c1_2;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public interface TextureHost {
    BaseGameActivity getActivity();

    Object resolveValue(Object value);

    TaskHolder getSlot(int index);

    /**
     * Queues a loader task under the given key.
     */
    void loadAsync(String key, c1_2 loader);

    int getPoolSize();
}
