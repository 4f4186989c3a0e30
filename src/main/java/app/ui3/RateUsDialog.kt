/*
 * Shows a star-rating dialog and plays an intro animation that lights the five stars one by one
 * until the user taps a star. It then sends the user to a feedback link for 3 stars or fewer, or
 * to the store listing otherwise. onViewCreated gathers the star views into starViews and starts
 * animateStars, which chains animation callbacks from one star to the next. The ratingDone and
 * flowerShowing flags, set by setRating and showFlower, stop that chain. The OK button runs
 * rateOkGo, which waits 500 ms, opens the target and dismisses, and onDismiss resets the flags and
 * rating for the next showing.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.dalvevan.samsung.remote.databinding.LayoutDialogRateUsBinding
import app.core.AnalyticsLogger
import app.core.DeviceInfoReporter
import app.core.IntentUtils
import android.util.Log
import device.MainThreadExecutor
import device.ViewUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.MarketLauncher
import remote.common.ui.BaseBindingDialog

class RateUsDialog : BaseBindingDialog<LayoutDialogRateUsBinding>() {

    /**
     * Readable from outside but set only through setRating here; onDismiss resets it to 0.
     */
    var rating = 5
        private set
    /**
     * Set once a star is tapped; it stops the intro chain and keeps late animation callbacks from
     * changing the star selection.
     */
    private var ratingDone = false

    /**
     * Guards showFlower so the flower animation starts at most once per showing; it also halts
     * animateStars.
     */
    private var flowerShowing = false

    /**
     * Filled in star order 1 to 5 by onViewCreated, so index + 1 is the star's value; setRating's
     * index < rating test relies on this order.
     */
    private val starViews = ArrayList<ImageView>()

    override fun getMarginDp(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Removes this fragment from the manager before showing it. Any exception from either step is
     * logged and swallowed, and the analytics event is logged only when no exception was thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
            AnalyticsLogger.logEvent("custom_rate_us", null)
        } catch (e: Exception) {
            Log.d("RateUsDialog", "RateUsDialog show failed, e:${e.message}")
        }
    }

    /**
     * Resetting both flags lets the intro animation run again from the start the next time the
     * dialog is shown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rating = 0
        starViews.apply {
            clear()
            forEach { view ->
                view.clearAnimation()
            }
        }
        binding?.ivBgFlower?.clearAnimation()
        flowerShowing = false
        ratingDone = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel disabled, the dialog closes only through the cancel button or rateOkGo.
        dialog?.setCancelable(false)
        binding?.btnCancel?.setOnClickListener {
            dismiss()
        }
        binding?.btnOkGo?.setOnClickListener {
            rateOkGo()
        }
        val list = starViews

        binding?.ivStar1?.let {
            list.add(it)
            it.setOnClickListener {
                this@RateUsDialog.setRating(1)
            }
        }
        binding?.ivStar2?.let {
            list.add(it)
            it.setOnClickListener {
                this@RateUsDialog.setRating(2)
            }
        }
        binding?.ivStar3?.let {
            list.add(it)
            it.setOnClickListener {
                this@RateUsDialog.setRating(3)
            }
        }
        binding?.ivStar4?.let {
            list.add(it)
            it.setOnClickListener {
                this@RateUsDialog.setRating(4)
            }
        }
        binding?.ivStar5?.let {
            list.add(it)
            it.setOnClickListener {
                this@RateUsDialog.setRating(5)
            }
        }

        // Starts the chain at the first star; each star's final callback advances to the next
        // index.
        if (list.size > 0) {
            animateStars(list, 0)
        }
    }

    // Lights the stars one after another; once past the last one, pulses them all
    private fun animateStars(list: ArrayList<ImageView>, i: Int) {
        // A tapped rating or a visible flower ends the chain at whichever star it has reached.
        if (flowerShowing || ratingDone) {
            view?.let {
                it.clearAnimation()
            }
            return
        }
        // Valid indices run from 0 to list.size; list.size itself means every star has been lit.
        if (i > list.size || i < 0) {
            return
        }
        // All stars are lit, so each one is pulsed: scaled up to 1.4 over 200, then back to 1 over
        // 160.
        if (i == list.size) {
            for (view in list) {
                ViewUtils.animateScale(view, 1f, 1.4f, 200, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        ViewUtils.animateScale(
                            view,
                            1.4f,
                            1f,
                            160,
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // When i equals list.size, list[i - 1] is the last star, so
                                    // only that star's pulse shows the flower, once rather than
                                    // once per star. With 5 stars, i is 5 and only list[4] passes
                                    // this check.
                                    if (list.size <= 0 || view != list[i - 1]) {
                                        return
                                    }
                                    this@RateUsDialog.binding?.ivBgFlower?.let {
                                        showFlower(it)
                                    }
                                }
                            })
                    }
                })
            }
            return
        }

        // Each step rotates the star, selects it, scales it from 0 to 1 over 100, rotates it
        // again, and then recurses with i + 1.
        val view = list[i]
        IntentUtils.rotateView(view, 5, -15f, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Skipped after a tap, so that setRating's selection is not overwritten by an
                // animation still running.
                if (!ratingDone) {
                    view.isSelected = true
                }
                ViewUtils.animateScale(
                    view,
                    0f,
                    1f,
                    100,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            IntentUtils.rotateView(
                                view,
                                30,
                                15f,
                                object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        if (ratingDone) {
                                            return
                                        }
                                        animateStars(list, i + 1)
                                    }
                                })
                        }
                    })
            }
        })
    }

    /**
     * The flag is set before any animation starts, so the pulse end and setRating cannot start the
     * flower twice. The view starts at 90 degrees, scales in while rotateView steps run, and
     * finally eases its rotation back to 0.
     */
    private fun showFlower(view: ImageView) {
        if (flowerShowing) {
            return
        }
        flowerShowing = true
        view.visibility = View.VISIBLE
        view.rotation = 90f
        ViewUtils.animateScale(view, 0f, 1f, 400, object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                IntentUtils.rotateView(view, 400, -95f, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        IntentUtils.rotateView(view, 150, 15f, object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                view.animate().rotation(0f).setDuration(150).start()
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * Selects the stars whose index is below rating; for rating 3, indices 0, 1 and 2 are
     * selected. Ratings of 4 or 5 animate the flower through showFlower, while 3 or fewer only
     * make it visible and set flowerShowing. The same choice is made at once and again in a posted
     * task, and the star count is logged as a string.
     */
    fun setRating(rating: Int) {
        ratingDone = true
        this.rating = rating
        starViews.forEachIndexed { index, view ->
            view.clearAnimation()
            view.isSelected = index < rating
            MainThreadExecutor.post {
                if (rating > 3) {
                    binding?.ivBgFlower?.let {
                        showFlower(it)
                    }
                } else {
                    binding?.ivBgFlower?.visibility = View.VISIBLE
                    flowerShowing = true
                }
            }
            if (rating <= 3) {
                binding?.ivBgFlower?.visibility = View.VISIBLE
                flowerShowing = true
            } else {
                binding?.ivBgFlower?.let {
                    showFlower(it)
                }
            }
        }
        AnalyticsLogger.logEvent("rate_star", bundleOf("star_count" to rating.toString()))
    }

    /** What the OK button does: the feedback link for 3 stars or fewer, else the store listing. */
    fun submitRating() = rateOkGo()

    private fun rateOkGo() {
        MainScope().launch {
            delay(500)
            if (rating <= 3) {
                context?.let {
                    MarketLauncher.openLink(it, DeviceInfoReporter.getDeviceInfo())
                }
            } else {
                val packageName = context?.packageName ?: ""
                try {
                    context?.packageName?.let {
                        val uri = Uri.parse("market://details?id=$packageName")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        goToMarket.setPackage("com.android.vending")
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context?.startActivity(goToMarket)
                    }
                } catch (e: Exception) {
                    // If starting the store app throws, the same listing is tried as an https URL;
                    // a second failure is only printed.
                    try {
                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context?.packageName}")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context?.startActivity(goToMarket)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            // Reached on every path, so the dialog closes whether or not a link could be opened.
            dismiss()
        }
    }
}
