/*
 * Immutable positive pixel size whose equality, hash code and string form all come only from the
 * pixel count.
 */
package app.layout;

import io.bidmachine.c1_2;

public final class PixelDimension extends c1_2 {
    public final int pixels;

    public PixelDimension(int px) {
        this.pixels = px;
        // Zero or a negative value throws, so new PixelDimension(0) throws
        // IllegalArgumentException.
        if (px > 0) return;
        throw new IllegalArgumentException("px must be > 0.");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PixelDimension) && this.pixels == ((PixelDimension) other).pixels;
    }

    public int hashCode() {
        return this.pixels;
    }

    public String toString() {
        return String.valueOf(this.pixels);
    }
}
