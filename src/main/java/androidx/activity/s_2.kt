package androidx.activity

import kotlin.jvm.internal.Lambda

/**
 * Case 1 cancels the back gesture; case 0 and every other value call b() (back invoked).
 */
public class s_2(val dispatcher: OnBackPressedDispatcher, val caseId: Int): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when(caseId){
            0 -> dispatcher.b()
            1 -> {
                val onBackPressedDispatcher: OnBackPressedDispatcher = dispatcher
                // The callback in progress is told and cleared.
                onBackPressedDispatcher.dispatchOnBackCancelled()
            }
            else -> dispatcher.b()
        }

    }
}
