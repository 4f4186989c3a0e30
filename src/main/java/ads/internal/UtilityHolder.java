/*
 * Final class that declares no fields, constructors or methods of its own.
 */
package ads.internal;

public final class UtilityHolder {
}
