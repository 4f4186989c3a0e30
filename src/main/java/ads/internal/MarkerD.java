/*
 * Empty marker interface that declares no methods or constants.
 */
package ads.internal;

public interface MarkerD
{
}
