/*
 * s() reads the property on each call; nothing is cached here.
 */
package androidx.activity

import androidx.lifecycle.ViewModelProvider

/** A ComponentActivity; s() is its default view-model factory. */
open class m_2 : ComponentActivity() {
    fun s(): ViewModelProvider.Factory = defaultViewModelProviderFactory
}
