/*
 * Back callback that, while enabled, swallows back presses without acting.
 */
package com.dalvevan.samsung.remote.ui

import androidx.activity.OnBackPressedCallback

class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled){
        override fun handleOnBackPressed() {
        }
    }
