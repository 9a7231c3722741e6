/*
 * Gathers several service callbacks in one class whose constructor argument kind steers only
 * create and get: create builds a retry executor or a fixed limiter, and get returns an Int or
 * Boolean chosen by kind. The other members ignore kind: they create ciphers, report wall-clock
 * time, turn a Graph "me" response into the current profile, name a token-refresh request, and
 * resolve a cognito-idp host from region, FIPS and dual-stack settings. The companion adds a
 * main-thread check and a cursor-based deletion routine that edits the text only when a GlyphSpan
 * lies in the affected range.
 */
package auth.cognito

import android.net.Uri
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.util.Log
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m4_2
import crypto.EngineFactory
import endpoint.Endpoint
import endpoint.EndpointResolver
import errors.ClientException
import factory.BuilderFactory
import flags.FlagDefinitions
import flags.FlagSupplier
import glyph.GlyphSpan
import glyph.Mode
import app.helpers.CommonHelpers
import input.RequestHandler
import javax.crypto.Cipher
import java.security.Provider
import limiter.FixedLimiter
import limiter.LimiterConfigBuilder
import net.EncodingMode
import net.EncodingOptions
import org.json.JSONObject
import params.DefaultEndpointParams
import partitions.PartitionFunctions
import regions.PartitionTable
import retry.RetryConfig
import settings.AppSettingsManager
import settings.ErrorClassification
import settings.TokenRefreshSpec
import social.GraphException
import social.GraphMeCallback
import social.ProfileStore
import social.SdkEnvironment
import social.UserProfile
import supplier.InstanceFactory
import text.SpannableText
import time.TimeSource

