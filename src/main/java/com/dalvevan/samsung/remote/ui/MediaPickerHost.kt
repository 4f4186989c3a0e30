package com.dalvevan.samsung.remote.ui

/** A screen that opens the media picker once the media permissions have been answered. */
interface MediaPickerHost {
    fun launchMediaPicker(isGranted: Boolean)
}
