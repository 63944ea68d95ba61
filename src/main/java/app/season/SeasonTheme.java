/*
 * Produces a sequence of numbered ids that starts at startId and moves by idStep, storing each as
 * name followed by the number. currentId holds Integer.MIN_VALUE until the first generateNewId
 * call.
 */
package app.season;

import java.io.Serializable;
import java.util.ArrayList;

public final class SeasonTheme {
    public final String name;
    public final int startId;
    public final int idStep;
    public Serializable idValue;
    public int currentId;

    public SeasonTheme(int startId, int idStep) {
        // Integer.MIN_VALUE means no prefix, so name stays empty.
        this(Integer.MIN_VALUE, startId, idStep);
    }

    public SeasonTheme(int prefixValue, int startId, int idStep) {
        name = prefixValue==Integer.MIN_VALUE?"":androidx.compose.ui.graphics.a_2.i(prefixValue, "/");
        this.startId = startId;
        this.idStep = idStep;
        currentId = Integer.MIN_VALUE;
        idValue = "";
    }
    public SeasonTheme(String name, int startId, int idStep, int currentId, ArrayList idValue) {
        this.name = name;
        this.startId = startId;
        this.idValue = idValue;
        this.idStep = idStep;
        this.currentId = currentId;
    }

    public void generateNewId(){
        // The first call yields startId and later calls add idStep; with start 10 and step 5 this
        // gives 10, 15, 20.
        currentId = currentId==Integer.MIN_VALUE?startId:currentId+idStep;
        idValue = name+currentId;
    }

    public void ensureIdGenerated() {
        if (currentId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
