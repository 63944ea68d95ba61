/*
 * Bundles a scale, ad content and an animation delegate, and derives whether video is present.
 */
package ad.model;

import app.adapter.TaggedDelegate;

public final class RenderParams {
    public final TaggedDelegate animation;
    public final AdContent content;
    public final boolean hasVideo;
    public final float scale;

    public RenderParams(float scale, AdContent adContent, TaggedDelegate taggedDelegate) {
        this.scale = scale;
        this.content = adContent;
        this.animation = taggedDelegate;
        // True only for SdkVersion content whose config is enabled; null content fails instanceof
        // and gives false.
        this.hasVideo = (adContent instanceof SdkVersion) && ((SdkVersion) adContent).config.enabled;
    }
}
