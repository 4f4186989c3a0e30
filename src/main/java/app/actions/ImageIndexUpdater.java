/*
 * Runnable that animates the image-casting screen's selection to a new index and then records that
 * index as the current cast position.
 */
package app.actions;

import com.dalvevan.samsung.remote.ui.CastImageActivity;

public final class ImageIndexUpdater implements Runnable {
   public final CastImageActivity activity;
   public final int index;

   public ImageIndexUpdater(CastImageActivity activity, int index) {
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final void run() {
      CastImageActivity activity = this.activity;
      // animateSelection receives the old position before it is overwritten. Swapping the two
      // lines would pass the new index twice.
      activity.animateSelection(this.index, activity.castPosition);
      activity.castPosition = this.index;
   }
}
