/*
 * Robolectric tests of app start. They check that the application sets the network base URL and
 * creates the notification channels. They also cover the splash screen's consent dialog: on first
 * launch it either records consent under "isShow" and opens RentActivity, or closes the app. On
 * later launches the dialog is skipped. Each test starts from AppStart.awaitSetup() and an emptied
 * KVUtil store. The consent tests drain the main looper before finding the dialog by its fragment
 * tag, and again after the click.
 */
package com.obneren.standardbicycle

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libnetwork.basenet.ServiceCreator
import com.obneren.standardbicycle.ui.launchfragment.SplashHostActivity
import com.obneren.standardbicycle.ui.rent.RentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun setUp() {
        AppStart.awaitSetup()
        // Without this clear, the "isShow" flag written when one test accepts consent would send
        // the next test's splash straight to the map.
        KVUtil.removeAll()
    }

    @Test
    fun applicationSetsUpNetworkAndChannels() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is APPApplication)
        // Equality with the "gateway" system property shows that the base URL was read from it.
        assertEquals(System.getProperty("gateway"), ServiceCreator.BASE_URL)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel("channelUser"))
        assertNotNull(manager.getNotificationChannel("channelRent"))
    }

    @Test
    fun networkIsSetUpBeforeTheApplicationHandsOverToTheFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as APPApplication
        // Clearing BASE_URL first means only this second onCreate can set it again, so the
        // assertion proves onCreate itself sets the URL.
        ServiceCreator.BASE_URL = null
        app.onCreate()
        assertEquals(System.getProperty("gateway"), ServiceCreator.BASE_URL)
    }

    @Test
    fun firstLaunchShowsConsentAndAcceptingOpensMap() {
        val activity = Robolectric.buildActivity(SplashHostActivity::class.java).setup().get()
        // Runs the dialog fragment's pending commit; before that, findFragmentByTag returns null
        // and the cast in consentDialog fails.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = consentDialog(activity)
        dialog.requireView().findViewById<View>(R.id.privacy_protocol_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(KVUtil.getBool("isShow", false))
        // nextStartedActivity pops the recorded intent; only its target class name is compared.
        assertEquals(RentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun decliningClosesTheApp() {
        val activity = Robolectric.buildActivity(SplashHostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        consentDialog(activity).requireView().findViewById<View>(R.id.privacy_protocol_no).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(KVUtil.getBool("isShow", false))
        // Null means declining started no activity at all, yet the splash still finishes.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterLaunchGoesStraightToMap() {
        KVUtil.putBool("isShow", true)
        // With the flag set before creation, no dialog is involved, and the map's intent is
        // already recorded once setup() returns.
        val activity = Robolectric.buildActivity(SplashHostActivity::class.java).setup().get()
        assertEquals(RentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * Looks the dialog up by the tag it was shown under; the unchecked cast throws if the fragment
     * is absent.
     */
    private fun consentDialog(activity: SplashHostActivity): DialogFragment =
        activity.supportFragmentManager.findFragmentByTag("PrivacyProtocolDialogFragment") as DialogFragment
}
