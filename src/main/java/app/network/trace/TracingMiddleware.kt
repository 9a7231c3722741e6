/*
 * Logs an HTTP call around the next handler. It optionally dumps the request, calls next, then
 * either logs only the status or dumps the response and swaps it into the exchange. It runs as a
 * resumable state machine over a TraceContinuation, where labels 1, 2 and 3 follow the request
 * dump, the handler call and the response dump, and the frame's slots carry the live locals
 * between them. The log mode comes from the request context and falls back to the default when
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network.trace

import call.HttpExchange
import call.HttpResponse
import chain.Handler
import dump.RequestDumps
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import lambda.TextLambda
import logging.ClientOptions
import logging.LogMode
import logging.LogModeOption
import request.HttpRequest
import telemetry.Logger
import telemetry.Loggers
import util.ResponseDumps

object TracingMiddleware {
    @JvmStatic
    fun execute(request: OperationRequest?, next: Handler?, continuation: Continuation<Any?>): Any? {
        // A frame whose label has the sign bit set is a resume of this same call, so the bit is
        // cleared and the frame reused; otherwise the caller's continuation is wrapped in a new
        // frame.
        val frame: TraceContinuation =
            if (continuation is TraceContinuation && (continuation.label and Integer.MIN_VALUE) != 0) {
                continuation.label -= Integer.MIN_VALUE
                continuation
            } else {
                TraceContinuation(continuation)
            }
        // On resume, this holds the value the suspended call completed with, or a Result.Failure,
        // which each branch rethrows before use.
        var result = frame.result
        val suspended = COROUTINE_SUSPENDED
        // On resume both arguments are null; only the label 1 path still needs them and reloads
        // them from the frame.
        var currentRequest = request
        var currentNext = next
        val logger: Logger
        // Boxed so that ResponseLogLambda reads the exchange through the same reference object
        // that is saved in the frame.
        val callRef: Ref.ObjectRef<Any?>
        // Each suspension stores its locals in the frame and resumes at the matching label
        if (frame.label == 3) {
            callRef = frame.request as Ref.ObjectRef<Any?>
            logger = frame.client as Logger
            if (result is Result.Failure) throw result.exception
        } else {
            val logMode: LogMode
            val targetRef: Ref.ObjectRef<Any?>
            // Label 2 means the next handler has returned; its result is stored into the saved
            // reference below.
            if (frame.label == 2) {
                targetRef = frame.body as Ref.ObjectRef<Any?>
                callRef = frame.response as Ref.ObjectRef<Any?>
                logger = frame.request as Logger
                logMode = frame.client as LogMode
                if (result is Result.Failure) throw result.exception
            } else {
                // Becomes false only when request logging is off, so a dump result is logged only
                // when a dump was made. Resuming at label 1 keeps it true.
                var requestDumped = true
                if (frame.label == 1) {
                    logger = frame.body as Logger
                    logMode = frame.response as LogMode
                    currentNext = frame.request as Handler
                    currentRequest = frame.client as OperationRequest
                    if (result is Result.Failure) throw result.exception
                } else if (frame.label == 0) {
                    if (result is Result.Failure) throw result.exception
                    // request is non-null on a first call; only resumed frames pass null.
                    logMode = request!!.context.getOrNull(ClientOptions.LOG_MODE) as LogMode?
                        ?: LogModeOption.DEFAULT
                    logger = Loggers.forName(frame.context, "httpTraceMiddleware")
                    val requestEnabled = logMode.isEnabled(LogModeOption.REQUEST)
                    val withBody = LogModeOption.REQUEST_WITH_BODY
                    // Example: a mode with neither REQUEST nor REQUEST_WITH_BODY skips the dump
                    // and goes straight to the handler, while REQUEST alone dumps without the
                    // body.
                    if (!requestEnabled && !logMode.isEnabled(withBody)) {
                        requestDumped = false
                    } else {
                        val subject = request.subject as HttpRequest
                        val includeBody = logMode.isEnabled(withBody)
                        // Saved before the call because a suspension returns from this method and
                        // drops every local.
                        frame.client = request
                        frame.request = next
                        frame.response = logMode
                        frame.body = logger
                        frame.label = 1
                        result = RequestDumps.dumpRequest(subject, includeBody, frame)
                        if (result === suspended) {
                            return suspended
                        }
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (requestDumped) {
                    // Here result is the String from the request dump, either returned directly or
                    // delivered on resume at label 1.
                    logger.log(TextLambda(result as String, 3))
                }
                // A fresh reference is created per call and stored in both the response and body
                // slots, so label 2 can restore callRef and targetRef from them.
                callRef = Ref.ObjectRef()
                frame.client = logMode
                frame.request = logger
                frame.response = callRef
                frame.body = callRef
                frame.label = 2
                // The handler's return value becomes the exchange that the response steps read.
                result = currentNext!!.call(currentRequest!!, frame)
                if (result === suspended) {
                    return suspended
                }
                targetRef = callRef
            }
            // targetRef and callRef are always the same object, so callRef.element now holds the
            // handler's exchange.
            targetRef.element = result
            val responseEnabled = logMode.isEnabled(LogModeOption.RESPONSE)
            val withBody = LogModeOption.RESPONSE_WITH_BODY
            // With response logging off, only the status line is logged, and the exchange is
            // returned unchanged.
            if (!responseEnabled && !logMode.isEnabled(withBody)) {
                logger.log(ResponseLogLambda(callRef))
                return callRef.element
            }
            val response = (callRef.element as HttpExchange).response
            val includeBody = logMode.isEnabled(withBody)
            // Only the logger and callRef survive the response dump; the other two slots are
            // nulled, releasing the earlier log mode and reference.
            frame.client = logger
            frame.request = callRef
            frame.response = null
            frame.body = null
            frame.label = 3
            result = ResponseDumps.dumpResponse(response, includeBody, frame)
            if (result === suspended) {
                return suspended
            }
        }
        // The exchange is rebuilt with the response returned by the dump, so callers get that
        // response rather than the one the handler produced.
        val pair = result as Pair<*, *>
        val response = pair.first as HttpResponse
        val responseLog = pair.second as String
        callRef.element = HttpExchange.withResponse(callRef.element as HttpExchange, response)
        logger.log(TextLambda(responseLog, 4))
        return callRef.element
    }
}
