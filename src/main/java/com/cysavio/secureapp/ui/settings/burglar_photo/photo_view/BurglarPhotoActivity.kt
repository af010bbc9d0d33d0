/*
 * Full-screen viewer for one burglar photo. Callers build the launch Intent with createIntent,
 * which stores the file name as an extra. onCreate resolves that name against the file manager's
 * cache directory, loads the file into the photo view with Glide, and the close button finishes
 * the activity.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo.photo_view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import unnamed.ActivityBurglarPhotoBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.runAfterShortDelay

/**
 * Activity class that shows a burglar photo.
 */
class BurglarPhotoActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityBurglarPhotoBinding

    companion object {
        /**
         * Extra key shared by createIntent and onCreate; both must use the same value.
         */
        private const val KEY_FILE_NAME = "file_name"

        fun createIntent(context: Context, fileName: String): Intent {
            val intent = Intent(context, BurglarPhotoActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityBurglarPhotoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The name is appended as is. If the extra is absent, getStringExtra returns null and the
        // path ends in "/null".
        val fileName = intent.getStringExtra(KEY_FILE_NAME)
        val path = ComponentRegistry.getAppComponent()
                .fileManager()
                .getCacheDir()
                .absolutePath + "/" + fileName


        Glide.with(viewBinding.photo)
                .load(Uri.fromFile(File(path)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(viewBinding.photo)

        viewBinding.btnClose.runAfterShortDelay {
            finish()
        }
    }
}
