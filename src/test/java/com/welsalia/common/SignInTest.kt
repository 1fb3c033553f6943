/*
 * Checks that launching the login screen with no user set signs someone in and finishes it with
 * RESULT_OK, while the account still reads as non-VIP, so ads may show.
 */
package com.welsalia.common

import android.app.Activity
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.util.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in gives a local user; the membership check still says unpaid, so ads stay on. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signInGivesAUserButNoMembership() {
        // Clearing the global user first makes the test start logged out, whatever an earlier test
        // left in the shared live data.
        AhzyGlobalLiveData.oAhzyUserLiveData.value = null
        assertFalse(AccountUtil.isLoggedIn())

        // setup() runs create, start and resume, and the assertions right after it show that the
        // login completes in that lifecycle with no click.
        val login = Robolectric.buildActivity(AhzyLoginActivity::class.java).setup().get()

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(login.isFinishing)
        assertTrue(AccountUtil.isLoggedIn())
        assertTrue(AhzyGlobalLiveData.oAhzyUserLiveData.value!!.id > 0)
        assertFalse(AccountUtil.isVip())
        assertTrue(AccountUtil.canShowAd())
    }
}
