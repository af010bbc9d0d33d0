package com.cysavio.secureapp.infrastructure.resources.models

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cysavio.secureapp.R

/**
 * The resource ids of the password icons (the drawables named ic_pass_<id>, which
 * PassIconResolver resolves by name), in name order, for ResourceProvider.
 */
class IdRepository(appContext: Context) {

    private val ids = MutableLiveData<List<Int>>(
            R.drawable::class.java.fields
                    .filter { it.name.startsWith(ICON_PREFIX) }
                    .sortedBy { it.name }
                    .map { it.getInt(null) }
    )

    fun observeIds(): LiveData<List<Int>> = ids

    companion object {
        private const val ICON_PREFIX = "ic_pass_"
    }
}
