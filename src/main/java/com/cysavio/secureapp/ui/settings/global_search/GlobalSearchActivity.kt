/*
 * A settings screen that turns global search on or off and picks which of five categories it
 * covers: passwords, cards, disc cards, files and notes. Each choice is a Boolean in the private
 * "settings_preferences" store. onCreate loads these into a master switch and five check boxes,
 * and listeners write changes back. Tapping the clickable area flips the master switch and sets
 * all five flags to match it. Any change to a box's checked state recomputes the master switch as
 * on while at least one box is checked. The detail sections and a disabled notice follow the
 * master flag.
 */
package com.cysavio.secureapp.ui.settings.global_search

import android.os.Bundle
import android.util.Log
import android.view.View
import unnamed.ActivityGlobalSearchBinding
import unnamed.IdRes

/**
 * This covers the deprecated onBackPressed call in onSupportNavigateUp.
 */
@Suppress("DEPRECATION")

class GlobalSearchActivity : androidx.appcompat.app.AppCompatActivity() {
    /**
     * This is assigned in onCreate before any other use, so no method may touch it earlier.
     */
    private lateinit var binding : ActivityGlobalSearchBinding

    //region     'globalSearchEnabled' savers and getters

    private fun isGlobalSearchEnabled() = getSharedPreferences("settings_preferences", MODE_PRIVATE)
        .getBoolean("globalSearchEnabled", false)

    /**
     * Every getter opens the same "settings_preferences" file and returns false for a key that was
     * never written.
     */
    private fun isPasswordsEnabled() = getSharedPreferences("settings_preferences", MODE_PRIVATE)
        .getBoolean("globalSearchPasswordsEnabled", false)

    private fun isCardsEnabled() = getSharedPreferences("settings_preferences", MODE_PRIVATE)
        .getBoolean("globalSearchCardsEnabled", false)

    private fun isDiscCardsEnabled() = getSharedPreferences("settings_preferences", MODE_PRIVATE)
        .getBoolean("globalSearchDiscCardsEnabled", false)

    private fun isFilesEnabled() = getSharedPreferences("settings_preferences", MODE_PRIVATE)
        .getBoolean("globalSearchFilesEnabled", false)

    private fun isNotesEnabled() = getSharedPreferences("settings_preferences", MODE_PRIVATE)
        .getBoolean("globalSearchNotesEnabled", false)


    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a getter called
     * right after a save already returns the new value.
     */
    private fun saveGlobalSearchEnabled(globalSearchEnabled: Boolean) =
        getSharedPreferences("settings_preferences", MODE_PRIVATE)
            .edit()
            .putBoolean("globalSearchEnabled", globalSearchEnabled)
            .apply()

    private fun savePasswordsEnabled(passwordsEnabled: Boolean) =
        getSharedPreferences("settings_preferences", MODE_PRIVATE)
            .edit()
            .putBoolean("globalSearchPasswordsEnabled", passwordsEnabled)
            .apply()

    private fun saveCardsEnabled(cardsEnabled: Boolean) =
        getSharedPreferences("settings_preferences", MODE_PRIVATE)
            .edit()
            .putBoolean("globalSearchCardsEnabled", cardsEnabled)
            .apply()

    private fun saveDiscCardsEnabled(discCardsEnabled: Boolean) =
        getSharedPreferences("settings_preferences", MODE_PRIVATE)
            .edit()
            .putBoolean("globalSearchDiscCardsEnabled", discCardsEnabled)
            .apply()

    private fun saveFilesEnabled(filesEnabled: Boolean) =
        getSharedPreferences("settings_preferences", MODE_PRIVATE)
            .edit()
            .putBoolean("globalSearchFilesEnabled", filesEnabled)
            .apply()

    private fun saveNotesEnabled(notesEnabled: Boolean) =
        getSharedPreferences("settings_preferences", MODE_PRIVATE)
            .edit()
            .putBoolean("globalSearchNotesEnabled", notesEnabled)
            .apply()

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGlobalSearchBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        //region  Global Search Switch 'Turn On/Off'
        val switch: androidx.appcompat.widget.SwitchCompat = binding.enable
        val container: View = binding.clickableArea
        // The switch starts from the stored master flag, not from the boxes; the two can differ
        // until the first sync.
        switch.isChecked = isGlobalSearchEnabled()
        // Recomputes the master switch from the five boxes and stores it: on while any box is
        // checked.
        fun syncMasterSwitch(sw: androidx.appcompat.widget.SwitchCompat, checkBoxes: List<android.widget.CheckBox>) {
            val anyChecked = checkBoxes.any { it.isChecked }
            sw.isChecked = anyChecked
            saveGlobalSearchEnabled(anyChecked)
            binding.mainSection.visibility = if (anyChecked) View.VISIBLE else View.GONE
            binding.cardsSection.visibility = if (anyChecked) View.VISIBLE else View.GONE
            binding.discCardsSection.visibility = if (anyChecked) View.VISIBLE else View.GONE
            binding.filesSection.visibility = if (anyChecked) View.VISIBLE else View.GONE
            binding.disabledNotice.visibility = if (anyChecked) View.GONE else View.VISIBLE
        }

