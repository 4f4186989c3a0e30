/*
 * Abstract random-access modifiable list that passes false to its superclass and requires
 * subclasses to implement both seal and reserve(int size).
 */
package ads.internal;

import java.util.RandomAccess;

public abstract class ListBaseWithSize extends ads_mobile_sdk.j_2 implements RandomAccess, ModifiableList {
  public abstract void reserve(int size);

  public abstract void seal();

  protected ListBaseWithSize() {
    super(false);
  }
}
