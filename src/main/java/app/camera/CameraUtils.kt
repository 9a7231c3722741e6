/*
 * Collects unrelated top-level helpers. One path turns a JSON error response into a thrown
 * exception: the body is read into a payload, parsed for an error code, mapped through a fixed
 * table to an exception, given error metadata and thrown. Four small classifiers sort raw config
 * lines into section headers, key/value directives, continuation lines and indented key lines. The
 * last two depend on whether the previous directive had a value. Other helpers find a navigation
 * controller from a fragment, build a lazy ViewModel, map storage-class names, assemble the camera
 * quirk list from device and camera traits, and format a color as CSS-style rgba text.
 */
package app.camera

import servicemodel.ServiceException
import app.sdk.util.ExceptionFactory
import support.Logger
import errors.ErrorFactory
import bodyio.readAll
import responses.withPayload
import protocol.AwsJsonErrorParser
import transport.LoadState
import operation.RequestContext
import exceptions.newWrappedException
import metadata.attachErrorMetadata
import configtext.parseKeyValuePair
import configtext.splitFirst
import quirks.CameraQuirks
import cameracompat.CharacteristicsCompat
import navigation.NavigationController
import viewnav.navControllerOf

import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.os.Build

import androidx.camera.camera2.internal.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.camera.core.impl.QuirkSettings
import androidx.camera.core.impl.QuirkSettingsHolder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment

import storage.OneZoneIaStorageClass
import storage.DeepArchiveStorageClass
import storage.SnowStorageClass
import storage.ReducedRedundancyStorageClass
import storage.GlacierStorageClass
import storage.OutpostsStorageClass
import storage.StandardIaStorageClass
import storage.IntelligentTieringStorageClass
import storage.StandardStorageClass
import storage.GlacierIrStorageClass
import storage.UnknownStorageClass
import storage.StorageClass

import java.lang.reflect.Field
import java.util.Locale
import java.util.concurrent.ExecutionException

import kotlin.reflect.KClass

@JvmField var reflectedField: Field? = null
@JvmField var reflectedFieldReady = false

// Reads an awsJson1_1 error response, maps its error code to an exception and throws it.
suspend fun throwServiceError(context: RequestContext, response: LoadState): Nothing {
    // The body is read once into payload, and that same payload feeds both the parser and the
    // wrapped response handed to each exception factory and to the metadata step.
    val payload = readAll(response.body)
    val wrappedResponse = withPayload(response, payload)
    val errorDetails = try {
        AwsJsonErrorParser.parse(response.headers, payload)
    } catch (e: Exception) {
        // A payload that cannot be parsed as an error document never reaches the code table. The
        // parse failure is chained as the cause of a wrapped exception that also carries the
        // wrapped response.
        throw newWrappedException("Failed to parse response as 'awsJson1_1' error", e, wrappedResponse, null)
    }
    // Codes are matched exactly and case-sensitively. Two factories are used, each given an
    // integer, and the same integer can appear under both, as with 22 and 29, so a new entry must
    // name the factory as well as the number. Example: "CodeMismatchException" goes to
    // ErrorFactory(15), while a code absent from the table, such as "SomethingElse", falls to a
    // plain ServiceException built from the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> ExceptionFactory(7).create(context, wrappedResponse)
        "InvalidPasswordException" -> ExceptionFactory(3).create(context, wrappedResponse)
        "NotAuthorizedException" -> ExceptionFactory(10).create(context, wrappedResponse)
        "InvalidLambdaResponseException" -> ExceptionFactory(1).create(context, wrappedResponse)
        "ForbiddenException" -> ErrorFactory(23).create(context, wrappedResponse)
        "UserNotFoundException" -> ExceptionFactory(29).create(context, wrappedResponse)
        "TooManyFailedAttemptsException" -> ExceptionFactory(19).create(context, wrappedResponse)
        "UserNotConfirmedException" -> ExceptionFactory(28).create(context, wrappedResponse)
        "InternalErrorException" -> ErrorFactory(29).create(context, wrappedResponse)
        "ExpiredCodeException" -> ErrorFactory(22).create(context, wrappedResponse)
        "UserLambdaValidationException" -> ExceptionFactory(27).create(context, wrappedResponse)
        "UnexpectedLambdaException" -> ExceptionFactory(22).create(context, wrappedResponse)
        "TooManyRequestsException" -> ExceptionFactory(20).create(context, wrappedResponse)
        "InvalidParameterException" -> ExceptionFactory(2).create(context, wrappedResponse)
        "ResourceNotFoundException" -> ExceptionFactory(13).create(context, wrappedResponse)
        "CodeMismatchException" -> ErrorFactory(15).create(context, wrappedResponse)
        else -> ServiceException(errorDetails.message)
    }
    // Metadata is attached on every branch, the fallback included, before the throw; the Nothing
    // return type means callers never see a normal return.
    attachErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Same slot-and-flag pattern as reflectedField, here for a Class and two further Field values;
 * each slot starts null and each flag starts false.
 */
