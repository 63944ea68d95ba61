/*
 * An aj1 implementation with no fields or methods of its own, so its behaviour comes from that
 * interface alone.
 */
package app.dispatch2;

import yads.aj1;

public final class EmptyCallback implements aj1 {
}
