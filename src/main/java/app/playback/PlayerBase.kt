/*
 * PlayerBase is a multi-purpose base class whose one state field holds a different object
 * depending on the integer kind given at construction, and each method casts that field to the
 * type it needs. The playback helpers cast the instance itself to ExoPlayerImpl and use a
 * WindowInfo held in state as scratch space for timeline window queries. On top of the abstract
 * seekToWindowInternal they build next, previous, relative and playlist-replacement seeks. The
 * header helpers treat state as a map from names to value lists, and all of them go through
 * getOrCreateValues. Calling a method on an instance of the wrong kind fails with a
 * ClassCastException at the cast.
 */
package app.playback

import collect.ItemList
import collect.ListUtil

import host.HostComponents
import host.Responder
import host.HostHandler
import host.HostOwner

import android.content.Context
import android.media.MediaCodecInfo
import android.util.Pair

import media.Player
import media.WindowInfo
import media.MediaItem

import com.google.android.gms.internal.ads.Sc
import com.google.android.gms.internal.ads.td

import app.callback.Playlist

import java.util.ArrayDeque

import source.ShuffleOrder

import app.flow.TaskLambda
import app.tasks.ValuesLambda
import auth.cognito.ServiceHelper
import app.callback.ExoPlayerImpl
import app.callback.InternalPlayer
import app.callback.PlaylistMessage
import app.util.MessageHandler
import app.util.TimeUtil
import app.helpers.CommonHelpers
import app.io.ValuesMap
import app.io.ValuesStorage
import checks.Checks
import decoder.DecoderQueryException
import errors.IllegalSeekPositionException
import lists.ListUtils
import pool.Poolable
import services.HostResource
import support.Util
import text.TextUtil
import java.security.GeneralSecurityException
import java.util.Random
import java.util.Objects

abstract class PlayerBase : WorkerFactory, HostComponents, Player {

    /**
     * Chooses what state holds and how toString renders; it cannot change after construction.
     */
    val kind: Int

    /**
     * Its runtime type depends on kind, so every reader casts it. Mutable so the kind-based
     * constructor can fill it after delegation.
     */
    var state: Any? = null

    /**
     * Stores both arguments as given, with no checks.
     */
    constructor(state: Any?, kind: Int) {

        this.kind = kind

        this.state = state
    }

    /**
     * Kind 5 with the owner as state. The null check runs in the body, after the delegated
     * constructor has already stored the owner.
     */
    constructor(hostOwner: HostOwner) : this(hostOwner, 5) {

        Checks.checkNotNull(hostOwner)
    }

    /**
     * Builds state from kind: 8 gives a ValuesStorage, 9 a TaskLambda bound to this, 10 null, and
     * 11 an ArrayDeque with initial capacity 20. Any other kind gets a fresh WindowInfo, which is
     * what the playback methods expect.
     */
    constructor(kind: Int) : this(null, kind) {

        this.state = when (kind) {

            8 -> ValuesStorage()

            9 -> TaskLambda(this, 27)

            10 -> null

            11 -> {

                val chars = Util.chars

                ArrayDeque<Any?>(20)
            }

            else -> WindowInfo()
        }
    }

    /**
     * Kind 6, with state set to the codec capabilities for the mime type. A failed lookup throws
     * DecoderQueryException before the object exists.
     */
    constructor(codecInfo: MediaCodecInfo, mimeType: String) : this(codecCapabilities(codecInfo, mimeType), 6)

    /**
     * Returns null both when the name is absent and when it maps to null. Otherwise returns what
     * ListUtils.firstOrNull gives for that list.
     */
    fun getFirstValue(name: String): Any? {

        val values = (state as Map<String, List<Any?>?>)[name]

        return if (values != null) ListUtils.firstOrNull(values) else null
    }

    abstract fun getCurrentPeriod(): String

    /**
     * An empty timeline yields the sentinel -9223372036854775807, which seekRelative treats as
     * having no upper bound. Otherwise the current window is written into the shared WindowInfo
     * and its microsecond duration is converted to milliseconds.
     */
    fun getDuration(): Long {

        val player = this as ExoPlayerImpl

        val timeline = player.getCurrentTimeline()

        if (timeline.isEmpty()) return -9223372036854775807L else {

            val windowInfo = this.state as WindowInfo

            return TimeUtil.usToMs(timeline.getWindow(player.getCurrentMediaItemIndex(), windowInfo, 0L).durationUs)
        }
    }

