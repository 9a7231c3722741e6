/*
 * Packs many small one-argument callbacks into one class, with `caseIndex` picking the body that
 * `invoke` runs and `captured` holding that body's single captured value. Each branch casts
 * `captured`, and usually `arg`, to the types it expects, so a mismatched pair of index and value
 * fails with a ClassCastException. Most branches configure a builder or writer passed as `arg` and
 * return Unit. Others return a value: a hex string, a Boolean filter result, an encoded query pair
 * or a stored task value. Any index outside 0 to 26 falls through to releasing a resource.
 */
package app.flow

import android.view.View
import app.sdk.util.HostUtils
import app.tasks.PendingTask
import app.util.SchemeUtils
import app.util.AppUtils
import catalog.EntryTags
import catalog.ItemTags
import client.ContextHolder
import codec.UrlCodec
import collections.StringListMap
import com.google.common.util.concurrent.C_2
import config.ProviderConfig
import config.ServiceConfig
import container.ModuleContainer
import context.ContextBuilder
import credentials.CredentialsBuilder
import data.ValueTriple
import encoding.ElementFormat
import futures.FutureHolder
import headers.HeaderFilter
import headers.HeaderNames
import items.ItemList
import java.net.URI
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.CancellationException
import jobs.CancellableJob
import jobs.CancellationExceptions
import jobs.Disposable
import kotlin.jvm.internal.Lambda
import lifecycle.ReleasableResource
import modules.Module
import net.BinaryPayload
import net.Parameters
import net.UrlBuilder
import options.CopyableOptions
import options.OptionDefaults
import options.PrimaryOptions
import options.SecondaryOptions
import org.json.JSONObject
import output.TextSink
import auth.cognito.RequestBuilder
import resources.ResourceAttributes
import resources.ResourceLabels
import resources.ResourceMetadata
import resources.ResourceProperties
import resources.ResourceTags
import serialization.ListElement
import serialization.ListFieldBuilder
import serialization.ListFieldWriter
import serialization.MapFieldWriter
import streams.ResourceHolder
import ui.ViewNames

