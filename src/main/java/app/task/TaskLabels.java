/*
 * Pairs integer keys 0 to 9 with display labels in a map built from the empty handler-map
 * constructor. Keys 0 to 2 are single tips, 3 to 5 time boosts and 6 to 9 packs.
 */
package app.task;

import java.util.AbstractMap;

public final class TaskLabels {

  static {
    AbstractMap map = new TaskHandlerMap(0);
    map.put(0, "Hint");
    map.put(1, "Advice");
    map.put(2, "Master");
    map.put(6, "Hint Pack");
    map.put(7, "Advice Pack");
    map.put(8, "Master Pack");
    map.put(9, "Time Pack");
    map.put(3, "Time 10%");
    map.put(4, "Time 20%");
    map.put(5, "Time infinity");
  }
}
