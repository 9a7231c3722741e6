/*
 * Small standalone helpers: string and StringBuilder joining, integer hash and scaling arithmetic,
 * one-entry and copied maps, reading a binder interface from a reply parcel, creating exceptions
 * after logging or attaching request info, and stopping a media session. The builder variants
 * append to the caller's StringBuilder and return its whole content, not only the appended part.
 * The functions share no state of their own.
 */
package app.tasks

import android.os.Parcel
import androidx.fragment.app.E_2
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import calls.RequestContext
import com.amplifyframework.logging.Logger
import diagnostics.Log2
import dispatch.Callback
import dispatch.Dispatcher
import errors.ServiceException
import inject.Provider
import kotlin.jvm.internal.Intrinsics
import loading.LoadState
import media.Session
import remote.ServiceInterface
import remote.ServiceStub
import request.Request
import requestinfo.RequestInfo
import requestutil.RequestUtil
import timing.TimeUtil
import java.util.Collections

fun logVerbose(a: String, b: String, logger: Logger) {
    logger.verbose(a + b)
}

fun dispatchList(req: Request, cb: Callback?, msg: String, d: Dispatcher, a: Callback) {
    val items = RequestUtil.extractList(req)
    // This throws a NullPointerException naming msg when cb is null. By then extraction has
    // already run, but nothing is dispatched. The callback that receives the items is a, not cb.
    Intrinsics.checkNotNullParameter(cb, msg)
    d.dispatch(a, items)
}

fun hashCombineString(s: String, a: Int, b: Int): Int {
    // For example, s = "a" (hash 97), a = 3 and b = 31 give (97 + 3) * 31 = 3100. Large values
    // wrap around silently in Int arithmetic.
    return (s.hashCode() + a) * b
}

fun concat3(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

/**
 * Combines an int's hash with an offset and a multiplier.
 */
fun hashCombineInt(a: Int, b: Int, c: Int): Int {
    // An Int's hash is the value itself, so this is (a + b) * c; for example, (2 + 3) * 4 = 20.
    return (a.hashCode() + b) * c
}

fun scaleAndOffset(x: Int, num: Int, den: Int, offset: Int): Int {
    // Multiplication happens before the truncating division: x = 7, num = 3, den = 2, offset = 1
    // gives 21 / 2 = 10, plus 1 = 11. A den of 0 throws ArithmeticException.
    return x * num / den + offset
}

fun lengthPlus(s: String, a: Int, b: Int): Int {
    return s.length + a + b
}

fun readBinderInterface(reply: Parcel): ServiceInterface {
    val result = ServiceStub.asInterface(reply.readStrongBinder())
    // The parcel is recycled here, so the caller must not read reply after this call.
    reply.recycle()
    return result
}

fun newWrappedException(msg: String, cause: Exception, state: LoadState, info: RequestInfo): ServiceException {
    val ex = ServiceException(msg, cause)
    // The exception is returned only if throwWithRequestInfo returns normally.
    AppUtils.throwWithRequestInfo(ex, state, info)
    return ex
}

fun castFailure(req: RequestContext, a: Callback): ClassCastException {
    Log2.logFailure(req, a)
    // The exception is returned rather than thrown, so the caller throws it at its own call site.
    return ClassCastException()
}

fun nextCastFailure(iterator: Iterator<*>): ClassCastException {
    // fails with a NullPointerException on a null element
    iterator.next()!!
    // The element itself is discarded; a non-null element only advances the iterator.
    return ClassCastException()
}

fun appendIntAndString(value: Int, suffix: String, builder: StringBuilder): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendRecyclerViewLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.B())
    return builder.toString()
}

fun appendCanonicalName(type: Class<*>, builder: StringBuilder): String {
    // canonicalName is null for local or anonymous classes, and appending a null String writes the
    // text "null".
    builder.append(type.canonicalName)
    return builder.toString()
}

fun concatWithFragment(prefix: String, fragment: E_2, suffix: String): String {
    // The fragment is appended through its toString().
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

fun concat2(a: String, b: String): String {
    return a + b
}

fun buildString3(a: String, b: String, c: String): String {
    return a + b + c
}

fun appendIntAndChar(builder: StringBuilder, value: Int, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwo(builder: StringBuilder, a: String, b: String): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String): String {
    builder.append(a)
    builder.append(b)
    builder.append(c)
    builder.append(d)
    return builder.toString()
}

fun appendMapAndChar(builder: StringBuilder, map: Map<*, *>, c: Char): String {
    builder.append(map)
    builder.append(c)
    return builder.toString()
}

fun appendBooleanAndChar(builder: StringBuilder, z: Boolean, c: Char): String {
    builder.append(z)
    builder.append(c)
    return builder.toString()
}

fun builderOf(s: String): StringBuilder {
    return StringBuilder().append(s)
}

fun builderWithInt(prefix: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderOfTwo(a: String, b: String): StringBuilder {
    return StringBuilder().append(a).append(b)
}

/**
 * The result is a mutable HashMap that starts with this single entry.
 */
fun providerMapOf(type: Class<*>, provider: Provider): HashMap<Class<*>, Provider> {
    val map = HashMap<Class<*>, Provider>()
    map[type] = provider
    return map
}

fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
    // Copying into a new HashMap first keeps later changes to the argument from showing through
    // the read-only view.
    return Collections.unmodifiableMap(HashMap(map))
}

fun verifyAll(a: Int, b: Int, c: Int, d: Int, e: Int) {
    // The values are checked in order a to e. If one check throws, the later ones are not checked.
    TimeUtil.verify(a)
    TimeUtil.verify(b)
    TimeUtil.verify(c)
    TimeUtil.verify(d)
    TimeUtil.verify(e)
}

fun releaseSession(session: Session) {
    // The controller is stopped before the session closes. If stop() throws, close() is not
    // reached.
    session.controller().stop()
    session.close()
}
