package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.k1_2
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import app.welvevia.truegallery.MainActivity
import app.welvevia.truegallery.R
import app.welvevia.truegallery.utils.ListOfPlayLists
import app.welvevia.truegallery.views.ImageFragment
import app.welvevia.truegallery.views.VideoFragment
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.processphoenix.ProcessPhoenix
import galleryui.GalleryMediaTVFragment
import i2.c0_2
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import app.playlist.ui.PlaylistPrefs

/**
 * One Runnable serves many posted tasks: caseId picks the branch, and target must be the type that
 * branch casts to or the cast throws ClassCastException.
 */
public class d_2(val target: Any, val caseId: Int) : Runnable {
    override fun run() {
        // caseId 23, and any value outside 0 to 27, falls to the last branch, which casts target
        // to SentryFrameMetricsCollector.
        when (caseId) {
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            1 -> {
                val m = target as l_2
                // The pending task runs at most once, because it is cleared right after, so a
                // repeated run does nothing.
                m.j?.run()
                m.j = null
            }
            2 -> o_2.b(target as o_2)
            3 -> {
                val reporter = target as FullyDrawnReporter
                // The flag reset and the check run under the lock on f, so changes to c and b made
                // under the same lock cannot interleave.
                synchronized(reporter.f) {
                    reporter.a = false
                    if (reporter.c == 0 && !reporter.b) {
                        (reporter.e as () -> Any?).invoke()
                        reporter.a()
                    }
                }
            }
            4 -> {
                val activity = target as Activity
                // A finishing activity is left alone and is never recreated.
                if (!activity.isFinishing) {
                    var recreated = false
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // API 26 and 27 relaunch through a reflective call
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod: Method? = x.j_2.f
                        // The reflective path needs the relaunch method on API 26 and 27, and at
                        // least one of e or d set; otherwise it falls through to a plain recreate.
                        if (!(needsRelaunch && relaunchMethod == null) && !(x.j_2.e == null && x.j_2.d == null)) {
                            try {
                                val token = x.j_2.c.get(activity)
                                if (token != null) {
                                    val activityThread = x.j_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application: Application = activity.application
                                        val callbacks = x.i_2(activity)
                                        // The callbacks are registered before the relaunch, and a
                                        // removal is posted in finally, so they are taken off even
                                        // if the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler: Handler = x.j_2.g
                                        mainHandler.post(androidx.appcompat.widget.j_2(callbacks, token, 1))
                                        try {
                                            if (needsRelaunch) {
                                                // Arguments are passed by position, so their count
                                                // and order must match the reflected method's
                                                // parameters.
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            mainHandler.post(androidx.appcompat.widget.j_2(application, callbacks, 2))
                                        }
                                        // This is set only when the relaunch returns normally; any
                                        // Throwable leaves it false.
                                        recreated = true
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                    }
                    // Covers every path that did not relaunch, including null token or thread and
                    // a caught exception.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            5 -> {
                val v = target as View
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.showSoftInput(v, 0)
            }
            6 -> k1_2.a(4, target as ArrayList<View>)
            7 -> Fragment.b(target as Fragment)
            8 -> {
                val q = target as ProcessLifecycleOwner
                // ON_PAUSE fires only when j is zero, and k records it; ON_STOP needs both i zero
                // and k, so stop never comes before pause.
                if (q.j == 0) {
                    q.k = true
                    q.n.e(androidx.lifecycle.l_2.ON_PAUSE)
                }
                if (q.i == 0 && q.k) {
                    q.n.e(androidx.lifecycle.l_2.ON_STOP)
                    q.l = true
                }
            }
            9 -> {
                val v = target as MainActivity
                if (v.canUpdatePlaylists() && PlaylistPrefs.getPlaylists() != null) {
                    val playlists: ListOfPlayLists = PlaylistPrefs.getPlaylists()!!
                    v.updatePlaylists(playlists.playlists)
                }
            }
            10 -> {
                val v = target as ImageFragment
                var configSelectedMediaType: UwMediaPickerMediaType? = null
                v.viewModel.loadConfig()
                val viewModel = v.viewModel
                viewModel.config.map { viewModel.mediaTypeOf(it) }
                    .observe(v.viewLifecycleOwner) { configSelectedMediaType = it }
                // The choice uses whatever value the observer set before observe returned; if none
                // was delivered, the else branch opens the default destination.
                when(configSelectedMediaType){
                    UwMediaPickerMediaType.IMAGE -> {
                        v.findNavController().navigate(R.id.imageFragment, v.viewModel.filter)
                    }
                    UwMediaPickerMediaType.VIDEO -> {
                        v.findNavController().navigate(R.id.videoFragment, v.viewModel.filter)
                    }
                    else -> {
                        v.findNavController().navigate(R.id.defaultFragment, v.viewModel.filter)
                    }
                }
            }
            11 -> {
                val v = target as VideoFragment
                var configSelectedMediaType: UwMediaPickerMediaType? = null
                v.viewModel.loadConfig()
                val viewModel = v.viewModel
                viewModel.config.map { viewModel.mediaTypeOf(it) }
                    .observe(v.viewLifecycleOwner) { configSelectedMediaType = it }
                // Same destination choice as case 10, from the video fragment.
                when(configSelectedMediaType){
                    UwMediaPickerMediaType.IMAGE -> {
                        v.findNavController().navigate(R.id.imageFragment, v.viewModel.filter)
                    }
                    UwMediaPickerMediaType.VIDEO -> {
                        v.findNavController().navigate(R.id.videoFragment, v.viewModel.filter)
                    }
                    else -> {
                        v.findNavController().navigate(R.id.defaultFragment, v.viewModel.filter)
                    }
                }
            }
            12 -> {
                val fragment = target as GalleryMediaTVFragment
                ProcessPhoenix.triggerRebirth(fragment.context)
            }
            13 -> {
                a3.w_2.o(target)
                // This branch always ends by throwing NullPointerException, after o has run.
                throw NullPointerException()
            }
            14 -> {
                val source = target as j2.v_2
                val event = source.O()
                source.T(event, 1028, j2.n_2(event, 3))
                source.n.k()
            }
            15 -> {
                val reference = target as n2.h_2
                // k guards the callback and the removal, so a second run does nothing.
                if (!reference.k) {
                    reference.j?.b(reference.i)
                    reference.l.n.remove(reference)
                    reference.k = true
                }
            }
            16 -> (target as n2.d_2).b(null)
            17 -> {
                val counter = target as a3.f_2
                synchronized(counter.a) {
                    if (!counter.l) {
                        // The decrement and check share lock a, and the nested lock on the same
                        // object is reentrant. With k at 1 it reaches 0 and calls a(); with k at 0
                        // it goes to -1 and stores an IllegalStateException in m instead.
                        counter.k -= 1L
                        val remaining = counter.k
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                synchronized(counter.a) {
                                    counter.m = error
                                }
                            } else {
                                counter.a()
                            }
                        }
                    }
                }
            }
            18 -> (target as HandlerThread).quit()
            19 -> (target as u3.d_2).x()
            20 -> (target as h4.f_2).d(false)
            21 -> {
                val view = target as l4.k_2
                val surface: Surface? = view.p
                // Listeners get null only when a surface exists, and always before it is released.
                if (surface != null) {
                    for (listener in view.i as CopyOnWriteArrayList<c0_2>) {
                        listener.i.M(null)
                    }
                }
                val surfaceTexture: SurfaceTexture? = view.o
                surfaceTexture?.release()
                surface?.release()
                // Both fields are cleared after release, so a repeated run releases nothing twice.
                view.o = null
                view.p = null
            }
            22 -> (target as CarouselLayoutManager).C0()
            24 -> {
                val tracker = target as q4.d_2
                tracker.c = false
                val behavior = tracker.e as SideSheetBehavior<*>
                if (behavior.i != null && behavior.i!!.g()) {
                    tracker.a(tracker.b)
                } else if (behavior.h == 2) {
                    // 2 is the settling state
                    behavior.s(tracker.b)
                }
            }
            25 -> (target as h5.d_2).t(true)
            26 -> {
                val k = target as h5.k_2
                val isPopupShowingCurrent: Boolean = k.h.isPopupShowing
                // t gets the current popup state first, then m keeps it for later comparison.
                k.t(isPopupShowingCurrent)
                k.m = isPopupShowingCurrent
            }
            27 -> (target as TextInputLayout).l.requestLayout()
            else -> SentryFrameMetricsCollector.a(target as SentryFrameMetricsCollector)
        }
    }
}
