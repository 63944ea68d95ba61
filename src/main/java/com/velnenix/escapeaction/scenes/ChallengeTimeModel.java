/*
 * Holds one flat array of float time values. The getter returns the stored array itself, so
 * callers can change its entries, and the setter replaces the reference without copying.
 */
package com.velnenix.escapeaction.scenes;

public class ChallengeTimeModel
{
    private float[] time = {
            40f,15f,-1f,
            40f,40f,20f,-1f,
            70f,50f,20f,-1f,
            50f,70f,20f,-1f,
            25f,70f,20f,15f,
            25f,70f,15f,
            15f,70f,15f,50f,
            70f,25f,50f,
            70f,50f,50f,
            70f,50f,50f,
            70f,25f,50f,
            70f,0f,110f,
            60f,40f};

    public float[] getTime() {
        return time;
    }

    public void setTime(float[] time) {
        this.time = time;
    }


}
