/*
 * A second member-less interface, distinct as a type from Tag.
 */
package ads.internal;

public interface Tag2 {}
