/*
 * Reports each paid ad impression three ways: an analytics event with its value in dollars, a
 * running micro-unit total, and an Adjust ad revenue record. The running total is kept in
 * SharedPrefsWrapper and sends a summary event once it reaches 10,000 micros. spUtils must be
 * assigned by its owner before totals are kept; while it is null, only the per-impression and
 * Adjust reports happen.
 */
package app.ads

import android.os.Bundle
import app.core.AnalyticsLogger
import device.SharedPrefsWrapper
import adsdk.AdResponseInfo
import adsdk.AdValue
import java.math.BigDecimal
import java.math.RoundingMode

object AdRevenueTracker {
    var spUtils: SharedPrefsWrapper? = null

    /**
     * 将微单位的收益值转换为美元浮点型（保留 6 位小数）
     */
    private fun Long.microsToUsd(): Double {
        // Any whole number of micros divided by one million fits in six decimals, so the scale-6
        // division is exact and HALF_UP never rounds. For example, 1234567 gives 1.234567.
        return BigDecimal(this)
            .divide(BigDecimal(1_000_000.0), 6, RoundingMode.HALF_UP)
            .toDouble()
    }

    /**
     * 统一处理广告展示收益追踪逻辑。
     *
     * @param adValue 广告收益对象
     * @param responseInfo 广告响应信息（可为空）
     */
    fun trackImpressionRevenue(adValue: AdValue, responseInfo: AdResponseInfo?, placement: String) {
        val params = Bundle()

        val valueMicros = adValue.valueMicros
        val valueInUsd = valueMicros.microsToUsd()
        val precisionStr = when (adValue.precisionType) {
            AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
            AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
            AdValue.PrecisionType.PRECISE -> "PRECISE"
            else -> "Invalid"
        }

        // 上报当前广告收益事件
        params.putDouble("value", valueInUsd)
        params.putString("currency", "USD")
        params.putString("precisionType", precisionStr)
        AnalyticsLogger.logEvent("Ad_Impression_Revenue", params)


        // 累计广告总收益（单位：微美元）
        if (adValue.valueMicros > 0) {
            spUtils?.let { sputils ->
                val currentTroasCacheTotal = sputils.getLong("TaichiTroasCache", 0)
                val newTroasCacheTotal = currentTroasCacheTotal + valueMicros

                // Example: a stored 7000 plus an impression of 4000 gives 11000, so 0.011 is
                // logged and the store resets to 0. A stored 3000 plus 4000 just saves 7000.
                if (newTroasCacheTotal >= 10_000L) {
                    val totalParams = Bundle()
                    totalParams.putDouble("value", newTroasCacheTotal.microsToUsd())
                    totalParams.putString("currency", "USD")
                    AnalyticsLogger.logEvent("Total_Ads_Revenue_001", totalParams)
                    // 达到阈值后清零缓存
                    sputils.putLong("TaichiTroasCache", 0L)
                } else {
                    // 否则更新缓存
                    sputils.putLong("TaichiTroasCache", newTroasCacheTotal)
                }
            }
        }

        // The ad source name from the response, when present, is sent as the revenue network.
        AdjustTracker.trackAdRevenue(
            valueInUsd, adValue.currencyCode,
            responseInfo?.adSourceInfo()?.adSourceName()
        )

    }

}
