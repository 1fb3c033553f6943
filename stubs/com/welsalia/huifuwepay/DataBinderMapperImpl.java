// Small replacement of the data-binding mapper of com.welsalia.huifuwepay (the WeChat pay library, not served here): its bindings are not
// part of this build, so it maps no layouts.
package com.welsalia.huifuwepay;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
