/*
 * Packs many unrelated adapters and callbacks into one class that holds an untyped value and an
 * integer kind. Each secondary constructor stores one kind of object under a fixed kind number,
 * and each interface method casts value to the type it needs. A method called on an instance built
 * for another purpose therefore throws. Besides the Int constructor, only getAuthScheme and
 * toString read kind.
 */
package app.transport

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.ContentInfo
import androidx.camera.core.impl.E0_2
import androidx.camera.core.impl.X_2
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import app.ads.AdRequestBuilder
import app.arch.Mapper
import app.async.TaskCallback
import app.auth.AuthOption
import app.auth.AuthSchemeIds
import app.auth.builtin.AuthSchemeEntry
import app.auth.builtin.NoAuthScheme
import app.auth.scheme.AuthSchemeResolver
import app.auth.scheme.IdentityResolver
import app.camera.futures.AsyncFunction
import app.camera.futures.FutureCallback
import app.camera.futures.FutureUtils
import app.camera.quirk.QuirkSet
import app.consent.ConsentSource
import app.consent.ConsentType
import app.content.info.ContentInfoView
import app.context.ContextBinding
import app.crypto.KeyManagerBase
import app.crypto.proto.KeyData
import app.crypto.proto.KeyMaterialType
import app.gms.api.ListenerNotifier
import app.gms.api.RemoteCall
import app.gms.client.ServiceClient
import app.gms.client.ServiceProxy
import app.gms.common.ParcelRequest
import app.gms.common.Preconditions
import app.gms.data.ServiceRequest
import app.gms.location.LocationResultListener
import app.gms.tasks.TaskCompletion
import app.image.pool.PooledItem
import app.network.http.HttpRequestBuilder
import app.network.step.StepContext
import app.network.step.StepOrder
import app.network.trace.ContextMapper
import app.network.trace.Interceptor
import app.network.trace.InterceptorContext
import app.network.trace.Operation
import app.network.trace.StepPipeline
import app.playback.BackoffPolicy
import app.playback.Session
import app.playback.SessionContext
import app.playback.SessionProvider
import app.playback.UriFetcherFactory
import app.playback.WrappedSession
import app.sdk.util.Checks
import app.sdk.util.Logger2
import app.service.primary.PrimaryClientConfig
import app.service.secondary.SecondaryClientConfig
import app.tasks.ApiCall
import app.tasks.ApiResult
import app.tasks.Call
import app.tasks.CallAdapter
import app.tasks.Callback
import app.tasks.HttpError
import app.tasks.ResultFuture
import app.useragent.ConfigEntryFormatter
import app.useragent.StaticMetadata
import app.useragent.UaPair
import app.useragent.custom.CustomMetadata
import app.video.Recorder
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.location.LocationResult
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.EnumMap

