package app.billing

/**
 * The plans of the paywall. The order counts: VipAndCastObserver names the activated plan by
 * ordinal (0-1 week, 2-3 month, 4-5 year, 6 lifetime, 7 one-time lifetime).
 */
enum class PlanType {
    AREA_SUB_WEEK,
    AREA_SUB_WEEK_TRIAL,
    AREA_SUB_MONTH,
    AREA_SUB_MONTH_TRIAL,
    AREA_SUB_YEAR,
    AREA_SUB_YEAR_TRIAL,
    AREA_LIFETIME,
    ONETIME_LIFETIME
}
