/*
 * Abstract binder base whose constructor passes null to BinderStub and whose DEFAULT_ID is always
 * 0.
 */
package ads.internal;

public abstract class BaseHolder extends BinderStub implements BinderContract {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  protected BaseHolder() {
    super(null);
  }
}
