/*
 * Mutable holder of three public float coordinates set by the constructor.
 */
package app.stage;

public final class Vector3
{
    public float x;
    public float y;
    public float z;

    public Vector3(float pX, float pY, float pZ)
    {
        this.x = pX;
        this.y = pY;
        this.z = pZ;
    }
}
