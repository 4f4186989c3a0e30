/*
 * On the keyboard's search or done action, hides the keyboard and loads the typed text as a URL
 * unless it is empty.
 */
package app.actions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

class WebUrlEditorActionListener(
    private val activity: WebBrowseActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // 检查 actionId 是否为 「搜索/完成」动作 ，如果是则执行
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            // 隐藏输入法键盘
            activity.hideKeyboard()
            
            // 如果输入非空
            if (textView.text.isNotEmpty()) {
                // The text is passed without trimming, so text made only of spaces is still
                // loaded.
                activity.loadUrl(textView.text.toString())
            }
        }
        
        // 不消费此点击事件
        return false
    }
}