@JvmField var cls: Class<*>? = null
@JvmField var clsReady = false
@JvmField var reflectedField2: Field? = null
@JvmField var reflectedField2Ready = false
@JvmField var reflectedField3: Field? = null
@JvmField var reflectedField3Ready = false

// A line starting with whitespace continues the previous directive when that one has a value.
internal fun parseLeadingDirective(input: ConfigValue, lastDirective: Directive?): CommentLine? {
    val line = input.value
    // Precondition: the value must be non-empty, because first() throws on an empty string.
    if (line.first().isWhitespace()) {
        val rest = line.substring(1)
        // Only the first character is dropped before the blank test, so a whitespace-only line
        // never continues anything. A null previous directive, or one with an empty value, also
        // yields null. Example: previous value "a" and line "  more text" give CommentLine("more
        // text").
        if (!rest.isBlank() && lastDirective?.value?.isNotEmpty() == true) {
            return CommentLine(line.trim().toString())
        }
    }
    return null
}

/**
 * Looks for a navigation controller by walking up the fragment tree, then falls back to views. At
 * each level the fragment itself is checked first, then the value read from its parent fragment
 * manager, so the nearest host wins. If no ancestor qualifies, this fragment's own view is tried,
 * then for a dialog fragment the dialog window's decor view; getView() is null until a view
 * exists. When none apply, an IllegalStateException is thrown.
 */
fun Fragment.findNavController(): NavigationController {
    var current: Fragment? = this
    while (current != null) {
        if (current is NavHostFragment) {
            return current.f()
        }
        val primaryNavFragment = current.parentFragmentManager.x
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.f()
        }
        current = current.parentFragment
    }
    val view = getView()
    if (view != null) {
        return navControllerOf(view)
    }
    val dialogView = (this as? DialogFragment)?.dialog?.window?.decorView
    if (dialogView != null) {
        return navControllerOf(dialogView)
    }
    throw IllegalStateException("Fragment $this does not have a NavController set")
}

/**
 * Wraps ViewModelLazy, whose producers are not called until the value is first read. The
 * constructor takes the factory producer before the extras producer, the reverse of this
 * function's parameter order, so the call swaps them.
 */
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: () -> ViewModelProvider.Factory
): ViewModelLazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)

/**
 * Matching is exact and case-sensitive. Any other text, including lowercase forms such as
 * "standard", is kept verbatim inside UnknownStorageClass rather than rejected.
 */
internal fun storageClassFromString(value: String): StorageClass = when (value) {
    "ONEZONE_IA" -> OneZoneIaStorageClass
    "DEEP_ARCHIVE" -> DeepArchiveStorageClass
    "SNOW" -> SnowStorageClass
    "REDUCED_REDUNDANCY" -> ReducedRedundancyStorageClass
    "GLACIER" -> GlacierStorageClass
    "OUTPOSTS" -> OutpostsStorageClass
    "STANDARD_IA" -> StandardIaStorageClass
    "INTELLIGENT_TIERING" -> IntelligentTieringStorageClass
    "STANDARD" -> StandardStorageClass
    "GLACIER_IR" -> GlacierIrStorageClass
    else -> UnknownStorageClass(value)
}

