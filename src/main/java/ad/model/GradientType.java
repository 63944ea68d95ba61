/*
 * Three gradient shapes (linear, radial and bilinear), each with a lowercase key read through
 * getKey.
 */
package ad.model;

import app.callbacks2.Keyed;

public enum GradientType implements Keyed {
    Linear("linear"),
    Radial("radial"),
    Bilinear("bilinear");
    
    public final String key;

    GradientType(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
