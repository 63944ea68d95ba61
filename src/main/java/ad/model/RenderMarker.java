/*
 * Empty marker interface that declares no methods.
 */
package ad.model;

public interface RenderMarker {
}
