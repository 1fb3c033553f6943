// Small replacement of the data-binding mapper of com.rainy.ui_view (a view library of the dialog library's maker, not served here): its bindings are not
// part of this build, so it maps no layouts.
package com.rainy.ui_view;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
