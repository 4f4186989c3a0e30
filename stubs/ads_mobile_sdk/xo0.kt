// Stand-in for Google Mobile Ads SDK internals (not served): the enum value and the key holder that MiscUtils.writeEnumOrdinal writes; no SDK code fills them.
package ads_mobile_sdk

enum class xo0

class kr2(@JvmField val a: String)
