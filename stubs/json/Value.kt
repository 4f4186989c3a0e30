// Stand-in for a preferences value type of an outside library (not served) that DispatchAction branch 0 stores in a reference; it carries nothing.
package json

class Value
