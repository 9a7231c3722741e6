/*
 * Passes the call adapted by callAdapter, together with the continuation from the last argument,
 * to Z_2.c when isUnit is set and to Z_2.b otherwise.
 */
package app.tasks

import kotlin.coroutines.Continuation

/**
 * Adapts a call and awaits it from a suspending method, whose continuation is the last argument.
 */
class SuspendCallAdapter<ResponseT>(
    requestFactory: Q_2,
    callFactory: fb.e_2,
    responseConverter: l_2,
    @JvmField val callAdapter: g_2<ResponseT>,
    @JvmField val isUnit: Boolean
) : s_2<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

    @Suppress("UNCHECKED_CAST")
    override fun a(call: A_2, args: Array<Any?>): Any? {
        val c = callAdapter.k(call) as e_2<ResponseT>
        // Precondition: args is non-empty and its last element is a Continuation, or this line
        // throws.
        val continuation = args[args.size - 1] as Continuation<Any?>

        return try {
            if (isUnit) Z_2.c(c as e_2<Unit?>, continuation) else Z_2.b(c, continuation)
        } catch (e: VirtualMachineError) {
            // Fatal errors (VirtualMachineError, ThreadDeath, LinkageError) are rethrown
            // unchanged; any other Throwable goes to Z_2.r with the continuation, and its result
            // is returned.
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            Z_2.r(e, continuation)
        }
    }
}
