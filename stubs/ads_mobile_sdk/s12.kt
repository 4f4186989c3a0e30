// Stand-in for a Google Mobile Ads SDK internal protobuf enum (not served): the user-population values MiscUtils looks up by number.
package ads_mobile_sdk

enum class s12(val number: Int) {
    USER_POPULATION_UNSPECIFIED(0);

    companion object {
        @JvmStatic
        fun a(number: Int): s12? = entries.firstOrNull { it.number == number }
    }
}
