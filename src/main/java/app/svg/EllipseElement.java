/*
 * Ellipse shape element holding cx, cy, rx and ry as TileDecoder values.
 */
package app.svg;

public final class EllipseElement extends ShapeElement {
    public TileDecoder cx;
    public TileDecoder cy;
    public TileDecoder rx;
    public TileDecoder ry;

    @Override
    public final String getNodeName() {
        return "ellipse";
    }
}
