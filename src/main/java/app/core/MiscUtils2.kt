/*
 * Small helpers: closing a possibly null resource, mapping a Kotlin class to its boxed Java class,
 * and reading a list of rate plans from remote config.
 */
package app.core

import java.io.Closeable
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.KClass
import org.json.JSONArray
import remote.market.config.ConfigManager

/**
 * Closes the resource if there is one. When [cause] is given, a failure while
 * closing is attached to it as a suppressed exception instead of being thrown.
 */
@PublishedApi
internal fun Closeable?.closeQuietly(cause: Throwable?) = when {
  // A null receiver does nothing; when there is no cause, a close failure propagates normally.
  this == null -> {}
  cause == null -> this.close()
  else -> try {
    this.close()
  } catch (e2: Throwable) {
    cause.addSuppressed(e2)
  }
}

fun KClass<*>.getJavaClass(): Class<*> =
  this.java

fun KClass<*>.getWrapperClass(): Class<*> {
  val clazz = getJavaClass()
  if (clazz.isPrimitive) {
    // Primitives are swapped for their wrapper types, so Int::class, whose Java class is int,
    // yields Integer. Non-primitive classes are returned unchanged.
    return when (clazz.name) {
      "int" -> Int::class.javaObjectType
      "boolean" -> Boolean::class.javaObjectType
      "long" -> Long::class.javaObjectType
      "double" -> Double::class.javaObjectType
      "float" -> Float::class.javaObjectType
      "short" -> Short::class.javaObjectType
      "byte" -> Byte::class.javaObjectType
      "char" -> Char::class.javaObjectType
      "void" -> Void::class.javaObjectType
      else -> clazz
    }
  }
  return clazz
}

internal fun getRemoteRatePlans(): ArrayList<String> {
  val rList = ArrayList<String>()
  val content = ConfigManager.getString("samsung_remote_rate_plan");
  // Empty config gives an empty list. Each entry is stringified and upper-cased, so the content
  // ["a",1] gives A and 1. A parse error is swallowed, and any entries added before it stay in the
  // list.
  if (content.length > 0) {
    try {
      val jsonArray = JSONArray(content)
      if (jsonArray.length() > 0) {
        for (i in 0 until jsonArray.length()) {
          val rate = jsonArray.get(i).toString().uppercase(Locale.ROOT)
          rList.add(rate)
        }
      }
    } catch (e: Exception) {
    }
  }
  return rList

}
