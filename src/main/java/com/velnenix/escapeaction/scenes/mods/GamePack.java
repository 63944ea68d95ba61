/*
 * Describes one pack of stages: a name, an index offset, a helper stage index, a count of
 * available levels and the list of stage classes. All of these are set at construction and only
 * read afterwards.
 */
package com.velnenix.escapeaction.scenes.mods;

import java.util.ArrayList;

public class GamePack {

    private String name;
    private int stagesIndexOffset;
    private int helperFirstStageIndex;
    private int numberOfAvailableLevels;
    private ArrayList<Class> stages;

    public GamePack(String name, int stagesIndexOffset, int helperFirstStageIndex, int numberOfAvailableLevels, ArrayList<Class> stages) {
        this.name = name;
        this.stagesIndexOffset = stagesIndexOffset;
        this.stages = stages;
        this.helperFirstStageIndex = helperFirstStageIndex;
        this.numberOfAvailableLevels = numberOfAvailableLevels;
    }

    public String getName() {
        return this.name;
    }

    public int getStagesIndexOffset() {
        return this.stagesIndexOffset;
    }

    /**
     * Returns the stored list itself, so changes made by a caller alter this pack.
     */
    public ArrayList<Class> getStages() {
        return this.stages;
    }

    /**
     * Counts every stage class in the list, which can differ from the available-levels count.
     */
    public int getTotalLevelsNumber() {
        return this.stages.size();
    }

    public int getHelperFirstStageIndex() {
        return this.helperFirstStageIndex;
    }

    public int getNumberOfAvailableLevels() {
        return this.numberOfAvailableLevels;
    }
}
