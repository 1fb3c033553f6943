// Small replacement of the data-binding mapper of com.welsalia.qqlogin (the QQ sign-in library, not served here): its bindings are not
// part of this build, so it maps no layouts.
package com.welsalia.qqlogin;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
