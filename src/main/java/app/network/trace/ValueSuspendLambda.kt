/*
 * A suspend lambda that returns the first argument it was invoked with, without suspending. invoke
 * goes through create, which builds a new instance with arity 2 and stores the argument in value.
 * invokeSuspend then rethrows a failed result or yields value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network.trace

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ValueSuspendLambda(
    arity: Int,
    continuation: Continuation<Any?>?,
) : SuspendLambda(arity, continuation), Function2<Any?, Any?, Any?> {

    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ValueSuspendLambda(2, completion as Continuation<Any?>)
        lambda.value = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ValueSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return value
    }
}
