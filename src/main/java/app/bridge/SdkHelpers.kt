/*
 * Groups unrelated static helpers behind one companion object: cutting pieces off the front of a
 * string, turning an error HTTP response into a typed exception, reading a credentials XML
 * structure, routing key events on platform levels before API 28, unwrapping generated components,
 * merging named styles and persisting Cloudbridge settings. The only state shared between calls is
 * the set of cached reflection lookups used by the key dispatch path, which are resolved on first
 * use and then reused. throwServiceError relies on withBody to replay an already read body, and
 * dispatchKeyEventCompat uses the tag state kept by handleKeyEventTag's scheme.
 */
package app.bridge

import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.camera.core.impl.F0_2
import androidx.camera.core.impl.H0_2
import androidx.core.view.ViewCompat

import app.auth.Credentials
import app.call.HttpResponse
import app.components.GeneratedComponent
import app.components.GeneratedComponentManager
import app.content.ByteArrayBody
import app.errorcodes.ErrorCodeDeserializer
import app.errors.ErrorDetails
import app.errorshapes.ErrorShapeDeserializer
import app.http.EmptyBody
import app.io.BodyReader
import app.json.JsonErrorParser
import app.keyevents.KeyEventSupport
import app.keyevents.KeyEventTarget
import app.keyevents.UnhandledKeyState
import app.metadata.ErrorMetadata
import app.operation.OperationContext
import app.platform.LoggingBehavior
import app.platform.SdkContext
import app.sdk.util.ExceptionFactory
import app.serde.FieldDescriptor
import app.serde.FieldTrait
import app.serde.ObjectDescriptor
import app.serde.SerialKind
import app.serde.StructDeserializer
import app.service.ServiceException
import app.styles.Style
import app.time.InstantParser
import app.xml.DescriptorBuilder
import app.xml.XmlDeserializer
import app.xmlstruct.XmlStructIterator
import app.xmltraits.XmlName
import app.xmltraits.XmlNamespace

import com.android.volley.toolbox.f_2

import com.google.android.gms.internal.ads.Sc

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import kotlin.math.min

/**
 * Static helpers: string slicing, service error mapping, credential parsing,
 * key event dispatch, component lookup, style merging and Cloudbridge settings.
 */
public abstract class SdkHelpers : H0_2 {

	public abstract fun bindItems(data: List<Any?>, grid: F0_2): Int

