/*
 * Handles the result of an in-app review request. On success it launches the review flow and runs
 * callback through TaskRunnerAdapter once the flow completes. On failure it runs callback at once,
 * so callback runs in both cases.
 */
package app.core

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener(val reviewManager: ReviewManager, val activity: Activity, val callback: () -> Unit) :
        OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result

            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(TaskRunnerAdapter(this.callback))
        } else {
            this.callback.invoke()
        }
    }


}
