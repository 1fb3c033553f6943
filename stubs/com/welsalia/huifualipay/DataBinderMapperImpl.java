// Small replacement of the data-binding mapper of com.welsalia.huifualipay (the Alipay pay library, not served here): its bindings are not
// part of this build, so it maps no layouts.
package com.welsalia.huifualipay;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
