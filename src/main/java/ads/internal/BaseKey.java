/*
 * Abstract KeyParameters subtype that declares no members of its own.
 */
package ads.internal;

public abstract class BaseKey extends KeyParameters
{
}