	public companion object {

		@JvmField
		public var applicationPresent: Boolean = false

		/**
		 * Set after the first reflective search for onMenuKeyEvent, whether or not it succeeded,
		 * so the search runs at most once.
		 */
		@JvmField
		public var menuKeyLookupDone: Boolean = false

		/**
		 * Cached result of that search; stays null when the action bar class has no such method.
		 */
		@JvmField
		public var onMenuKeyEventMethod: Method? = null

		/**
		 * Same once-only flag for the reflective lookup of the dialog's key listener field.
		 */
		@JvmField
		public var keyListenerLookupDone: Boolean = false

		@JvmField
		public var mOnKeyListenerField: Field? = null

		/**
		 * Passes the characters in range to sink when there are any and returns what follows
		 * range.last; for "abcdef" and 0..2 sink gets "abc" and "def" is returned, while a range
		 * ending past the string throws.
		 */
		@JvmStatic
		public fun consumeRange(s: String, range: IntRange, sink: (String) -> Unit): String {
			val chunk: String = s.substring(range)
			if (chunk.length > 0) sink(chunk)
			return s.substring(range.last + 1)
		}

		/**
		 * Unlike consumeRange, sink is called even for an empty chunk, e.g. ";x" with ";" gives ""
		 * then returns "x"; with no delimiter sink is not called and s comes back unchanged.
		 */
		@JvmStatic
		public fun consumeDelimited(s: String, delimiter: String, sink: (String) -> Unit): String {
			val idx: Int = s.indexOf(delimiter)
			if (idx != -1) {
				val chunk: String = s.substring(0 until idx)
				sink(chunk)
				return s.substring(idx + delimiter.length)
			}
			return s
		}

		@JvmStatic
		public fun indexOfFirstFound(s: String, vararg needles: String): Int {
			val stops: MutableList<Int> = ArrayList(needles.size)
			for (needle in needles) {
				stops.add(s.indexOf(needle))
			}
			val found: MutableList<Int> = mutableListOf<Int>()
			for (index in stops) if (index != -1) found.add(index)
			if (found.isEmpty()) return s.length
			val iterator: Iterator<Int> = found.iterator()
			if (!iterator.hasNext()) throw NoSuchElementException()
			var best: Int = iterator.next()
			while (iterator.hasNext()) {
				val index: Int = iterator.next()
				if (best > index) {
					best = index
				}
			}
			return min(best, s.length)
		}

		// Reads the error body and throws the exception that matches its error code.
		@JvmStatic
		public suspend fun throwServiceError(context: OperationContext, response: HttpResponse): Nothing {
			// The body is read fully once so the same bytes can be handed to the parser and,
			// through withBody, to whichever deserializer is picked below.
			val payload: ByteArray? = BodyReader.readAll(response.body)
			val wrappedResponse: HttpResponse = withBody(response, payload)
			val errorDetails: ErrorDetails = try {
				JsonErrorParser.parse(response.headers, payload)
			} catch (e: Exception) {
				// A body that cannot be parsed becomes a factory exception carrying the rebuilt
				// response instead of the raw parse error.
				throw ExceptionFactory.create("Failed to parse response as 'awsJson1_1' error", e, wrappedResponse, null)
			}
			// Each known error code picks a deserializer that builds the typed exception from the
			// response; any other code yields a plain ServiceException holding only the parsed
			// message.
			val exception: ServiceException = when (errorDetails.code) {
				"LimitExceededException" -> ErrorCodeDeserializer(7).deserialize(context, wrappedResponse) as ServiceException
				"NotAuthorizedException" -> ErrorCodeDeserializer(10).deserialize(context, wrappedResponse) as ServiceException
				"ForbiddenException" -> ErrorShapeDeserializer(23).deserialize(context, wrappedResponse) as ServiceException
				"UserNotFoundException" -> ErrorCodeDeserializer(29).deserialize(context, wrappedResponse) as ServiceException
				"UserNotConfirmedException" -> ErrorCodeDeserializer(28).deserialize(context, wrappedResponse) as ServiceException
				"InternalErrorException" -> ErrorShapeDeserializer(29).deserialize(context, wrappedResponse) as ServiceException
				"ExpiredCodeException" -> ErrorShapeDeserializer(22).deserialize(context, wrappedResponse) as ServiceException
				"TooManyRequestsException" -> ErrorCodeDeserializer(20).deserialize(context, wrappedResponse) as ServiceException
				"InvalidParameterException" -> ErrorCodeDeserializer(2).deserialize(context, wrappedResponse) as ServiceException
				"ResourceNotFoundException" -> ErrorCodeDeserializer(13).deserialize(context, wrappedResponse) as ServiceException
				"CodeMismatchException" -> ErrorShapeDeserializer(15).deserialize(context, wrappedResponse) as ServiceException
				"PasswordResetRequiredException" -> ErrorCodeDeserializer(11).deserialize(context, wrappedResponse) as ServiceException
				"AliasExistsException" -> ErrorShapeDeserializer(11).deserialize(context, wrappedResponse) as ServiceException
				else -> ServiceException(errorDetails.message)
			}
			// Metadata is attached in both the known and the fallback case before the exception is
			// thrown.
			ErrorMetadata.attach(exception, wrappedResponse, errorDetails)
			throw exception
		}

		@JvmStatic
		public fun clamp(value: Int, min: Int, max: Int): Int {
			// Bounds are checked min first: clamp(-3, 0, 10) gives 0 and clamp(15, 0, 10) gives
			// 10.
			if (value < min) {
				return min
			}
			return if (value > max) max else value
		}

		@JvmStatic
		public fun deserializeCredentials(deserializer: XmlDeserializer): Credentials {
			// Collects the decoded values and is turned into Credentials once the struct runs out
			// of fields.
			val builder: Sc = Sc(25, false)
			val stringKind = SerialKind.STRING
			val accessKeyIdDescriptor: FieldDescriptor = FieldDescriptor(stringKind, setOf<FieldTrait>(XmlName("AccessKeyId")), 0)
			val expirationDescriptor: FieldDescriptor = FieldDescriptor(SerialKind.TIMESTAMP, setOf<FieldTrait>(XmlName("Expiration")), 0)
			val secretAccessKeyDescriptor: FieldDescriptor = FieldDescriptor(stringKind, setOf<FieldTrait>(XmlName("SecretAccessKey")), 0)
			val sessionTokenDescriptor: FieldDescriptor = FieldDescriptor(stringKind, setOf<FieldTrait>(XmlName("SessionToken")), 0)
			val objectBuilder: DescriptorBuilder = DescriptorBuilder(14)
			val traits = objectBuilder.traits
			traits.add(XmlName("Credentials"))
			traits.add(XmlNamespace("https://sts.amazonaws.com/doc/2011-06-15/", 4))
			objectBuilder.field(accessKeyIdDescriptor)
			objectBuilder.field(expirationDescriptor)
			objectBuilder.field(secretAccessKeyDescriptor)
			objectBuilder.field(sessionTokenDescriptor)
			// The object descriptor names the enclosing element, its namespace and the four
			// expected child fields.
			val structDeserializer: StructDeserializer = deserializer.deserializeStruct(ObjectDescriptor(objectBuilder))
			val iterator: XmlStructIterator = structDeserializer as XmlStructIterator
			while (true) {
				// Fields are matched by descriptor index; null means the struct has no more
				// fields, and unknown fields are skipped so their values do not derail the next
				// read.
				when (iterator.nextFieldIndex()) {
					accessKeyIdDescriptor.index -> builder.L = iterator.readString()
					// The expiration arrives as text and is converted with InstantParser.
					expirationDescriptor.index -> builder.M = InstantParser.parse(iterator.readString())
					secretAccessKeyDescriptor.index -> builder.Q = iterator.readString()
					sessionTokenDescriptor.index -> builder.X = iterator.readString()
					null -> return Credentials(builder)
					else -> iterator.skipValue()
				}
			}
		}

		@JvmStatic
		public fun handleKeyEventTag(v: View, event: KeyEvent): Boolean {
			var handled: Boolean = false
			// Only runs below API 28; on newer platforms it always returns false.
			if (Build.VERSION.SDK_INT < 28) {
				// Per-view routing state is kept in a view tag and created on first use.
				var state: UnhandledKeyState? = v.getTag(2131428227) as UnhandledKeyState?
				if (state == null) {
					state = UnhandledKeyState()
					state.trackedViews = null
					state.capturedKeys = null
					state.lastEvent = null
					v.setTag(2131428227, state)
				}
				val currentEvent: WeakReference<KeyEvent>? = state.lastEvent
				// Seeing the same event object again returns false, so an event routed through
				// several paths is handled once.
				if (currentEvent == null || currentEvent.get() != event) {
					state.lastEvent = WeakReference(event)
					if (state.capturedKeys == null) {
						state.capturedKeys = SparseArray()
					}
					val keyMap: SparseArray<WeakReference<View>> = state.capturedKeys!!
					var targetWeakRef: WeakReference<View>? = null
					// Action 1 is KeyEvent.ACTION_UP: on key release the captured target is
					// removed, so later presses of that key are no longer routed to it.
					if (event.action == 1) {
						val index: Int = keyMap.indexOfKey(event.keyCode)
						if (index >= 0) {
							targetWeakRef = keyMap.valueAt(index)
							keyMap.removeAt(index)
						}
					}
					if (targetWeakRef == null) {
						targetWeakRef = keyMap.get(event.keyCode)
					}
					if (targetWeakRef == null) {
						handled = false
					} else {
						val target: View? = targetWeakRef.get()
						// A target that has been garbage collected still counts as handled, so the
						// event is swallowed.
						if (target == null) {
							handled = true
						} else {
							if (target.isAttachedToWindow) {
								val listeners: ArrayList<*>? = target.getTag(2131428228) as ArrayList<*>?
								if (listeners != null) {
									// Listeners are asked from the end of the list backwards and
									// the first one that returns true stops the loop; the result
									// is true even if none consumed it or the view was detached.
									for (i in listeners.size - 1 downTo 0) {
										if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(target, event)) {
											break
										}
									}
								}
							}
							handled = true
						}
					}
				}
			}
			return handled
		}

