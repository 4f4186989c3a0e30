/*
 * Collector for use when no real signal source exists. Only getVersion returns normally. The three
 * signal-collection methods, the click and view variants, and recordInputEvent each throw bt1
 * instead of returning a result, so every caller of those methods must be ready for that
 * exception.
 */
package ads.internal;

import ads_mobile_sdk.bt1;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

/** Signal collector that supports no operation; it only reports the version "-1.-1". */
public final class UnsupportedAdapter implements SignalCollector {
  @Override
  public final String getVersion() {
    return "-1.-1";
  }

  @Override
  public final concurrent.PendingResult collectClickSignals(Context context, String data, View view, Activity activity) {
    // Throws before reading any argument, so null context, view or activity makes no difference to
    // the outcome.
    throw new bt1();
  }

  @Override
  public final concurrent.PendingResult collectSignals() {
    throw new bt1();
  }

  @Override
  public final concurrent.PendingResult collectViewSignals(Context context, String data, View view, Activity activity) {
    throw new bt1();
  }

  @Override
  public final void recordInputEvent(InputEvent event) {
    // Even this void method throws rather than silently dropping the event.
    throw new bt1();
  }

  @Override
  public final concurrent.PendingResult collectSignals(Context context) {
    throw new bt1();
  }
}
