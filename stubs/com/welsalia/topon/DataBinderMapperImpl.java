// Small replacement of the data-binding mapper of com.welsalia.topon (the TopOn ad library, not served here): its bindings are not
// part of this build, so it maps no layouts.
package com.welsalia.topon;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
