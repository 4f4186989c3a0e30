// Stand-in for Google datatransport's Priority enum under its obfuscated name (L3.d_2).
package L3

enum class d_2 { DEFAULT, VERY_LOW, HIGHEST }
