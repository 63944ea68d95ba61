/*
 * Walks the text content for the SVG renderer. It keeps a running x position, advanced by each
 * string's measured width, so consecutive strings sit side by side on baseline y. O decides
 * whether a child text node's content is visited, and R handles each string, adding its outline or
 * bounds to the target chosen by the constructor.
 */
package app.svg;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

// Mode 0 collects text outlines into a Path, mode 1 accumulates text bounds into a RectF
public final class TextSegmentVisitor extends m3.e0_2 {
    public final int mode;
    public final Object target;
    public float x;
    public final float y;
    public final SvgRenderer renderer;

    public TextSegmentVisitor(SvgRenderer renderer, float x, float y, Path path) {
        this.renderer = renderer;
        this.x = x;
        this.y = y;
        this.target = path;
        mode = 0;
    }

    public TextSegmentVisitor(SvgRenderer renderer, float x, float y) {
        this.renderer = renderer;
        this.x = x;
        this.y = y;
        this.target = new RectF();
        mode = 1;
    }

    @Override
    public final boolean O(TextNode child) {
        switch (mode) {
            default: {
                if (!(child instanceof TextPathElement)) {
                    // Children that are not textPath return true, so their strings reach R.
                    return true;
                }
                TextPathElement textPath = (TextPathElement) child;
                // The referenced path is looked up by href in the child's document. A missing id
                // logs a warning and skips the child.
                PathElement pathElement = (PathElement) child.document.findElementById(textPath.href);
                if (pathElement == null) {
                    SvgRenderer.warn("TextPath path reference '%s' not found", textPath.href);
                    return false;
                }
                Path path = new PathConverter(pathElement.pathData).path;
                // The path's own transform is applied before measuring, so the bounds match where
                // the path is placed.
                Matrix matrix = pathElement.transform;
                if (matrix != null) {
                    path.transform(matrix);
                }
                RectF rectF = new RectF();
                path.computeBounds(rectF, true);
                ((RectF) this.target).union(rectF);
                // Returning false stops descent, because the whole referenced path's bounds
                // already cover this textPath.
                return false;
            }
            case 0: {
                // In path mode a textPath is skipped with a warning, so its text adds nothing to
                // the collected outline.
                if (child instanceof TextPathElement) {
                    Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final void R(String text) {
        switch (mode) {
            default: {
                SvgRenderer svgRenderer = renderer;
                // Hidden text still advances x below, so later visible strings keep their
                // positions.
                if (svgRenderer.isVisible()) {
                    Rect rect = new Rect();
                    ((RenderState) svgRenderer.state).fillPaint.getTextBounds(text, 0, text.length(), rect);
                    RectF rectF = new RectF(rect);
                    // Bounds are measured relative to the origin and then shifted to the current
                    // x, y. For example, text 30 units wide at x 10 moves x to 40 for the next
                    // string.
                    rectF.offset(this.x, this.y);
                    ((RectF) this.target).union(rectF);
                }
                this.x = ((RenderState) svgRenderer.state).fillPaint.measureText(text) + this.x;
                return;
            }
            // Path mode falls out of the switch and continues with the code below.
            case 0:
        }
        SvgRenderer svgRenderer = renderer;
        if (svgRenderer.isVisible()) {
            // The outline is generated at the current x, y and appended to the shared target path.
            Path path = new Path();
            ((RenderState) svgRenderer.state).fillPaint.getTextPath(text, 0, text.length(), this.x, this.y, path);
            ((Path) this.target).addPath(path);
        }
        this.x = ((RenderState) svgRenderer.state).fillPaint.measureText(text) + this.x;
    }
}
