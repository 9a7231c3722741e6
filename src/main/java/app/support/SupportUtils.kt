/*
 * Groups unrelated static helpers under an abstract base, whose client-building hook subclasses
 * must override. The helpers wrap a camera position through a remote factory, stage an image
 * upload request, map JSON error responses to typed service exceptions, match views in a hierarchy
 * against a path, format durations, read a contract session's text and locate a shared loader
 * thread's class loader. State shared between calls sits in companion fields: cameraUpdateFactory
 * must be assigned before newCameraPosition runs, and getDynamiteClassLoader caches the loader
 * thread and its class loader there.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import api.ApiClient
import api.ClientCallbacks
import api.ClientFailureListener
import apicore.ClientConnectionListener
import app.bridge.ServiceDispatcher
import app.bridge.SdkHelpers
import app.io.ContractQuery
import app.io.SystemInfoContract
import app.tasks.Helpers
import app.util.AppUtils
import binding.MatchedView
import body.BodyReader
import com.google.android.gms.maps.model.CameraPosition
import common.RequestCallback
import common.StringUtils
import concurrent.Task
import concurrent.TaskRunner
import deserializers.ErrorDeserializer
import dynamite.DynamiteThread
import errors.ErrorFactory
import exceptions.ServiceException
import graph.AccessToken
import graph.FacebookException
import graph.HttpMethod
import graph.InstrumentUtil
import graph.UploadResource
import maps.CameraUpdateFactoryProxy
import matching.MatchFlag
import matching.PathComponent
import matching.ViewTextUtils
import operation.RequestContext
import parcels.ParcelUtils
import protocol.AwsJsonErrorParser
import remote.RemoteCallException
import response.LoadState
import session.ContractSession
import settings.ClientOptions
import validation.Checks
import wrapper.ObjectWrapperStub
import java.io.File
import java.io.FileNotFoundException
import java.util.logging.Logger

/**
 * Concrete subclasses supply buildClient; the base version only throws, so calling either builder
 * on a subclass that does not override it fails with UnsupportedOperationException.
 */
abstract class SupportUtils {
    /**
     * Forwards to buildClient after casting both callback objects to ClientConnectionListener, so
     * each argument must also implement that interface or the cast throws ClassCastException
     * before buildClient is reached.
     */
    open fun buildClientWithCallbacks(context: Context, looper: Looper, options: ClientOptions, extra: Any, callbacks: ClientCallbacks, listener: ClientFailureListener): ApiClient {
        return this.buildClient(context, looper, options, extra, callbacks as ClientConnectionListener, listener as ClientConnectionListener)
    }

