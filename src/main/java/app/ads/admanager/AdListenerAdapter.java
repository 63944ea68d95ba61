/*
 * Translates Google Mobile Ads AdListener callbacks into the app's ad events, with variant
 * deciding which concrete type the owner is cast to. Variants 0 to 2 treat owner as this package's
 * BannerAdapter and listener as a TaggedDelegate, and call them directly. Variant 3 casts owner to
 * AdHost, 4 to app.ads.BannerAdapter and any other value to ExecHost; for load results these post
 * a task to the owner instead of calling back at once. Clicks and impressions go to the owner's
 * event target or task handle when one exists, while close and open do nothing. A variant that
 * does not match the owner's real class makes the casts throw ClassCastException.
 */
package app.ads.admanager;

import ad.tasks.AdTask;
import ad.tasks.AdTaskHandle;

import ads.adapter.AdEventForwarder;
import ads.adapter.AdEventTarget;

import app.adapter.TaggedDelegate;
import app.adhost.AdHost;
import app.ads.DispatchTask;
import app.errors.AdError2;
import app.exechost.ExecHost;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.startapp.sdk.internal.il;

import io.bidmachine.ExpirationHandler;

public final class AdListenerAdapter extends AdListener {
   /**
    * 0 to 2: admanager BannerAdapter owner; 3: AdHost; 4: app.ads.BannerAdapter; anything else:
    * ExecHost.
    */
   public final int variant;
   /**
    * Declared with a broad type; each callback downcasts it according to variant.
    */
   public final ExpirationHandler.Listener owner;
   /**
    * Read only for variants 0 to 2, as the TaggedDelegate that hears of load success or failure.
    */
   public final Object listener;

   public AdListenerAdapter(ExpirationHandler.Listener owner, Object listener, int variant) {
      this.variant = variant;
      this.owner = owner;
      this.listener = listener;
   }

   // Empty private hooks; never called.
   private void emptyHookAlpha() {
   }

   private void emptyHookBeta() {
   }

   private void emptyHookGamma() {
   }

   private void emptyHookDelta() {
   }

   private void emptyHookEpsilon() {
   }

   private void emptyHookZeta() {
   }

   private void emptyHookEta() {
   }

   private void emptyHookTheta() {
   }

   private void emptyHookIota() {
   }

   private void emptyHookKappa() {
   }

   private void emptyHookLambda() {
   }

   private void emptyHookMu() {
   }

   /**
    * A null event target or task handle drops the click without error.
    */
   @Override
   public final void onAdClicked() {
      switch(this.variant) {
      case 0:
         {
            AdEventTarget target = ((BannerAdapter)this.owner).getEventTarget();
            if (target != null) {
               ((AdEventForwarder)target).onAdClicked();
            }

            return;
         }
      case 1:
         {
            AdEventTarget target = ((BannerAdapter)this.owner).getEventTarget();
            if (target != null) {
               ((AdEventForwarder)target).onAdClicked();
            }

            return;
         }
      case 2:
         {
            AdEventTarget target = ((BannerAdapter)this.owner).getEventTarget();
            if (target != null) {
               ((AdEventForwarder)target).onAdClicked();
            }

            return;
         }
      case 3:
         {
            AdTaskHandle handle = ((AdHost)this.owner).getTaskHandle();
            if (handle != null) {
               ((AdTask)handle).onClicked();
            }

            return;
         }
      case 4:
         {
            AdTaskHandle handle = ((app.ads.BannerAdapter)this.owner).getTaskHandle();
            if (handle != null) {
               ((AdTask)handle).onClicked();
            }

            return;
         }
      default:
         {
            AdTaskHandle handle = ((ExecHost)this.owner).getTaskHandle();
            if (handle != null) {
               ((AdTask)handle).onClicked();
            }

         }
      }
   }

   /**
    * Does nothing for any variant.
    */
   @Override
   public final void onAdClosed() {
      switch(this.variant) {
      default:
      }
   }

