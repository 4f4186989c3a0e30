/*
 * Turns an app-list response into results for the wrapped listener, choosing the parser by mode.
 * Mode 0 SAX-parses an XML string with NetcastApplicationsParser, turns each resulting JSON entry
 * into a ChannelInfo, and stores the ids of guide and manual entries on the NetcastTVService.
 * Other modes read a JSON array string, refill VizioService.appTypePayloads and report only the
 * entry count. Parse failures in either mode go to the listener's onError, and service is cast to
 * the type the mode expects.
 */
package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.netcast.NetcastApplicationsParser
import device3.ChannelInfo
import java.io.ByteArrayInputStream
import java.io.IOException
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParser
import javax.xml.parsers.SAXParserFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.SAXException
import text.TextConcat

/**
 * Two-mode app-list response listener. Mode 0 parses the Netcast applications XML into
 * [ChannelInfo] entries; any other mode parses the Vizio app availability payload into the
 * service's app type payload map.
 *
 * @property service Owning device service used for parsing context.
 * @property listener Downstream listener receiving the parsed result.
 * @property mode Parsing mode (0 = Netcast XML, otherwise Vizio JSON).
 */
class AppListResponseListener(

  val service: DeviceService,
  val listener: ResponseListener<*>,
  val mode: Int,
) : ResponseListener<Any?> {

  override fun onError(err: ServiceCommandError) {
    when (mode) {
      0 -> { Util.postError<Any?>(listener as ResponseListener<Any?>, err) }
      else -> { Util.postError<Any?>(listener as ResponseListener<Any?>, err) }
    }

  }

  /**
   * Wraps the exception in a ServiceCommandError, with its message built by
   * TextConcat.concatObject from the exception and the prefix, and posts it to the wrapped
   * listener.
   */
  private fun postParseError(e: Exception) {
    Util.postError<Any?>(
      listener as ResponseListener<Any?>,
      ServiceCommandError(TextConcat.concatObject(e, "App list parse error: "))
    )
  }

  override fun onSuccess(response: Any?) {
    when (mode) {
      0 -> {
        val xmlStr: String? = response as String?
        val netcast: NetcastTVService = this.service as NetcastTVService
        var apps: JSONArray? = null
        if (xmlStr != null && !xmlStr.isEmpty()) {
          val factory: SAXParserFactory = SAXParserFactory.newInstance()
          try {
            // Turns off external general and parameter entities before a parser is made from the
            // factory; a factory that rejects these features is still used as it is.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
          } catch (e: Exception) {
            // the parser does not support switching these features
          }
          try {
            val stream: ByteArrayInputStream = ByteArrayInputStream(
              (xmlStr as String).toByteArray(
                (Charsets.UTF_8)
              )
            )
            val saxParser: SAXParser = factory.newSAXParser()
            val handler: NetcastApplicationsParser = NetcastApplicationsParser()
            // The handler collects entries during parsing, and its applications array is read only
            // if parse returns without throwing; each catch below posts an error and returns
            // without a success call.
            saxParser.parse(stream, handler)
            apps = handler.applications
          } catch (e: ParserConfigurationException) {
            e.printStackTrace()
            postParseError(e)
            return
          } catch (e: SAXException) {
            e.printStackTrace()
            postParseError(e)
            return
          } catch (e: IOException) {
            e.printStackTrace()
            postParseError(e)
            return
          }

        }
        // With an empty response, apps stays null and the listener gets neither
        // success nor error.
        if (apps != null) {
          val channels: MutableList<ChannelInfo?> = ArrayList<ChannelInfo?>()
          for (i in 0 until apps.length()) {
            try {
              val app: JSONObject = apps.getJSONObject(i)
              var title: String = app.optString("title")
              val iconName: String = app.optString("icon_name")
              // An icon id is taken only from a name that has a slash and ends in .png in any
              // case; for example "apps/Guide.png" gives "Guide".
              if (!iconName.isEmpty() && iconName.uppercase().endsWith(".PNG")
                && iconName.contains("/")
              ) {
                val iconId: String =
                  iconName.substring(iconName.lastIndexOf("/") + 1).replace(".png", "")
                    .replace(".PNG", "")
                // An entry without a title falls back to its icon id.
                if (title.isEmpty()) {
                  title = iconId
                }
                // A GUIDE match takes precedence over MANUAL, and an entry without an id updates
                // neither channel.
                if (iconId.uppercase().contains("GUIDE") && !app.optString("id")
                    .isEmpty()
                ) {
                  netcast.guideChannel.channelId = app.optString("id")
                } else if (iconId.uppercase().contains("MANUAL") && !app.optString("id")
                    .isEmpty()
                ) {
                  netcast.manualChannel.channelId = app.optString("id")
                }
              }
              // Every entry that parses is added, whether or not it has an id or a usable icon
              // name.
              channels.add(
                ChannelInfo(
                  netcast.serviceDescription.getUUID(), app.optString("id"), title,
                  NetcastTVService.getAppIconUrl(netcast, app.optString("id"), title)
                )
              )
            } catch (e: JSONException) {
              // A malformed entry is skipped, and the rest of the list is still reported.
              e.printStackTrace()
            }

          }
          Util.postSuccess<Any?>(listener as ResponseListener<Any?>, channels)
        }
      }

      else -> {
        val vizio: VizioService = this.service as VizioService
        if (response is String) {
          try {
            val payLoad: JSONArray = JSONArray((response as String?))
            if (payLoad.length() > 0) {
              // The map is cleared only when the array has at least one entry, so an empty array
              // keeps the old map and ends in the error below.
              vizio.appTypePayloads.clear()
              var i: Int = 0
              val iMax: Int = payLoad.length()
              while (i < iMax) {
                val app: JSONObject = payLoad.get(i) as JSONObject
                val appId: String = app.optString("id")
                val metadata: JSONObject? = app.optJSONObject("chipsets")
                // Entries without an id or a chipsets object are skipped.
                if (appId.isEmpty() || metadata == null) {
                  i++
                  continue
                }
                val appTypePayloadJson: Any? = metadata.opt("*")
                // Only the first element of the "*" array is read; for
                // {"id":"a","chipsets":{"*":[{"app_type_payload":"p"}]}} the map gets a -> p.
                if (appTypePayloadJson is JSONArray && appTypePayloadJson.length() > 0) {
                  val appTypePayloadObj: JSONObject =
                    appTypePayloadJson.get(0) as JSONObject
                  val appTypePayload: String = appTypePayloadObj.optString("app_type_payload")
                  if (!appTypePayload.isEmpty()) {
                    vizio.appTypePayloads.put(appId, appTypePayload)
                  }
                }
                i++
              }
              // Success carries the map size, not the map; VizioChannelListListener reads
              // appTypePayloads from the service afterwards.
              Util.postSuccess<Any?>(
                listener as ResponseListener<Any?>,
                vizio.appTypePayloads.size
              )
              return
            }
          } catch (e: java.lang.Exception) {
          }

        }
        // Reached for a non-string response, an empty array or any exception, with the raw
        // response in the message.
        Util.postError<Any?>(
          listener as ResponseListener<Any?>,
          ServiceCommandError(
            TextConcat.concatObject(
              response,
              "Channel Open cmd response error: "
            )
          )
        )
      }
    }

  }
}