    open fun buildClient(context: Context, looper: Looper, options: ClientOptions, extra: Any, first: ClientConnectionListener, second: ClientConnectionListener): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {
        /**
         * Must be set before newCameraPosition is called; checkNotNull rejects a null value there.
         */
        @JvmField
        var cameraUpdateFactory: CameraUpdateFactoryProxy? = null
        /**
         * Cached result of getDynamiteClassLoader; while it stays null, every call retries the
         * lookup.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null
        /**
         * Loader thread found or started by getDynamiteClassLoader, kept so later lookups skip the
         * thread-group search.
         */
        @JvmField
        var dynamiteThread: Thread? = null
        @JvmField
        var initialized: Boolean? = null

        /**
         * Writes the position into a parcel from the shared factory, sends it as transaction 7 and
         * wraps the returned binder interface in a ServiceDispatcher.
         */
        @JvmStatic
        fun newCameraPosition(cameraPosition: CameraPosition): ServiceDispatcher {
            try {
                val factory = cameraUpdateFactory
                Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                val parcel = factory!!.obtainParcel()
                ParcelUtils.writeParcelable(parcel, cameraPosition)
                val reply = factory.transactAndReadReply(parcel, 7)
                val wrapper = ObjectWrapperStub.asInterface(reply.readStrongBinder())
                // The reply parcel is recycled only after its binder has been read; any read after
                // this point would use a released parcel.
                reply.recycle()
                return ServiceDispatcher(wrapper)
            } catch (e: RemoteException) {
                throw RemoteCallException(e)
            }
        }

        /**
         * Builds a POST request to me/staging_resources whose bundle holds the image under the key
         * "file". Opening a file Uri can throw FileNotFoundException.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun stageImageUpload(accessToken: AccessToken, imageUri: Uri, callback: RequestCallback): InstrumentUtil {
            val resource: UploadResource
            val bundle = Bundle(1)
            val path = imageUri.getPath()
            // Scheme checks ignore case, so "FILE" counts as file. A file Uri with a null path
            // skips this branch and then fails the content check below.
            if ("file".equals(imageUri.getScheme(), ignoreCase = true) && path != null) {
                // 268435456 = ParcelFileDescriptor.MODE_READ_ONLY
                resource = UploadResource(ParcelFileDescriptor.open(File(path), 268435456))
            } else {
                // Any scheme other than file or content, including a null scheme, is rejected
                // here.
                if (!"content".equals(imageUri.getScheme(), ignoreCase = true)) {
                    throw FacebookException("The image Uri must be either a file:// or content:// Uri")
                }
                // Content Uris are passed on unopened; the descriptor is only opened eagerly for
                // files.
                resource = UploadResource(imageUri)
            }
            bundle.putParcelable("file", resource)
            return InstrumentUtil(accessToken, "me/staging_resources", bundle, HttpMethod.POST, callback)
        }

        /**
         * Left-justifies the operation name to 22 characters so the entries line up; for example
         * "read" becomes "read" followed by 18 spaces, between the runner name and the task name.
         */
        @JvmStatic
        fun logFormatted(logger: Logger, e: Task, trace: TaskRunner, bbOp: String) {
            logger.fine("${trace.name} ${String.format("%-22s", bbOp)}: ${e.name}")
        }

        /**
         * Always ends by throwing: either a wrapped parse failure or the service exception chosen
         * from the error code.
         */
        @JvmStatic
        suspend fun handleAwsJsonError(requestContext: RequestContext, loadState: LoadState): Nothing {
            // The body is read fully once, and the bytes are attached to a copy of the load state
            // so that the parser and every deserializer below work from the same buffered bytes.
            val readBytes = BodyReader.readAll(loadState.body)
            val loadStateWithBody = SdkHelpers.withBody(loadState, readBytes)
            // A body that cannot be parsed as an error payload is wrapped together with the
            // buffered load state, so the raw response stays available to the caller.
            val errorPayload = try {
                AwsJsonErrorParser.parse(loadState.headers, readBytes)
            } catch (e: Exception) {
                throw Helpers.newWrappedException("Failed to parse response as 'awsJson1_1' error", e, loadStateWithBody, null)
            }

            // map the service error code to its typed exception; unknown codes become a generic one
            val serviceException: ServiceException = when (errorPayload.code) {
                "InvalidEmailRoleAccessPolicyException" -> {
                    ErrorDeserializer(0).create(requestContext, loadStateWithBody)
                }
                "InvalidLambdaResponseException" -> {
                    ErrorDeserializer(1).create(requestContext, loadStateWithBody)
                }
                "InvalidParameterException" -> {
                    ErrorDeserializer(2).create(requestContext, loadStateWithBody)
                }
                "InvalidSmsRoleAccessPolicyException" -> {
                    ErrorDeserializer(4).create(requestContext, loadStateWithBody)
                }
                "InvalidSmsRoleTrustRelationshipException" -> {
                    ErrorDeserializer(5).create(requestContext, loadStateWithBody)
                }
                "LimitExceededException" -> {
                    ErrorDeserializer(7).create(requestContext, loadStateWithBody)
                }
                "NotAuthorizedException" -> {
                    ErrorDeserializer(10).create(requestContext, loadStateWithBody)
                }
                "ResourceNotFoundException" -> {
                    ErrorDeserializer(13).create(requestContext, loadStateWithBody)
                }
                "TooManyRequestsException" -> {
                    ErrorDeserializer(20).create(requestContext, loadStateWithBody)
                }
                "UnexpectedLambdaException" -> {
                    ErrorDeserializer(22).create(requestContext, loadStateWithBody)
                }
                "UserLambdaValidationException" -> {
                    ErrorDeserializer(27).create(requestContext, loadStateWithBody)
                }
                "UserNotFoundException" -> {
                    ErrorDeserializer(29).create(requestContext, loadStateWithBody)
                }
                "CodeDeliveryFailureException" -> {
                    ErrorFactory(14).create(requestContext, loadStateWithBody)
                }
                "ForbiddenException" -> {
                    ErrorFactory(23).create(requestContext, loadStateWithBody)
                }
                "InternalErrorException" -> {
                    ErrorFactory(29).create(requestContext, loadStateWithBody)
                }
                else -> {
                    ServiceException(errorPayload.message)
                }
            }

            // The request details are attached through AppUtils; if that call returns normally,
            // the chosen exception is thrown directly.
            AppUtils.throwWithRequestInfo(serviceException, loadStateWithBody, errorPayload)
            throw serviceException
        }

        /**
         * Recursively collects views under the given view that satisfy path, where level is the
         * index of the path element being matched and indexInParent is the view's position among
         * its parent's visible children. Each result carries a dotted position string built from
         * mapKey.
         */
        @JvmStatic
        fun findMatchingViews(view: View?, path: List<PathComponent>, level: Int, indexInParent: Int, mapKey: String): ArrayList<MatchedView> {
            // For example, mapKey "root" and indexInParent 2 give "root.2", which becomes the
            // mapKey passed to each child.
            val currentPath = mapKey + '.' + indexInParent
            val arrayList = ArrayList<MatchedView>()
            // A null view contributes nothing, which also ends the recursion.
            if (view == null) {
                return arrayList
            }
            // Once level passes the last path element, the else branch adds the view
            // unconditionally and the children are recursed into, so every visible descendant of a
            // full match is collected too.
            if (level < path.size) {
                val pathElement = path.get(level)
                if (pathElement.className == "..") {
                    // step up to the parent and match the rest of the path against its visible children
                    val parent = view.getParent()
                    if (parent is ViewGroup) {
                        val visibleChildren = getVisibleChildren(parent)
                        var childIndex = 0
                        val size = visibleChildren.size
                        while (childIndex < size) {
                            arrayList.addAll(findMatchingViews(visibleChildren.get(childIndex), path, level + 1, childIndex, currentPath))
                            childIndex = childIndex + 1
                        }
                    }
                    return arrayList
                } else if ("." == pathElement.className) {
                    // A "." element accepts the current view as it stands and returns without
                    // visiting its children.
                    arrayList.add(MatchedView(view, currentPath))
                    return arrayList
                } else if (-1 != pathElement.index && indexInParent != pathElement.index) {
                    // An element index of -1 accepts any position; any other value must equal the
                    // view's position among the visible children.
                    return arrayList
                } else if (view.javaClass.getCanonicalName() != pathElement.className) {
                    // framework classes may be matched by their simple name only
                    if (!Regex(".*android\\..*").containsMatchIn(pathElement.className)) {
                        // A class-name mismatch is only tolerated for names containing "android.";
                        // such names are compared by their simple class name instead.
                        return arrayList
                    }
                    val nameParts = pathElement.className.split(".")
                    // For example, a path class "android.widget.TextView" matches any view whose
                    // simple class name is TextView.
                    if (nameParts.isEmpty() || view.javaClass.getSimpleName() != nameParts[nameParts.size - 1]) {
                        return arrayList
                    }
                }

                // Each flag in matchBitmask switches on one more check: id, text, description,
                // hint and tag. The text-like checks accept either the raw value or its encoded
                // form.
                var flag = MatchFlag.ID.value
                if ((pathElement.matchBitmask and flag) > 0) {
                    if (pathElement.id != view.getId()) {
                        return arrayList
                    }
                }

                flag = MatchFlag.TEXT.value
                val textMatch = pathElement.matchBitmask and flag
                if (textMatch > 0) {
                    val text = ViewTextUtils.getText(view)
                    val encodedText = StringUtils.toNonNullString(StringUtils.encode(text))
                    if (pathElement.text != text && pathElement.text != encodedText) {
                        return arrayList
                    }
                }

                flag = MatchFlag.DESCRIPTION.value
                val descriptionMatch = pathElement.matchBitmask and flag
                if (descriptionMatch > 0) {
                    val contentDescription: CharSequence? = view.getContentDescription()
                    // A null content description is compared as an empty string.
                    val string = contentDescription?.toString() ?: ""
                    val encodedDescription = StringUtils.toNonNullString(StringUtils.encode(string))
                    if (pathElement.description != string && pathElement.description != encodedDescription) {
                        return arrayList
                    }
                }

                flag = MatchFlag.HINT.value
                val hintMatch = pathElement.matchBitmask and flag
                if (hintMatch > 0) {
                    val hint = ViewTextUtils.getHint(view)
                    val encodedHint = StringUtils.toNonNullString(StringUtils.encode(hint))
                    if (pathElement.hint != hint && pathElement.hint != encodedHint) {
                        return arrayList
                    }
                }

                if ((MatchFlag.TAG.value and pathElement.matchBitmask) > 0) {
                    val tag = view.getTag()
                    // A null tag is compared as an empty string.
                    val tagText = tag?.toString() ?: ""
                    val encodedTag = StringUtils.toNonNullString(StringUtils.encode(tagText))
                    if (pathElement.tag != tagText && pathElement.tag != encodedTag) {
                        return arrayList
                    }
                }

                // Only a view matching the last path element is added here; views matching earlier
                // elements are just passed through to their children.
                if (level == path.size - 1) {
                    arrayList.add(MatchedView(view, currentPath))
                }
            } else {
                arrayList.add(MatchedView(view, currentPath))
            }
            // Children are numbered by their position among visible children, not by getChildAt
            // index, so hidden siblings do not shift the indices the path expects.
            if (view is ViewGroup) {
                var childIndex = 0
                val visibleChildren = getVisibleChildren(view)
                val size = visibleChildren.size
                while (childIndex < size) {
                    arrayList.addAll(findMatchingViews(visibleChildren.get(childIndex), path, level + 1, childIndex, currentPath))
                    childIndex = childIndex + 1
                }
            }
            return arrayList
        }

        /**
         * Returns the direct children whose visibility is 0 (View.VISIBLE), in child order;
         * invisible and gone children are left out.
         */
        @JvmStatic
        fun getVisibleChildren(viewGroup: ViewGroup): ArrayList<View> {
            val arrayList = ArrayList<View>()
            var i = 0
            val childCount = viewGroup.getChildCount()
            while (i < childCount) {
                val childAt = viewGroup.getChildAt(i)
                if (childAt.getVisibility() == 0) {
                    arrayList.add(childAt)
                }

                i = i + 1
            }
            return arrayList
        }

        /**
         * Chooses s, ms or µs by magnitude and rounds half away from zero. Kotlin division
         * truncates toward zero, so positive values add half a unit and negative values subtract
         * it.
         */
        @JvmStatic
        fun formatDuration(nanos: Long): String {
            // rounds to the nearest unit and pads the result to six characters
            val sb = if (nanos <= -999500000L) {
                // For example, -1_500_000_000 gives (-1_500_000_000 - 500_000_000) / 1_000_000_000
                // = -2 seconds.
                Helpers.appendLongString(StringBuilder(), (nanos - 500000000L) / 1000000000L, " s ")
            } else if (nanos <= -999500L) {
                Helpers.appendLongString(StringBuilder(), (nanos - 500000) / 1000000, " ms")
            } else if (nanos <= 0L) {
                // Values from -999_499 up to 0 land here; 0 gives (0 - 500) / 1000 = 0 µs.
                Helpers.appendLongString(StringBuilder(), (nanos - 500) / 1000, " \u00b5s")
            } else if (nanos < 999500L) {
                // For example, 999_400 gives (500 + 999_400) / 1000 = 999 µs, while 999_500 and
                // above round up into the ms branch.
                Helpers.appendLongString(StringBuilder(), (500 + nanos) / 1000, " \u00b5s")
            } else if (nanos >= 999500000L) {
                Helpers.appendLongString(StringBuilder(), (500000000L + nanos) / 1000000000L, " s ")
            } else {
                // For example, 1_500_000 gives (500_000 + 1_500_000) / 1_000_000 = 2 ms, and
                // 999_600 gives 1 ms.
                Helpers.appendLongString(StringBuilder(), (500000 + nanos) / 1000000, " ms")
            }

            // Right-aligns the text to a width of at least six characters; longer text is left as
            // it is.
            return String.format("%6s", sb.toString())
        }

        /**
         * Returns the whole text of the session reader for the given contract and query.
         */
        @JvmStatic
        suspend fun readContractText(contract: SystemInfoContract, query: ContractQuery): String {
            // the session is closed whether reading succeeds or fails
            return ContractSession(contract, query).use { session ->
                session.reader.readText()
            }
        }

        /**
         * Synchronized on the companion, so concurrent callers never search for or start the
         * loader thread twice.
         */
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // A null cached loader sends every call back through this lookup, but the cached
            // thread is reused once found.
            if (dynamiteClassLoader == null) {
                var thread = dynamiteThread
                var contextClassLoader: ClassLoader? = null
                if (thread == null) {
                    // The loader group is placed under the main looper thread's group. If that
                    // group is null, no thread is found, and a null loader is cached.
                    val threadGroup = Looper.getMainLooper().getThread().getThreadGroup()
                    if (threadGroup != null) {
                        // Locks on the Void class object, so any other code that searches or
                        // creates the loader group or thread under the same lock is serialized
                        // with this block.
                        synchronized(Void::class.java) {
                            try {
                                // find or create the loader thread group under the main thread's group
                                val activeGroupCount = threadGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                threadGroup.enumerate(groups)
                                var loaderGroup: ThreadGroup? = null
                                for (index in 0 until activeGroupCount) {
                                    // enumerate can fill fewer slots than the earlier count if
                                    // groups end in between; a null slot here would throw
                                    // NullPointerException.
                                    val candidate = groups[index]!!
                                    if ("dynamiteLoader" == candidate.getName()) {
                                        loaderGroup = candidate
                                        break
                                    }
                                }
                                // Created only when no child group with that name exists, so
                                // repeated calls share a single group.
                                if (loaderGroup == null) {
                                    loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                                }

                                // reuse a running loader thread, otherwise start a new one
                                val activeCount = loaderGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(activeCount)
                                loaderGroup.enumerate(threads)
                                var found: Thread? = null
                                for (index in 0 until activeCount) {
                                    val candidate = threads[index]!!
                                    // A running thread with that name is reused rather than
                                    // starting another.
                                    if ("GmsDynamite" == candidate.getName()) {
                                        found = candidate
                                        break
                                    }
                                }
                                thread = found
                                if (found == null) {
                                    val created = DynamiteThread(loaderGroup, "GmsDynamite")
                                    thread = created
                                    // The new thread's context class loader is set to null right
                                    // after it is created, so the lookup below reads whatever
                                    // loader that thread holds by then.
                                    created.setContextClassLoader(null)
                                    created.start()
                                }
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                            }
                        }
                    }

                    // Cached even when null, so a failed search is retried on the next call.
                    dynamiteThread = thread
                }
                val current = thread
                if (current != null) {
                    synchronized(current) {
                        try {
                            // Reads through the cached field under a lock on the thread itself; a
                            // SecurityException leaves the loader null.
                            contextClassLoader = dynamiteThread!!.getContextClassLoader()
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader ${e.message}"
                            )
                        }
                    }
                }
                // The loader is cached here, and a null value causes a fresh attempt on the next
                // call.
                dynamiteClassLoader = contextClassLoader
            }
            return dynamiteClassLoader
        }
    }
}
