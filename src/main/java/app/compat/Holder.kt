/*
 * Holder packs many unrelated helpers into one class, and the integer type set by each constructor
 * decides what primary, secondary, tertiary and active hold. Each method casts those fields to
 * what its own role's constructor stored, so a method may only be called on a holder built for
 * that role. Roles include extractor outputs that wrap type 3 tracks in per-id cached wrappers, a
 * lazily read string preference, an event logger that chains on a Task, an XML field decoder
 * driven by findNextFieldIndex followed by a decode call, a disk cache editor, a custom tabs
 * intent builder, a toString helper over a linked ValueHolder chain, and a messaging auto-init
 * flag. The companion keeps a volatile reportState that every logEvent record reads, plus static
 * helpers.
 */
package app.compat

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.opengl.Matrix
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray

import androidx.camera.core.impl.N_2

import appcore.AppContainer

import audio.AudioManagers

import com.android.volley.toolbox.f_2
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.Dp
import com.google.android.gms.internal.ads.Ep
import com.google.android.gms.internal.ads.Il
import com.google.android.gms.internal.ads.K9_2
import com.google.android.gms.internal.ads.KG
import com.google.android.gms.internal.ads.LG
import com.google.android.gms.internal.ads.O1_2
import com.google.android.gms.internal.ads.PG
import com.google.android.gms.internal.ads.Q1_2
import com.google.android.gms.internal.ads.QG
import com.google.android.gms.internal.ads.Qu
import com.google.android.gms.internal.ads.Rs
import com.google.android.gms.internal.ads.S3_2
import com.google.android.gms.internal.ads.SG
import com.google.android.gms.internal.ads.U_2
import com.google.android.gms.internal.ads.VG
import com.google.android.gms.internal.ads.d0_2
import com.google.android.gms.internal.ads.fp
import com.google.android.gms.internal.ads.fv
import com.google.android.gms.internal.ads.gf
import com.google.android.gms.internal.ads.j0_2
import com.google.android.gms.internal.ads.m3_2
import com.google.android.gms.internal.ads.mu
import com.google.android.gms.internal.ads.nj
import com.google.android.gms.internal.ads.p3_2
import com.google.android.gms.internal.ads.tB
import com.google.android.gms.internal.ads.z3_2
import com.google.firebase.messaging.FirebaseMessaging

import common.TypedHolder

import concurrent.HandlerExecutor

import customtabs.ActivityOptionsHelper
import customtabs.LocaleHelper
import customtabs.ShareIdentityHelper
import customtabs.TabSession

import datacollection.CollectionConfig

import diskcache.CacheEntry
import diskcache.DiskCache

import eventbus.EventBus

import events.Subscriber

import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput

import growth.ArrayGrowth

import handlers.EventHandler

import listeners.ListenerAdapter
import listeners.StateCallback

import listutil.ListAccess
import listutil.ListFunctions

import logging.LogContinuation

import ordering.IndexComparator

import playback.PlaybackListener
import playback.PlaybackReceiver

import prefs.PreferenceStore

import selection.SelectionHost
import selection.SpatializerListener

import serde.DeserializationException
import serde.FieldDescriptor
import serde.FieldIterator
import serde.ObjectDescriptor
import serde.SerialKinds

import settings.SettingsProvider

import subtitle.SubtitleParserFactory
import subtitle.TranscodingTrackOutput

import tasks.Task
import tasks.TaskCompletionSource

import text.ValueHolder

import texthelper.UnconditionalValueHolder

import util.Assertions
import util.Clock
import util.DeviceInfo
import util.HandlerWrapper

import validation.Preconditions

import xml.BeginElementToken
import xml.CollectionNameTrait
import xml.ElementNameTrait
import xml.EndDocumentToken
import xml.EndElementToken
import xml.FieldMatch
import xml.FlattenedTrait
import xml.TextToken
import xml.ValueParsers
import xml.XmlTokenReader

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import java.util.concurrent.ExecutorService

