/*
 * Runs a paywall screen with two layouts, chosen once in onCreate: subscription cards in vip mode,
 * or a single lifetime buy button otherwise. onCreate sets vipMode, styles the window, wires
 * listeners, observes the view model and calls updatePricing. In vip mode updatePricing fixes
 * productList and calls refreshCards, which turns each plan into a ProCardItem whose action is a
 * PurchaseCardAction. Purchases go through startPurchase. handlePurchaseCanceled rebuilds the
 * cards, logs an event keyed on selectedProduct, and re-enables the controls. vipMode must be set
 * before updatePricing or trackEvent run, because the layout and the analytics key both read it.
 */
package com.dalvevan.samsung.remote.ui

import ads.internal.ClickDispatcher
import ads.internal.VipInsetsAndCallbacks
import app.actions.ActivityStateObserver
import app.actions.CardClickListener
import app.actions.ColorPanelShowAction
import app.actions.PurchaseCardAction
import app.actions.VipAndCastObserver
import app.common.AppContextHolder
import app.core.AnalyticsLogger
import app.core.PulseAnimator
import app.task.ActionThunk
import app.ui3.ActionClickListener
import app.ui3.ControlClickListener
import app.ui3.RestoreClickListener
import app.viewmodel.StatusViewModel
import app.billing.CastSettings
import app.billing.PlanType
import app.window.InsetsAwareActivity
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.ActivityVipBinding
import com.dalvevan.samsung.remote.databinding.ViewProCardItemBinding
import com.vungle.ads.TitleOrCloseClickListener
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import device.MainThreadExecutor
import device.ViewUtils
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.iap.IAPManager

/**
 * Paywall with two layouts, picked once in onCreate from CastSettings.isVipRequired(). Vip mode shows
 * subscription cards; otherwise a single lifetime buy button is shown.
 */
class VipActivity : InsetsAwareActivity<ActivityVipBinding>() {

    /**
     * One card's display data. The two flags are computed by position in refreshCards, and action
     * runs when the card view is clicked.
     */
    data class ProCardItem(
        val ableShowTrial: Boolean,
        val ableBeat: Boolean,
        val proTypeTitle: String,
        val proTypeDescription: String,
        val proTpePrice: String,
        val freeTrialText: String?,
        val action: () -> Unit
    )

    companion object{
        var callback: (() -> Any?)? = null
        /**
         * Stores onVipResult in the shared companion callback even when from is null, in which
         * case no activity is started. source travels as the OPEN_VIP_SOURCE extra and later
         * becomes openSource.
         */
        fun launch(from: FragmentActivity?, source: String, onVipResult: ColorPanelShowAction?){
            val intent = Intent(from, VipActivity::class.java)
            intent.putExtra("OPEN_VIP_SOURCE", source)
            callback = onVipResult
            from?.startActivity(intent)
        }
    }

    class MainCardItemViewHolder(binding: ViewProCardItemBinding) : BaseBindingViewHolder<ProCardItem, ViewProCardItemBinding>(binding){
        override fun bindView(data: ProCardItem) {
            // The trial label replaces the regular card body only when both conditions hold, so a
            // card with ableShowTrial but a null label still shows cslPro.
            if (data.ableShowTrial && data.freeTrialText != null) {
                binding.vipTrialString.visibility = View.VISIBLE
                binding.cslPro.visibility = View.GONE
            } else {
                binding.vipTrialString.visibility = View.GONE
                binding.cslPro.visibility = View.VISIBLE
            }
            binding.vipTrialString.text = if (data.freeTrialText == null) "" else data.freeTrialText
            binding.vipSubBtnProTitle.text = data.proTypeTitle
            binding.vipSubBtnProHint.text = data.proTypeDescription
            // An empty price means it has not loaded yet, so the card shows a spinner rotating
            // every 700 ms until a later bind supplies a price.
            if (data.proTpePrice.isEmpty()) {
                binding.vipSubBtnProLoading.visibility = View.VISIBLE
                ViewUtils.startRotation(binding.vipSubBtnProLoading, 700L)
            } else {
                binding.vipSubBtnProLoading.visibility = View.GONE
                ViewUtils.stopRotation(binding.vipSubBtnProLoading)
                binding.vipSubProPrice.text = data.proTpePrice
            }
            binding.vipSubBtn.setImageResource(if(data.ableBeat) R.drawable.a_g11 else R.drawable.a_g10)
            // Replaces any listener from a previous bind, so a recycled view always runs the
            // current item's action.
            itemView.setOnClickListener{ data.action.invoke() }
            if (data.ableBeat){
                // Each bind of a pulsing card creates a new PulseAnimator, separate from the
                // activity's animHelperLazy, so onStop does not stop these.
                val proCardPulseAnimatorHelper = PulseAnimator()
                proCardPulseAnimatorHelper.startPulse(itemView, false)
            }
        }
    }

