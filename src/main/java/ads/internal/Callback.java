/*
 * Single-method callback; onComplete takes no arguments and returns nothing, so results must
 * travel by other means.
 */
package ads.internal;

public interface Callback {
    void onComplete();
}
