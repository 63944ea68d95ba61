// Stands in for AndEngine GLES1's IResolutionPolicy (no render surface to measure).
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