/**
 * Multi-role holder: [type] selects the role and how [primary], [secondary], [tertiary] and [active] are used.
 */
class Holder : FieldIterator, ExtractorOutput, U_2, SG {

  /**
   * Fixed role code set by each constructor; toString reads it, giving the ValueHolder listing for
   * 1 and the default Object text for any other value.
   */
  @JvmField
  val type: Int

  /**
   * Main object of the role, such as the Context, the wrapped output, the preference key, the
   * Intent or the cache entry; it is null in the spatializer roles when no AudioManager is
   * obtained.
   */
  @JvmField
  val primary: Any?

  @JvmField
  var secondary: Any? = null

  /**
   * Role-dependent store: a SparseArray of wrapped track outputs, the PreferenceStore, the Task
   * that logging continues from, the tail ValueHolder, the matched-field list, the DiskCache or
   * the event handler wrapper.
   */
  @JvmField
  var tertiary: Any? = null

  /**
   * Per-role flag, for example whether the preference was loaded, whether logging is enabled,
   * whether a non-type-3 track was requested, or whether initialize has already run.
   */
  @JvmField
  var active: Boolean = false

  /**
   * create uses this with type 9, so secondary is the ExecutorService and tertiary the Task that
   * logEvent continues from.
   */
  constructor(context: Context, secondary: Any?, tertiary: Any?, active: Boolean, type: Int) {
    this.type = type
    primary = context
    this.secondary = secondary
    this.tertiary = tertiary
    this.active = active
  }

  constructor(z3: z3_2) {
    type = 8
    active = false
    primary = null
    secondary = null
    tertiary = z3
  }

  /**
   * Type 10 keeps the per-renderer support array in tertiary; a reads entry i of it and passes
   * active into every LG it builds.
   */
  constructor(vg: VG, pg: PG, active: Boolean, supports: IntArray) {
    type = 10
    primary = vg
    secondary = pg
    this.active = active
    tertiary = supports
  }

  constructor(source: Any?, m3: m3_2) {
    type = 8
    active = false
    primary = source
    secondary = m3
    tertiary = null
  }

  /**
   * Preference role: get reads the value on first use, so active stays false and secondary stays
   * null until get runs.
   */
  constructor(store: PreferenceStore, key: String) {
    type = 5
    tertiary = store
    // The key is checked before it is stored, so an empty key never becomes the preference name.
    Preconditions.checkNotEmpty(key)
    primary = key
  }

  /**
   * Type 7 wraps another U_2 output; q caches one Q1_2 per type 3 track id in the SparseArray, and
   * f then flags each of them.
   */
  constructor(output: U_2, o1: O1_2) {
    type = 7
    primary = output
    secondary = o1
    tertiary = SparseArray<Q1_2>()
  }

  constructor(context: Context?, vg: VG) {
    type = 11
    val manager: AudioManager?
    if (context == null) {
      manager = null
    } else {
      manager = gf.u(context)
    }
    // Both an AudioManager and a passing device check are needed; otherwise every field stays null
    // or false and nothing is registered.
    if (manager != null && !Dp.e(context)) {
      val spatializer = manager.spatializer
      primary = spatializer
      // An immersive level of 0 means no spatialization is supported, so active is true for any
      // other level.
      active = spatializer.immersiveAudioLevel != 0
      val listener = QG(vg)
      tertiary = listener
      // Listener callbacks run through a Handler on the calling thread's Looper, so this must be
      // called on a Looper thread; the !! throws when there is none.
      val looper = Looper.myLooper()
      gf.q(looper)
      val handler = Handler(looper!!)
      secondary = handler
      spatializer.addOnSpatializerStateChangedListener(p3_2(handler, 2), listener)
    } else {
      primary = null
      active = false
      secondary = null
      tertiary = null
    }
  }

