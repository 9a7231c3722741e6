/*
 * Adapts an owner-producing lambda into a class, calling it afresh on every invocation without
 * caching.
 */
package net.dorlarix.gvideo

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
