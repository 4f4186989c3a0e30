// Stand-in for the WebView feature registry (not served) that SerialUtils.isFeatureSupported reads; it lists no feature.
package app.features

interface Feature {
    fun getFeatureName(): String
    fun isSupported(): Boolean
}

object FeatureRegistry {
    val features: MutableSet<Feature> = LinkedHashSet()
}

object Features {
    val firstFeature: Feature? = FeatureRegistry.features.firstOrNull()
}
