// Stand-in for AndEngine GLES1 (no GL): horizontal text alignment.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
