/*
 * Interface with no members; implementing it adds no methods or obligations.
 */
package ads.internal;

public interface Tag {}
