/*
 * Fetches Vizio channels in two steps. The channel-list JSON is parsed first, then an app
 * availability request fills service.appTypePayloads through AppListResponseListener in mode 1.
 * Only when that request succeeds is service.channelList rebuilt from the channels that have a
 * known payload. Results and errors are posted with a null listener, and success carries the
 * channel count rather than the list.
 */
package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import device3.ChannelInfo
import org.json.JSONArray
import org.json.JSONObject
import text.TextConcat

/**
 * Handles the Vizio channel-list response. When the list is not empty it requests the app
 * availability list through [AppListResponseListener], then builds a [ChannelInfo] for each
 * channel that has an app type payload and mobile app info.
 *
 * @property service Owning Vizio service.
 */
class VizioChannelListListener(

  val service: VizioService,
) : ResponseListener<Any?> {

  override fun onError(err: ServiceCommandError) {
    Util.postError<Any?>(null, err)
    service.isFetchingChannels = false
  }

  override fun onSuccess(resp: Any?) {
    if (resp is String) {
      try {
        val channelsList: JSONArray = JSONArray(resp)
        if (channelsList.length() > 0) {
          // Captures channelsList, so the array parsed here is the one that gets filtered once the
          // app list arrives.
          val finalListener: ResponseListener<Any?> = object : ResponseListener<Any?> {
            override fun onError(error: ServiceCommandError) {
              Util.postError<Any?>(null, error)
            }

            override fun onSuccess(response: Any?) {
              service.channelList.clear()
              try {
                for (i in 0 until channelsList.length()) {
                  val channel: JSONObject = channelsList.get(i) as JSONObject
                  val id: String = channel.optString("id")
                  // A channel is kept only if its id has a payload in the map filled by
                  // AppListResponseListener and it has a mobileAppInfo object; for example, with
                  // payloads only for id "a", channels "a" and "b" give one ChannelInfo.
                  if (id.isEmpty() || !service.appTypePayloads.containsKey(id)) {
                    continue
                  }

                  val mobileAppInfo: JSONObject? = channel.optJSONObject("mobileAppInfo")
                  if (mobileAppInfo == null) {
                    continue
                  }

                  service.channelList.add(
                    ChannelInfo(
                      service.serviceDescription.getUUID(), id, channel.optString("name"),
                      mobileAppInfo.optString("app_icon_image_url")
                    )
                  )
                }
                Util.postSuccess<Any?>(null, service.channelList.size)
                service.isFetchingChannels = false
              } catch (parseException: java.lang.Exception) {
                Util.postError<Any?>(
                  null, ServiceCommandError(
                    TextConcat.concatObject(
                      response,
                      "getChannelOpenCMDList onSuccess parse Response failed"
                    )
                  )
                )
              }
            }
          }
          // The reply to this request goes to AppListResponseListener, which calls finalListener
          // with the payload count or an error.
          val mobileCmd: ExtendFromServiceCommand<ResponseListener<Any?>> = ExtendFromServiceCommand(
            service,
            "http://scfs.vizio.com/appservice/app_availability_prod.json",
            null,
            AppListResponseListener(service, finalListener, 1)
          )
          mobileCmd.setHttpMethod("GET")
          mobileCmd.send()
          service.isFetchingChannels = false
          return
        }
      } catch (exception: java.lang.Exception) {
        // fallthrough
      }
    }

    // Reached for a non-string response, an empty array or invalid JSON.
    Util.postError<Any?>(
      null, ServiceCommandError(
        TextConcat.concatObject(
          resp,
          "getChannelList onSuccess parse Response Failed: "
        )
      )
    )
    service.isFetchingChannels = false
  }
}
