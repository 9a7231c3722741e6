/*
 * Collects the details for a media upload and hands them to a preview screen. Its arguments carry
 * the captured image URI, an optional video URI, coordinates and a media type. It shows the image
 * as a thumbnail and compresses a copy in the background, then asks UploadViewModel whether image
 * or video uploads are still allowed. The flow it observes drives the loader and the two
 * permission flags. The user fills in the title, category, description, date and location
 * checkboxes, and Preview validates them, then either navigates with a bundle of everything
 * gathered or shows the daily-limit toast.
 */
package net.dorlarix.gvideo.upload

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import android.util.Log
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.R
import net.dorlarix.gvideo.databinding.FragmentUploadScreenBinding
import net.dorlarix.gvideo.upload.viewmodel.UploadViewModel
import net.dorlarix.gvideo.utils.Constants
import net.dorlarix.gvideo.utils.NetworkResult
import net.dorlarix.gvideo.utils.showToast

@AndroidEntryPoint
class UploadScreenFragment : Hilt_UploadScreenFragment(R.layout.fragment_upload_screen) {
    private lateinit var binding: FragmentUploadScreenBinding
    private val uploadViewModel: UploadViewModel by viewModels()


    @Inject
    lateinit var preference: SharedPreferences
    /**
     * Starts at the moment the fragment is created, so the date field shows today until the picker
     * replaces this Calendar with a new one.
     */
    private var publishDate = Calendar.getInstance()
    /**
     * Set only by the spinner's onItemSelected. The first entry of categories is a placeholder
     * that validation rejects.
     */
    private lateinit var selectedCategory: String
    private var savedURI: String = ""
    private var mediaType: String = ""
    private var videoURI: String = ""
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var videoKey: String = ""
    private var photoKey: String = ""
    /**
     * Both flags stay false until a Success from mediaCountState says otherwise. Until then, the
     * Preview button shows the daily-limit toast.
     */
    private var canVideoUpload: Boolean = false
    private var canImageUpload: Boolean = false

    /**
     * Position 0 is a prompt, not a category. Spinner positions index straight into this array in
     * onItemSelected.
     */
    val categories = arrayOf(
        "Select Category",
        "News",
        "Tourism",
        "Classifieds",
        "Jobs",
        "Events",
        "Business",
        "Sports",
        "Songs",
        "Emergency",
        "Deals",
    )

