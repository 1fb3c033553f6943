package com.welsalia.kjzl.lib_password_book.moudle.page

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.welsalia.base.arch.DismissClickListener
import com.welsalia.base.util.IntentStarter
import com.welsalia.kjzl.lib_password_book.common.PwDeleteDialogHelper
import com.welsalia.kjzl.lib_password_book.databinding.PwAddFragmentBinding
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean
import com.welsalia.kjzl.lib_password_book.moudle.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Adds an account, or edits one (opened with its index in its category's list). The random
 * password dialog hands its password to onSelected.
 */
class PwAddFragment : MYBaseFragment<PwAddFragmentBinding, PwAddFragmentViewModel>(),
    PwDeleteDialogHelper.OnItemSelectedListener {

    private val addViewModel by viewModel<PwAddFragmentViewModel>()

    override fun getViewModel(): PwAddFragmentViewModel = addViewModel

    // The category chosen in the spinner
    var selectedCategory: PwCategoryBean? = null

    // The toolbar's left button: back
    val actionListener = DismissClickListener(this, 0)

    // The toolbar's right button, "保存"
    val listener = ClickActionListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadArguments(arguments)
    }

    override fun onActivityCreated(savedViewModelState: Bundle?) {
        super.onActivityCreated(savedViewModelState)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this
        val categories = viewModel.categories
        binding.pwSpinner.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, categories.map { it.pwCategoryName })
        binding.pwSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedCategory = categories[position]
                viewModel.isEditing.set(categories[position].id == viewModel.categoryId.toLong())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.pwSpinner.setSelection(viewModel.categoryType)
    }

    fun closePage() {
        requireActivity().finish()
    }

    override fun onSelected(item: String) {
        viewModel.mPassWord.value = item
    }

    companion object {
        /**
         * Opens the page for [categoryId] (the spinner at [categoryType]); [index] is the edited
         * account's position in that category's list, "" to add one.
         */
        fun start(fragment: Fragment, categoryId: Int = -1, categoryType: Int = 0, index: String = "") {
            IntentStarter(fragment)
                .putExtra("id", categoryId)
                .putExtra("type", categoryType)
                .putExtra("index", index)
                .startFragment(PwAddFragment::class.java)
        }
    }
}
