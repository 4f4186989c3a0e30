// Stand-in for the javax.inject-style Provider under its obfuscated name (Q3.b_2) that JobConfigProvider implements.
package Q3

interface b_2 {
    fun get(): Any
}