  /**
   * Type 14 starts an empty custom tabs VIEW intent with instant apps enabled; any other type gets
   * two 16-float (4x4) matrices instead.
   */
  constructor(type: Int) {
    this.type = type
    when (type) {
      14 -> {
        primary = Intent("android.intent.action.VIEW")
        secondary = f_2()
        active = true
      }
      else -> {
        primary = FloatArray(16)
        secondary = FloatArray(16)
        tertiary = fp(1)
      }
    }
  }

  /**
   * Subtitle role: track wraps type 3 tracks in a TranscodingTrackOutput built with parserFactory,
   * caching one wrapper per id.
   */
  constructor(output: ExtractorOutput, parserFactory: SubtitleParserFactory) {
    type = 6
    primary = output
    secondary = parserFactory
    tertiary = SparseArray<TranscodingTrackOutput>()
  }

  /**
   * Both handlers come from the clock: tertiary posts on the event looper and is what unregister
   * uses, while the PlaybackReceiver gets one on the callback looper.
   */
  constructor(context: Context, eventLooper: Looper, callbackLooper: Looper, listener: PlaybackListener, clock: Clock) {
    type = 13
    primary = context.applicationContext
    tertiary = clock.createHandler(eventLooper, null)
    secondary = PlaybackReceiver(this, clock.createHandler(callbackLooper, null), listener)
  }

  /**
   * The head node is kept in secondary and also starts as the tail in tertiary, so appends update
   * only the tail and toString walks from head.next.
   */
  constructor(className: String) {
    type = 1
    val head = ValueHolder(4, false)
    secondary = head
    tertiary = head
    active = false
    primary = className
  }

  constructor(settings: SettingsProvider, callback: StateCallback) {
    type = 3
    tertiary = ListenerAdapter(this, 0)
    secondary = settings
    primary = callback
  }

  /**
   * XML decoder for one element: the begin token is not stored, and the child tokens are read from
   * reader as findNextFieldIndex fills matchedFields.
   */
  constructor(descriptor: ObjectDescriptor, reader: XmlTokenReader, token: BeginElementToken, matchedFields: ArrayList<*>) {
    type = 4
    primary = descriptor
    secondary = reader
    tertiary = matchedFields
  }

  /**
   * With a session, the intent is limited to the session's package and carries its callback binder
   * under the session extra, which build then leaves as it is.
   */
  constructor(session: TabSession?) {
    type = 14
    val intent = Intent("android.intent.action.VIEW")
    primary = intent
    secondary = f_2()
    active = true
    if (session != null) {
      intent.setPackage(session.componentName.packageName)
      val callback = session.callback
      val bundle = Bundle()
      bundle.putBinder("android.support.customtabs.extra.SESSION", callback)
      intent.putExtras(bundle)
    }
  }

  constructor(messaging: FirebaseMessaging, subscriber: Subscriber) {
    type = 12
    tertiary = messaging
    primary = subscriber
  }

  constructor(cache: DiskCache, entry: CacheEntry) {
    type = 15
    tertiary = cache
    primary = entry
    // Written flags are kept only for an entry that is not yet readable, one per cache value; a
    // readable entry keeps secondary null.
    secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
  }

