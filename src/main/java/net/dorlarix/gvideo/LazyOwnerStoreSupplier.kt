/*
 * Hands out the lazily resolved owner's ViewModelStore; the owner is created on first call and
 * reused afterwards.
 */
package net.dorlarix.gvideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerStoreSupplier(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
