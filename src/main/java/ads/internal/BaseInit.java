/*
 * Abstract base class; its int constructor ignores the argument and delegates to the no-argument
 * constructor.
 */
package ads.internal;

public abstract class BaseInit {
  public BaseInit() {}

  public BaseInit(int unused) {
    this();
  }
}
