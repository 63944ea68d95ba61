/*
 * Immutable set of transform values (translation, rotation, alpha, scale, pivot and skew) plus
 * four RoleDelegate hooks for enter and exit animation and motion.
 */
package ad.model;

import app.media.bridge.RoleDelegate;

public final class AnimationParams {
    public final RoleDelegate enterAnim;
    public final RoleDelegate enterMotion;
    public final RoleDelegate exitAnim;
    public final RoleDelegate exitMotion;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float skewX;
    public final float skewY;
    public final float translateX;
    public final float translateY;
    public final float alpha;
    public final float rotation;

    /**
     * Full constructor that stores each argument unchanged.
     */
    public AnimationParams(float translateX, float translateY, float rotation, float alpha, RoleDelegate enterAnim, RoleDelegate exitAnim, RoleDelegate enterMotion, RoleDelegate exitMotion, float scaleX, float scaleY, float pivotX, float pivotY, float skewX, float skewY) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.enterMotion = enterMotion;
        this.exitMotion = exitMotion;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.skewX = skewX;
        this.skewY = skewY;
    }

    // Bits of mask mark the arguments to replace with their defaults.
    public AnimationParams(float translateX, float translateY, RoleDelegate exitAnim, RoleDelegate enterMotion, float scaleY, float pivotX, int mask) {
        // Bit values are 1 for translateX, 2 for translateY, 32 for exitAnim, 64 for enterMotion,
        // 512 for scaleY and 1024 for pivotX; for example, mask 33 zeroes translateX and nulls
        // exitAnim. Rotation, alpha, scaleX, pivotY and both skews are always 0 here, and
        // enterAnim and exitMotion are always null.
        this((mask & 1) != 0 ? 0.0f : translateX, (mask & 2) != 0 ? 0.0f : translateY, 0.0f, 0.0f, null, (mask & 32) != 0 ? null : exitAnim, (mask & 64) != 0 ? null : enterMotion, null, 0.0f, (mask & 512) != 0 ? 0.0f : scaleY, (mask & 1024) != 0 ? 0.0f : pivotX, 0.0f, 0.0f, 0.0f);
    }
}