    /**
     * Only performs the application-thread check; it seeks nothing itself.
     */
    fun seekToDefault() {

        val player = this as ExoPlayerImpl

        player.verifyApplicationThread()
    }

    /**
     * Every seek helper in this class ends here. Callers pass either the sentinel
     * -9223372036854775807, a clamped millisecond position or 0, and set the flag true only when
     * the target index equals the current one.
     */
    abstract fun seekToWindowInternal(
        mediaItemIndex: Int,
        positionMs: Long,
        isPlayWhenReady: Boolean
    )

    /**
     * Answers from the bit at rendererIndex in the player's available-commands flag set, after the
     * thread check.
     */
    fun isRendererEnabled(rendererIndex: Int): Boolean {

        val player = this as ExoPlayerImpl

        player.verifyApplicationThread()

        return player.availableCommands.flags.flags.get(rendererIndex)
    }

    /**
     * The three window predicates share one pattern: false on an empty timeline, otherwise the
     * current window is written into the WindowInfo in state and one field is read. Each call
     * therefore overwrites that shared object.
     */
    fun isCurrentWindowDynamic(): Boolean {

        val player = this as ExoPlayerImpl

        val timeline = player.getCurrentTimeline()

        if (timeline.isEmpty()) return false

        val window = this.state as WindowInfo

        return timeline.getWindow(player.getCurrentMediaItemIndex(), window, 0L).isDynamic
    }

    fun isCurrentWindowSeekable(): Boolean {

        val player = this as ExoPlayerImpl

        val timeline = player.getCurrentTimeline()

        if (timeline.isEmpty()) return false

        val window = this.state as WindowInfo

        return timeline.getWindow(player.getCurrentMediaItemIndex(), window, 0L).isSeekable
    }

    fun isCurrentWindowLive(): Boolean {

        val player = this as ExoPlayerImpl

        val timeline = player.getCurrentTimeline()

        if (timeline.isEmpty()) return false

        val window = this.state as WindowInfo

        return timeline.getWindow(player.getCurrentMediaItemIndex(), window, 0L).isLive()
    }

    /**
     * Offers the event only while fewer than 20 are queued. Later events are dropped silently, so
     * the deque never holds more than 20.
     */
    fun enqueueEvent(event: Poolable) {

        val queue = this.state as ArrayDeque<Any?>

        if (queue.size < 20) {

            queue.offer(event)
        }
    }

    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyFormat(policy: com.google.crypto.tink.shaded.protobuf.a_2)

    /**
     * With an empty timeline or during an ad, only the thread check runs. Otherwise a following
     * window is seeked at the sentinel position. When none exists but the current window is live
     * and dynamic, the current window is reseeked at the sentinel; anything else falls back to
     * seekToDefault.
     */
    fun seekToNext() {

        val player = this as ExoPlayerImpl

        if (player.getCurrentTimeline().isEmpty() || player.isPlayingAd()) {

            this.seekToDefault()

        } else {

            val timeline = player.getCurrentTimeline()

            val previousIndex = if (timeline.isEmpty()) {

                -1

            } else {

                val currentIndex = player.getCurrentMediaItemIndex()

                player.verifyApplicationThread()

                val repeatMode = player.repeatMode

                player.verifyApplicationThread()

                // Repeat mode 1 is passed to the timeline as 0; every other mode, and the shuffle
                // flag, are passed unchanged.
                timeline.getNextWindowIndex(currentIndex, if (repeatMode == 1) 0 else repeatMode, player.shuffleModeEnabled)
            }

            // -1 means the timeline has no following window for these repeat and shuffle settings.
            if (previousIndex != -1) {

                val timeline = player.getCurrentTimeline()

                val seekToLeftIndex = if (timeline.isEmpty()) {

                    -1

                } else {

                    val currentIndex = player.getCurrentMediaItemIndex()

                    player.verifyApplicationThread()

                    val repeatMode = player.repeatMode

                    player.verifyApplicationThread()

                    timeline.getNextWindowIndex(currentIndex, if (repeatMode == 1) 0 else repeatMode, player.shuffleModeEnabled)
                }

                if (seekToLeftIndex == -1) {

                    this.seekToDefault()

                } else if (seekToLeftIndex == player.getCurrentMediaItemIndex()) {

                    this.seekToWindowInternal(player.getCurrentMediaItemIndex(), -9223372036854775807L, true)

                } else {

                    this.seekToWindowInternal(seekToLeftIndex, -9223372036854775807L, false)
                }

            } else if (this.isCurrentWindowLive() && this.isCurrentWindowDynamic()) {

                this.seekToWindowInternal(player.getCurrentMediaItemIndex(), -9223372036854775807L, false)

            } else {

                this.seekToDefault()
            }
        }
    }

