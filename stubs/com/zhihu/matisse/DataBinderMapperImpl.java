// Small replacement of the data-binding mapper of com.zhihu.matisse (the Matisse picker, not served here): its bindings are not
// part of this build, so it maps no layouts.
package com.zhihu.matisse;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
