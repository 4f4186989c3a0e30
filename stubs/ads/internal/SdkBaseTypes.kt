// Stand-ins for the Google Mobile Ads SDK's empty base types (not served) that the SDK pieces under
// src/main/java/ads/internal name: no members, as nothing calls any.
package ads.internal

abstract class AbstractBase
interface BaseContract
interface BaseMarker
interface EventListener
interface BinderContract
class SharedComponent
