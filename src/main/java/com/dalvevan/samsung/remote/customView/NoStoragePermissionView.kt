/*
 * Shows a message that storage access is missing, with four setting labels colored inside it, and
 * a button that opens this app's system details screen so the permission can be granted there.
 * Everything is set up once in init, and the view keeps no state afterwards.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.LayoutNoStoragePermissionViewBinding

class NoStoragePermissionView constructor(
    context: Context,
    attrs: AttributeSet?
) :FrameLayout(context, attrs, 0){

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        val binding = LayoutNoStoragePermissionViewBinding.inflate(LayoutInflater.from(context),this,true)

        // Highlights each settings step named in the message.
        context.getString(R.string.storage_no_permission).run message@{
            // Every label must appear in the message text, because each span range starts at the
            // label's first indexOf. Only that first occurrence is colored. For example, "allow"
            // found at index 40 colors characters 40 to 44.
            val spanStr1 = context.getString(R.string.settings)
            val spanStr2 = context.getString(R.string.permissions)
            val spanStr3 = context.getString(R.string.storage_5)
            val spanStr4 = context.getString(R.string.allow)
            SpannableStringBuilder().run {
                append(this@message)
                var colorSpan: ForegroundColorSpan
                // Each span gets a fresh ForegroundColorSpan because attaching the same span
                // object again would move it rather than add a second range.
                colorSpan= ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.c_212121, null))
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of a range takes the color,
                // while text added at its end does not.
                setSpan(colorSpan, this@message.indexOf(spanStr1), this@message.indexOf(spanStr1) + spanStr1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                colorSpan= ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.c_212121, null))
                setSpan(colorSpan, this@message.indexOf(spanStr2), this@message.indexOf(spanStr2) + spanStr2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                colorSpan= ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.c_212121, null))
                setSpan(colorSpan, this@message.indexOf(spanStr3), this@message.indexOf(spanStr3) + spanStr3.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                colorSpan= ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.c_212121, null))
                setSpan(colorSpan, this@message.indexOf(spanStr4), this@message.indexOf(spanStr4) + spanStr4.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // The builder itself becomes the text, so the colored spans are kept on screen.
                binding.tvInfo1.text = this
            }


        }

        // The "package" URI built from this app's package name makes the details settings action
        // open this app's own page rather than a generic list.
        binding.tvGoSettings.setOnClickListener {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }

    }
}
