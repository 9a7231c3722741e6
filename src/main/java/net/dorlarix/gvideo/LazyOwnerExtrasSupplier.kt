/*
 * Picks CreationExtras by falling through three sources: the given producer, then the owner's
 * default extras if it implements HasDefaultViewModelProviderFactory, then CreationExtras.Empty.
 * The Lazy owner is not touched when a producer exists.
 */
package net.dorlarix.gvideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class LazyOwnerExtrasSupplier(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
    ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
}
