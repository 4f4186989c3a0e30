package ads.internal;

import android.view.Window;

public final class NavigationBarHelper {
  /**
   * Empty body; a call only triggers class initialization.
   */
  public static void noOp() {}

  /** Turns off contrast enforcement for the navigation bar of the given window. */
  public static void disableContrastEnforcement(Window window) {
    // This method exists only from API level 29, so callers must check the SDK version.
    window.setNavigationBarContrastEnforced(false);
  }
}
