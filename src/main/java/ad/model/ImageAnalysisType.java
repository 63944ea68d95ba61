/*
 * Three image analysis kinds (color histogram, brightness variance and edge detection), each
 * exposing a snake_case key.
 */
package ad.model;

import app.callbacks2.Keyed;

public enum ImageAnalysisType implements Keyed {
    ColorHistogram("color_histogram"),
    BrightnessVariance("brightness_variance"),
    EdgeDetection("edge_detection");
    
    public final String key;

    ImageAnalysisType(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
