/*
 * Turns a picked image into a processed JPEG. ImagePicker is a builder that only records choices
 * and packs them into an intent for ImagePickerActivity. That activity reads the same extras back
 * to decide between the camera and the gallery and to shape the result. Once the picked Uri
 * returns, process() decodes it, applies its EXIF orientation, crops to a centred box, shrinks it
 * to the size limits and writes a new file in cache/image_picker. The activity then answers with
 * that file's Uri or with RESULT_CANCELED.
 */
package brinoria.matrimony_lib.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Builds the intent that picks one image from the gallery or the camera. Launched for a result, it
 * answers RESULT_OK with the Uri of a JPEG copy in the app's cache (turned upright by its EXIF orientation,
 * cropped to the asked aspect ratio and scaled down to the max result size), which the callers save with
 * Mat_Utils.img_save.
 */
class ImagePicker private constructor(private val activity: Activity) {
    /**
     * These values leave the builder only as intent extras. A zero crop or size makes process skip
     * that step, because it acts only on values above zero.
     */
    private var camera = false
    private var cropX = 0f
    private var cropY = 0f
    private var maxWidth = 0
    private var maxHeight = 0

    fun galleryOnly(): ImagePicker = apply { camera = false }

    fun cameraOnly(): ImagePicker = apply { camera = true }

    /** Crops to the x:y aspect ratio, cut from the middle of the picture. */
    fun crop(x: Float, y: Float): ImagePicker = apply { cropX = x; cropY = y }

    /** Crop without a fixed ratio keeps the whole picture. */
    fun crop(): ImagePicker = this

    /**
     * Scaling happens only when both limits are above zero. It only ever shrinks the picture and
     * keeps its aspect ratio.
     */
    fun maxResultSize(width: Int, height: Int): ImagePicker = apply { maxWidth = width; maxHeight = height }

    /**
     * The extras are the only link to ImagePickerActivity, which reads them from its intent each
     * time it needs them rather than keeping copies.
     */
    fun createIntent(): Intent = Intent(activity, ImagePickerActivity::class.java)
        .putExtra(EXTRA_CAMERA, camera)
        .putExtra(EXTRA_CROP_X, cropX).putExtra(EXTRA_CROP_Y, cropY)
        .putExtra(EXTRA_MAX_WIDTH, maxWidth).putExtra(EXTRA_MAX_HEIGHT, maxHeight)

    companion object {
        // The builder and the activity must use these same keys, or the activity falls back to its
        // defaults: gallery, no crop and no size limit.
        const val EXTRA_CAMERA = "image_picker.camera"
        const val EXTRA_CROP_X = "image_picker.crop_x"
        const val EXTRA_CROP_Y = "image_picker.crop_y"
        const val EXTRA_MAX_WIDTH = "image_picker.max_width"
        const val EXTRA_MAX_HEIGHT = "image_picker.max_height"

        // The constructor is private, so this is the way in; the activity is used only as the
        // context of the intent.
        fun with(activity: Activity): ImagePicker = ImagePicker(activity)
    }
}

/**
 * The invisible screen behind ImagePicker's intent: it opens the system gallery picker or the camera,
 * then hands back the processed copy.
 */
class ImagePickerActivity : Activity() {
    private lateinit var cameraFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before the saved-state check so that, when the screen is recreated while the
        // camera is open, onActivityResult still looks for the photo at the same path.
        cameraFile = File(File(cacheDir, "image_picker").apply { mkdirs() }, "camera.jpg")
        // After a recreation the picker is already open, and starting it again would stack a
        // second one.
        if (savedInstanceState != null) return
        val pick = if (intent.getBooleanExtra(ImagePicker.EXTRA_CAMERA, false)) {
            // The camera writes its shot into cameraFile through a FileProvider Uri, so it has to
            // be granted write permission on that Uri.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.provider", cameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        try {
            startActivityForResult(pick, REQUEST_PICK)
        } catch (e: ActivityNotFoundException) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera answers through cameraFile, so its data intent is ignored; the gallery
        // answers with the picked Uri. The request code is not checked because only REQUEST_PICK
        // is ever started.
        val source = if (intent.getBooleanExtra(ImagePicker.EXTRA_CAMERA, false)) Uri.fromFile(cameraFile) else data?.data
        // Cancelled, missing or undecodable input all end as RESULT_CANCELED.
        val copy = if (resultCode == RESULT_OK && source != null) process(source) else null
        if (copy != null) setResult(RESULT_OK, Intent().setData(Uri.fromFile(copy))) else setResult(RESULT_CANCELED)
        finish()
    }

    private fun process(source: Uri): File? {
        // Returns null when the stream can't be opened or when the bytes don't decode to an image.
        var bitmap = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) } ?: return null
        // Decoding uses up the first stream, so EXIF is read from the file path or from a fresh
        // stream. Below API 24, content Uris get no EXIF and stay as decoded.
        val exif = when {
            source.scheme == ContentResolver.SCHEME_FILE -> ExifInterface(source.path!!)
            Build.VERSION.SDK_INT >= 24 -> contentResolver.openInputStream(source)?.use { ExifInterface(it) }
            else -> null
        }
        val upright = Matrix()
        // A missing or normal orientation leaves the matrix as the identity. For example,
        // ROTATE_90 turns a 40x30 shot into 30x40 with a clockwise quarter turn.
        when (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> upright.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> upright.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> upright.setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { upright.setRotate(90f); upright.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> upright.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { upright.setRotate(-90f); upright.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> upright.setRotate(-90f)
        }
        if (!upright.isIdentity) bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, upright, true)
        val cropX = intent.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f)
        val cropY = intent.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f)
        if (cropX > 0 && cropY > 0) {
            // This takes the largest centred box with the ratio cropX:cropY. For a 30x40 picture
            // at 1:1, width = min(30, 40) = 30 and height = min(40, 30) = 30, cut from x = 0, y =
            // 5.
            val width = minOf(bitmap.width, (bitmap.height * cropX / cropY).toInt()).coerceAtLeast(1)
            val height = minOf(bitmap.height, (bitmap.width * cropY / cropX).toInt()).coerceAtLeast(1)
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        }
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
            // The smaller ratio keeps both sides within bounds: 1000x800 into 500x500 gives
            // min(0.5, 0.625) = 0.5, so the result is 500x400.
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        // The copy is saved beside camera.jpg under a millisecond timestamp, so a later pick does
        // not overwrite an earlier result.
        val file = File(cameraFile.parentFile, "IMG_" + System.currentTimeMillis() + ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    companion object {
        private const val REQUEST_PICK = 1
    }
}
