// Stand-in for the Google Mobile Ads SDK's ad value (not served): the revenue of one paid event in micros.
package adsdk;

public final class AdValue {
    public enum PrecisionType { UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE }

    private final PrecisionType precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(PrecisionType precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public PrecisionType getPrecisionType() { return precisionType; }
    public String getCurrencyCode() { return currencyCode; }
    public long getValueMicros() { return valueMicros; }
}
