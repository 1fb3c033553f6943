// Stand-in for the ByteDance downloader's notification handler of one download (only its type is used).
package com.ss.android.socialbase.downloader.yo;

public interface fm_2 {
}
