/*
 * Runs one HTTP request built from a command, taking the target URI, the method and, for POST, the
 * payload string from it. Util posts the outcome to the command's response listener.
 */
package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.etc.helper.HttpConnection
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommand
import com.connectsdk.service.command.ServiceCommandError

import java.io.IOException
import java.net.URI

// Sends a service command over HTTP and posts the result to its listener
class HttpCommandRunnable(
    private val command: ExtendFromServiceCommand<*>
) : Runnable {
    override fun run() {
        val cmd: ServiceCommand<*> = command
        val payload = cmd.getPayload()
        try {
            val connection = HttpConnection.newInstance(URI.create(cmd.getTarget()))
            val method = cmd.getHttpMethod()
            // Method names compare case-insensitively. Anything other than POST or DELETE sets no
            // method on the connection, and a DELETE never carries the payload.
            if ("POST".equals(method, ignoreCase = true)) {
                connection.setMethod(HttpConnection.Method.POST)
                if (payload != null) connection.setPayload(payload.toString())
            } else if ("DELETE".equals(method, ignoreCase = true)) {
                connection.setMethod(HttpConnection.Method.DELETE)
            }

            connection.execute()

            val code = connection.getResponseCode()
            // Only 200 and 201 count as success; any other code, such as 204, is mapped through
            // ServiceCommandError.getError.
            if (code == 200 || code == 201) {
                Util.postSuccess(cmd.getResponseListener(), connection.getResponseString())
            } else {
                Util.postError(cmd.getResponseListener(), ServiceCommandError.getError(code))
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Transport failures are reported with code 0 and the exception message instead of an
            // HTTP code.
            Util.postError(cmd.getResponseListener(), ServiceCommandError(0, e.message, null as Any?))
        }
    }
}
