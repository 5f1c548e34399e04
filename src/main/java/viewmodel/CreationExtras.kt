/*
 * Lets code here name lifecycle's CreationExtras without its full package.
 */
package viewmodel

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
