/*
 * Forwards each call to the wrapped lambda, so a different owner may be returned each time.
 */
package net.dorlarix.gvideo

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