		@JvmStatic
		public fun dispatchKeyEventCompat(inner: KeyEventTarget?, v: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
			return if (inner == null) {
				false
			} else if (Build.VERSION.SDK_INT >= 28) {
				inner.superDispatchKeyEvent(event)
			} else if (callback is Activity) {
				val activity: Activity = callback
				// Activity dispatch first reports user interaction, as the platform does.
				activity.onUserInteraction()
				val window: Window = activity.window
				// Feature 8 is Window.FEATURE_ACTION_BAR; only then may the action bar see keycode
				// 82, the menu key, before the window does.
				if (window.hasFeature(8)) {
					val actionBar: ActionBar? = activity.actionBar
					if (event.keyCode != 82 || actionBar == null) {
						if (window.superDispatchKeyEvent(event)) {
							true
						} else {
							val decor: View? = window.decorView
							// If the window does not consume the event, unhandled-key listeners
							// under the decor view get it, and last the activity itself through
							// KeyEvent.dispatch.
							if (KeyEventSupport.dispatchUnhandled(decor, event)) {
								true
							} else {
								event.dispatch(activity, decor?.keyDispatcherState, activity)
							}
						}
					} else {
						if (!menuKeyLookupDone) {
							try {
								// Looked up by reflection; a missing method leaves the cache null
								// and the lookup is not retried.
								val method: Method = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
								onMenuKeyEventMethod = method
							} catch (e: NoSuchMethodException) {
							}
							menuKeyLookupDone = true
						}
						var handled: Boolean = false
						val method: Method? = onMenuKeyEventMethod
						if (method != null) {
							try {
								val returned: Any? = method.invoke(actionBar, event)
								if (returned != null) {
									// A null return from the reflective call is treated as not
									// handled, as are access or invocation failures.
									handled = returned as Boolean
								}
							} catch (e: IllegalAccessException) {
							} catch (e: InvocationTargetException) {
							}
						}
						if (handled) {
							true
						} else if (window.superDispatchKeyEvent(event)) {
							true
						} else {
							val decor: View? = window.decorView
							if (KeyEventSupport.dispatchUnhandled(decor, event)) {
								true
							} else {
								event.dispatch(activity, decor?.keyDispatcherState, activity)
							}
						}
					}
				} else if (window.superDispatchKeyEvent(event)) {
					true
				} else {
					val decor: View? = window.decorView
					if (KeyEventSupport.dispatchUnhandled(decor, event)) {
						true
					} else {
						event.dispatch(activity, decor?.keyDispatcherState, activity)
					}
				}
			} else if (callback is Dialog) {
				val dialog: Dialog = callback
				if (!keyListenerLookupDone) {
					try {
						// Reads the dialog's private key listener so it can run before the window,
						// matching Dialog's own order.
						val field: Field = Dialog::class.java.getDeclaredField("mOnKeyListener")
						mOnKeyListenerField = field
						field.setAccessible(true)
					} catch (e: NoSuchFieldException) {
					}
					keyListenerLookupDone = true
				}
				val listener: DialogInterface.OnKeyListener? = try {
					mOnKeyListenerField?.get(dialog) as DialogInterface.OnKeyListener?
				} catch (e: IllegalAccessException) {
					null
				}
				if (listener != null && listener.onKey(dialog, event.keyCode, event)) {
					true
				} else {
					// Assumes the dialog has a window; a null window throws here.
					val window: Window = dialog.window!!
					if (window.superDispatchKeyEvent(event)) {
						true
					} else {
						val decor: View? = window.decorView
						if (KeyEventSupport.dispatchUnhandled(decor, event)) {
							true
						} else {
							event.dispatch(dialog, decor?.keyDispatcherState, dialog)
						}
					}
				}
			} else if (v != null && KeyEventSupport.dispatchUnhandled(v, event)) {
				true
			} else {
				inner.superDispatchKeyEvent(event)
			}
		}

