/*
 * Builds a log message for an ad event only when get() is called. Kind 0 formats the whole ad
 * object, kinds 1 to 4 use its id, and any other kind gives the onAdLoaded text.
 */
package ads.adapter;

import app.lazy2.ValueSupplier;

public final class AdEventDescription implements ValueSupplier {
    public final int kind;
    public final ClearSpriteRunnable ad;

    public AdEventDescription(ClearSpriteRunnable ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // %s goes through String.valueOf, so a null ad prints "null" here, while every
                // other kind reads ad.id and needs a non-null ad.
                return String.format("removeFromCaches (%s)", ad);
            case 1:
                return "onAdShown ("+ad.id+")";
            case 2:
                return "onExpired ("+ad.id+")";
            case 3:
                return "destroy ("+ad.id+")";
            case 4:
                return "load ("+ad.id+")";
            default:
                return "onAdLoaded ("+ad.id+")";
        }
    }

}
