/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner: the owner's own default factory
 * when it implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package net.dorlarix.gvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerFactoryProducer(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory {
    // Reading value resolves the Lazy on the first call; later calls reuse the same owner.
    val owner = ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
