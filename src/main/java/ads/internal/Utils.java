/*
 * Final class with no members, so it offers nothing beyond its implicit constructor.
 */
package ads.internal;

public final class Utils {
}
