/*
 * Shows one remote image full screen and lets the user share it. Launcher.start puts the URL and
 * title into intent extras, and the lazy properties read them back the first time they are used.
 * onCreate loads the image into imageView through the Picasso instance from sessionDataSource. The
 * loading overlay stays visible until the load callback hides it, on success or on error. The
 * share menu item saves the bitmap currently shown to the media store and offers the resulting URI
 * through a chooser.
 */
package com.draveno.patientportal.core.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.draveno.patientportal.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Activity that show an image using the full screen.
 */
class FullScreenImageActivity : FullScreenImageBaseActivity() {

    /**
     * Read on first access, which is the load call in onCreate; a missing IMAGE_URL extra throws
     * IllegalArgumentException at that point.
     */
    private val imageUrl: String by lazy {
        intent.getStringExtra("IMAGE_URL") ?: throw IllegalArgumentException("imageUrl field is mandatory")
    }
    private val title: String by lazy {
        // A null TITLE extra, as start stores when its title argument is null, becomes an empty
        // string here.
        intent.getStringExtra("TITLE") ?: ""
    }

    private lateinit var imageView: ImageView
    private lateinit var loadingContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image)
        imageView = findViewById(R.id.imageView)
        loadingContainer = findViewById(R.id.loadingContainer)
        val picasso: Picasso = sessionDataSource.getImageLoader(this)
        loadingContainer.visibility = View.VISIBLE
        picasso.load(imageUrl)
            .noFade()
            .placeholder(R.drawable.default_mm_image)
            .fit()
            .centerCrop()
            .into(imageView, object : Callback {
                override fun onSuccess() {
                    loadingContainer.visibility = View.GONE
                    // The action bar gets its title only after a successful load; the error branch
                    // shows a snackbar instead.
                    applyActionBar(title, true)
                }

                override fun onError(e: Exception) {
                    loadingContainer.visibility = View.GONE
                    showErrorSnackbar(
                        imageView,
                        getString(R.string.general_error_message),
                        0,
                        R.color.modmed_red_200
                    )
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_for_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_share -> {
                shareImage()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun shareImage() {
        val bitmapDrawable = imageView.drawable as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        // insertImage returns null when the media store write fails, and then sharing stops
        // without showing any message.
        val path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, title, null) ?: return
        val uri = Uri.parse(path)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        this.startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    companion object Launcher {
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent(context, FullScreenImageActivity::class.java).apply {
                putExtra("IMAGE_URL", url)
                putExtra("TITLE", title)
            }
            context.startActivity(intent)
        }
    }
}
