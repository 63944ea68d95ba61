package app.callbacks2;

import android.view.View;

/**
 * Action that applies a fixed visibility mode to one view each time it runs.
 */
public final class VisibilitySetter implements Action {
   public final int mode;
   public final View view;

   public VisibilitySetter(View view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   // Mode 0 hides the view (GONE); any other mode shows it (VISIBLE).
   @Override
   public final void onRun() {
      switch (mode) {
         case 0:
            // 8 and 0 are the platform values of View.GONE and View.VISIBLE.
            view.setVisibility(8);
            return;
         default:
            view.setVisibility(0);
            return;
      }
   }
}