/** Several one-argument lambdas in one class; [caseIndex] selects the body and [captured] is its captured value. */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @OptIn(ExperimentalUnsignedTypes::class)
    override fun invoke(arg: Any?): Any? {
        // Casts are done inside each branch, so a wrong `captured` type is only detected when that
        // index actually runs, not at construction.
        return when (caseIndex) {
            0 -> {
                (captured as ResourceHolder).resource.close()
                Unit
            }
            1 -> {
                // Copies each component of the captured URI into the builder passed in, converting
                // scheme and host through their parsers.
                val builder = arg as UrlBuilder
                val uri = captured as URI
                builder.scheme = SchemeUtils.parseScheme(uri.scheme)
                // IPv6 hosts come bracketed from URI
                val host = if (uri.host.startsWith("[")) uri.host.substring(1 until uri.host.length - 1) else uri.host
                // For a URI host of "[::1]" the brackets are stripped first, so the host parser
                // receives "::1".
                builder.host = HostUtils.parseHost(host)
                val port = uri.port
                // `URI.getPort` returns -1 when no port is given, so absent ports become null
                // rather than -1; a port of 0 is treated the same way.
                builder.port = if (port <= 0) null else port
                builder.path = uri.path
                // A null or blank query leaves the builder's parameters untouched; when parsing,
                // the raw query is used so the codec sees the still-encoded text.
                if (uri.query != null && !uri.query.isBlank()) {
                    val parameters: MutableMap<String, MutableList<Any?>> = StringListMap()
                    for ((name, values) in UrlCodec.parseQuery(uri.rawQuery)) {
                        // Parsed names can repeat, so values for a name seen before are appended
                        // to its existing list instead of replacing it.
                        var list = parameters[name]
                        if (list == null) {
                            // Capacity is the value count when the values form a Collection,
                            // otherwise a default of 2.
                            list = ArrayList((values as? Collection<*>)?.size ?: 2)
                            parameters[name] = list
                        }
                        for (value in values) {
                            list.add(value)
                        }
                    }
                    builder.parameters.addAll(Parameters(parameters))
                }
                val userInfo = uri.userInfo
                // Blank user info and blank fragments are stored as null, so the builder never
                // holds an empty string for them.
                builder.userInfo = if (userInfo != null && !userInfo.isBlank()) AppUtils.parseKeyValue(userInfo) else null
                val fragment = uri.fragment
                builder.fragment = if (fragment != null && !fragment.isBlank()) fragment else null
                Unit
            }
            2 -> {
                // Returns the short at position `arg` as lowercase hexadecimal without padding, so
                // 255 gives "ff"; an index outside the array throws.
                val index = (arg as Number).toInt()
                (captured as BinaryPayload).shortValues.value[index].toString(16)
            }
            3 -> {
                val builder = arg as RequestBuilder
                val triple = captured as ValueTriple
                builder.first.set(triple.first as PrimaryOptions)
                builder.second = triple.second
                builder.third.set(triple.third as SecondaryOptions)
                Unit
            }
            4 -> {
                // Options of any other type are ignored, and Unit is still returned.
                if (arg is CopyableOptions) {
                    val defaults = captured as OptionDefaults
                    arg.first = defaults.first
                    arg.second = defaults.second
                    arg.third = defaults.third
                    arg.fourth = defaults.fourth
                }
                Unit
            }
            // Does nothing and ignores its argument.
            5 -> Unit
            6 -> {
                // A null error means normal completion, in which case the future must already be
                // done or `require` throws IllegalArgumentException.
                val error = arg as Throwable?
                val holder = captured as FutureHolder
                if (error == null) {
                    require(holder.future.isDone)
                } else if (error is CancellationException) {
                    holder.future.cancel(true)
                } else {
                    // Other errors are unwrapped one level, so a wrapper exception fails the
                    // future with its cause when it has one.
                    holder.future.setException(error.cause ?: error)
                }
                Unit
            }
            7 -> {
                (captured as C_2).cancel(false)
                Unit
            }
            8 -> {
                val writer = arg as MapFieldWriter
                // Every tag pair is written in the map's iteration order; the same pattern repeats
                // below for item, resource, label, metadata, attribute and property tags.
                for ((key, value) in (captured as EntryTags).tags) {
                    writer.put(key, value)
                }
                Unit
            }
            9 -> {
                val writer = arg as MapFieldWriter
                for ((key, value) in (captured as ItemTags).tags) {
                    writer.put(key, value)
                }
                Unit
            }
            10 -> {
                val sink = arg as TextSink
                // The length passed to the sink is that of the encoded text, not of the captured
                // string, since encoding can lengthen it.
                val text = UrlCodec.encode(captured as String)
                sink.writeString(text.length, text)
                Unit
            }
            // Ignores `arg` and returns the task's stored value.
            11 -> (captured as PendingTask).value
            12 -> {
                val writer = arg as MapFieldWriter
                for ((key, value) in (captured as ResourceTags).tags) {
                    writer.put(key, value)
                }
                Unit
            }
            13 -> {
                val writer = arg as MapFieldWriter
                for ((key, value) in (captured as ResourceLabels).tags) {
                    writer.put(key, value)
                }
                Unit
            }
            14 -> {
                val writer = arg as MapFieldWriter
                for ((key, value) in (captured as ResourceMetadata).tags) {
                    writer.put(key, value)
                }
                Unit
            }
            15 -> {
                val writer = arg as MapFieldWriter
                for ((key, value) in (captured as ResourceAttributes).tags) {
                    writer.put(key, value)
                }
                Unit
            }
            16 -> {
                val writer = arg as MapFieldWriter
                for ((key, value) in (captured as ResourceProperties).tags) {
                    writer.put(key, value)
                }
                Unit
            }
            17 -> {
                (arg as ModuleContainer).modules.add(captured as Module)
                Unit
            }
            18 -> {
                val entry = arg as Map.Entry<*, *>
                // Returns true when the view name of the entry's value appears in the captured
                // collection; the entry's key is not used.
                val name = ViewNames.getViewName(entry.value as View)
                (captured as Collection<*>).contains(name)
            }
            19 -> {
                val key = arg as String
                // `JSONObject.opt` returns null for a missing key, so missing keys yield a null
                // pair, which callers get instead of a "key=" entry.
                val value = (captured as JSONObject).opt(key)
                var pair: String? = null
                if (value != null) {
                    try {
                        // Key and value are each URL-encoded as UTF-8 and joined with "=", so key
                        // "a b" and value 1 give "a+b=1".
                        pair = URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
                    } catch (e: Exception) {
                        // a pair that cannot be encoded is left out
                    }
                }
                pair
            }
            20 -> {
                val builder = arg as CredentialsBuilder
                val config = captured as ProviderConfig
                // Copies provider and settings from the captured configuration into the
                // credentials builder; the next case does the same from a service configuration.
                builder.provider = config.provider
                builder.settings = config.settings
                Unit
            }
            21 -> {
                val builder = arg as CredentialsBuilder
                val config = captured as ServiceConfig
                builder.provider = config.provider
                builder.settings = config.settings
                Unit
            }
            22 -> {
                val writer: ListFieldWriter = arg as ListFieldBuilder
                for (item in (captured as ItemList).items) {
                    // Each item is wrapped with the default element format in list order.
                    writer.add(ListElement(item, ElementFormat.DEFAULT))
                }
                Unit
            }
            23 -> {
                val key = (arg as Map.Entry<*, *>).key as String
                var accepted = false
                // The key is lowercased with the root locale before the ignore check, so "Host"
                // and "HOST" match the same entry regardless of device locale; ignored keys return
                // false without invoking the predicate.
                if (!HeaderNames.ignored.contains(key.lowercase(Locale.ROOT))) {
                    accepted = (captured as HeaderFilter).predicate.invoke(key)
                }
                accepted
            }
            24 -> {
                (arg as ContextBuilder).context = (captured as ContextHolder).context
                Unit
            }
            25 -> {
                (captured as Disposable).dispose()
                Unit
            }
            26 -> {
                val error = arg as Throwable?
                if (error != null) {
                    // Only a non-null error cancels the job, with a cancellation exception
                    // carrying the error's message and the error itself.
                    val cancellation = CancellationExceptions.create(error.message, error)
                    (captured as CancellableJob).cancel(cancellation)
                }
                Unit
            }
            else -> {
                (captured as ReleasableResource).release()
                Unit
            }
        }
    }
}
