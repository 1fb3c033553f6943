// Small replacement of the data-binding mapper of com.welsalia.wechatloginpay (the WeChat sign-in library, not served here): its bindings are not
// part of this build, so it maps no layouts.
package com.welsalia.wechatloginpay;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