class TypedWrapper(
    var value: Any?,
    val kind: Int,
) : ListenerNotifier,
    CallAdapter,
    RemoteCall,
    Interceptor,
    ContextMapper,
    ContentInfoView,
    UriFetcherFactory,
    AsyncFunction,
    Callback,
    AuthSchemeResolver,
    FutureCallback,
    SessionProvider,
    E0_2 {

    /**
     * Ignores flag and leaves value null, so any method that casts value to a non-null type throws
     * until value is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    constructor(request: ServiceRequest) : this(request.also { Preconditions.checkNotNull(it) }, 25)

    /**
     * Copies through EnumMap(Class) plus putAll, which accepts an empty source map, and keeps the
     * consent setters' later writes out of the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(
        EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).also { it.putAll(map) },
        29,
    )

    /**
     * getAuthScheme reads value as PrimaryClientConfig only for kind 18; any other kind, 23
     * included, is cast to SecondaryClientConfig.
     */
    constructor(config: PrimaryClientConfig) : this(config, 18)

    constructor(config: SecondaryClientConfig) : this(config, 23)

    constructor(staticMetadata: StaticMetadata) : this(staticMetadata, 13)

    constructor(context: Context) : this(ContextBinding(context, 0), 2)

    /**
     * Picks a fresh default by kind: 15 gives the deque that release fills, 26 a builder with one
     * test device that storeAdBundle may remove, and 29 the consent map. Any other kind, for
     * example 7, gets an empty HashSet.
     */
    constructor(kind: Int) : this(
        when (kind) {
            5 -> BackoffPolicy(1, 500L)
            15 -> ArrayDeque<PooledItem>(0)
            26 -> AdRequestBuilder().also { it.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB") }
            29 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> HashSet<Any?>()
        },
        kind,
    )

    constructor(quirks: QuirkSet) : this(
        quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?,
        14,
    )

    /**
     * Runs before the primary constructor. A primitive the manager has no factory for is rejected
     * with IllegalArgumentException, except Void, which always passes.
     */
    constructor(keyManager: KeyManagerBase, primitive: Class<*>) : this(
        keyManager.also {
            if (!it.primitiveFactories.keys.contains(primitive) && Void::class.java != primitive) {
                throw IllegalArgumentException(
                    "Given internalKeyMananger $it does not support primitive class ${primitive.name}",
                )
            }
        },
        17,
    )

    constructor(info: ContentInfo) : this(info, 12)

    /**
     * Casts on each access, so this property and the three below throw unless value is a
     * ContentInfo, as the kind 12 constructor stores.
     */
    override val contentInfo: ContentInfo
        get() = value as ContentInfo

    override val source: Int
        get() = contentInfo.source

    override val flags2: Int get() = contentInfo.flags

    override val clip2: ClipData? get() = contentInfo.clip

    fun getBuffer2(): ByteBuffer = (value as Image.Plane).buffer
    fun getPixelStride2(): Int = (value as Image.Plane).pixelStride
    fun getRowStride2(): Int = (value as Image.Plane).rowStride

    override fun createDataSource(uri: Uri): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 1)

    /**
     * Applies the mapper at once on the calling thread, so an exception from apply is thrown to
     * the caller instead of being carried by a failed future.
     */
    override fun apply(x: Any?): ListenableFuture<Any?> = FutureUtils.immediateFuture(
        (value as Mapper).apply(x)
    )

    override fun getType(): Type = value as Type

    /**
     * Rebuilds the User-Agent header from the stored StaticMetadata plus any CustomMetadata in the
     * call's attributes. It returns the same context object after changing its request headers.
     */
    override fun applyUserAgent(s: Any, v: StepContext): Any {
        val playerMeta = s as InterceptorContext
        val extras = playerMeta.attributes
            .getOrNull(CustomMetadata.KEY) as CustomMetadata?

        val rawMeta = value as StaticMetadata

        // On a shared property key the call's value wins, since the right-hand map of + overrides,
        // and items are appended. Example: stored {a=1} with call {a=2, internal=x} gives {a=2,
        // internal=x}.
        val meta = if (extras != null) {
            val headers = rawMeta.customMetadata
            val mergedH = CustomMetadata(
                headers.properties + extras.properties,
                headers.items + extras.items,
            )
            rawMeta.copy(customMetadata = mergedH)
        } else {
            rawMeta
        }

        val captured = playerMeta.request
        val request = captured as HttpRequestBuilder
        val header = request.headers

        val uaItems = mutableListOf<Any?>()

        // Token order is fixed: sdk, optional md/internal, ua/2.0, api, os, language, optional
        // execution environment, optional app id, optional framework, then the remaining
        // properties.
        uaItems.add(meta.sdk)

        val lowConfigs = meta.customMetadata
        val configKeys = lowConfigs.properties
        if (configKeys != null) {
            // Only the presence of the internal key matters here; its value is never written, and
            // the key is left out of the property tail below.
            if (configKeys.containsKey("internal")) {
                uaItems.add("md/internal")
            }
        }

        uaItems.add(UaPair.of("ua", "2.0", null))

        uaItems.add(meta.api)
        uaItems.add(meta.os)
        uaItems.add(meta.language)

        val originPlatform = meta.executionEnv
        if (originPlatform != null) {
            uaItems.add(originPlatform)
        }

        val packageIds = lowConfigs.items
        if (packageIds != null) {
            // no entry passes this filter
            val selected = ArrayList<Any?>()
            for (item in packageIds) {
            }
            for (item in selected) {
                uaItems.add(item)
            }
        }

        val appId = meta.appId
        if (appId != null) {
            uaItems.add(UaPair.of("app", appId, null))
        }

        if (packageIds != null) {
            // no entry passes this filter
            val selected = ArrayList<Any?>()
            for (item in packageIds) {
            }
            for (item in selected) {
                uaItems.add(item)
            }
        }

        val sdkVer = meta.framework
        if (sdkVer != null) {
            uaItems.add(sdkVer)
        }

        // Each remaining property becomes one ConfigEntryFormatter token; with the example above
        // only a=2 is formatted.
        if (configKeys != null) {
            uaItems.add(
                configKeys.filterKeys { it != "internal" }
                    .entries
                    .joinToString(separator = " ", transform = ConfigEntryFormatter.INSTANCE),
            )
        }

        val uaString = uaItems.joinToString(separator = " ")

        // replaceHeader takes the value first and the header name second. User-Agent gets the full
        // token list, while x-amz-user-agent gets only sdk.
        header.replaceHeader(uaString, "User-Agent")

        header.replaceHeader(
            meta.sdk.toString(),
            "x-amz-user-agent",
        )

        return s
    }

    /**
     * Keeps array order, so an empty array gives an empty list; the context argument is not
     * consulted.
     */
    override fun toRequestList(w: InterceptorContext): Any {
        val result = mutableListOf<Any>()
        for (entry in value as Array<AuthSchemeEntry>) {
            result.add(AuthOption(entry.schemeId()))
        }
        return result
    }

    override fun deliverLocation(c: LocationResultListener) = c.onLocationResult(value as LocationResult)

    override fun e(): X_2 = value as X_2

    /**
     * Synchronized because ArrayDeque has no locking of its own. Both fields are cleared before
     * the item re-enters the pool, so it keeps no references. Releasing one item twice queues it
     * twice, as offer does not check for duplicates.
     */
    @Synchronized
    fun release(c: PooledItem) {
        c.first = null
        c.second = null
        (value as ArrayDeque<PooledItem>).offer(c)
    }

    /**
     * value is read only for sigv4, so optionalAuth returns NoAuthScheme.DEFAULT on any instance,
     * and an unknown id throws IllegalStateException through error.
     */
    override fun getAuthScheme(schemeId: String): IdentityResolver {
        when (kind) {
            18 -> {
                return when (schemeId) {
                    "aws.auth#sigv4" -> (value as PrimaryClientConfig).signingScheme
                    "smithy.api#optionalAuth" -> NoAuthScheme.DEFAULT
                    else -> error("auth scheme ${AuthSchemeIds.describe(schemeId)} not configured for client")
                }
            }

            else -> {
                return when (schemeId) {
                    "aws.auth#sigv4" -> (value as SecondaryClientConfig).signingScheme
                    "smithy.api#optionalAuth" -> NoAuthScheme.DEFAULT
                    else -> error("auth scheme ${AuthSchemeIds.describe(schemeId)} not configured for client")
                }
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            12 -> {
                return "ContentInfoCompat{${contentInfo}}"
            }

            29 -> {
                val enumMap = value as EnumMap<ConsentType, ConsentSource>
                // A literal 1 comes first, then one code per ConsentType in declaration order,
                // with absent entries written as UNSET's code. Example: with two types and only
                // the second set to API, the result is 1, then codeOf(UNSET), then codeOf(API).
                val sb = StringBuilder("1")
                // The loop variable value shadows the property; here it is a ConsentType.
                for (value in ConsentType.entries) {
                    val consent = enumMap[value] ?: ConsentSource.UNSET
                    sb.append(ConsentSource.codeOf(consent))
                }
                return sb.toString()
            }

            else -> {
                // Falls back to Object.toString, since every supertype listed is an interface.
                return super.toString()
            }
        }
    }

    override fun onSuccess(o: Any?) {
        Logger2.debug("Recorder", "Encodings end successfully.")
        val recorder = value as Recorder
        recorder.finishRecording(recorder.finishCode)
    }

    /**
     * The error e is only logged; the finish code depends solely on whether the recorder already
     * holds an encoder error.
     */
    override fun onFailure(e: Throwable) {
        val recorder = value as Recorder
        Checks.checkState("In-progress recording shouldn't be null", recorder.inProgressRecording != null)
        Logger2.debug("Recorder", "Encodings end with error: " + e)
        recorder.finishRecording(if (recorder.encoderError == null) 8 else 6)
    }

    /**
     * Completes the task with null only after transact returns. If transact throws, the parcel is
     * still recycled but the task is left uncompleted.
     */
    override fun accept(client: Any?, completion: Any?) {
        val serviceClient = client as ServiceClient
        val taskCompletion = completion as TaskCompletion
        val proxy = serviceClient.getService() as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val data = value as ParcelRequest?
        if (data != null) {
            // The leading 1 or 0 tells the reader whether a request follows, so a null request is
            // sent as the marker alone.
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait for the service.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskCompletion.setResult(null)
    }

    override fun getSession(c: SessionContext): Session = WrappedSession(this)

    /**
     * Success is judged by the raw response; otherwise the future fails with an HttpError holding
     * the whole result.
     */
    override fun onResponse(call: Call, s: ApiResult) {
        val request = s.raw
        val deferred = value as ResultFuture<Any?>
        if (request.isSuccessful) {
            deferred.complete(s.body)
        } else {
            deferred.completeExceptionally(HttpError(s))
        }
    }

    override fun onFailure(call: Call, t: Throwable) {
        (value as ResultFuture<Any?>).completeExceptionally(t)
    }

    /**
     * Returns the future at once; the enqueued TaskCallback completes it later.
     */
    override fun toFuture(task: ApiCall): Any {
        val result = ResultFuture<Any?>(task)
        task.enqueue(TaskCallback(result, 8))
        return result
    }

    /**
     * Each call registers another step wrapping this instance, so calling it twice on one
     * operation adds two steps.
     */
    fun registerAfterOrder(op: Operation) {
        val c = op.execution.pipeline as StepPipeline
        c.register(StepPipeline(this, 2), StepOrder.After)
    }

    /**
     * The manager's factory parses, validates and creates a key from the given format. Then the
     * type URL, the key's serialized bytes and a material type taken from the variant are set on
     * the builder in that order.
     */
    fun serializeKeyset(
        protoRegistry: com.google.crypto.tink.shaded.protobuf.h_2,
    ): KeyData {
        val keyManager = value as KeyManagerBase
        try {
            val keyTypeEntry = keyManager.keyFactory()
            val key = keyTypeEntry.parseKeyFormat(protoRegistry)

            keyTypeEntry.validateKeyFormat(key)
            val serialized =
                keyTypeEntry.createKey(key) as com.google.crypto.tink.shaded.protobuf.a_2

            val keysetBuilder = KeyData.newBuilder()
            val typeUrl = keyManager.keyTypeUrl()
            keysetBuilder.d()
            KeyData.setTypeUrl(
                keysetBuilder.L as KeyData,
                typeUrl,
            )

            val serializedData = try {
                // If the check after writing fails, error throws IllegalStateException, which the
                // IOException catch below leaves unwrapped.
                val buffer = ByteArray(serialized.a())
                val stream = com.google.crypto.tink.shaded.protobuf.i_2(buffer.size, buffer)
                serialized.d(stream)

                if ((stream.c - stream.d) != 0) {
                    error("Did not write as much data as expected.")
                }
                com.google.crypto.tink.shaded.protobuf.g_2(buffer)
            } catch (err: IOException) {
                throw RuntimeException(
                    serialized.b("ByteString"),
                    err,
                )
            }

            keysetBuilder.d()
            KeyData.setValue(
                keysetBuilder.L as KeyData,
                serializedData,
            )

            // For example, variant 5 gives REMOTE and variant 1 gives SYMMETRIC.
            val distributionCase = when (keyManager.variant) {
                5, 6 -> KeyMaterialType.REMOTE
                else -> KeyMaterialType.SYMMETRIC
            }

            keysetBuilder.d()
            KeyData.setKeyMaterialType(
                keysetBuilder.L as KeyData,
                distributionCase,
            )

            return keysetBuilder.a() as KeyData
        } catch (err: com.google.crypto.tink.shaded.protobuf.F_2) {
            // Keeps the caught protobuf exception as the cause of the GeneralSecurityException.
            throw GeneralSecurityException(
                "Unexpected proto",
                err,
            )
        }
    }

    /**
     * Overwrites any earlier entry for key. A code outside the listed ones, for example 10, stores
     * UNSET instead of leaving the entry absent.
     */
    fun setConsentFromCode(
        key: ConsentType,
        code: Int,
    ) {
        (value as EnumMap<ConsentType, ConsentSource>).let {
            val consent = when (code) {
                -30 -> {
                    ConsentSource.TCF
                }

                -20, 0 -> {
                    ConsentSource.API
                }

                -10 -> {
                    ConsentSource.MANIFEST
                }

                30 -> {
                    ConsentSource.INITIALIZATION
                }

                else -> {
                    ConsentSource.UNSET
                }
            }
            it[key] = consent
        }
    }

    /**
     * The parameter value shadows the property, hence this.value for the map.
     */
    fun setConsentValue(
        key: ConsentType,
        value: ConsentSource,
    ) {
        (this.value as EnumMap<ConsentType, ConsentSource>).let {
            it[key] = value
        }
    }

    /**
     * Replaces any earlier bundle under the AdMobAdapter class name. The test device is dropped
     * only when the bundle sets _emulatorLiveAds, and getBoolean gives false for a missing key.
     */
    fun storeAdBundle(currentBundle: Bundle) {
        (value as AdRequestBuilder).run {
            networkExtras.putBundle(AdMobAdapter::class.java.name, currentBundle)
            if (
                (AdMobAdapter::class.java == AdMobAdapter::class.java) &&
                currentBundle.getBoolean("_emulatorLiveAds")
            ) {
                testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
            }
        }
    }

    companion object {
        const val NO_TYPE = 0

        @Volatile
        var instance: TypedWrapper? = null
    }
}
