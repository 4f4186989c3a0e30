/*
 * Abstract random-access modifiable list that passes false to its superclass and requires
 * subclasses to implement seal.
 */
package ads.internal;

import java.util.RandomAccess;

public abstract class ListBase extends ads_mobile_sdk.j_2 implements RandomAccess, ModifiableList {
  public abstract void seal();

  protected ListBase() {
    super(false);
  }
}
