/*
 * URL builder blocks that set the path to the root "/"; both shared instances behave the same
 * whatever their kind.
 */
package app.request

import app.url.UrlBuilder

internal class RootPathLambda private constructor(
        private val kind: Int,
    ) :
    Function1<UrlBuilder, Unit> {
    override fun invoke(url: UrlBuilder) {
        when (kind) {
            0 -> url.path = "/"
            else -> url.path = "/"
        }
    }

    companion object {
        val ROOT_PATH: RootPathLambda = RootPathLambda(0)
        val ROOT_PATH_ALT: RootPathLambda = RootPathLambda(1)
    }
}
