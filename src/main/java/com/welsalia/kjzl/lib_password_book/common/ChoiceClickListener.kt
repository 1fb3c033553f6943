/*
 * Runs one of three click paths chosen by the action code. target and extra are cast per branch.
 * Code 0 raises the helper's password length and shows it. Code 1 picks a speaker from the first
 * enabled adapter entry, or restores the saved speaker and language when none is enabled, and then
 * closes the style popup. Any other code forwards an enabled TabItem to the layout.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.view.View
import com.welsalia.kjzl.lib_password_book.databinding.PwDialogRadomLayoutBinding
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuFirstLayout
import tab.TabItem
import app.sound.VoiceConfig

class ChoiceClickListener(
    private val action: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val owner = target as PwDeleteDialogHelper
                val binding = extra as PwDialogRadomLayoutBinding
                // Only exactly 12 wraps back to 8. Any other value grows by one, including values
                // below 8 left by the minus button: for example, 5 becomes 6.
                if (owner.length == 12) {
                    owner.length = 8
                } else {
                    owner.length = owner.length + 1
                }
                binding.pwTvNum.text = "${owner.length}"
            }
            1 -> {
                val fragment = target as AudioTextToSpeechPanelFragment
                val list = extra as List<VoiceConfig>
                var hasMatch = false
                // The loop scans c for the first entry with enabled set and stops there, so later
                // enabled entries are ignored.
                for (i in fragment.typeNameAdapter.c.indices) {
                    if (fragment.typeNameAdapter.c[i].enabled) {
                        hasMatch = true
                        fragment.speakerCode = fragment.typeNameAdapter.c[i].audio.code.toInt()
                        // The name is read from list at the same index i, so list must line up
                        // with c and be at least i + 1 long.
                        fragment.styleNameView.text = list[i].audio.name
                        // The chosen code is stored as the saved value too, so a later pass with
                        // no match restores this speaker.
                        fragment.savedSpeakerCode = fragment.speakerCode
                        break
                    }
                }
                // On a match, languageName and language are saved into savedLanguageName and savedLanguage. With no
                // match, speakerCode, languageName and language revert to the saved ones.
                if (hasMatch) {
                    fragment.savedLanguageName = fragment.languageName
                    fragment.savedLanguage = fragment.language
                } else {
                    fragment.speakerCode = fragment.savedSpeakerCode
                    fragment.languageName = fragment.savedLanguageName
                    fragment.language = fragment.savedLanguage
                }
                // stylePopup is dismissed only when it is showing.
                if (fragment.stylePopup.isShowing) {
                    fragment.stylePopup.dismiss()
                }
            }
            else -> {
                val layout = target as EditMenuFirstLayout
                val item = extra as TabItem
                val menuListener = EditMenuFirstLayout.d
                // A disabled item does nothing.
                if (item.enabled) {
                    layout.a(item)
                }
            }
        }
    }
}
