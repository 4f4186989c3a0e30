/*
 * Dialog click handler for a page's geolocation prompt. It keeps the requesting origin and the
 * WebView permission callback, and on a click passes both to Xb.a together with the dialog and the
 * clicked button id.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {
    public final String origin;
    public final GeolocationPermissions.Callback callback;

    public GeoPermissionAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Xb.a(this.callback, this.origin, dialog, which);
    }
}