open class ServiceHelper(kind: Int) : BuilderFactory, EngineFactory, TimeSource, InstanceFactory,
    EndpointResolver<DefaultEndpointParams>, GraphMeCallback, TokenRefreshSpec, FlagSupplier
{
    // Picks the Cipher.getInstance overload by whether a provider was given; with null the
    // installed providers are searched in preference order, and either call throws if the
    // transformation is unavailable.
    override fun getInstance(algorithm: String, provider: Provider?): Any {
       return if (provider != null)
           Cipher.getInstance(algorithm, provider)
        else
            Cipher.getInstance(algorithm)
    }

    // Only kind 0 yields a RetryExecutor; every other kind, including the kinds get uses, takes
    // the limiter branch.
    override fun create(function: (Any?) -> Any?): Any = when (kind) {
        // The caller's function configures the builder in place and its return value is ignored;
        // let hands back the builder itself, so RetryConfig sees the configured state.
        0 -> RetryExecutor(RetryConfig(RetryConfigBuilder().let {
            function(it)
            it
        }))
        else -> {
            // Any other kind hands function a fresh LimiterConfigBuilder, then returns a
            // FixedLimiter built from Mode(3), which does not receive that builder.
            function(LimiterConfigBuilder())
            FixedLimiter(Mode(3))
        }
    }

    // Synchronized on this instance, so concurrent callers on one helper read settings one at a
    // time; with no stored settings for the current application ID the default classification is
    // returned instead of null.
    @Synchronized
    fun getCurrentState(): ErrorClassification {
        val settings = AppSettingsManager.getSettings(SdkEnvironment.getApplicationId())
            ?: return ErrorClassification.defaultClassification()
        return settings.errorClassification
    }


    // True only for SpannableText instances; null and plain strings give false.
    fun isCustomSpan(span: CharSequence?) = span is SpannableText

    // Each branch's value is its last expression: kinds 19 and 25 return an Int, every other kind
    // returns a Boolean, so callers must know which kind they built. Earlier lines in a branch are
    // evaluated and their values dropped, and a failed cast throws ClassCastException.
    override fun get(): Any {
        return when (kind) {
            18 -> {
                // Kinds 18 to 28 first read FlagDefinitions.all and discard it; the else branch
                // skips this read.
                FlagDefinitions.all
                i3_2.L.H.H as j3_2
                k3_2.b.b() as Boolean
            }
            19 -> {
                FlagDefinitions.all
                // The Long result is narrowed with toInt, keeping only the low 32 bits, so a value
                // above Int.MAX_VALUE wraps; kind 25 does the same with another field.
                T2_2.L.get()
                (V2_2.o0.b() as Long).toInt()
            }
            20 -> {
                FlagDefinitions.all
                D3_2.L.H.H as E3_2
                F3_2.a.b() as Boolean
            }
            21 -> {
                FlagDefinitions.all
                k4_2.L.H.H as l4_2
                m4_2.a.b() as Boolean
            }
            22 -> {
                FlagDefinitions.all
                f3_2.L.H.H as g3_2
                h3_2.a.b() as Boolean
            }
            23 -> {
                FlagDefinitions.all
                Q2_2.L.H.H as R2_2
                S2_2.a.b() as Boolean
            }
            24 -> {
                FlagDefinitions.all
                b4_2.L.get()
                d4_2.g.b() as Boolean
            }
            25 -> {
                FlagDefinitions.all
                T2_2.L.get()
                (V2_2.f0.b() as Long).toInt()
            }
            26 -> {
                FlagDefinitions.all
                b4_2.L.get()
                d4_2.e.b() as Boolean
            }
            27 -> {
                FlagDefinitions.all
                b4_2.L.get()
                d4_2.d.b() as Boolean
            }
            28 -> {
                FlagDefinitions.all
                b4_2.L.get()
                d4_2.a.b() as Boolean
            }
            else -> {
                // Every kind outside 18 to 28, kind 0 included, lands here.
                A3_2.L.H.H as B3_2
                C3_2.a.b() as Boolean
            }
        }
    }

    // Wall-clock milliseconds since the Unix epoch, so values can jump when the device clock
    // changes.
    override fun getTime(): Long = System.currentTimeMillis()

    // A null response or one with no id is logged and dropped without touching the stored profile.
    override fun onSuccess(userInfo: JSONObject?) {
        // optString with a null fallback gives null when id is absent, which the check below
        // relies on.
        val id = userInfo?.optString("id", null)
        if (userInfo == null || id == null) {
            Log.w("O", "No user ID returned on Me request")
            return
        }
        val link = userInfo.optString("link")
        // Also falls back to null, so the picture Uri is built only when the key is present.
        val profilePicture = userInfo.optString("profile_picture", null)


        // Name fields use optString without a fallback, so missing names become empty strings; the
        // new profile replaces the current one in ProfileStore.
        ProfileStore.getInstance().setCurrentProfile(UserProfile(id, userInfo.optString("first_name"), userInfo.optString("middle_name"), userInfo.optString("last_name"), userInfo.optString("name"), if (link != null) Uri.parse(link) else null, if (profilePicture != null) Uri.parse(profilePicture) else null), true)
    }

    // Failures are only logged; the stored profile stays as it was.
    override fun onFailure(exception: GraphException) {
        Log.e("O", "Got unexpected exception: $exception")
    }

    // Each call returns a new empty mutable list, so callers never share one.
    override fun construct(): Any = ArrayList<Any?>()

    // graphPath and grantType are fixed strings for the token-refresh request and do not depend on
    // kind.
    override fun graphPath() = "oauth/access_token"
    override fun grantType(): String = "fb_extend_sso_token"
    // Checks run in a fixed order: both flags, then FIPS alone, then dual stack alone, then the
    // plain host, so the combined case never reaches the single-flag checks. A null UseFIPS or
    // dualStack counts as off because each is compared with true. Each host is assembled by
    // concatWithChar from a prefix, the region, '.' and a partition suffix.
    override suspend fun resolveEndpoint(params: DefaultEndpointParams): Endpoint {
        val region = params.region
        if (region != null) {
            // A region matching no partition in PartitionTable.all falls through to the same
            // Missing Region error as a null region.
            val partition = PartitionFunctions.partition(region, PartitionTable.all)
            if (partition != null) {
                val useFips = params.UseFIPS == true
                val useDualStack = params.dualStack
                val dualStackDnsSuffix = partition.dualStackDnsSuffix
                val supportsDualStack = partition.supportsDualStack
                val supportsFips = partition.supportsFips
                if (useFips && useDualStack == true) {
                    // The comparisons with true treat a null capability on the partition as
                    // unsupported.
                    if (supportsFips != true || supportsDualStack != true) {
                        throw ClientException(
                            "FIPS and DualStack are enabled, but this partition does not support one or both",
                            false
                        )
                    }
                    // Whenever dual stack is requested, the dual-stack suffix replaces the normal
                    // DNS suffix.
                    val url = CommonHelpers.concatWithChar("https://cognito-idp-fips.", region, '.', dualStackDnsSuffix)
                    val encoding = EncodingOptions.DEFAULT
                    // Evaluated and discarded; only the EncodingOptions value reaches the request.
                    EncodingMode.DEFAULT
                    return Endpoint(CommonHelpers.buildFromConsumer(CommonHelpers.newRequest(url, "url", url, encoding.encodings())))
                }
                // Same test as useFips, taken again for the single-flag branches.
                val isFips = params.UseFIPS == true
                val dnsSuffix = partition.dnsSuffix
                if (isFips) {
                    if (supportsFips != true) {
                        throw ClientException("FIPS is enabled but this partition does not support FIPS", false)
                    }
                    val url = CommonHelpers.concatWithChar("https://cognito-idp-fips.", region, '.', dnsSuffix)
                    val encoding = EncodingOptions.DEFAULT
                    EncodingMode.DEFAULT
                    return Endpoint(CommonHelpers.buildFromConsumer(CommonHelpers.newRequest(url, "url", url, encoding.encodings())))
                } else if (useDualStack == true) {
                    if (supportsDualStack != true) {
                        throw ClientException("DualStack is enabled but this partition does not support DualStack", false)
                    }
                    val url = CommonHelpers.concatWithChar("https://cognito-idp.", region, '.', dualStackDnsSuffix)
                    val encoding = EncodingOptions.DEFAULT
                    EncodingMode.DEFAULT
                    return Endpoint(CommonHelpers.buildFromConsumer(CommonHelpers.newRequest(url, "url", url, encoding.encodings())))
                }
                val url = CommonHelpers.concatWithChar("https://cognito-idp.", region, '.', dnsSuffix)
                val encoding = EncodingOptions.DEFAULT
                EncodingMode.DEFAULT
                return Endpoint(CommonHelpers.buildFromConsumer(CommonHelpers.newRequest(url, "url", url, encoding.encodings())))
            }
        }
        // Reached when region is null or matches no partition; every ClientException here passes
        // false as its second argument.
        throw ClientException("Invalid Configuration: Missing Region", false)
    }

    companion object {
        /**
         * True only when the calling thread's Looper is the main one; a thread with no Looper gets
         * null from myLooper and reads false.
         */
        val isMainThread: Boolean
            get() = Looper.myLooper() == Looper.getMainLooper()

        // Deletes text around a collapsed selection, widened to cover every glyph span it touches.
        // In code point mode the counts step over surrogate pairs; a broken pair cancels the deletion.
        fun deleteSpansInRange(recallable: RequestHandler, editable: Editable?, characterCount: Int, diagnostic: Int, requestKeyTimeout: Boolean): Boolean {
            // Stays false on every path that leaves the text unchanged, so the result tells
            // whether a deletion happened.
            var deleted = false

            // Null text or a negative count returns false at once.
            if (editable != null && characterCount >= 0 && diagnostic >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled; a range selection or a missing one (-1)
                // returns false with no edit.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var combine: Int
                    // When requestKeyTimeout is false, the else branch below counts raw chars
                    // instead.
                    if (requestKeyTimeout) {
                        var max = Math.max(characterCount, 0)
                        val length = editable.length

                        // Each step moves selectionStart one char left; a low surrogate sets
                        // inTree, and the next char must be a high surrogate, the pair costing one
                        // from max. Running out of text clamps to 0 unless a pair is half read.
                        // Example: "ab" plus an emoji at 2..3, cursor 4, characterCount 1: index 3
                        // is low, index 2 is high, max hits 0 and selectionStart ends at 2.
                        l1@ do {
                            // A start outside 0..length falls straight to the -1 marker below.
                            if (selectionStart >= 0 && length >= selectionStart && max >= 0) {
                                l2@ while (true) {
                                    var inTree = 0

                                    while (true) {
                                        if (max == 0) {
                                            break@l1
                                        }
                                        if (--selectionStart < 0) {
                                            if (inTree != 0) {
                                                break@l2
                                            }

                                            selectionStart = 0
                                            break@l1
                                        }

                                        val value = editable[selectionStart]
                                        if (inTree != 0) {
                                            if (!value.isHighSurrogate()) {
                                                break@l2
                                            }
                                            --max
                                            break
                                        }
                                        if (!value.isSurrogate()) {
                                            --max
                                            continue
                                        }
                                        // A high surrogate met first has no low surrogate after it
                                        // in this walk, so the scan fails.
                                        if (value.isHighSurrogate()) {
                                            break@l2
                                        }
                                        inTree = 1
                                    }
                                }
                            }

                            // Reached only via break@l2 or an out-of-range start; break@l1 jumps
                            // past it and keeps the computed start.
                            selectionStart = -1
                        } while (false)

                        // The forward scan spends diagnostic and uses combine first as the text
                        // length, then as the range end.
                        max = Math.max(diagnostic, 0)
                        combine = editable.length

                        // Mirrors the backward scan: a high surrogate advances selectionEnd and
                        // sets inTree, and the next char must be a low surrogate to cost one from
                        // max. Example: cursor 2 before an emoji at 2..3, diagnostic 1: index 2 is
                        // high, index 3 is low, and combine ends at 4.
                        l4@ do {
                            if (selectionEnd >= 0 && combine >= selectionEnd && max >= 0) {
                                l5@ while (true) {
                                    var inTree = 0

                                    while (true) {
                                        // Budget spent, so the current position becomes the range
                                        // end.
                                        if (max == 0) {
                                            combine = selectionEnd
                                            break@l4
                                        }
                                        // Reaching the end leaves combine at the length, so an
                                        // over-long count clamps instead of failing, unless a pair
                                        // is half read.
                                        if (selectionEnd >= combine) {
                                            if (inTree != 0) {
                                                break@l5
                                            }

                                            break@l4
                                        }

                                        val value = editable[selectionEnd]
                                        if (inTree != 0) {
                                            if (!value.isLowSurrogate()) {
                                                break@l5
                                            }

                                            --max
                                            ++selectionEnd
                                            break
                                        }
                                        if (!value.isSurrogate()) {
                                            --max
                                            ++selectionEnd
                                            continue
                                        }
                                        // A low surrogate with no high surrogate before it in this
                                        // walk fails the scan.
                                        if (value.isLowSurrogate()) {
                                            break@l5
                                        }

                                        ++selectionEnd
                                        inTree = 1
                                    }
                                }
                            }

                            // Only reached through break@l5 or an out-of-range end; marks the
                            // forward scan as failed.
                            combine = -1
                        } while (false)

                        // Either scan failing returns false with the text unchanged.
                        if (selectionStart == -1 || combine == -1) {
                            return deleted
                        }
                    } else {
                        // Char mode only clamps to the text bounds, without surrogate checks:
                        // cursor 5 with counts 2 and 3 on a 6-char text gives the range 3 to 6.
                        selectionStart = Math.max(selectionStart - characterCount, 0)
                        combine = Math.min(selectionEnd + diagnostic, editable.length)
                    }

                    // Text is removed only when at least one GlyphSpan is found over the range;
                    // with none, the method returns false and deletes nothing, not even plain
                    // chars.
                    val spans = editable.getSpans(selectionStart, combine, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        val count = spans.size
                        var index = 0

                        // Each span widens the range to its own bounds, so a span reaching past
                        // the counted chars is deleted whole: range 3 to 6 with a span at 1 to 4
                        // becomes 1 to 6.
                        while (index < count) {
                            val value = spans[index]
                            val spanStart = editable.getSpanStart(value)
                            val spanEnd = editable.getSpanEnd(value)
                            selectionStart = Math.min(spanStart, selectionStart)
                            combine = Math.max(spanEnd, combine)
                            ++index
                        }

                        // Clamps the widened range back into 0..length before deleting.
                        selectionStart = Math.max(selectionStart, 0)
                        combine = Math.min(combine, editable.length)
                        // The removal sits inside one begin/end pair on recallable, so it is
                        // reported as a single edit.
                        recallable.beginBatchEdit()
                        editable.delete(selectionStart, combine)
                        recallable.endBatchEdit()
                        deleted = true
                    }
                }
            }

            return deleted
        }


    }
    // Set once from the constructor argument; only create and get read it.
    val kind: Int

    init {
        this.kind = kind
    }
}
