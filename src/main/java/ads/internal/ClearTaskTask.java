package ads.internal;

import ads_mobile_sdk.dv1;
import ads_mobile_sdk.ot2;

/** Background task that clears a reference held by its {@link ot2}. */
public final class ClearTaskTask extends dv1 {
  /**
   * Ignores params and always returns null after clearing the owner's field.
   */
  @Override
  public final Object doInBackground(Object[] params) {
    ((ot2) b).a = null;
    return null;
  }

  public ClearTaskTask(ot2 owner) {
    super(owner);
  }
}
