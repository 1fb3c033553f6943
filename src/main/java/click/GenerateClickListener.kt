package click

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.welsalia.kjzl.lib_password_book.common.PwDeleteDialogHelper
import com.welsalia.kjzl.lib_password_book.common.RandomTextGenerator
import com.welsalia.kjzl.lib_password_book.databinding.PwDialogRadomLayoutBinding

/**
 * The random-password dialog's generate button: the first click builds a password from the checked
 * character sets and shows it, the next one hands it to the helper's item listener and closes the
 * dialog. (The same as kind 2 of app.listeners.ActionClickListener.)
 */
class GenerateClickListener(
    private val kind: Int,
    private val helper: PwDeleteDialogHelper,
    private val binding: PwDialogRadomLayoutBinding,
    private val dialog: Dialog?
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (helper.checked) {
            helper.itemListener?.onSelected(helper.title.toString())
            dialog?.dismiss()
            dialog?.cancel()
        } else {
            helper.checked = true
            binding.pwShowPassword.text = ""
            binding.pwTvGenerate.text = "使用"
            binding.pwRuleLayout.visibility = View.GONE
            binding.pwTvPassword.visibility = View.GONE
            binding.pwShowPassword.visibility = View.VISIBLE
            binding.pwTvAgain.visibility = View.VISIBLE
            binding.pwContentView.visibility = View.VISIBLE
            // Each checked box adds its set to the helper's items, each unchecked one removes it.
            mapOf(
                binding.pwRbAz to "ABCDEFGHIJKLMNOPQRSTUVWXYZ",
                binding.pwRbAzShort to "abcdefghijklmnopqrstuvwxyz",
                binding.pwRbNum to "0123456789",
                binding.pwRbSpecial to "~!@#\$%^&*()_+{}|<>?"
            ).forEach { (box, chars) -> if (box.isChecked) helper.items.add(chars) else helper.items.remove(chars) }
            helper.title = RandomTextGenerator.generate(helper.length, helper.items)
            if (!helper.title.isNullOrEmpty()) {
                binding.pwShowPassword.text = helper.title
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
