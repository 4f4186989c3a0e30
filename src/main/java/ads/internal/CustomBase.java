/*
 * Final AbstractBase subclass that declares no members of its own.
 */
package ads.internal;

public final class CustomBase extends AbstractBase
{
}
