/*
 * Resolves a MeasureRequest into a result that is returned as a plain Object.
 */
package app.layout;

import measure.MeasureRequest;

public interface SizeResolver {
    Object resolve(MeasureRequest request);
}
