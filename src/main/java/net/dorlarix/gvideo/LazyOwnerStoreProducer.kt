/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing the Lazy on first call so the
 * owner is created only when a store is needed.
 */
package net.dorlarix.gvideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
