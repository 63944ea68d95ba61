/*
 * Contract for SVG nodes that accept child objects and expose their child list.
 */
package app.svg;

import java.util.List;

public interface SvgContainer {
    void addChild(SvgObject child) throws SvgParseException;

    List getChildren();
}