/**
 * Builds the per-camera quirk list from Build fields and the given characteristics. Checks run in
 * a fixed order and the list keeps that order. Hardware level and lens facing are read afresh from
 * characteristics for each check, and a missing value compares unequal, so that default comes out
 * false. The finished list is logged before it is returned.
 */
fun createCameraQuirks(characteristics: CharacteristicsCompat): CameraQuirks {
    // Each quirk is added only if the current quirk settings allow it, given its device default.
    val holder = QuirkSettingsHolder.c
    // The settings are read synchronously with get(). Its ExecutionException and
    // InterruptedException are both rethrown as AssertionError, so callers see only that error
    // from this step.
    val settings = try {
        holder.a.l().get() as QuirkSettings
    } catch (e: ExecutionException) {
        throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
    } catch (e: InterruptedException) {
        throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
    }
    val list = ArrayList<Any>()
    val level: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    // Legacy-level default: true only when the reported hardware level equals
    // INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY; the same test drives several later quirks.
    if (settings.shouldEnableQuirk(AeFpsRangeLegacyQuirk::class.java, level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
        list.add(AeFpsRangeLegacyQuirk(characteristics))
    }
    val level2: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    // Off by default; only the quirk settings can turn it on.
    if (settings.shouldEnableQuirk(AspectRatioLegacyApi21Quirk::class.java, false)) {
        list.add(AspectRatioLegacyApi21Quirk())
    }
    // Matched against the lowercased Build.DEVICE, not the model, so the entries in that set must
    // be device names in lower case.
    if (settings.shouldEnableQuirk(JpegHalCorruptImageQuirk::class.java, JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.lowercase(Locale.US)))) {
        list.add(JpegHalCorruptImageQuirk())
    }
    // Needs both a listed lowercase model and a front-facing lens; a back camera on a listed model
    // gets false.
    val jpegDownsizing = JpegCaptureDownsizingQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
    if (settings.shouldEnableQuirk(JpegCaptureDownsizingQuirk::class.java, jpegDownsizing)) {
        list.add(JpegCaptureDownsizingQuirk())
    }
    val level3: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    if (settings.shouldEnableQuirk(CamcorderProfileResolutionQuirk::class.java, level3 == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
        list.add(CamcorderProfileResolutionQuirk(characteristics))
    }
    // Hardware names are compared ignoring case, and only the back lens qualifies.
    val captureNoResponse = ("samsungexynos7420".equals(Build.HARDWARE, ignoreCase = true) || "universal7420".equals(Build.HARDWARE, ignoreCase = true)) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
    if (settings.shouldEnableQuirk(CaptureNoResponseQuirk::class.java, captureNoResponse)) {
        list.add(CaptureNoResponseQuirk())
    }
    val level4: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    if (settings.shouldEnableQuirk(LegacyCameraOutputConfigNullPointerQuirk::class.java, level4 == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
        list.add(LegacyCameraOutputConfigNullPointerQuirk())
    }
    // The default can be true only below API 29 and only for a legacy-level camera; from API 29 on
    // it is false without reading characteristics.
    val surfaceCleanup = if (Build.VERSION.SDK_INT < 29) {
        val level5: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        level5 == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
    } else {
        false
    }
    if (settings.shouldEnableQuirk(LegacyCameraSurfaceCleanupQuirk::class.java, surfaceCleanup)) {
        list.add(LegacyCameraSurfaceCleanupQuirk())
    }
    // These sets are matched against the uppercased model, unlike the lowercase sets above; the
    // Locale.US conversion keeps the match independent of the device language.
    val washedOut = ImageCaptureWashedOutImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
    if (settings.shouldEnableQuirk(ImageCaptureWashedOutImageQuirk::class.java, washedOut)) {
        list.add(ImageCaptureWashedOutImageQuirk())
    }
    val noResponseWithFlash = CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
    if (settings.shouldEnableQuirk(CameraNoResponseWhenEnablingFlashQuirk::class.java, noResponseWithFlash)) {
        list.add(CameraNoResponseWhenEnablingFlashQuirk())
    }
    // Brand and model are both compared ignoring case, and any one of the six brand/model pairs
    // sets the default.
    val isMotoG3 = "motorola".equals(Build.BRAND, ignoreCase = true) && "MotoG3".equals(Build.MODEL, ignoreCase = true)
    val isSmG532f = "samsung".equals(Build.BRAND, ignoreCase = true) && "SM-G532F".equals(Build.MODEL, ignoreCase = true)
    val isSmJ700f = "samsung".equals(Build.BRAND, ignoreCase = true) && "SM-J700F".equals(Build.MODEL, ignoreCase = true)
    val isSmA920f = "samsung".equals(Build.BRAND, ignoreCase = true) && "SM-A920F".equals(Build.MODEL, ignoreCase = true)
    val isSmJ415f = "samsung".equals(Build.BRAND, ignoreCase = true) && "SM-J415F".equals(Build.MODEL, ignoreCase = true)
    val isMiA1 = "xiaomi".equals(Build.BRAND, ignoreCase = true) && "Mi A1".equals(Build.MODEL, ignoreCase = true)
    if (settings.shouldEnableQuirk(YuvImageOnePixelShiftQuirk::class.java, isMotoG3 || isSmG532f || isSmJ700f || isSmA920f || isSmJ415f || isMiA1)) {
        list.add(YuvImageOnePixelShiftQuirk())
    }
    // Prefix match: any listed prefix that starts the uppercased model counts, so one entry can
    // cover a family of models; only the back lens qualifies.
    val flashTooSlow = FlashTooSlowQuirk.a.any { prefix -> Build.MODEL.uppercase(Locale.US).startsWith(prefix) } && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
    if (settings.shouldEnableQuirk(FlashTooSlowQuirk::class.java, flashTooSlow)) {
        list.add(FlashTooSlowQuirk())
    }
    // Brand-wide rule for front lenses below API 33; no model list is consulted.
    val samsungFrontBelowApi33 = Build.BRAND.equals("SAMSUNG", ignoreCase = true) && Build.VERSION.SDK_INT < 33 && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
    if (settings.shouldEnableQuirk(AfRegionFlipHorizontallyQuirk::class.java, samsungFrontBelowApi33)) {
        list.add(AfRegionFlipHorizontallyQuirk())
    }
    val level6: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    if (settings.shouldEnableQuirk(ConfigureSurfaceToSecondarySessionFailQuirk::class.java, level6 == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
        list.add(ConfigureSurfaceToSecondarySessionFailQuirk())
    }
    val level7: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    if (settings.shouldEnableQuirk(PreviewOrientationIncorrectQuirk::class.java, level7 == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
        list.add(PreviewOrientationIncorrectQuirk())
    }
    val level8: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    if (settings.shouldEnableQuirk(CaptureSessionStuckQuirk::class.java, level8 == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
        list.add(CaptureSessionStuckQuirk())
    }
    // Two sets feed one quirk: models in b count only for the front lens, while models in a count
    // for any lens.
    val frontFlashNotFire = ImageCaptureFlashNotFireQuirk.b.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
    val modelFlashNotFire = ImageCaptureFlashNotFireQuirk.a.contains(Build.MODEL.lowercase(Locale.US))
    if (settings.shouldEnableQuirk(ImageCaptureFlashNotFireQuirk::class.java, frontFlashNotFire || modelFlashNotFire)) {
        list.add(ImageCaptureFlashNotFireQuirk())
    }
    val flashUnderexposure = ImageCaptureWithFlashUnderexposureQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
    if (settings.shouldEnableQuirk(ImageCaptureWithFlashUnderexposureQuirk::class.java, flashUnderexposure)) {
        list.add(ImageCaptureWithFlashUnderexposureQuirk())
    }
    val failWithAutoFlash = ImageCaptureFailWithAutoFlashQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
    if (settings.shouldEnableQuirk(ImageCaptureFailWithAutoFlashQuirk::class.java, failWithAutoFlash)) {
        list.add(ImageCaptureFailWithAutoFlashQuirk())
    }
    val level9: Int? = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
    if (settings.shouldEnableQuirk(IncorrectCaptureStateQuirk::class.java, level9 == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
        list.add(IncorrectCaptureStateQuirk())
    }
    // Exact match of the uppercased model against each entry of b, front lens only; the
    // characteristics object is passed into the quirk.
    val torchFlashRequired = TorchFlashRequiredFor3aUpdateQuirk.b.any { model -> Build.MODEL.uppercase(Locale.US) == model } && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
    if (settings.shouldEnableQuirk(TorchFlashRequiredFor3aUpdateQuirk::class.java, torchFlashRequired)) {
        list.add(TorchFlashRequiredFor3aUpdateQuirk(characteristics))
    }
    // Keyed on Build.MANUFACTURER rather than Build.BRAND, with case ignored.
    val isHuaweiAleL04 = "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true) && "HUAWEI ALE-L04".equals(Build.MODEL, ignoreCase = true)
    val isSamsungJ320f = "Samsung".equals(Build.MANUFACTURER, ignoreCase = true) && "sm-j320f".equals(Build.MODEL, ignoreCase = true)
    val isSamsungJ700f = "Samsung".equals(Build.MANUFACTURER, ignoreCase = true) && "sm-j700f".equals(Build.MODEL, ignoreCase = true)
    val isSamsungJ111f = "Samsung".equals(Build.MANUFACTURER, ignoreCase = true) && "sm-j111f".equals(Build.MODEL, ignoreCase = true)
    val isOppoA37f = "OPPO".equals(Build.MANUFACTURER, ignoreCase = true) && "A37F".equals(Build.MODEL, ignoreCase = true)
    val isSamsungJ510fn = "Samsung".equals(Build.MANUFACTURER, ignoreCase = true) && "sm-j510fn".equals(Build.MODEL, ignoreCase = true)
    if (settings.shouldEnableQuirk(PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java, isHuaweiAleL04 || isSamsungJ320f || isSamsungJ700f || isSamsungJ111f || isOppoA37f || isSamsungJ510fn)) {
        list.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
    }
    if (settings.shouldEnableQuirk(PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java, "Huawei".equals(Build.MANUFACTURER, ignoreCase = true))) {
        list.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
    }
    val isPixel4XlOnApi29 = "pixel 4 xl".equals(Build.MODEL, ignoreCase = true) && Build.VERSION.SDK_INT == 29
    val isMotoE13 = "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e13".equals(Build.MODEL, ignoreCase = true)
    // Combines static checks on the quirk class with two inline brand/model tests; the first true
    // operand ends evaluation.
    val shouldEnableImageCaptureWorkaround = ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.e() || ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.f() || ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.i() || ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.g() || isPixel4XlOnApi29 || isMotoE13 || ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.h()
    if (settings.shouldEnableQuirk(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java, shouldEnableImageCaptureWorkaround)) {
        list.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
    }
    val temporalNoise = "Pixel 8".equals(Build.MODEL, ignoreCase = true) && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
    if (settings.shouldEnableQuirk(TemporalNoiseQuirk::class.java, temporalNoise)) {
        list.add(TemporalNoiseQuirk())
    }
    // && binds tighter than ||, so each line is a separate alternative. The "ums" hardware prefix
    // counts on any brand and API level, while the "sp" prefix counts only for the brand beside
    // it. The API 31 test comes before SOC_MANUFACTURER, which exists only from API 31, and
    // short-circuiting keeps it unread on older releases.
    val shouldEnableImageCaptureForVideoSnapshotWorkaround = ImageCaptureFailedForVideoSnapshotQuirk.a.contains(Build.MODEL.lowercase(Locale.US)) ||
        Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(Build.SOC_MANUFACTURER, ignoreCase = true) ||
        Build.HARDWARE.lowercase(Locale.US).startsWith("ums") ||
        "itel".equals(Build.BRAND, ignoreCase = true) && Build.HARDWARE.lowercase(Locale.US).startsWith("sp") ||
        "HUAWEI".equals(Build.BRAND, ignoreCase = true) && "FIG-LX1".equals(Build.MODEL, ignoreCase = true)
    if (settings.shouldEnableQuirk(ImageCaptureFailedForVideoSnapshotQuirk::class.java, shouldEnableImageCaptureForVideoSnapshotWorkaround)) {
        list.add(ImageCaptureFailedForVideoSnapshotQuirk())
    }
    if (settings.shouldEnableQuirk(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk::class.java, AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.e())) {
        list.add(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk())
    }
    // The list is cast unchecked to the element type CameraQuirks takes; entries stay in the order
    // of the checks above.
    @Suppress("UNCHECKED_CAST")
    val cameraQuirks = CameraQuirks(list as List<Nothing>)
    Logger.log("CameraQuirks", "camera2 CameraQuirks = ${CameraQuirks.describe(cameraQuirks)}")
    return cameraQuirks
}

/**
 * True when the line has an '=' and a non-blank key; the value may be empty. Splitting with limit
 * 2 keeps any later '=' in the value. Examples: "a=" is true, "a=b=c" is true with value "b=c",
 * and "=b", "  =b" and "ab" are false.
 */
internal fun isKeyValuePair(line: String): Boolean {
    if (line.contains('=')) {
        val parts = line.split('=', limit = 2)
        if (parts.size == 2 && parts[0].trim().length > 0) {
            return true
        }
    }
    return false
}

/**
 * The value is cut with splitFirst on '#' and then ';', then trimmed, and counts as a header when
 * it starts with '[' and ends with ']'. A lone "[" fails because its last character is '[', while
 * "[]" passes.
 */
fun ConfigValue.isSectionHeader(): Boolean {
    val trimmedLine = value.splitFirst("#").splitFirst(";").trim()
    return if (trimmedLine.startsWith('[')) {
        val trimmedLineLen = trimmedLine.length
        trimmedLineLen > 0 && trimmedLine[trimmedLine.lastIndex] == ']'
    } else false
}

/**
 * Accepts only unindented key/value lines; indented ones are left to parseLeadingDirective and
 * parseKeyOnly. A valid pair seen before any section gives null, so it is dropped rather than
 * stored. The value is cut at " #" and then " ;", with a leading space, unlike the bare '#' and
 * ';' used for headers. The value must be non-empty, since first() throws on an empty string.
 */
internal fun parseKeyValue(input: ConfigValue, section: ConfigProperty?): Directive? {
    val line = input.value
    if (!line.first().isWhitespace() && isKeyValuePair(line)) {
        section ?: return null
        val (key, rawValue) = line.parseKeyValuePair()
        val value = rawValue.splitFirst(" #").splitFirst(" ;")
        return Directive(key, value)
    }
    return null
}

// An indented key/value line counts only when the previous directive has an empty value.
internal fun parseKeyOnly(input: ConfigValue, lastDirective: Directive?): KeyOnlyLine? {
    val line = input.value
    // Same non-empty precondition as the other classifiers. The key/value test runs on the line
    // with leading whitespace removed, while the pair itself is taken from the untrimmed line.
    // Requiring an empty previous value is the opposite of parseLeadingDirective, so an indented
    // line is accepted by at most one of the two, and by neither when there is no previous
    // directive.
    if (line.first().isWhitespace()) {
        val firstNonWs = line.indexOfFirst { c -> !c.isWhitespace() }
        // An all-whitespace line has no non-whitespace index, so it becomes "", which
        // isKeyValuePair rejects.
        val trimmedKeyInput = if (firstNonWs >= 0) line.subSequence(firstNonWs, line.length).toString() else ""
        if (isKeyValuePair(trimmedKeyInput) && lastDirective?.value?.isEmpty() == true) {
            val (key, rawValue) = line.parseKeyValuePair()
            return KeyOnlyLine(key, rawValue)
        }
        return null
    }
    return null
}

/**
 * Splits an ARGB int into channels and scales alpha to 0..1 with three decimals; Locale.US keeps
 * the decimal point a '.'. Example: 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128/255 =
 * 0.50196, so "rgba(255,0,0,0.502)".
 */
fun Int.toRgbaString(): String {
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    val a = Color.alpha(this) / 255.0
    return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a)
}
