/*
 * Turns callback-style outcomes into resumption of one wrapped continuation. Call failures,
 * response deliveries and task completions each end in a single resume on that continuation,
 * either through resumeWith or, for one completion case, through n(null).
 */
package app.tasks

/**
 * Callback for invoking [continuation] when the response or the task result has been computed.
 */
class ContinuationCallback<T>(
    @JvmField val continuation: Ma.l_2<T>
) : h_2<T>, b8.e_2<T> {

    /**
     * The throwable is delivered as-is as a failed Result, with no wrapping.
     */
    override fun m(call: e_2<T>, t: Throwable) {
        val result = Result.failure<T>(t)
        continuation.resumeWith(result)
    }

    /**
     * A true response.a.C0 with a non-null body resumes with that body. With a null body it
     * resumes with a KotlinNullPointerException that names invocation.a and invocation.c. A false
     * C0 resumes with the exception p_2 builds from the whole response.
     */
    override fun p(call: e_2<T>, response: S_2<T>) {
        if (response.a.C0) {
            val body = response.b
            when {
                body != null -> continuation.resumeWith(Result.success(body))
                else -> {
                    val request = call.l()
                    // The !! makes this branch throw if the request has no t_2 tag attached,
                    // instead of resuming the continuation.
                    val invocation = request.i(t_2::class)!! as t_2
                    val e: Exception = KotlinNullPointerException(
                        "Response from " +
                                invocation.a.name +
                                '.' +
                                invocation.c.name +
                                " was null but response body type was declared as non-null"
                    )
                    continuation.resumeWith(Result.failure(e))
                }
            }
        } else {
            val e = p_2(response)
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * A null f() with the s_2 flag d set resumes through n(null) rather than with a value. A null
     * f() otherwise resumes with g(), and a non-null f() resumes as that failure.
     */
    override fun onComplete(task: b8.k_2<T>) {
        val e = task.f()
        if (e == null) {
            if ((task as b8.s_2<*>).d) {
                continuation.n(null)
            } else {
                continuation.resumeWith(Result.success(task.g()))
            }
        } else {
            continuation.resumeWith(Result.failure(e))
        }
    }
}
