/*
 * On each invoke, builds a log line from the status of the HttpExchange that responseRef holds at
 * that moment.
 */
package app.network.trace

import call.HttpExchange
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ResponseLogLambda(
    val responseRef: Ref.ObjectRef<*>,
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "HttpResponse: " + (responseRef.element as HttpExchange).response.status
    }
}
