/*
 * Shows one stored image, identified by an id and a key taken from the launching intent, and
 * closes when the close button is used. createIntent writes both extras, and onCreate requires
 * both, throwing if either is missing. Glide loads a DrawableModel built from the pair into the
 * image view.
 */
package com.cysavio.secureapp.ui.discount_card.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.ActivitySimplePhotoViewBinding
import unnamed.BaseActivity
import unnamed.DrawableModel
import unnamed.runAfterShortDelay

class SimplePhotoViewActivity : BaseActivity() {

    private lateinit var binding: ActivitySimplePhotoViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimplePhotoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val imageId = intent.getStringExtra("image_id")!!
        val imageKey = intent.getStringExtra("image_key")!!

        // DiskCacheStrategy.NONE keeps Glide from writing any data for this image to its disk
        // cache.
        Glide.with(binding.image)
                .load(DrawableModel(imageId, imageKey))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.image)

        binding.btnClose.runAfterShortDelay { finish() }
    }

    companion object intentFactory {

        fun createIntent(context: Context, imageId: String, imageKey: String): Intent {
            return Intent(context, SimplePhotoViewActivity::class.java).apply {
                putExtra("image_id", imageId)
                putExtra("image_key", imageKey)
            }
        }
    }
}
