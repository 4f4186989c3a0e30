/*
 * Turns the apps search box text into a filter regex on each change and stores it as the
 * fragment's searchQuery, then refilters. It shows the clear button while text is present and sets
 * adsEnabled, which the keyboard-hidden handler checks before logging the search.
 */
package app.actions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding
import com.dalvevan.samsung.remote.ui.FragmentApps

class SearchTextWatcher(
    private val binding: FragmentAppsBinding,
    private val fragment: FragmentApps
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) {
            return
        }
        
        val inputStr = editable.toString()
        // Text of 50 or more characters is ignored, leaving the previous query, filter and clear
        // button as they were.
        if (inputStr.length >= 50) {
            return
        }
        
        // Spaces are removed before matching. For example, "a b." becomes
        // "(?i).*?[a].*?[b].*?[\.].*?", which matches any text holding a, b and a dot in that
        // order, in any case.
        val processedStr = inputStr.replace(" ", "")
        
        var filterRegex = ""
        
        if (processedStr.isEmpty().not()) {
            val regexBuilder = StringBuffer()
            // 忽略大小写，匹配任意字符
            regexBuilder.append("(?i).*?")
            
            for (ch in processedStr.toCharArray()) {
                // 非字母数字字符需要转义，避免破坏正则语法
                val literal = if (ch.isLetterOrDigit()) ch.toString() else "\\$ch"
                // 按字符分组
                regexBuilder.append("[$literal].*?")
            }
            
            filterRegex = regexBuilder.toString()
        }
        
        val appsFragment = fragment
        
        appsFragment.searchQuery = filterRegex
        appsFragment.filterApps()
        
        val cancelVisibility = binding.clearText
        val hasText = editable.length > 0
        
        val visibility = if (hasText) View.VISIBLE else View.GONE
        cancelVisibility.setVisibility(visibility)
        
        appsFragment.adsEnabled = true
    }
}
