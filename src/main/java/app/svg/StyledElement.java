/*
 * SVG element base that adds an element style field, starting as null.
 */
package app.svg;

public abstract class StyledElement extends SvgElementBase {
    public SdkVersion elementStyle = null;
}
