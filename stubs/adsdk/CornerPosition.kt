// Stand-in for the Google Mobile Ads SDK's AdChoices corner (not served).
package adsdk

enum class CornerPosition { TOP_LEFT }
