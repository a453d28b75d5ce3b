/*
 * Drives the app by hand under Robolectric. start() prepares the backend, location, permissions
 * and network, opens the launcher activity, then runs each step from the "steps" property against
 * the current screen. After every step, idle() lets the main looper and background threads settle,
 * and launch() replaces the current activity with any activity the step started. show() then
 * renders the activity window and every open dialog into a PNG and prints their visible texts.
 * roots() and dialogsOf() supply the list of window roots, so both view lookup and capture see
 * dialogs as well as the activity.
 */
package com.obneren.standardbicycle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.amap.api.location.AMapLocationClient
import com.igexin.sdk.PushManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The README's start command: launches the app's launcher activity from the manifest under
 * Robolectric, against the backend replacement (whose push messages reach the app through the push
 * stand-in), on a validated network, with location granted and set near the gateway's sites, then
 * carries out the steps given in the system
 * property "steps" (comma-separated: "click:<view id name>", "type:<view id name>=<text>" or
 * "code:<view id name>", which types the last SMS code that the backend replacement sent).
 * After each step it saves a picture of the screen to target/screen-N.png and prints the visible
 * texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // awaitSetup returns the backend the app talks to; its SMS codes and push messages are
        // read back further down.
        val server = AppStart.awaitSetup()
        val app = RuntimeEnvironment.getApplication()
        // Push payloads are posted to the main looper instead of being delivered on the server's
        // thread, so they reach the app during the next idle() like any other UI work.
        server.setPushListener { _, _, payload ->
            Handler(Looper.getMainLooper()).post { PushManager.getInstance().deliverTransmitMessage(payload.toByteArray()) }
        }
        AMapLocationClient.setCurrentLocation(30.2741, 120.1551)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        online()
        // The launch intent's component names the launcher activity; the !! fails if the package
        // declares none.
        var activity: Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show(activity, 0)
        // Example: steps "type:et_phone=139,click:bt_send" run two steps and save screen-1.png and
        // screen-2.png after screen-0.png; blank entries such as one after a trailing comma are
        // dropped.
        System.getProperty("steps", "").split(',').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val (action, arg) = step.split(':', limit = 2)
            // For "type:et_phone=139" the name is "et_phone"; for a click without "=" the whole
            // argument is the name.
            val name = arg.substringBefore('=')
            // The id name is resolved against the app package at run time and looked up in the
            // activity window first, then in each open dialog, so views inside dialogs can be used
            // too.
            val view = roots(activity).firstNotNullOfOrNull { it.findViewById<View>(app.resources.getIdentifier(name, "id", app.packageName)) }
                ?: error("no view $name on screen")
            // Any action other than "type" and "code" is treated as a click; "type" and "code"
            // require the view to be an EditText, or the cast throws.
            when (action) {
                "type" -> (view as EditText).setText(arg.substringAfter('='))
                "code" -> (view as EditText).setText(server.lastSmsCode())
                else -> view.performClick()
            }
            idle()
            // nextStartedActivity also removes the intent from the queue, so each started activity
            // is launched once; the previous activity is left as it is.
            shadowOf(activity).nextStartedActivity?.let { activity = launch(it) }
            show(activity, i + 1)
        }
    }

    private fun launch(intent: Intent): Activity {
        val component = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start, resume and becoming visible before
        // idle() runs.
        val activity = Robolectric.buildActivity(component, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() {
        // Twenty rounds of 50 ms looper time plus 50 ms real sleep give about one second of each:
        // the looper time fires delayed posts, and the sleep lets background threads finish and
        // post their results back.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun roots(activity: Activity): List<View> {
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.let { dialogsOf(it) } ?: emptyList()
        // The activity window is always first; show() depends on that order when it drops it to
        // draw only the dialogs on top.
        return listOf(activity.window.decorView) + dialogs.mapNotNull { it.dialog?.window?.decorView }
    }

    /**
     * Recurses into child fragment managers so dialogs opened by nested fragments are found;
     * fragments with showsDialog false are embedded views, not windows, and are skipped.
     */
    private fun dialogsOf(manager: FragmentManager): List<DialogFragment> = manager.fragments.flatMap {
        (if (it is DialogFragment && it.showsDialog) listOf(it) else emptyList()) + dialogsOf(it.childFragmentManager)
    }

    private fun show(activity: Activity, n: Int) {
        val decor = activity.window.decorView
        // Sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, as a decor view has before its first layout.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        roots(activity).drop(1).forEach { root ->
            canvas.drawColor(0x66000000)
            canvas.save()
            // Dialogs are centred: for a 1080×1920 screen and an 800×400 dialog the offset is
            // (140, 760).
            canvas.translate((bitmap.width - root.width) / 2f, (bitmap.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screen-$n.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen $n: ${activity.javaClass.simpleName}, picture ${file.path}")
        roots(activity).forEach { printTexts(it) }
    }

    private fun printTexts(view: View) {
        // isShown checks the view and all its ancestors, so a hidden group silences its whole
        // subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
