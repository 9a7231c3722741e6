/*
 * Acts as a flow body that fetches repeatedly from the provider and emits every response. Each
 * request copies the original host, query and headers. After the first fetch, the path is replaced
 * by the previous response's text. Fetching stops after emitting a response whose text is null or
 * empty.
 */
package app.sync

import app.net.Request
import app.net.RequestBuilder
import app.net.Response
import app.provider.ProviderHandle
import kotlinx.coroutines.flow.FlowCollector

class ProviderNameCollector(
    private val request: Request,
    private val provider: ProviderHandle,
) : suspend (FlowCollector<Response>) -> Unit {

    override suspend fun invoke(downstream: FlowCollector<Response>) {
        var name: String? = null
        var continueCollecting = true

        while (continueCollecting) {
            val builder = RequestBuilder().apply {
                host = request.host
                path = request.path
                query = request.query
                headers = request.headers
                // After the first pass the name from the last response replaces request.path.
                if (name != null) path = name
            }

            val response = provider.fetch(Request(builder))
            name = response.text
            continueCollecting = !name.isNullOrEmpty()
            downstream.emit(response)
        }
    }
}
