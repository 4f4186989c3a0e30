package device

import android.app.Activity

/** True once the activity has been destroyed. */
val Activity.isDestroyedCompat: Boolean
    get() = isDestroyed
