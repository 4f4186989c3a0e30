/*
 * Source that supplies a header, an options marker and mw1 metadata.
 */
package ads.internal;

import ads_mobile_sdk.mw1;

public interface ConfigSource
{
    HeaderInfo getHeader();

    MarkerC getOptions();

    mw1 getMetadata();
}