    var vipMode: Boolean = false
    var productList: List<PlanType> = emptyList()
    /**
     * The same list instance is handed to cardAdapter in onCreate, and refreshCards clears and
     * refills it in place.
     */
    val proCards =  mutableListOf<ProCardItem>()
    val cardAdapter = BaseBindingRcvAdapter(MainCardItemViewHolder::class.java)
    /**
     * Set by the purchase flow and read by handlePurchaseCanceled to pick the analytics event; it
     * is reset to null after every cancel.
     */
    var selectedProduct: PlanType? = null
    var loadingAnimator: ObjectAnimator? = null
    var trackingSource: String = ""
    var startTime = 0L

    /** The bottom system-bar inset, set by VipInsetsAndCallbacks. */
    var bottomInset = 0
    /**
     * Placeholder in pixels until onCreate replaces it with the dp100 dimension; it adds extra
     * room below vipSubTerm when computing the focus scroll.
     */
    var scrollOffset = 100

    val viewModel by viewModels<StatusViewModel>()
    /**
     * Makes the scroll in onWindowFocusChanged run only on the first focus gain.
     */
    var windowFocusHandled = false

    var openSource: String = ""

    // Back presses are ignored on this screen
    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled){
        /**
         * Registered enabled in onCreate, so the dispatcher hands presses to this callback and the
         * default finish-on-back never runs.
         */
        override fun handleOnBackPressed() {
        }
    }

    val animHelperLazy = lazy { PulseAnimator() }

    override fun onStart() {
        super.onStart()
        // The buy button stays disabled until updatePricing has a price, so returning to the
        // screen restarts the pulse only once a price is shown.
        if(binding.vipBuyBtn.isEnabled){
            animHelperLazy.value.startPulse(binding.vipBuyBtn, true)
        }
    }

    override fun onStop() {
        super.onStop()
        val animHelper = animHelperLazy.value
        // Cancelling and purging the timer, then nulling it, stops scheduled pulses; the animator
        // set is cancelled separately because it may still be running.
        animHelper.timer?.cancel()
        animHelper.timer?.purge()
        animHelper.timer = null
        animHelperLazy.value.animatorSet?.cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (vipMode && hasFocus && !windowFocusHandled){
            windowFocusHandled = true
            // Computes the bottom edge needed to show vipSubTerm plus margin. For example, y=1900,
            // dp30=90 and offset=300 give 2290; on a 2200 px screen diffSize is 90, so the content
            // scrolls up 90 px. A zero or negative difference leaves the scroll alone.
            val shadowRect = binding.vipSubTerm.y + resources.getDimension(R.dimen.dp30) + scrollOffset
            val diffSize = (shadowRect - resources.displayMetrics.heightPixels).toInt()
            if (diffSize > 0){
                binding.vipSubNestedContent.scrollTo(0, diffSize)
            }
        }
    }

    /**
     * googleCancled picks the reason string: true logs a user cancel, false a store-side failure,
     * which startPurchase also uses when a plan cannot be bought.
     */
    fun handlePurchaseCanceled(googleCancled: Boolean) {
        // Rebuilds every card with the current productList, which replaces the adapter data and
        // triggers a full rebind.
        refreshCards(productList, true)
        val event: String = when (selectedProduct) {
            PlanType.AREA_SUB_WEEK, PlanType.AREA_SUB_WEEK_TRIAL -> "vip_cancel_week_subscription"
            PlanType.AREA_SUB_MONTH, PlanType.AREA_SUB_MONTH_TRIAL -> "vip_cancel_monthly_subscription"
            PlanType.AREA_SUB_YEAR, PlanType.AREA_SUB_YEAR_TRIAL -> "vip_cancel_annual_subscription"
            PlanType.AREA_LIFETIME -> "vip_cancel_lifetime_subscription"
            PlanType.ONETIME_LIFETIME -> "pro_lifetime_purchase_cancel"
            else -> {""}
        }
        if (event.isNotEmpty()){
            val b = createBundle()
            if (PlanType.ONETIME_LIFETIME == selectedProduct){
                b.putString("puchase_failed_reason", if(googleCancled) "cancel" else "google")
                b.putInt("total_open_app_count", AnalyticsLogger.spUtils.prefs.getInt("SP_APP_OPEN_COUNT", 0))
                val firstOpenDays = AnalyticsLogger.spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1)
                // Whole days since the epoch. Subtracting the stored first-open day gives days
                // since first open; for example, 19005 minus 19000 is 5. If the preference was
                // never set, the default -1 makes the result one more than the epoch day count.
                val openDays = ( System.currentTimeMillis() / (1000 * 60 * 60 * 24)).toInt()
                b.putInt("first_open_days", openDays - firstOpenDays)

            }else if (selectedProduct != null){
                b.putString("subscribe_failed_reason", if(googleCancled) "Cancel" else "Google_Play")
                b.putInt("total_remote_count", AnalyticsLogger.spUtils.prefs.getInt("SP_REMOTE_COUNT", 0))
                b.putInt("total_open_app_count", AnalyticsLogger.spUtils.prefs.getInt("SP_APP_OPEN_COUNT", 0))
                b.putInt("last_days_logon", AnalyticsLogger.lastStatus)
            }
            trackEvent(b, event)

            val toastText = getString(R.string.vip_cancel_toast)
            val verbose = false
            // Shares a 2-second throttle with other toasts through AppContextHolder, so a cancel
            // right after another toast shows nothing.
            if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000L){
                AppContextHolder.lastToastTime = System.currentTimeMillis()
                Toast.makeText(AppContextHolder.appContext, toastText, if(verbose) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
            }
        }
        // Clears the selection and re-enables the close and buy controls so the user can try again
        // or leave.
        selectedProduct = null
        binding.vipSubRestoreLoading.visibility = View.GONE
        ViewUtils.stopRotation(binding.vipSubRestoreLoading)
        binding.ivClose.isEnabled = true
        binding.vipBuyBtn.isEnabled = true
    }

    override fun onCreate(original: Bundle?) {
        // Transition animations are registered before super.onCreate, so they are in place when
        // the base class sets up the window.
        setTransitionAnimations(
            createEnterAnim = R.anim.activity_vip_in,
            createExitAnim = R.anim.activity_vip_exit,
            finishEnterAnim = R.anim.activity_vip_out,
            finishExitAnim = R.anim.activity_vip_close_out
        )

        super.onCreate(original)

        // Converts the dp100 dimension to whole pixels; toInt truncates any fraction.
        scrollOffset = resources.getDimension(R.dimen.dp100).toInt()
        vipMode = CastSettings.isVipRequired()
        // Picks the analytics key that createBundle maps to openSource, so every event from this
        // screen is tagged with the mode.
        trackingSource = if(vipMode) "vip_source" else "remove_source"
        if (vipMode){
            startTime = System.currentTimeMillis()
        }


        // API 26 itself takes the else branch. The else branch assigns systemUiVisibility, replacing any flags already set, and sets
        // nothing when vipMode is false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            val barsController = WindowInsetsControllerCompat(window, window.decorView)
            barsController.isAppearanceLightStatusBars = vipMode
            barsController.isAppearanceLightNavigationBars = vipMode
        } else {
            if (vipMode) {
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        // With decor fitting turned off the content draws behind the system bars, so the insets
        // listener on ivClose supplies the spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.actionbar_bg, null)
        // Uses the light fafafa navigation bar only in vip mode on API 26 and below; every other
        // case matches the status bar color.
        window.navigationBarColor = if(vipMode && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) ResourcesCompat.getColor(resources, R.color.fafafa, null) else ResourcesCompat.getColor(resources, R.color.actionbar_bg, null)


        ViewCompat.setOnApplyWindowInsetsListener(binding.ivClose, VipInsetsAndCallbacks(this))

        openSource = intent?.getStringExtra("OPEN_VIP_SOURCE") ?: ""

        // Logs the open event. trackEvent drops it when the activity was started without a source.
        trackEvent(createBundle(), if(vipMode) "vip" else "click_remove_ad")
        binding.ivClose.setOnClickListener(TitleOrCloseClickListener(this, 7))
        // Starts disabled so onStart does not pulse a button without a price; updatePricing
        // enables it.
        binding.vipBuyBtn.isEnabled = false

        if (vipMode) {
            binding.vipSubTitle.text = SpannableStringBuilder().apply {
                val stringSubTitleSpan = getString(R.string.sub_name)
                val stringSubTitleRaw = getString(R.string.auto_renewal)
                append(stringSubTitleSpan)
                val colorSpan =  ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.c_EBB367, null))
                // Colors the first occurrence of the auto_renewal text inside the sub_name string;
                // the span runs from that index to its end.
                setSpan(colorSpan, stringSubTitleSpan.indexOf(stringSubTitleRaw), stringSubTitleSpan.indexOf(stringSubTitleRaw) + stringSubTitleRaw.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            (binding.vipSubTitle.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // The negative top margin pulls the title up by dp12 in vip mode.
                it.topMargin = -(resources.getDimension(R.dimen.dp12).toInt())
                binding.vipSubTitle.layoutParams = it
            }

            // Runs ActionThunk(this, 9) on the main thread 1.8 seconds after creation, only in vip
            // mode.
            MainThreadExecutor.handler.postDelayed({ ActionThunk(this, 9).invoke() }, 1800L)

            binding.ivClose.setImageResource(R.drawable.a_h22)
            binding.vipContent.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_bg_c_2c263a_c24, null)
            binding.vipSubNestedContent.visibility = View.VISIBLE
            binding.vipMainContent.visibility = View.GONE

            binding.vipSubRestore.setOnClickListener(RestoreClickListener(this,3))
            binding.vipSubTerm.setOnClickListener(ActionClickListener(this, 5))
            binding.vipSubPrivacy.setOnClickListener(ControlClickListener(this, 5))
        } else {
            binding.ivClose.setImageResource(R.drawable.a_h21)
            binding.vipContent.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_bg_c_eaecef_c24, null)
            binding.vipMainTitle.setTextSize(35f)

            binding.ivClose.visibility = View.VISIBLE
            binding.vipSubNestedContent.visibility = View.GONE
            binding.vipMainContent.visibility = View.VISIBLE

            val hasLifetime = CastSettings.hasLifetime()
            // The buy button appears only if the lifetime purchase is not owned and billing is
            // ready; its text stays empty behind a spinner until updatePricing has a price.
            if (!hasLifetime && CastSettings.isBillingReady()) {
                binding.vipBuyBtn.visibility = View.VISIBLE
                binding.vipBuyBtn.text = ""
                ViewUtils.startRotation(binding.vipLoading, 700L)
                binding.vipLoading.visibility = View.VISIBLE
                binding.vipBuyBtn.setOnClickListener(ClickDispatcher(this, 6))
            } else {
                binding.vipBuyBtn.visibility = View.GONE
                (binding.vipMainContent.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // With the buy button hidden, the bottom margin kept for it is dropped.
                    it.bottomMargin = 0
                    binding.vipMainContent.layoutParams = it
                }
            }
        }

        binding.rvProCardList.adapter = cardAdapter
        binding.rvProCardList.layoutManager = LinearLayoutManager(this)
        cardAdapter.addOnViewClickListener(listener = CardClickListener())
        // Binds the empty proCards list now; refreshCards fills it later.
        cardAdapter.setDatas(proCards)

        // Both observers receive this activity, and the numbers passed select their behaviour.
        viewModel.statusEvents.observe(this, VipAndCastObserver(this, 1))
        viewModel.lastUpdate.observe(this, ActivityStateObserver(this, 2))

        // Runs once at creation. In lifetime mode, if the price is not yet known, the button stays
        // disabled until the method runs again with a price.
        updatePricing()

        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    fun createBundle(): Bundle {
        // Produces a bundle with one entry, for example vip_source mapped to the launch source;
        // callers add more keys before logging.
        val bundle = bundleOf(trackingSource to openSource)
        return bundle
    }

    fun trackEvent(bundle: Bundle, event: String) {
        // Events are logged only when both the event name and the launch source are non-empty.
        if (event.isNotEmpty() && openSource.isNotEmpty()){
            AnalyticsLogger.logEvent(event, bundle)
        }
    }

    fun refreshCards(productList: List<PlanType>, animate: Boolean){
        proCards.clear()
        for (index in productList.indices){
            val product = productList[index]
            // The first card gets ableShowTrial and the last gets ableBeat; with a single plan,
            // both flags land on the same card.
            val showTopBeat = index == 0
            val showTopSub = index == productList.size - 1
            val proTypeTitle: String = when(product) {
                PlanType.AREA_SUB_WEEK, PlanType.AREA_SUB_WEEK_TRIAL -> {
                    getString(R.string.sub_week)
                }
                PlanType.AREA_SUB_MONTH, PlanType.AREA_SUB_MONTH_TRIAL -> {
                    getString(R.string.sub_month)
                }
                PlanType.AREA_SUB_YEAR, PlanType.AREA_SUB_YEAR_TRIAL -> {
                    getString(R.string.sub_year)
                }
                else -> {
                    // Any plan not matched above, including both lifetime types, is titled as
                    // lifetime.
                    getString(R.string.sub_lifetime)
                }
            }
            val proTypeDescription: String = when(product) {
                PlanType.AREA_SUB_WEEK,
                    PlanType.AREA_SUB_WEEK_TRIAL,
                    PlanType.AREA_SUB_MONTH,
                    PlanType.AREA_SUB_MONTH_TRIAL,
                    PlanType.AREA_SUB_YEAR,
                    PlanType.AREA_SUB_YEAR_TRIAL -> {
                    getString(R.string.sub_pro_price_default)
                }
                else -> {
                    getString(R.string.full_subscription)
                }
            }
            val proTpePrice: String = when(product) {
                PlanType.ONETIME_LIFETIME,
                    PlanType.AREA_SUB_WEEK,
                    PlanType.AREA_SUB_WEEK_TRIAL,
                    PlanType.AREA_SUB_MONTH,
                    PlanType.AREA_SUB_MONTH_TRIAL,
                    PlanType.AREA_SUB_YEAR,
                    PlanType.AREA_SUB_YEAR_TRIAL,
                    PlanType.AREA_LIFETIME -> {
                    // The displayed price comes from the store manager for the plan's SKU; an
                    // empty result makes the card show its loading spinner.
                    IAPManager.getPrice(CastSettings.getSku(product))
                }
                else -> {""}
            }
            // The first recognised mode decides the trial label; none found falls back to the default label
            val freeTrialText: String? = run {
                // Modes are scanned in order, and the first FREETRIAL or PRICE decides. For
                // example, "X", "PRICE", "FREETRIAL" yields null because PRICE comes first.
                // Unrecognised entries are skipped.
                for (obj in CastSettings.trialButtonModes) {
                    if (obj == "FREETRIAL") return@run getString(R.string.sub_try_free_trial_btn)
                    if (obj == "PRICE") return@run null
                }

                getString(R.string.sub_try_start_free_trial_btn)
            }
            proCards.add(
                ProCardItem(
                    showTopBeat,
                    showTopSub,
                    proTypeTitle,
                    proTypeDescription,
                    proTpePrice,
                    freeTrialText,
                    PurchaseCardAction(animate, this, product)
                )
            )
        }
        cardAdapter.setDatas(proCards)
        // A full refresh is needed because the list was changed in place, so the adapter cannot
        // tell which rows changed.
        cardAdapter.notifyDataSetChanged()
    }

    fun startPurchase(planType: PlanType) {
        val sku = CastSettings.getSku(planType)
        // If billing is not ready or the SKU cannot be bought, no purchase starts and the cancel
        // path runs, logging a store-side reason.
        if (CastSettings.isBillingReady() && IAPManager.isSKUCanPurchase(sku)){
            IAPManager.purchase(this, sku)
            // Records the SKU being bought once purchase has been called, for code that later
            // reads purchasingSku.
            CastSettings.purchasingSku = sku
        }else{
            handlePurchaseCanceled(false)
        }
    }

    fun updatePricing() {
        if (vipMode) {
            // Default order: yearly trial first, then weekly, then lifetime.
            var list = listOf(PlanType.AREA_SUB_YEAR_TRIAL, PlanType.AREA_SUB_WEEK, PlanType.AREA_LIFETIME)
            val planOrder = CastSettings.vipPlanOrder.toList()
            // A configured order is used only when it starts with the single trial plan
            if (planOrder.isNotEmpty() && planOrder.size >= 3) {
                val firstPlan = planOrder[0]
                if (firstPlan == PlanType.AREA_SUB_YEAR_TRIAL || firstPlan == PlanType.AREA_SUB_WEEK_TRIAL || firstPlan == PlanType.AREA_SUB_MONTH_TRIAL) {
                    val otherPlans: List<PlanType> = listOf(planOrder[1], planOrder[2])
                    if (!otherPlans.contains(PlanType.AREA_SUB_YEAR_TRIAL)
                        && !otherPlans.contains(PlanType.AREA_SUB_WEEK_TRIAL)
                        && !otherPlans.contains(PlanType.AREA_SUB_MONTH_TRIAL)) {
                        list = planOrder
                    }
                }
            }
            productList = list
            if (productList.isNotEmpty()) {
                // The try-info line uses the first plan's price; enum values not listed yield an
                // empty price.
                val price = when (productList[0]) {
                    PlanType.ONETIME_LIFETIME, PlanType.AREA_SUB_WEEK, PlanType.AREA_SUB_WEEK_TRIAL, PlanType.AREA_SUB_MONTH, PlanType.AREA_SUB_MONTH_TRIAL, PlanType.AREA_SUB_YEAR, PlanType.AREA_SUB_YEAR_TRIAL, PlanType.AREA_LIFETIME -> IAPManager.getPrice(CastSettings.getSku(productList[0]))
                    else -> ""
                }
                val tryInfoPeriod = when (productList[0]) {
                    PlanType.AREA_SUB_WEEK, PlanType.AREA_SUB_WEEK_TRIAL-> getString(R.string.week)
                    PlanType.AREA_SUB_MONTH, PlanType.AREA_SUB_MONTH_TRIAL-> getString(R.string.month)
                    PlanType.AREA_SUB_YEAR, PlanType.AREA_SUB_YEAR_TRIAL-> getString(R.string.year)
                    else -> ""
                }
                binding.vipSubTryInfo.text = getString(
                    R.string.vip_sub_try,
                    price,
                    tryInfoPeriod
                )
                refreshCards(productList, true)
            }
            // The try-info text size is set in pixels from an sp dimension, larger on tablets.
            binding.vipSubTryInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(if (CastSettings.isTablet) R.dimen.sp15 else R.dimen.sp13))
            (binding.vipSubTryInfo.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // These three constraint changes swap the stacking order. Tablets get title, try
                // info, info content, then cards; phones get title, info content, try info, then
                // cards.
                it.topToBottom = (if(CastSettings.isTablet) binding.vipSubTitle else binding.vipSubInfoContent).id
                it.topMargin = resources.getDimension(if(CastSettings.isTablet) R.dimen.dp1 else R.dimen.dp10).toInt()
                binding.vipSubTryInfo.layoutParams = it
            }
            (binding.vipSubInfoContent.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.topToBottom = (if(CastSettings.isTablet) binding.vipSubTryInfo else binding.vipSubTitle).id
                binding.vipSubInfoContent.layoutParams = it
            }
            (binding.rvProCardList.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.topToBottom = (if(CastSettings.isTablet) binding.vipSubInfoContent else binding.vipSubTryInfo).id
                it.topMargin = resources.getDimension(if(CastSettings.isTablet) R.dimen.dp10 else R.dimen.dp2).toInt()
                binding.rvProCardList.layoutParams = it
            }
        } else {
            val product = PlanType.ONETIME_LIFETIME
            val price: String = IAPManager.getPrice(CastSettings.getSku(product))
            if (price.isNotEmpty()) {
                // Enables the button and starts the pulse only on the change from disabled, so
                // repeated calls do not start a second pulse.
                if(!binding.vipBuyBtn.isEnabled){
                    binding.vipBuyBtn.isEnabled = true
                    animHelperLazy.value.startPulse(binding.vipBuyBtn, true)
                }
                // Repeated calls with a price still refresh the button text and hide the spinner.
                binding.vipBuyBtn.text = getString(R.string.vip_btn, price)
                binding.vipLoading.visibility = View.GONE
            }
        }
    }
}
