package com.beltelio.uwmediapicker

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaModel

/**
 * Builder of one picker run. launch opens UwMediaPickerActivity, which reads this run from current
 * and reports back through deliver.
 */
class UwMediaPicker private constructor(private val activity: FragmentActivity) {
    enum class GalleryMode { ImageAndVideoGallery }

    var galleryMode = GalleryMode.ImageAndVideoGallery
        private set
    var angle = 0
        private set
    var gridColumnCount = 3
        private set
    /** null: no limit. */
    var maxSelectableMediaCount: Int? = null
        private set
    var lightStatusBar = true
        private set
    private var cancelCallback: (() -> Any?)? = null
    private var resultCallback: ((List<UwMediaPickerMediaModel>?) -> Any?)? = null

    fun setGalleryMode(mode: GalleryMode) = apply { galleryMode = mode }
    fun setAngle(angle: Int) = apply { this.angle = angle }
    fun setGridColumnCount(count: Int) = apply { gridColumnCount = count }
    fun setMaxSelectableMediaCount(count: Int?) = apply { maxSelectableMediaCount = count }
    fun setLightStatusBar(light: Boolean) = apply { lightStatusBar = light }
    fun setCancelCallback(callback: () -> Any?) = apply { cancelCallback = callback }

    fun launch(callback: (List<UwMediaPickerMediaModel>?) -> Any?) {
        resultCallback = callback
        current = this
        activity.startActivity(Intent(activity, UwMediaPickerActivity::class.java))
    }

    /** Ends this run: the selection (or a cancel when null) reaches the caller once it is started again. */
    internal fun deliver(selection: List<UwMediaPickerMediaModel>?) {
        if (current === this) current = null
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_START) return
                source.lifecycle.removeObserver(this)
                if (selection == null) cancelCallback?.invoke() else resultCallback?.invoke(selection)
            }
        })
    }

    companion object {
        internal var current: UwMediaPicker? = null

        @JvmStatic
        fun with(activity: FragmentActivity) = UwMediaPicker(activity)
    }
}