		@JvmStatic
		public fun resolveComponent(componentHolder: Any, expectedType: Class<out Any>): Any? {
			return if (componentHolder is GeneratedComponent) {
				expectedType.cast(componentHolder)
			} else if (componentHolder is GeneratedComponentManager) {
				resolveComponent(componentHolder.generatedComponent(), expectedType)
			} else {
				throw IllegalStateException("Given component holder ${componentHolder.javaClass.toString()} does not implement ${GeneratedComponent::class.java.toString()} or ${GeneratedComponentManager::class.java.toString()}")
			}
		}

		@JvmStatic
		public fun isAndroidAvailable(): Boolean {
			return try {
				// Loads the class without initializing it, so only its presence is tested; any
				// failure reports false.
				Class.forName("android.app.Application", false, null)
				true
			} catch (e: Exception) {
				false
			}
		}

		@JvmStatic
		public fun mergeByNames(inBoolValues: Style?, gatedBoolValues: Array<String>?, outBoolValues: Map<String, Style>): Style? {
			if (inBoolValues == null) {
				if (gatedBoolValues == null) return null
				// An empty name array falls through both branches and returns the null base.
				if (gatedBoolValues.size == 1) return outBoolValues.get(gatedBoolValues.get(0))
				if (gatedBoolValues.size > 1) {
					val merged: Style = Style()
					// Names missing from the map pass null to merge.
					for (name in gatedBoolValues) merged.merge(outBoolValues.get(name))
					return merged
				}
			} else if (gatedBoolValues != null && gatedBoolValues.size == 1) {
				inBoolValues.merge(outBoolValues.get(gatedBoolValues.get(0)))
			} else if (gatedBoolValues != null && gatedBoolValues.size > 1) {
				for (name in gatedBoolValues) inBoolValues.merge(outBoolValues.get(name))
			}
			return inBoolValues
		}

