package androidx.activity

import kotlin.jvm.internal.Lambda

/**
 * Case 1 clears c; case 0 and every other value call b().
 */
public class s_2(val dispatcher: OnBackPressedDispatcher, val caseId: Int): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when(caseId){
            0 -> dispatcher.b()
            1 -> {
                val onBackPressedDispatcher: OnBackPressedDispatcher = dispatcher
                val previousHandlers: ListIterator<OnBackPressedCallback> = onBackPressedDispatcher.b.listIterator(onBackPressedDispatcher.b.size)
                var previousHandler: OnBackPressedCallback? = null
                while (previousHandlers.hasPrevious()) {
                    val obj: OnBackPressedCallback = previousHandlers.previous()
                    if (obj.a) {
                        previousHandler = obj
                        break
                    }
                }
                val onBackPressedDispatcher_: OnBackPressedDispatcher = dispatcher
                // c is cleared whatever the search found.
                onBackPressedDispatcher_.c = null
            }
            else -> dispatcher.b()
        }

    }
}
