/*
 * SVG group element that reports its node name as defs and also implements ValueMultimap.
 */
package app.svg;

public final class DefsElement extends GroupElement implements ValueMultimap {

    @Override
    public final String getNodeName() {
        return "defs";
    }
}
