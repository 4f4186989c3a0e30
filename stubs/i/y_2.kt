// Stand-in for an obfuscated AppCompat internal (not served) that app.ui.AnimationUpdateListener's unused two-argument form names: a holder whose owner carries a view (e).
package i

import android.view.View

class y_2 {
    class c(val owner: Owner)

    class Owner(val e: View)
}
