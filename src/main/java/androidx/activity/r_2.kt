package androidx.activity

import kotlin.jvm.internal.Lambda

/**
 * Back-event callback: both cases find the last enabled callback, but only case 0 keeps it.
 */
public class r_2(val dispatcher: OnBackPressedDispatcher, val caseId: Int): Lambda<Unit>(1), (BackEventCompat) -> Unit{
    override fun invoke(backEvent: BackEventCompat) {
        when(caseId){
            0 -> {
                val onBackPressedDispatcher: OnBackPressedDispatcher = dispatcher
                // Walks from the end, so the most recently added callback with a set wins; with
                // none enabled the result is null.
                val previousHandlers: ListIterator<OnBackPressedCallback> = onBackPressedDispatcher.b.listIterator(onBackPressedDispatcher.b.size)
                var previousHandler: OnBackPressedCallback? = null
                while (previousHandlers.hasPrevious()) {
                    val obj: OnBackPressedCallback = previousHandlers.previous()
                    if (obj.a) {
                        previousHandler = obj
                        break
                    }
                }
                // Case 0 alone stores the result in c; the other case finds it and discards it.
                onBackPressedDispatcher.c = previousHandler
            }
            else -> {
                val onBackPressedDispatcher: OnBackPressedDispatcher = dispatcher
                val previousHandlers: ListIterator<OnBackPressedCallback> = onBackPressedDispatcher.b.listIterator(onBackPressedDispatcher.b.size)
                var previousHandler: OnBackPressedCallback? = null
                while (previousHandlers.hasPrevious()) {
                    val obj: OnBackPressedCallback =  previousHandlers.previous()
                    if (obj.a) {
                        previousHandler = obj
                        break
                    }
                }
            }
        }

    }

}
