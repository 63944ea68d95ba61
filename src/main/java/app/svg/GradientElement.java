/*
 * Base for gradient elements that holds transform, href, spread and unit settings together with a
 * child list. addChild accepts only PanelScene children and rejects anything else with a parse
 * error, and getChildren exposes the live list.
 */
package app.svg;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientElement extends SvgElementBase implements SvgContainer {
    public Boolean userSpace;
    public Matrix gradientTransform;
    public String href;
    public ArrayList children;
    public int spreadMethod;

    public GradientElement() {
        children = new ArrayList<>();
    }

    @Override
    public final void addChild(SvgObject child) throws SvgParseException {
        if (child instanceof PanelScene) {
            this.children.add(child);
        } else {
            // The message includes the child's toString, which for SvgElementBase subclasses is
            // their node name.
            throw new SvgParseException("Gradient elements cannot contain " + child + " elements.");
        }
    }

    @Override
    public final List getChildren() {
        return this.children;
    }
}
