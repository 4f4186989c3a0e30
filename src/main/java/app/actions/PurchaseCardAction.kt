package app.actions

import app.billing.PlanType
import com.dalvevan.samsung.remote.ui.VipActivity

/**
 * A plan card's purchase: the plan becomes the selected product and its purchase flow starts.
 * animate tells whether the card was the highlighted one when it was built.
 */
class PurchaseCardAction(
    private val animate: Boolean,
    private val activity: VipActivity,
    private val plan: PlanType
) : () -> Unit {
    override fun invoke() {
        activity.selectedProduct = plan
        activity.startPurchase(plan)
    }
}
