/*
 * Action scheduler whose label is the label field of the LampSprite it wraps; all scheduling
 * behaviour is inherited.
 */
package ad.events;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.f;

import model.LampSprite;

public final class CreativeTracker extends ActionScheduler {
    public final LampSprite creative;

    public CreativeTracker(LampSprite lampSprite, f host) {
        super(host);
        this.creative = lampSprite;
    }

    @Override // ad.events.ActionScheduler
    public final String getLabel() {
        return this.creative.label;
    }
}