        // The change listeners below are attached to the views returned by these lookups.
        val passwordsCheck = this.findViewById<android.widget.CheckBox>(IdRes.passwordsCheckBox)
        val cardsCheck  = this.findViewById<android.widget.CheckBox>(IdRes.cardsCheckBox)
        val discCardsCheck  = this.findViewById<android.widget.CheckBox>(IdRes.discCardsCheckBox)
        val filesCheck  = this.findViewById<android.widget.CheckBox>(IdRes.filesCheckBox)
        val notesCheck  = this.findViewById<android.widget.CheckBox>(IdRes.notesCheckBox)

        val checkBoxes = listOf(passwordsCheck, cardsCheck, discCardsCheck, filesCheck, notesCheck)
        // setOnCheckedChangeListener also fires when isChecked is set from code, so any later
        // assignment to these boxes re-runs the sync and may rewrite the master flag.
        checkBoxes.forEach { cb ->
            cb.setOnCheckedChangeListener { _, _ ->
                syncMasterSwitch(switch, checkBoxes)
            }
        }

        // Hide detailed sections if search is disabled
        binding.mainSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE
        binding.cardsSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE
        binding.discCardsSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE
        binding.filesSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE
        binding.disabledNotice.visibility = if (isGlobalSearchEnabled()) View.GONE else View.VISIBLE

        // The boxes get their stored state only after the listeners are attached above.
        binding.passwordsCheckBox.isChecked = isPasswordsEnabled()
        binding.cardsCheckBox.isChecked = isCardsEnabled()
        binding.discCardsCheckBox.isChecked = isDiscCardsEnabled()
        binding.filesCheckBox.isChecked = isFilesEnabled()
        binding.notesCheckBox.isChecked = isNotesEnabled()

        // Each click stores the negation of the stored flag rather than reading the box. For
        // example, a stored false with an unchecked box becomes true as the box turns checked, so
        // the two stay in step only while they start equal.
        binding.passwordsCheckBox.setOnClickListener {
            savePasswordsEnabled(!isPasswordsEnabled())
        }
        binding.cardsCheckBox.setOnClickListener {
            saveCardsEnabled(!isCardsEnabled())
        }
        binding.discCardsCheckBox.setOnClickListener {
            saveDiscCardsEnabled(!isDiscCardsEnabled())
        }
        binding.filesCheckBox.setOnClickListener {
            saveFilesEnabled(!isFilesEnabled())
        }
        binding.notesCheckBox.setOnClickListener {
            saveNotesEnabled(!isNotesEnabled())
        }

        // This flips the master switch, stores it, then forces all five flags to the same value.
        // For example, going from off to on sets every flag to true, checks every box and shows
        // the sections.
        container.setOnClickListener {
            switch.isChecked = !switch.isChecked
            saveGlobalSearchEnabled(switch.isChecked)
            // This reads back the value that was just applied, which equals switch.isChecked.
            if(!isGlobalSearchEnabled()){
                savePasswordsEnabled(false)
                saveCardsEnabled(false)
                saveDiscCardsEnabled(false)
                saveFilesEnabled(false)
                saveNotesEnabled(false)
            }else {
                savePasswordsEnabled(true)
                saveCardsEnabled(true)
                saveDiscCardsEnabled(true)
                saveFilesEnabled(true)
                saveNotesEnabled(true)
            }
            // Pushing the stored flags into the boxes keeps the box display equal to what was just
            // saved.
            binding.passwordsCheckBox.isChecked = isPasswordsEnabled()
            binding.cardsCheckBox.isChecked = isCardsEnabled()
            binding.discCardsCheckBox.isChecked = isDiscCardsEnabled()
            binding.filesCheckBox.isChecked = isFilesEnabled()
            binding.notesCheckBox.isChecked = isNotesEnabled()

            binding.mainSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE
            binding.cardsSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE
            binding.discCardsSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE
            binding.filesSection.visibility = if (isGlobalSearchEnabled()) View.VISIBLE else View.GONE

            // The notice is the inverse of the sections: it shows only while the master flag is
            // false.
            binding.disabledNotice.visibility = if (isGlobalSearchEnabled()) View.GONE else View.VISIBLE
        }
        //endregion

        // Place of toolbar
        setSupportActionBar(binding.toolbar)
        // This shows the up arrow, which is handled by onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This logs at error level the master flag, then the five flags joined with no separator,
        // for example "gl s true +  truefalsetruetruetrue".
        Log.e("TAG", "gl s "+isGlobalSearchEnabled()+" +  "+isPasswordsEnabled()+isCardsEnabled()+isDiscCardsEnabled()+isFilesEnabled()+isNotesEnabled())
    }
    /**
     * Up navigation goes through back handling, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
