/*
 * Gives an activity a fresh empty LinearLayout as its entire content view, then passes both to
 * subclasses through onLayoutReady.
 */
package ads.internal

import android.widget.LinearLayout
import androidx.activity.ComponentActivity

abstract class ActivityLayoutInitializer : ActivityLifecycle {
  final override fun attach(activity: ComponentActivity) {
    val layout = LinearLayout(activity)
    activity.setContentView(layout)
    onLayoutReady(activity, layout)
  }

  abstract fun onLayoutReady(activity: ComponentActivity, layout: LinearLayout)
}
