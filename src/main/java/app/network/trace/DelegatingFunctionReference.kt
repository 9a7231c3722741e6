/*
 * A function reference whose three-argument invoke forwards to one of two transform receivers,
 * chosen by `kind`. 0 calls RequestTransform with an untyped second argument, and any other value
 * calls ResponseTransform with that argument cast to HttpResponse. The third argument is always
 * cast to the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network.trace

import call.HttpResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import pipeline.RequestContext

class DelegatingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?>, SuspendFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> (receiver as RequestTransform).transform(p1 as RequestContext, p2, p3 as Continuation<Any?>)
            else -> (receiver as ResponseTransform).transform(p1 as RequestContext, p2 as HttpResponse, p3 as Continuation<Any?>)
        }
    }
}
