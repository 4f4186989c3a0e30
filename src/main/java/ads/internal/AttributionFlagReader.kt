/*
 * Acts as a no-argument function reference. When invoked, it casts its bound receiver to
 * SettingsReader and reads the gads:attribution_reporting:enabled setting as a Boolean.
 */
package ads.internal

import ads_mobile_sdk.SettingsReader
import kotlin.jvm.internal.FunctionReferenceImpl

class AttributionFlagReader(
  arity: Int,
  boundReceiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any {
  override fun invoke(): Any =
    (receiver as SettingsReader).read(
      "gads:attribution_reporting:enabled",
      false,
      SettingsReader.BOOLEAN,
    ) as Boolean
}
