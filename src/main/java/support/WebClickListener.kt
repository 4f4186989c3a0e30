package support

import android.content.Intent
import android.view.View
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.WebBrowseActivity

/** The cast tab's web entry: opens the web browser for a result under request code kind (5). */
class WebClickListener(private val fragment: CastFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        fragment.startActivityForResult(Intent(context, WebBrowseActivity::class.java), kind)
    }
}
