/*
 * Common base for SVG elements: id, display, styles and the child node list all start as null, and
 * toString returns getNodeName.
 */
package app.svg;

import java.util.ArrayList;

public abstract class SvgElementBase extends SvgObject {
    public ArrayList childNodes;
    public Boolean display;
    public SvgStyle inheritedStyle;
    public String id;
    public SvgStyle style;

    public SvgElementBase() {
        id = null;
        display = null;
        style = null;
        inheritedStyle = null;
        childNodes = null;
    }

    @Override
    public final String toString() {
        return getNodeName();
    }
}
