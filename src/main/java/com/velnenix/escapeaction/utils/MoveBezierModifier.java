/*
 * Moves an entity along a quadratic Bézier curve. The curve is sampled into points at parameter
 * steps of dt. Each pair of neighbouring points becomes a straight MoveModifier, and one
 * SequenceEntityModifier plays these moves in order.
 */
package com.velnenix.escapeaction.utils;

import android.graphics.PointF;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

public class MoveBezierModifier {
    public SequenceEntityModifier getSequence(float duration,
                                              float fromX,
                                              float fromY,
                                              float toX,
                                              float toY,
                                              float controlX,
                                              float controlY,
                                              float dt) {
        ArrayList<PointF> points = GetBezierCurve(fromX, fromY, toX, toY, controlX, controlY, dt);
        IEntityModifier[] modifiers;
        // There is always at least one segment, because t = 0 is always sampled and the end point
        // is always added, so a dt of 1 or more gives a single straight move.
        modifiers = new IEntityModifier[points.size() - 1];
        // Each segment lasts duration / (points - 1), so the segments add up to duration; dt 0.25
        // gives 5 points, 4 segments of 0.25 * duration.
        float segmentDuration = duration / (float) (points.size() - 1);
        for (int i = 0; i < modifiers.length; i++) {
            modifiers[i] = new MoveModifier(segmentDuration,
                    points.get(i).x,
                    points.get(i + 1).x,
                    points.get(i).y,
                    points.get(i + 1).y);
        }
        return new SequenceEntityModifier(modifiers);
    }

    /**
     * dt must be above zero, or the loop never ends. Example: from 0,0 to 100,0 with control
     * 50,100, t = 0.5 gives x = 0.25·0 + 0.5·50 + 0.25·100 = 50 and y = 0.5·100 = 50.
     */
    private ArrayList<PointF> GetBezierCurve(float fromX, float fromY, float toX, float toY, float controlX, float controlY, float dt)//parameter step
    {
        ArrayList<PointF> points = new ArrayList<PointF>();
        for (float t = 0.0f; t < 1.0f; t += dt)
        {
            float x = (1 - t) * (1 - t) * fromX
                    + 2 * (1 - t) * t * controlX
                    + t * t * toX;
            float y = (1 - t) * (1 - t) * fromY
                    + 2 * (1 - t) * t * controlY
                    + t * t * toY;
            points.add(new PointF(x, y));
        }
        // The loop stops before t reaches 1, so the exact end point is appended here to make the
        // path finish on toX, toY.
        points.add(new PointF(toX, toY));
        return points;
    }
}
