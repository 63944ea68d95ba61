/*
 * Empty Renderer implementation that adds no members of its own.
 */
package ad.model;

public final class DefaultRenderer implements Renderer {
}
