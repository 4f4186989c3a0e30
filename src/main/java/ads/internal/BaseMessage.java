package ads.internal;

/**
 * Abstract KeyParameters subtype with no members of its own, meant to be extended.
 */
public abstract class BaseMessage extends KeyParameters {}
