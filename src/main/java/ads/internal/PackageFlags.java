package ads.internal;

import android.content.pm.PackageManager;

public final class PackageFlags
{
    public static PackageManager.PackageInfoFlags getMetaDataFlags()
    {
        // 128 is PackageManager.GET_META_DATA. The PackageInfoFlags overloads need API 33.
        return PackageManager.PackageInfoFlags.of(128L);
    }
}