    /**
     * Copies the content behind the URI into the app's external Documents directory under the
     * URI's last path segment, overwriting any file of that name. A URI with no path segment
     * throws here.
     */
    private fun convertUriToFile(uri: Uri, context: Context): File {
        val inputStream = context.contentResolver.openInputStream(uri)
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), uri.lastPathSegment!!)
        val outputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        var length: Int = 0
        // The also block stores each read count in length before the comparison, so the loop
        // writes exactly the bytes read and stops when read returns -1 at end of stream.
        while (inputStream?.read(buffer)?.also { length = it } != -1) {
            outputStream.write(buffer, 0, length)
        }
        inputStream?.close()
        outputStream.close()
        return file
    }

    private fun convertFileToUri(file: File): Uri {
        return Uri.fromFile(file)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentUploadScreenBinding.bind(view)
        // Tied to the view lifecycle, so the callback is removed with the view, and back always
        // goes up the nav graph.
        activity?.onBackPressedDispatcher?.addCallback(this@UploadScreenFragment.viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
        // Order matters here. binding must exist before getBundleData sets the thumbnail. The
        // collector is started and the loader shown before checkMediaCount runs, and Success or
        // Error is what hides the loader again.
        try {
            getBundleData()
            setUpObserver()
            showProgressBar()
            uploadViewModel.checkMediaCount()

            // The padding overrides push dropdown rows 40 pixels from the left and clear the top
            // padding. They also strip the left padding from the collapsed selection.
            binding.etCategory.adapter = object : ArrayAdapter<String>(
                requireContext(),
                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                categories,
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup,
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)
                    view.setPadding(
                        40,
                        0,
                        view.paddingRight,
                        view.paddingBottom,
                    )
                    return view
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup,
                ): View {
                    val view = super.getView(position, convertView, parent)
                    view.setPadding(
                        0,
                        view.paddingTop,
                        view.paddingRight,
                        view.paddingBottom,
                    )
                    return view
                }
            }

            binding.etDate.setText(Constants.displayDateFormat.format(publishDate.time))
            initialize()
            setOnClickListener()
            setOnListener()
        } catch (e: Exception) {
            Log.e("UploadScreenFragment", e.message.toString(), e)
        }
    }

    /**
     * Keys are built once per view creation, so the timestamp in each is from when the screen
     * opened, not when Preview is tapped.
     */
    private fun initialize() {
        videoKey = getVideoKey()
        photoKey = getPhotoKey()
    }

    private fun getBundleData() {
        try {
            // A missing string argument becomes the text "null" through toString, so mediaType
            // then matches neither "Image" nor "Video".
            savedURI = requireArguments().getString("saved_uri").toString()
            latitude = requireArguments().getDouble("latitude")
            longitude = requireArguments().getDouble("longitude")
            mediaType = requireArguments().getString("mediaType").toString()
            videoURI = requireArguments().getString("video_uri").toString()

            val uri = Uri.parse(savedURI)
            binding.ivThumbnail.setImageURI(uri)

            // Compress the image and point savedURI at the compressed copy. A failure inside the
            // coroutine is logged as the surrounding try does, and savedURI keeps its value.
            viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                Log.e("UploadScreenFragment", e.message.toString(), e)
            }) {
                // Compressor scales to width 720 with its default settings, writing a new file.
                // The copy made by convertUriToFile is its input.
                val compressedImageFile = Compressor.compress(
                    context = requireContext(),
                    imageFile = convertUriToFile(uri, requireContext())
                ) {
                    default(width = 720)
                }
                savedURI = convertFileToUri(compressedImageFile).toString()
            }
        } catch (e: Exception) {
            Log.e("UploadScreenFragment", e.message.toString(), e)
        }
    }

    private fun setUpObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below. The latest media count result is therefore applied again after returning to
            // the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uploadViewModel.mediaCountState.collect {
                    when (it) {
                        is NetworkResult.Success -> {
                            hideProgressBar()
                            // A Success whose payload or field is null counts as not allowed.
                            canImageUpload = it.data?.data?.can_upload_image ?: false
                            canVideoUpload = it.data?.data?.can_upload_video ?: false
                        }

                        is NetworkResult.Error -> {
                            // On Error the flags keep their current values, which are false unless
                            // an earlier Success set them.
                            hideProgressBar()
                        }

                        is NetworkResult.Loading -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Produces "hyperlocalmedia-prod/<user id without hyphens>/<epoch millis>.jpeg". For example,
     * UserId "ab-12-cd" at 1700000000000 ms gives hyperlocalmedia-prod/ab12cd/1700000000000.jpeg.
     * getVideoKey differs only in the .mp4 extension.
     */
    private fun getPhotoKey(): String {
        val uniqueUserId = removeHyphenFromUserId()
        return "hyperlocalmedia-prod/$uniqueUserId/${System.currentTimeMillis()}.jpeg"
    }

    private fun getVideoKey(): String {
        val uniqueUserId = removeHyphenFromUserId()
        return "hyperlocalmedia-prod/$uniqueUserId/${System.currentTimeMillis()}.mp4"
    }

    private fun removeHyphenFromUserId(): String {
        // Removes every hyphen, not just the first.
        return preference.getString("UserId", "").toString().replace("-", "")
    }

    private fun setOnClickListener() {
        try {
            binding.etDate.setOnClickListener {
                showDatePicker()
            }

            binding.btnPreview.setOnClickListener {
                // validation shows its own dialog on failure, so nothing more happens here when it
                // returns false.
                if (validation()) {
                    val timestamp = publishDate.time.time
                    val bundle = Bundle().apply {
                        putString("title", binding.etTitle.text.toString())
                        putString("description", binding.etDescription.text.toString())
                        putString("category", selectedCategory)
                        putString("date", Constants.displayDateFormat.format(publishDate.time))
                        // Epoch milliseconds of the chosen date, including the time of day at
                        // which that Calendar was created.
                        putLong("dateTimeStamp", timestamp)
                        // Only the custom-location box is passed on. currentLocationBox affects
                        // the result only by unchecking this one.
                        putBoolean("customLocation", binding.customLocationBox.isChecked)
                        putString("saved_uri", savedURI)
                        putString("video_uri", videoURI)
                        putDouble("latitude", latitude)
                        putDouble("longitude", longitude)
                        putString("mediaTYpe", mediaType)
                        putString("video_key", videoKey)
                        putString("photo_key", photoKey)
                    }
                    // Each media type checks its own flag. Any type other than these two exact
                    // strings, or a disallowed upload, lands on the daily-limit toast.
                    if (mediaType == "Image" && canImageUpload ) {
                        // The isAdded check avoids navigating from a fragment that is no longer
                        // attached when the click arrives.
                        if (isAdded) {
                            findNavController().navigate(R.id.action_upload_screen_to_preview, bundle)
                        }
                    }else if (mediaType == "Video" && canVideoUpload) {
                        if (isAdded) {
                            findNavController().navigate(R.id.action_upload_screen_to_preview, bundle)
                        }
                    }else{
                        showToast(requireContext(),getString(R.string.daily_limit_reached))
                    }
                }
            }

            binding.btnBack.setOnClickListener {
                findNavController().navigateUp()
            }
        } catch (e: Exception) {
            Log.e("UploadScreenFragment", e.message.toString(), e)
        }
    }

    private fun setOnListener() {
        try {
            // The offset is in pixels and opens the dropdown 150 pixels below the spinner.
            binding.etCategory.dropDownVerticalOffset = 150
            binding.etCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    selectedCategory = categories[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    Toast.makeText(requireContext(), "Please Select Category", Toast.LENGTH_LONG).show()
                }
            }

            // These two listeners make the boxes mutually exclusive. Checking one clears the
            // other, but unchecking one does not check the other, so both may end up clear.
            binding.currentLocationBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.customLocationBox.isChecked = false
                }
            }

            binding.customLocationBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.currentLocationBox.isChecked = false
                }
            }
        } catch (e: Exception) {
            Log.e("UploadScreenFragment", e.message.toString(), e)
        }
    }

    private fun showDatePicker() {
        try {
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val selectedDate = Calendar.getInstance()
                    selectedDate.set(year, month, dayOfMonth)
                    publishDate = selectedDate
                    binding.etDate.setText(Constants.displayDateFormat.format(selectedDate.time))
                },
                publishDate.get(Calendar.YEAR),
                publishDate.get(Calendar.MONTH),
                publishDate.get(Calendar.DAY_OF_MONTH),
            )
            datePickerDialog.show()
        } catch (e: Exception) {
            Log.e("UploadScreenFragment", e.message.toString(), e)
        }
    }

    /**
     * Checks run in order and only the first failure shows a dialog. An empty title is reported
     * even when the category and description are also missing.
     */
    private fun validation(): Boolean {
        return if (binding.etTitle.text.isEmpty()) {
            showDialog("Please Enter Title")
            false
        } else if (selectedCategory == "Select Category") {
            showDialog("Please Select Category")
            false
        } else if (binding.etDescription.text.isNullOrEmpty()) {
            showDialog("Please Enter Description")
            false
        } else {
            true
        }
    }

    private fun showDialog(message: String) {
        try {
            val dialogView = Dialog(requireContext())
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so only the OK button closes the dialog. The transparent window
            // background lets the custom layout define the visible shape.
            dialogView.setCancelable(false)
            dialogView.setContentView(R.layout.custom_alert_dialog)
            dialogView.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

            val tvDescription = dialogView.findViewById<TextView>(R.id.tvMessage)
            val btnOk = dialogView.findViewById<TextView>(R.id.btnOK)

            tvDescription.text = message
            btnOk.setOnClickListener {
                dialogView.dismiss()
            }
            dialogView.show()
        } catch (e: Exception) {
            Log.e("UploadScreenFragment", e.message.toString(), e)
        }
    }

    private fun showProgressBar() {
        binding.loader.visibility = View.VISIBLE

    }

    /**
     * Called from the mediaCountState collector on Success and Error, after showProgressBar made
     * the loader visible in onViewCreated.
     */
    fun hideProgressBar() {
        binding.loader.visibility = View.GONE

    }
}
