// Stand-in for an outside SDK's internal value (not served), as RemoteTask 3 names it.
package R0

class w_2