		@JvmStatic
		public fun saveCloudBridgeCredentials(cloudBridgeSettings: HashMap<String, *>) {
			// Mode 0 is Context.MODE_PRIVATE.
			val sharedPreferences = SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0)
			if (sharedPreferences == null) {
				return
			}
			val datasetID = cloudBridgeSettings.get(CloudBridgeKey.DATASETID.rawValue)
			val cloudBridgeURL = cloudBridgeSettings.get(CloudBridgeKey.URL.rawValue)
			val accessKey = cloudBridgeSettings.get(CloudBridgeKey.ACCESSKEY.rawValue)
			// All three settings must be present; if any is missing nothing is stored.
			if (datasetID == null || cloudBridgeURL == null || accessKey == null) {
				return
			}
			val editor = sharedPreferences.edit()
			editor.putString(CloudBridgeKey.DATASETID.rawValue, datasetID.toString())
			editor.putString(CloudBridgeKey.URL.rawValue, cloudBridgeURL.toString())
			editor.putString(CloudBridgeKey.ACCESSKEY.rawValue, accessKey.toString())
			// apply writes in the background, so the values may not be on disk when this returns.
			editor.apply()
			// The access key itself is not written to the log.
			f_2.t(LoggingBehavior.APP_EVENTS, "a6.e", " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetID, cloudBridgeURL, "********")
		}

		@JvmStatic
		public fun withBody(copyWith: HttpResponse, body: ByteArray?): HttpResponse {
			return HttpResponse(
				copyWith.status,
				copyWith.headers,
				body?.let { ByteArrayBody(it) } ?: EmptyBody.instance
			)
		}
	}
}
