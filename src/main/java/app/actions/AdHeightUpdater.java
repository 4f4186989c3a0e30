/*
 * Receives a banner ad height in dp, records a successful banner request and resizes the cast
 * screen's banner view to match. It is a one-argument Kotlin callback, so the caller passes the
 * height boxed as an Object and gets Unit back.
 */
package app.actions;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.samsung.remote.databinding.FragmentCastBinding;

import app.core.AnalyticsLogger;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AdHeightUpdater implements Function1<Object, Object> {
   public final FragmentCastBinding binding;
   public final FragmentActivity fragment;

   public AdHeightUpdater(FragmentCastBinding binding, FragmentActivity fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // Unboxes the height, so a null or non-Integer argument throws. For example, 50 dp at
      // density 2.75 gives 137.5 + 0.5 = 138.0, which truncates to 138 px.
      int heightDp = (Integer) value;
      AnalyticsLogger.logBannerRequestSuccess();
      // Converts the dp height to pixels, rounded to the nearest pixel.
      this.binding.castBannerAdView.getLayoutParams().height = (int)(this.fragment.getResources().getDisplayMetrics().density * (float)heightDp + 0.5F);
      return Unit.INSTANCE;
   }
}