  /**
   * Same layout as type 11, but using AudioManagers and DeviceInfo; the HandlerExecutor delivers
   * spatializer changes to the listener on the calling thread's Looper.
   */
  constructor(context: Context?, host: SelectionHost) {
    type = 16
    val manager: AudioManager?
    if (context == null) {
      manager = null
    } else {
      manager = AudioManagers.getAudioManager(context)
    }
    if (manager != null && !DeviceInfo.isExcludedDevice(context)) {
      val spatializer = manager.spatializer
      primary = spatializer
      active = spatializer.immersiveAudioLevel != 0
      val listener = SpatializerListener(host)
      tertiary = listener
      val looper = Looper.myLooper()
      Assertions.checkNotNull(looper)
      val handler = Handler(looper!!)
      secondary = handler
      spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(handler), listener)
    } else {
      primary = null
      active = false
      secondary = null
      tertiary = null
    }
  }

  /**
   * Non-type-3 tracks go straight to the wrapped output and set active, which endTracks checks.
   * Type 3 tracks get one TranscodingTrackOutput per id, so track(2, 3) called twice returns the
   * same wrapper and asks the wrapped output for that track only once.
   */
  override fun track(id: Int, trackType: Int): TrackOutput {
    val output = primary as ExtractorOutput
    if (trackType != 3) {
      active = true
      return output.track(id, trackType)
    }
    @Suppress("UNCHECKED_CAST")
    val outputs = tertiary as SparseArray<TranscodingTrackOutput>
    val existing = outputs.get(id)
    if (existing != null) {
      return existing
    }
    val wrapped = TranscodingTrackOutput(output.track(id, trackType), secondary as SubtitleParserFactory)
    outputs.put(id, wrapped)
    return wrapped
  }

  /**
   * The store is read only on the first call; later calls return the cached secondary, including a
   * cached null when the key is absent.
   */
  fun get(): String? {
    if (!active) {
      active = true
      secondary = (tertiary as PreferenceStore).getPreferences().getString(primary as String, null)
    }
    return secondary as String?
  }

  /**
   * SharedPreferences.apply updates memory at once and writes to disk later, and the cache is set
   * as well so that get returns value immediately.
   */
  fun set(value: String?) {
    val editor = (tertiary as PreferenceStore).getPreferences().edit()
    editor.putString(primary as String, value)
    editor.apply()
    secondary = value
  }

  /**
   * Shorthand for logEvent with a null tag and detail.
   */
  fun logException(eventType: Int, latency: Long, exception: Exception?) {
    logEvent(eventType, latency, exception, null, null)
  }

  fun log(eventType: Int, latency: Long) {
    logEvent(eventType, latency, null, null, null)
  }

  @Suppress("UNCHECKED_CAST")
  fun logEvent(eventType: Int, latency: Long, exception: Exception?, tag: String?, detail: String?): Task<*> {
    if (!active) {
      return (tertiary as Task<Any?>).continueWith(secondary as ExecutorService, Ep(6, 0.toByte()))
    }
    val context = primary as Context
    val builder: tB = S3_2.y()
    val packageName = context.packageName
    builder.e()
    S3_2.z(builder.L as S3_2, packageName)
    builder.e()
    S3_2.D(builder.L as S3_2, latency)
    // Read once from the volatile field so the record holds a single value even if another thread
    // changes it.
    val state = reportState
    builder.e()
    S3_2.F(builder.L as S3_2, state)
    if (exception != null) {
      val marker = mu.a
      // The full stack trace is rendered into a string through a PrintWriter so the record stores
      // text, not the exception object.
      val writer = StringWriter()
      exception.printStackTrace(PrintWriter(writer))
      val stackTrace = writer.toString()
      builder.e()
      S3_2.E(builder.L as S3_2, stackTrace)
      val name = exception.javaClass.name
      builder.e()
      S3_2.C(builder.L as S3_2, name)
    }
    if (detail != null) {
      builder.e()
      S3_2.A(builder.L as S3_2, detail)
    }
    if (tag != null) {
      builder.e()
      S3_2.B(builder.L as S3_2, tag)
    }
    return (tertiary as Task<Any?>).continueWith(secondary as ExecutorService, LogContinuation(builder, eventType, 12))
  }

  /**
   * Builds an immutable list with one LG per index from 0 up to k9.a, each getting that index's
   * supports entry. The array starts with 4 slots; for a fifth item expandedCapacity is asked for
   * room for 5, and the array is copied only when the returned capacity exceeds the current
   * length.
   */
  override fun a(i: Int, k9: K9_2, supports: IntArray): fv<*> {
    val pg = secondary as PG
    val kg = KG(primary as VG, pg)
    val rendererSupport = (tertiary as IntArray)[i]
    val emptyList = Qu.L
    Rs.g(4, "initialCapacity")
    var items = arrayOfNulls<Any>(4)
    var index = 0
    var size = 0
    while (index < k9.a) {
      val lg = LG(i, k9, index, pg, supports[index], active, kg)
      val length = items.size
      val newSize = size + 1
      val capacity = ArrayGrowth.expandedCapacity(length, newSize)
      if (capacity > length) {
        items = Arrays.copyOf(items, capacity)
      }
      items[size] = lg
      index++
      size = newSize
    }
    return Qu.o(size, items)
  }

  /**
   * Ends this editor's edit through DiskCache.completeEdit with a false flag.
   */
  @Throws(IOException::class)
  fun abort() {
    DiskCache.completeEdit(tertiary as DiskCache, this, false)
  }

  /**
   * Each decodeX reads through readValue with the matching parser, so findNextFieldIndex must have
   * left a match first or readValue throws.
   */
  override fun decodeString(): String {
    return readValue(ValueParsers.STRING) as String
  }

  override fun skipValue() {
    (secondary as XmlTokenReader).skipNext()
  }

  override fun decodeInt(): Int {
    return (readValue(ValueParsers.INT) as Number).toInt()
  }

  /**
   * Forwards to the wrapped output and, only when a non-type-3 track was requested, sets i on
   * every cached Q1_2.
   */
  override fun f() {
    (primary as U_2).f()
    if (active) {
      var index = 0
      while (true) {
        val outputs = tertiary as SparseArray<*>
        if (index >= outputs.size()) {
          return
        }
        (outputs.valueAt(index) as Q1_2).i = true
        index++
      }
    }
  }

  /**
   * Links a new node after the current tail and makes it the tail; when active is true, toString
   * leaves out such a node if its value is null.
   */
  fun addValue(value: Any?, name: String?) {
    val holder = ValueHolder(4, false)
    (tertiary as ValueHolder).next = holder
    tertiary = holder
    holder.value = value
    holder.name = name
  }

  /**
   * Consumes the next token and accepts only an EndElementToken, so only an empty element decodes
   * as null; a missing token or any other kind throws.
   */
  override fun decodeNull(): Nothing? {
    val token = (secondary as XmlTokenReader).nextToken()
    if (token == null) {
      throw DeserializationException("Expected " + EndElementToken::class + " but instead found null")
    }
    if (token.javaClass != EndElementToken::class.java) {
      throw DeserializationException("expected " + EndElementToken::class + "; found " + token::class + " ("
          + token + ")")
    }
    return null
  }

  /**
   * Fills the matched fields from the next begin-element token when none are pending,
   * then returns the index of the first match, or -1.
   */
  override fun findNextFieldIndex(): Int? {
    // If active is already true the previous matches are cleared and the next element is read;
    // otherwise active is set and any matches still in the list are kept, so their first index is
    // returned again.
    val wasActive = active
    @Suppress("UNCHECKED_CAST")
    val matchedFields = tertiary as ArrayList<Any?>
    if (wasActive) {
      matchedFields.clear()
    } else {
      if (wasActive) {
        throw NoWhenBranchMatchedException()
      }
      active = true
    }
    if (matchedFields.isEmpty()) {
      val reader = secondary as XmlTokenReader
      val token = reader.nextToken()
      // A missing token or the end of the document ends the field stream with null.
      if (token == null || token is EndDocumentToken) {
        return null
      }
      // End tags and other non-begin tokens are skipped by recursing, one call level per skipped
      // token.
      if (token is EndElementToken) {
        return findNextFieldIndex()
      }
      if (token !is BeginElementToken) {
        return findNextFieldIndex()
      }
      // Peeks one token ahead without consuming it, so readValue can still read it; a null peek
      // ends decoding.
      val nextToken = reader.peek(1)
      if (nextToken == null) {
        return null
      }
      // Every field of the descriptor is tested, so one element can match several fields.
      val fields = (primary as ObjectDescriptor).fields
      val candidates = ArrayList<FieldDescriptor>()
      for (field in fields) {
        val descriptor = field as FieldDescriptor
        var matched = false
        var decided = false
        if (descriptor.kind == SerialKinds.LIST) {
          val traits = descriptor.traits
          if (traits.any { it is FlattenedTrait }) {
            val nameTrait = (traits.firstOrNull { it.javaClass == CollectionNameTrait::class.java } as? CollectionNameTrait)
                ?: CollectionNameTrait.DEFAULT
            // A flattened list field matches only elements whose local name is its collection
            // name ("member" by default). Every other field is matched by its tag.
            if (nameTrait.element == token.name.local) {
              matched = true
              decided = true
            }
          }
        }
        // Fields not settled by the flattened-list rule are tested with c_2.i against the
        // element's tag.
        if (!decided) {
          matched = c_2.i(descriptor, token.name.tag())
        }
        if (matched) {
          candidates.add(descriptor)
        }
      }
      // A candidate survives only if the next token is text, a nested begin element, or the end of
      // this same element; for <a></a> the peek is an end token named a, so the match is kept.
      val fieldMatches = ArrayList<Any?>()
      for (descriptor in candidates) {
        val elementTrait = descriptor.traits.firstOrNull { it.javaClass == ElementNameTrait::class.java }
        var match: FieldMatch? = FieldMatch(descriptor.index)
        if (nextToken !is TextToken && nextToken !is BeginElementToken
            && (nextToken !is EndElementToken || token.name != nextToken.name)) {
          match = null
        }
        if (match != null) {
          fieldMatches.add(match)
        }
      }
      // The matches are sorted with IndexComparator(1) before they are stored; the first one gives
      // the returned index, and an empty list yields -1 rather than null.
      matchedFields.addAll(ListFunctions.sortedWith(fieldMatches, IndexComparator(1)))
    }
    val first = ListFunctions.firstOrNull(matchedFields) as FieldMatch?
    return if (first != null) first.index else -1
  }

  /**
   * Numbers and booleans are stored as strings through the unconditional path, so toString prints
   * them even when nulls are omitted.
   */
  fun add(name: String, value: Long) {
    addUnconditional(name, value.toString())
  }

  fun add(name: String, value: Boolean) {
    addUnconditional(name, value.toString())
  }

  fun addUnconditional(name: String, value: String) {
    // An UnconditionalValueHolder is always printed by toString, whatever active says.
    val holder: ValueHolder = UnconditionalValueHolder(4, false)
    (tertiary as ValueHolder).next = holder
    tertiary = holder
    holder.value = value
    holder.name = name
  }

  /**
   * Completes the custom tabs intent: adds a session extra with a null binder when none is set,
   * writes the instant apps flag from active and a share state of 0, adds an Accept-Language
   * header from the default locales unless one is already present, and pairs the intent with a
   * start bundle.
   */
  fun build(): TypedHolder {
    val intent = primary as Intent
    val hasExtra = intent.hasExtra("android.support.customtabs.extra.SESSION")
    if (!hasExtra) {
      val sessionBundle = Bundle()
      sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
      intent.putExtras(sessionBundle)
    }
    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", active)
    intent.putExtras(Bundle())
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
    val sdkInt = Build.VERSION.SDK_INT
    val languages = LocaleHelper.getDefaultLocales()
    if (!TextUtils.isEmpty(languages)) {
      val headers: Bundle
      // An existing header bundle is reused so the caller's other headers are kept; it is put back
      // only when Accept-Language was added.
      if (intent.hasExtra("com.android.browser.headers")) {
        headers = intent.getBundleExtra("com.android.browser.headers")!!
      } else {
        headers = Bundle()
      }
      if (!headers.containsKey("Accept-Language")) {
        headers.putString("Accept-Language", languages)
        intent.putExtra("com.android.browser.headers", headers)
      }
    }
    // From API 34, ActivityOptions are created if absent and identity sharing is switched off on
    // them.
    if (sdkInt >= 34) {
      if ((tertiary as ActivityOptions?) == null) {
        tertiary = ActivityOptionsHelper.makeBasic()
      }
      ShareIdentityHelper.setShareIdentityEnabled(tertiary as ActivityOptions, false)
    }
    val options = tertiary as ActivityOptions?
    val optionsBundle = if (options != null) options.toBundle() else bundle
    return TypedHolder(19, intent, optionsBundle)
  }

  /**
   * Clears active, then reads the element's value: a TextToken is consumed and parsed; an end tag
   * right away gives an empty string and is left unread, so <n></n> passes "" to the parser; any
   * other token throws.
   */
  fun readValue(parser: (String) -> Any?): Any? {
    active = false
    val matchedFields = tertiary as ArrayList<*>
    if (matchedFields.isEmpty()) {
      throw DeserializationException("matchedFields is empty, was findNextFieldIndex() called?")
    }
    if ((ListAccess.first(matchedFields) as FieldMatch) !is FieldMatch) {
      throw NoWhenBranchMatchedException()
    }
    val reader = secondary as XmlTokenReader
    val next = reader.peek(1)
    val value: String
    if (next is TextToken) {
      val token = reader.nextToken()
      if (token == null) {
        throw DeserializationException("Expected " + TextToken::class + " but instead found null")
      }
      if (token.javaClass != TextToken::class.java) {
        throw DeserializationException("expected " + TextToken::class + "; found " + token::class
            + " (" + token + ")")
      }
      value = (token as TextToken).value
    } else {
      if (next !is EndElementToken) {
        throw DeserializationException("Unexpected token " + next)
      }
      value = ""
    }
    return parser.invoke(value)
  }

  /**
   * Under the cache's lock, so it cannot interleave with other editors of the same cache.
   */
  fun getFile(): File {
    return synchronized(tertiary as DiskCache) {
      val entry = primary as CacheEntry
      // Throws IllegalStateException when the entry's current editor is any object other than this
      // holder.
      if (entry.currentEditor !== this) {
        throw IllegalStateException()
      }
      // For an entry that is not yet readable, slot 0 is marked as written before its dirty file
      // is handed out.
      if (!entry.readable) {
        (secondary as BooleanArray)[0] = true
      }
      val file = entry.dirtyFiles[0]
      (tertiary as DiskCache).directory.mkdirs()
      file
    }
  }

  /**
   * Same scheme as track for the U_2 side: type 3 tracks get one Q1_2 per id built with the O1_2
   * in secondary, and other types set active.
   */
  override fun q(id: Int, trackType: Int): j0_2 {
    val output = primary as U_2
    if (trackType != 3) {
      active = true
      return output.q(id, trackType)
    }
    @Suppress("UNCHECKED_CAST")
    val outputs = tertiary as SparseArray<Q1_2>
    val existing = outputs.get(id)
    if (existing != null) {
      return existing
    }
    val wrapped = Q1_2(output.q(id, 3), secondary as O1_2)
    outputs.put(id, wrapped)
    return wrapped
  }

  override fun decodeBoolean(): Boolean {
    return readValue(ValueParsers.BOOLEAN) as Boolean
  }

  /**
   * Forwards, then sets tracksEnded on every cached subtitle wrapper, but only when a non-type-3
   * track was requested.
   */
  override fun endTracks() {
    (primary as ExtractorOutput).endTracks()
    if (active) {
      var index = 0
      while (true) {
        val outputs = tertiary as SparseArray<*>
        if (index >= outputs.size()) {
          return
        }
        (outputs.valueAt(index) as TranscodingTrackOutput).tracksEnded = true
        index++
      }
    }
  }

  override fun seekMap(seekMap: SeekMap) {
    (primary as ExtractorOutput).seekMap(seekMap)
  }

  /**
   * Type 1 walks from the head's next node and prints a node when it is unconditional, has a
   * value, or active is false. Arrays go through deepToString of a one-element wrapper with the
   * outer brackets cut, so an IntArray of 1 and 2 prints as [1, 2]. With class name Foo, add("a",
   * 1L) and addValue(null, "b") give Foo{a=1, b=null} while active is false.
   */
  override fun toString(): String {
    when (type) {
      1 -> {
        val omitNulls = active
        val builder = StringBuilder(32)
        builder.append(primary as String)
        builder.append('{')
        var holder = (secondary as ValueHolder).next as ValueHolder?
        var separator = ""
        while (holder != null) {
          val value = holder.value
          if (holder is UnconditionalValueHolder || value != null || !omitNulls) {
            builder.append(separator)
            val name = holder.name as String?
            if (name != null) {
              builder.append(name)
              builder.append('=')
            }
            if (value != null && value.javaClass.isArray) {
              val text = Arrays.deepToString(arrayOf(value))
              builder.append(text, 1, text.length - 1)
            } else {
              builder.append(value)
            }
            separator = ", "
          }
          holder = holder.next as ValueHolder?
        }
        return builder.append('}').toString()
      }
      else -> return super.toString()
    }
  }

  override fun decodeLong(): Long {
    return (readValue(ValueParsers.LONG) as Number).toLong()
  }

  /**
   * Runs its body at most once per holder, under the holder's lock; an EventHandler is subscribed
   * on the bus in primary only when no stored flag is found.
   */
  @Synchronized
  fun initialize() {
    if (active) {
      return
    }
    secondary = readEnabled()
    if (secondary == null) {
      val handler = EventHandler(29)
      val bus = primary as EventBus
      bus.subscribe(bus.defaultExecutor, handler)
    }
    active = true
  }

  /**
   * A stored preference or manifest value wins; otherwise the app's collection config default is
   * read under that config's lock.
   */
  @Synchronized
  fun isEnabled(): Boolean {
    initialize()
    val enabled = secondary as Boolean?
    val result: Boolean
    if (enabled != null) {
      result = enabled
    } else {
      val app: AppContainer = (tertiary as FirebaseMessaging).a
      app.checkNotDeleted()
      val config = app.configStorage.get() as CollectionConfig
      result = synchronized(config) {
        config.enabledByDefault
      }
    }
    return result
  }

  /**
   * Checks the auto_init key in the messaging shared preferences first, then the manifest
   * meta-data flag, fetched with GET_META_DATA. It returns null when neither is set or the package
   * lookup throws NameNotFoundException.
   */
  fun readEnabled(): Boolean? {
    val app: AppContainer = (tertiary as FirebaseMessaging).a
    app.checkNotDeleted()
    val context = app.applicationContext
    val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
    if (sharedPreferences.contains("auto_init")) {
      return sharedPreferences.getBoolean("auto_init", false)
    }
    try {
      val packageManager: PackageManager? = context.packageManager
      if (packageManager != null) {
        val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
        if (applicationInfo != null) {
          val metaData: BaseBundle? = applicationInfo.metaData
          if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
            return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
          }
        }
      }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return null
  }

  /**
   * Posts N_2 on the event-looper handler and clears active; when active is false it does nothing,
   * so repeated calls post only once.
   */
  fun unregister() {
    if (!active) {
      return
    }
    val task = N_2(this, 15)
    (tertiary as HandlerWrapper).post(task)
    active = false
  }

  override fun z(d0: d0_2) {
    (primary as U_2).z(d0)
  }

  companion object {
    @JvmField
    @Volatile
    var reportState: Int = 1

    @JvmStatic
    fun create(context: Context, service: ExecutorService, enabled: Boolean): Holder {
      val completionSource = TaskCompletionSource<Any?>()
      if (enabled) {
        service.execute(Il(16, context, completionSource, false))
      } else {
        service.execute(nj(completionSource, 19))
      }
      return Holder(context, service, completionSource.task, enabled, 9)
    }

    @JvmStatic
    fun setTiltMatrix(s: FloatArray, t: FloatArray) {
      Matrix.setIdentityM(s, 0)
      val m22 = t[10]
      val m20 = t[8]
      val norm = Math.sqrt((m20 * m20 + m22 * m22).toDouble()).toFloat()
      val cos = t[10] / norm
      s[0] = cos
      val sin = t[8]
      s[2] = sin / norm
      s[8] = -sin / norm
      s[10] = cos
    }
  }
}
