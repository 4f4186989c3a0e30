/*
 * Holds one SharedComponent, created when the class loads and shared by every reader of INSTANCE.
 */
package ads.internal;

public abstract class Singletons {
  public static final SharedComponent INSTANCE = new SharedComponent();
}
