package ads.internal;

import ads_mobile_sdk.dv0;
import ads_mobile_sdk.hy;
import ads_mobile_sdk.x81;
import ads_mobile_sdk.yo;
import ads_mobile_sdk.zm0;

/** Builder whose default message is chosen by type: 1, 2, 3, or any other value. */
public final class SchemaByType extends zm0 {
  public SchemaByType(int type) {
    // Types 1, 2 and 3 pick hy, x81 and yo; any other value, including 0 and negatives, picks dv0.
    super(
        type == 1
            ? hy.L()
            : type == 2
                ? x81.L()
                : type == 3
                    ? yo.L()
                    : dv0.L());
  }
}
