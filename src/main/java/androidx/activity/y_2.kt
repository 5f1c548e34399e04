/*
 * Callback that makes the dispatcher recompute its enabled callbacks; both caseId branches do
 * exactly this.
 */
package androidx.activity

public class y_2(private val receiver: Any, val caseId: Int): () -> Unit{
        override fun invoke() {
            when(caseId){
                0 -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
                else -> (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
            }
        }
    }
