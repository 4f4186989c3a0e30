/*
 * ProtoList subinterface that adds no methods of its own.
 */
package ads.internal;

public interface WritableList extends ProtoList
{
}