   /**
    * Variants 0 to 2 wrap the SDK code and message in an AdError2 of kind loadFailed, then signal
    * the delegate.
    */
   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      switch(this.variant) {
      case 0:
         {
            AdError2 loadError = new AdError2(AdError2.loadFailed, error.getCode(), error.getMessage());
            ((TaggedDelegate)this.listener).signal();
            break;
         }
      case 1:
         {
            AdError2 loadError = new AdError2(AdError2.loadFailed, error.getCode(), error.getMessage());
            ((TaggedDelegate)this.listener).signal();
            break;
         }
      case 2:
         {
            AdError2 loadError = new AdError2(AdError2.loadFailed, error.getCode(), error.getMessage());
            ((TaggedDelegate)this.listener).signal();
            break;
         }
      case 3:
         {
            // Later variants wrap this listener and the error in a task and post it to the owner,
            // so failure handling runs wherever the owner executes posted work.
            com.unity3d.services.ads.a_2 task = new com.unity3d.services.ads.a_2(21, this, error);
            ((AdHost)this.owner).post(task);
            break;
         }
      case 4:
         {
            DispatchTask task = new DispatchTask(0, this, error);
            ((app.ads.BannerAdapter)this.owner).post(task);
            break;
         }
      default:
         {
            io.sentry.cache.f task = new io.sentry.cache.f(9, this, error);
            ((ExecHost)this.owner).post(task);
         }
      }

   }

   /**
    * The SDK impression is reported onward as "shown"; a null target or handle drops it.
    */
   @Override
   public final void onAdImpression() {
      switch(this.variant) {
      case 0:
         {
            AdEventTarget target = ((BannerAdapter)this.owner).getEventTarget();
            if (target != null) {
               ((AdEventForwarder)target).onAdShown();
            }

            return;
         }
      case 1:
         {
            AdEventTarget target = ((BannerAdapter)this.owner).getEventTarget();
            if (target != null) {
               ((AdEventForwarder)target).onAdShown();
            }

            return;
         }
      case 2:
         {
            AdEventTarget target = ((BannerAdapter)this.owner).getEventTarget();
            if (target != null) {
               ((AdEventForwarder)target).onAdShown();
            }

            return;
         }
      case 3:
         {
            AdTaskHandle handle = ((AdHost)this.owner).getTaskHandle();
            if (handle != null) {
               ((AdTask)handle).onShown();
            }

            return;
         }
      case 4:
         {
            AdTaskHandle handle = ((app.ads.BannerAdapter)this.owner).getTaskHandle();
            if (handle != null) {
               ((AdTask)handle).onShown();
            }

            return;
         }
      default:
         AdTaskHandle handle = ((ExecHost)this.owner).getTaskHandle();
         if (handle != null) {
            ((AdTask)handle).onShown();
         }

      }
   }

   /**
    * For variants 0 to 2, markLoaded runs before the delegate is told, so the adapter is already
    * flagged as loaded when the delegate reacts.
    */
   @Override
   public final void onAdLoaded() {
      switch(this.variant) {
      case 0:
         ((BannerAdapter)this.owner).markLoaded();
         ((TaggedDelegate)this.listener).onAdLoaded();
         break;
      case 1:
         ((BannerAdapter)this.owner).markLoaded();
         ((TaggedDelegate)this.listener).onAdLoaded();
         break;
      case 2:
         ((BannerAdapter)this.owner).markLoaded();
         ((TaggedDelegate)this.listener).onAdLoaded();
         break;
      case 3:
         {
            // Success handling is posted to the owner, matching the way failures are posted for
            // this variant.
            il task = new il(this, 18);
            ((AdHost)this.owner).post(task);
            break;
         }
      case 4:
         {
            il task = new il(this, 20);
            ((app.ads.BannerAdapter)this.owner).post(task);
            break;
         }
      default:
         {
            io.sentry.android.core.q_2 task = new io.sentry.android.core.q_2(this, 19);
            ((ExecHost)this.owner).post(task);
         }
      }

   }

   /**
    * Every variant returns without acting.
    */
   @Override
   public final void onAdOpened() {
      switch(this.variant) {
      case 0:
         return;
      case 1:
         return;
      case 2:
         return;
      case 3:
         return;
      case 4:
         return;
      default:
      }
   }
}
