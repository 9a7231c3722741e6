/*
 * A two-argument suspend lambda that awaits `block.call(scope, this)`, then passes that result,
 * with itself as the continuation, to `action`, and returns whatever the action produces. `stage`
 * records which of the two suspending calls is pending, so a resume after either one continues at
 * the right step. `create` copies block, scope and action into a fresh instance for every
 * invocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network.trace

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ChainedSuspendLambda(
    continuation: Continuation<Any?>?,
    val block: BlockCall,
    val scope: OperationRequest,
    val action: Function2<Any?, Any?, Any?>,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var value: Any? = null
    /**
     * 0 means not started, 1 means waiting on the block, and 2 means waiting on the action; any
     * other value makes invokeSuspend throw.
     */
    var stage = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ChainedSuspendLambda(completion as Continuation<Any?>, block, scope, action)
        lambda.value = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ChainedSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var r: Any?
        when (stage) {
            0 -> {
                result.getOrThrow()
                stage = 1
                r = block.call(scope, this)
                if (r === suspended) return suspended
            }
            1 -> r = result.getOrThrow()
            2 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Feeds the block's result into the chained action
        stage = 2
        r = action.invoke(r, this)
        if (r === suspended) return suspended
        return r
    }
}
