/*
 * Holds shared game services and a frame counter as public fields that other code reads and sets
 * directly, and builds the item lists from two Tip arrays.
 */
package app.tasks;

import java.util.ArrayList;

import game.achievement.RingBuffer;
import app.media.bridge.RoleDelegate;
import app.screenshot.MultiAdapter;
import app.resources.ResourceManager;
import app.core.SharedHolder;
import app.coins.CoinsStore;
import tips.Tip;

public final class GameData {
    public long frameCounter;
    public CoinsStore preferenceStore;
    public RoleDelegate itemLists;
    public ResourceManager soundLoader;
    public SharedHolder eventSink;
    public MultiAdapter serviceProvider;
    public RingBuffer spriteLoader;

    /**
     * Copies each array into a new ArrayList in order, then stores the genre list in target and
     * the item list in extra of a new RoleDelegate built with 27, replacing any earlier itemLists.
     * A null array throws NullPointerException in its loop before itemLists is changed.
     */
    public void setLists(Tip[] genreItems, Tip[] itemItems) {
        RoleDelegate result = new RoleDelegate(27);
        ArrayList<Tip> genreList = new ArrayList<>();
        for (Tip item : genreItems) {
            genreList.add(item);
        }
        result.target = genreList;
        ArrayList<Tip> itemList = new ArrayList<>();
        for (Tip item : itemItems) {
            itemList.add(item);
        }
        result.extra = itemList;
        this.itemLists = result;
    }
}
