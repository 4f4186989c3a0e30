/*
 * Implements BaseContract without declaring any members of its own.
 */
package ads.internal;

public final class EmptyImpl implements BaseContract
{
}
