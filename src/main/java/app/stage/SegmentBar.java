/*
 * A row of 13 segment sprites for a level indicator, placed at xFactor scaled horizontally and 257
 * scaled vertically. setLevel shows the segments up to the count listed in levelSegments for that
 * level. reset hides them all, clears running and unregisters timer from the owner's game. The
 * constructor ends with reset, so the bar starts empty.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.screen.ScreenScale;
import app.text.DraggableSprite;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class SegmentBar extends Entity {
    public final IndicatorScreen owner;
    public final float segmentStart;
    public final float segmentStep;
    public final int segmentCount;
    public final ArrayList segments;
    public TimerHandler timer;

    public final int[] levelSegments;
    public int level;
    public boolean running;

    public SegmentBar(IndicatorScreen panel, float xFactor, TextureRegion segmentTex, int[] levelSegments, int zIndex) {
        super(xFactor * ScreenScale.scaleX, 257.0F * ScreenScale.scaleY);
        this.owner = panel;
        this.segmentStep = -3.0F;
        this.segmentStart = 1.0F;
        this.segmentCount = 13;
        setZIndex(zIndex);

        this.levelSegments = levelSegments;
        this.segments = new ArrayList();

        for (int i = 0; i < this.segmentCount; i++) {
            // Each segment starts the texture width minus 3 to the right of the previous one; with
            // a 12-pixel texture, segment 2 sits at x 18.
            DraggableSprite segment = new DraggableSprite((segmentTex.getWidth() + this.segmentStep) * i, 0.0F, 9.0F, 35.0F, segmentTex.deepCopy(), zIndex);
            attachChild(segment);
            this.segments.add(segment);
        }

        reset();
    }

    // Shows the segments up to the count given for this level
    public final void setLevel(int level) {
        this.level = level;
        ArrayList segments = this.segments;
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            DraggableSprite next = (DraggableSprite) it.next();
            // Indices start at 0, so a levelSegments value of 4 shows five segments. A level
            // beyond the array throws.
            if (segments.indexOf(next) <= this.levelSegments[level]) {
                next.setVisible(true);
            } else {
                next.setVisible(false);
            }
        }
    }

    public final void reset() {
        this.running = false;
        this.owner.game.unregisterUpdateHandler(this.timer);

        Iterator it = this.segments.iterator();
        while (it.hasNext()) {
            DraggableSprite segment = (DraggableSprite) it.next();
            segment.setVisible(false);
        }
    }
}
