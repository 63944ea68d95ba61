/*
 * Sums the fill paint's measured width of every visited string into x, starting from zero, giving
 * the total horizontal advance of the text.
 */
package app.svg;

public final class TextWidthMeasurer extends m3.e0_2 {
    public float x;
    public final SvgRenderer renderer;

    public TextWidthMeasurer(SvgRenderer renderer) {
        this.renderer = renderer;
        this.x = 0.0f;
    }

    @Override
    public final void R(String text) {
        this.x = this.x + ((RenderState) this.renderer.state).fillPaint.measureText(text);
    }
}
