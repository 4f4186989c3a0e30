/*
 * Supplies PackageInfoFlags that ask package queries to include each package's meta-data bundle.
 */
package ads.internal;

import android.content.pm.PackageManager;

public final class PackageFlags
{
    public static PackageManager.PackageInfoFlags getMetaDataFlags()
    {
        // The PackageInfoFlags overloads need API 33.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA);
    }
}
