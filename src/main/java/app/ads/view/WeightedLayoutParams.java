/*
 * RelativeLayout params that also keep the width and height given at construction and a weight per
 * axis, both starting at 1.0. addRelativeRule finds another form's view by the id string in a
 * RoleDelegate and anchors to it.
 */
package app.ads.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.media.bridge.RoleDelegate;

import form.AdForm;

import ad.model.ScreenEdge;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeightedLayoutParams extends RelativeLayout.LayoutParams {
    public final int layoutHeight;
    public final int layoutWidth;
    public float heightWeight;
    public float widthWeight;

    public WeightedLayoutParams(int i, int i2) {
        super(i, i2);
        this.widthWeight = 1.0f;
        this.heightWeight = 1.0f;
        // The constructor values are kept because WeightedRelativeLayout overwrites width and
        // height while measuring. resolveDimension still needs to know whether MATCH_PARENT or
        // WRAP_CONTENT was requested.
        this.layoutWidth = i;
        this.layoutHeight = i2;
    }

    // Anchors to the view of the form whose id the delegate references; otherwise applies the fallback rule.
    public final void addRelativeRule(RoleDelegate childRoleDelegate, ScreenEdge screenEdge, int i, int i2, int i3, CopyOnWriteArrayList forms) {
        View referencedView;
        if (childRoleDelegate == null) {
            return;
        }
        String str = (String) childRoleDelegate.extra;
        if (TextUtils.isEmpty(str)) {
            referencedView = null;
        } else {
            Iterator iterator = forms.iterator();
            AdForm adForm = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                AdForm adForm2 = (AdForm) iterator.next();
                // The first form whose spec id equals the string wins. Later duplicates are never
                // looked at.
                if (adForm2.spec.id.equals(str)) {
                    adForm = adForm2;
                    break;
                }
            }
            referencedView = adForm != null ? adForm.getView() : null;
        }
        if (referencedView != null) {
            // When the delegate's target edge differs from screenEdge, rule i2 replaces i. With an
            // empty id or no matching view, only the fallback rule i3 is added, without an anchor.
            if ((ScreenEdge) childRoleDelegate.target != screenEdge) {
                i = i2;
            }
            addRule(i, referencedView.getId());
            return;
        }
        addRule(i3);
    }
}
