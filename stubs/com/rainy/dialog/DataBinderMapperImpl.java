// Small replacement of the data-binding mapper of com.rainy.dialog (an outside dialog library, not
// served here): the library's dialogs show the app's layouts, so it maps none of its own.
package com.rainy.dialog;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
