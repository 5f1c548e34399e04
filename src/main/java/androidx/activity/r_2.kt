/*
 * Back-event callback that takes one BackEventCompat: case 0 passes it to the dispatcher as the
 * start of a back gesture, and every other caseId passes it on as gesture progress.
 */
package androidx.activity

import kotlin.jvm.internal.Lambda

public class r_2(val dispatcher: OnBackPressedDispatcher, val caseId: Int): Lambda<Unit>(1), (BackEventCompat) -> Unit{
    override fun invoke(backEvent: BackEventCompat) {
        when(caseId){
            0 -> {
                val onBackPressedDispatcher: OnBackPressedDispatcher = dispatcher
                // The dispatcher keeps the last enabled callback as the one in progress.
                onBackPressedDispatcher.dispatchOnBackStarted(backEvent)
            }
            else -> {
                val onBackPressedDispatcher: OnBackPressedDispatcher = dispatcher
                onBackPressedDispatcher.dispatchOnBackProgressed(backEvent)
            }
        }

    }

}