    abstract fun execute()

    /**
     * The target is the current position plus offset; positionMs is not read. Example: position
     * 5000 plus offset 20000 with duration 12000 clamps to 12000, and offset -8000 gives -3000,
     * which clamps to 0. A sentinel duration applies only the lower bound.
     */
    fun seekRelative(positionMs: Int, offset: Long) {

        val player = this as ExoPlayerImpl

        val newPosition = player.getCurrentPosition() + offset

        player.verifyApplicationThread()

        val duration: Long

        // During an ad, the upper bound is the ad's own duration, found by filling the player's
        // period for the playing period uid, not the content duration.
        if (player.isPlayingAd()) {

            val info = player.playbackInfo

            val periodId = info.periodId

            val period = player.period

            info.timeline.getPeriodByUid(periodId.periodUid, period)

            duration = TimeUtil.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup))

        } else {

            duration = player.getDuration()
        }

        // Clamp to the known duration (if any) and to zero
        val clamped = Math.max(if (duration != -9223372036854775807L) Math.min(newPosition, duration) else newPosition, 0L)

        this.seekToWindowInternal(player.getCurrentMediaItemIndex(), clamped, false)
    }

    override fun getServiceHelper(): ServiceHelper {

        throw NullPointerException()
    }

    /**
     * An empty timeline or an ad only runs the thread check. A live window that is not seekable
     * jumps to the previous window if there is one. Otherwise the previous window is used only
     * near the start of the current one, and anything later restarts the current window at 0.
     */
    fun seekToPrevious() {

        val player = this as ExoPlayerImpl

        if (player.getCurrentTimeline().isEmpty() || player.isPlayingAd()) {

            this.seekToDefault()

        } else {

            val timeline = player.getCurrentTimeline()

            val nextIndex = if (timeline.isEmpty()) {

                -1

            } else {

                val currentIndex = player.getCurrentMediaItemIndex()

                player.verifyApplicationThread()

                val repeatMode = player.repeatMode

                player.verifyApplicationThread()

                // Same repeat-mode mapping as in seekToNext: mode 1 is looked up as 0.
                timeline.getPreviousWindowIndex(currentIndex, if (repeatMode == 1) 0 else repeatMode, player.shuffleModeEnabled)
            }

            // True when the previous-window lookup found an index.
            val hasNextMediaItem = nextIndex != -1

            if (this.isCurrentWindowLive() && !this.isCurrentWindowSeekable()) {

                if (hasNextMediaItem) {

                    val timeline = player.getCurrentTimeline()

                    val seekToRightIndex = if (timeline.isEmpty()) {

                        -1

                    } else {

                        val currentIndex = player.getCurrentMediaItemIndex()

                        player.verifyApplicationThread()

                        val repeatMode = player.repeatMode

                        player.verifyApplicationThread()

                        timeline.getPreviousWindowIndex(currentIndex, if (repeatMode == 1) 0 else repeatMode, player.shuffleModeEnabled)
                    }

                    if (seekToRightIndex == -1) {

                        this.seekToDefault()

                    } else if (seekToRightIndex == player.getCurrentMediaItemIndex()) {

                        this.seekToWindowInternal(player.getCurrentMediaItemIndex(), -9223372036854775807L, true)

                    } else {

                        this.seekToWindowInternal(seekToRightIndex, -9223372036854775807L, false)
                    }

                } else {

                    this.seekToDefault()
                }

            } else {

                if (hasNextMediaItem) {

                    val currentPosition = player.getCurrentPosition()

                    player.verifyApplicationThread()

                    // Example: with a threshold of 3000, position 2500 moves to the previous
                    // window, while 10000 restarts the current one at 0 further below.
                    if (currentPosition <= player.maxSeekToPreviousPositionMs) {

                        val timeline = player.getCurrentTimeline()

                        val seekToIndex = if (timeline.isEmpty()) {

                            -1

                        } else {

                            val currentIndex = player.getCurrentMediaItemIndex()

                            player.verifyApplicationThread()

                            val repeatMode = player.repeatMode

                            player.verifyApplicationThread()

                            timeline.getPreviousWindowIndex(currentIndex, if (repeatMode == 1) 0 else repeatMode, player.shuffleModeEnabled)
                        }

                        if (seekToIndex == -1) {

                            this.seekToDefault()

                            return
                        }

                        if (seekToIndex == player.getCurrentMediaItemIndex()) {

                            this.seekToWindowInternal(player.getCurrentMediaItemIndex(), -9223372036854775807L, true)

                            return
                        }

                        this.seekToWindowInternal(seekToIndex, -9223372036854775807L, false)

                        return
                    }
                }

                // Reached when there is no previous window or the position is past the threshold.
                this.seekToWindowInternal(player.getCurrentMediaItemIndex(), 0L, false)
            }
        }
    }

    override fun getResponder(): Responder {

        throw NullPointerException()
    }

    override fun getContext(): Context {

        throw NullPointerException()
    }

    override fun getHostResource(): HostResource {

        throw NullPointerException()
    }

    @Throws(com.google.crypto.tink.shaded.protobuf.F_2::class)
    abstract fun parseKeyFormat(field: com.google.crypto.tink.shaded.protobuf.h_2): com.google.crypto.tink.shaded.protobuf.a_2

    abstract fun createKey(policy: com.google.crypto.tink.shaded.protobuf.a_2): Any?

    fun replaceHeader(value: Any?, name: String) {

        // Leaves exactly one value under the name, creating the list with capacity 1 if it is
        // absent.
        val values = this.getOrCreateValues(1, name)

        values.clear()

        values.add(value)
    }

    fun setDefaultContentType(contentType: String) {

        // Presence is tested by key, so a name mapped to an empty list still blocks the default.
        if (!(this.state as Map<String, Any?>).containsKey("Content-Type")) {

            this.replaceHeader(contentType, "Content-Type")
        }
    }

    override fun getHostHandler(): HostHandler {

        throw NullPointerException()
    }

    abstract fun handle(policy: Sc)

    /**
     * Requires the TaskLambda state that kind 9 creates.
     */
    fun asListenableFuture(): com.google.common.util.concurrent.C_2 {

        return td.a.c(this.state as TaskLambda)
    }

    /**
     * Requires the HostOwner state from the HostOwner constructor. The handler goes through
     * HostOwner.ensureInitialized before check is called on it.
     */
    fun stopHost() {

        val handler = (this.state as HostOwner).handler

        HostOwner.ensureInitialized(handler)

        handler.check()
    }

    /**
     * Wraps the single item in a one-element list and turns it into media sources on the
     * application thread. It then takes one of two masking paths, depending on whether any holders
     * exist. Both paths bump pendingOperationAcks, update the local playback info at once, and
     * post a message so the internal player applies the same change.
     */
    fun setMediaItemList(policy: MediaItem) {

        val items: ItemList = ListUtil.of(policy)

        val player = this as ExoPlayerImpl

        player.verifyApplicationThread()

        val mediaSources = ArrayList<Any?>()

        for (i in 0 until items.itemCount) {

            val item = items.get(i) as MediaItem

            mediaSources.add(player.mediaSourceFactory.createMediaSource(item))
        }

        player.verifyApplicationThread()

        val holders = player.mediaSourceHolders

        // New sources go after the existing holders; the min with Int.MAX_VALUE leaves the size
        // unchanged.
        val index = Math.min(Int.MAX_VALUE, holders.size)

        val empty = holders.isEmpty()

        val internalPlayer = player.internalPlayer

        if (empty) {

            // When no masking window index is set, the start is moved below to the playlist's
            // first window at the sentinel position.
            val startPositionReset = player.maskingWindowIndex == -1

            player.verifyApplicationThread()

            var windowIndex = player.getCurrentWindowIndexInternal(player.playbackInfo)

            var positionMs = player.getCurrentPosition()

            player.pendingOperationAcks++

            // Drop existing holders and remap the shuffle order accordingly
            if (!holders.isEmpty()) {

                val size = holders.size

                for (i2 in size - 1 downTo 0) {

                    holders.removeAt(i2)
                }

                val shuffleOrder = player.shuffleOrder

                val shuffled = shuffleOrder.shuffled

                val newShuffled = IntArray(shuffled.size - size)

                var removedCount = 0

                for (i3 in shuffled.indices) {

                    var entry = shuffled[i3]

                    if (entry >= 0 && entry < size) {

                        removedCount++

                    } else {

                        val target = i3 - removedCount

                        if (entry >= 0) {

                            entry -= size
                        }

                        newShuffled[target] = entry
                    }
                }

                player.shuffleOrder = ShuffleOrder(newShuffled, Random(shuffleOrder.random.nextLong()))
            }

            val added = player.addMediaSourceHolders(0, mediaSources)

            val playlist = Playlist(holders, player.shuffleOrder)

            val playlistEmpty = playlist.isEmpty()

            val windowCount = playlist.windowCount

            if (!playlistEmpty && -1 >= windowCount) {

                throw IllegalSeekPositionException()
            }

            if (startPositionReset) {

                // The first window depends on shuffle mode.
                windowIndex = playlist.getFirstWindowIndex(player.shuffleModeEnabled)

                positionMs = -9223372036854775807L
            }

            val masked = player.maskTimelineAndPosition(player.playbackInfo, playlist, player.maskWindowPosition(playlist, windowIndex, positionMs))

            var playbackState = masked.playbackState

            // Example: a masked state of 3 with windowIndex 0 in a two-window playlist becomes 2,
            // while windowIndex 5 in that playlist becomes 4. State 1, or index -1, keeps the
            // masked state.
            if (windowIndex != -1 && playbackState != 1) {

                if (!playlist.isEmpty() && windowIndex < windowCount) {

                    playbackState = 2

                } else {

                    playbackState = 4
                }
            }

            val newInfo = ExoPlayerImpl.withPlaybackState(masked, playbackState)

            val positionUs = TimeUtil.msToUs(positionMs)

            val shuffleOrder = player.shuffleOrder

            // Message 17 carries the added holders, the shuffle order, the chosen window and the
            // microsecond position, so the internal player starts from the point masked here.
            internalPlayer.messageHandler.obtainMessage(17, PlaylistMessage(added, shuffleOrder, windowIndex, positionUs)).sendToTarget()

            // The third argument is true only when the period uid changed and the previous
            // timeline was not empty.
            player.updatePlaybackInfo(
                newInfo,
                0,
                !player.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(),
                4,
                player.getCurrentPositionUsInternal(newInfo),
                -1,
                false
            )

        } else {

            val info = player.playbackInfo

            val oldTimeline = info.timeline

            player.pendingOperationAcks++

            val added = player.addMediaSourceHolders(index, mediaSources)

            val playlist = Playlist(holders, player.shuffleOrder)

            val windowIndex = player.getCurrentWindowIndexInternal(info)

            val contentPosition = player.getContentPositionInternal(info)

            var position: Pair<*, *>

            // When both timelines have content, the content position is mapped to a period uid in
            // the old timeline. The position is kept if that period is still in the playlist.
            if (!oldTimeline.isEmpty() && !playlist.isEmpty()) {

                val positionUs = TimeUtil.msToUs(contentPosition)

                position = oldTimeline.getPeriodPositionUs(player.state as WindowInfo, player.period, windowIndex, positionUs)

                val periodUid = position.first

                // For a missing period, InternalPlayer.resolveSubsequentPeriod picks a later
                // window under the repeat and shuffle settings, which is entered at its default
                // position. If none is found, the window becomes -1 with the sentinel.
                if (playlist.getIndexOfPeriod(periodUid) == -1) {

                    val repeatMode = player.repeatMode

                    val shuffleModeEnabled = player.shuffleModeEnabled

                    val nextIndex = InternalPlayer.resolveSubsequentPeriod(player.state as WindowInfo, player.period, repeatMode, shuffleModeEnabled, periodUid, oldTimeline, playlist)

                    if (nextIndex != -1) {

                        val window = player.state as WindowInfo

                        playlist.getWindow(nextIndex, window, 0L)

                        position = player.maskWindowPosition(playlist, nextIndex, TimeUtil.usToMs(window.defaultPositionUs))

                    } else {

                        position = player.maskWindowPosition(playlist, -1, -9223372036854775807L)
                    }
                }

            } else {

                // Only going from a non-empty timeline to an empty playlist drops the window to -1
                // with the sentinel; otherwise the index and content position carry over.
                val timelineCleared = !oldTimeline.isEmpty() && playlist.isEmpty()

                position = player.maskWindowPosition(playlist, if (!timelineCleared) windowIndex else -1, if (timelineCleared) -9223372036854775807L else contentPosition)
            }

            val newInfo = player.maskTimelineAndPosition(info, playlist, position)

            val shuffleOrder = player.shuffleOrder

            val messageHandler = internalPlayer.messageHandler

            val message = PlaylistMessage(added, shuffleOrder, -1, -9223372036854775807L)

            val systemMessage = MessageHandler.obtainSystemMessage()

            // Message 18 carries the insertion index as its first argument, with window -1 and the
            // sentinel position in the payload.
            systemMessage.message = messageHandler.handler.obtainMessage(18, index, 0, message)

            systemMessage.sendToTarget()

            // Reported without a position change, and with the sentinel instead of a position.
            player.updatePlaybackInfo(newInfo, 0, false, 5, -9223372036854775807L, -1, false)
        }
    }

    /**
     * Appends to the existing list, creating it with capacity 1 on first use.
     */
    fun addValue(value: Any?, name: String) {

        this.getOrCreateValues(1, name).add(value)
    }

    /**
     * Iterates the map with a ValuesLambda bound to this instance.
     */
    fun applyHeaders(valuesMap: ValuesMap) {

        valuesMap.forEach(ValuesLambda(this, 5))
    }

    override fun toString(): String {

        return when (kind) {

            // Kind 4 requires state to be a String; every other kind uses the default toString.
            4 -> TextUtil.appendAndBuild(StringBuilder("AbstractXmlNamespace(uri="), this.state as String, ", prefix=null)")

            else -> super.toString()
        }
    }

    fun addValues(name: String, values: Iterable<Any?>) {

        // Sizes a new list from the collection's size, or 2 for a plain iterable. Existing values
        // under the name are kept and the new ones appended.
        val collection = if (values is Collection<*>) values else null

        val list = this.getOrCreateValues(collection?.size ?: 2, name)

        for (value in values) {

            list.add(value)
        }
    }

    fun hasHeader(name: String): Boolean {

        return (state as Map<String, Any?>).containsKey(name)
    }

    override fun createWorker(params: WorkerParams): Worker {

        // Ignores params and wraps state, which must be a WorkerSource, in a DefaultWorker with 2.
        return DefaultWorker(state as WorkerSource, 2)
    }

    fun getOrCreateValues(capacity: Int, name: String): MutableList<Any?> {

        // Shared by every header writer. The capacity matters only when a list is created, and the
        // new list is stored in the map before it is returned, so later additions land in the map.
        val headers = state as MutableMap<String, MutableList<Any?>>

        var values = headers[name]

        if (values == null) {

            values = ArrayList<Any?>(capacity)

            headers[name] = values
        }

        return values
    }
}

/**
 * requireNonNull turns a null result into a NullPointerException. That is a RuntimeException too,
 * so it is also rethrown as DecoderQueryException, naming the mime type and keeping the original
 * cause.
 */
private fun codecCapabilities(codecInfo: MediaCodecInfo, mimeType: String): Any? {

    try {

        val capabilities = codecInfo.getCapabilitiesForType(mimeType)

        Objects.requireNonNull(capabilities)

        return capabilities

    } catch (e: RuntimeException) {

        throw DecoderQueryException(CommonHelpers.concat("Unable to get CodecCapabilities for mime: ", mimeType), e)
    }
}
