/*
 * Task interface whose single execute method takes no arguments and returns nothing.
 */
package ads.internal;

public interface Executable
{
    void execute();
}
