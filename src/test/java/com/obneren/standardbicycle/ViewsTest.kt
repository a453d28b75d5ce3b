/*
 * Three Robolectric checks of shared UI pieces. The first checks that CornerShapeButton paints a
 * background over its centre once laid out. The second checks that both image-binding helpers give
 * Glide a crop-then-round transformation when a radius is passed; it reads the Glide request back
 * from the view tag and its private options by reflection. The third checks that the check-box
 * list adapters keep each row's checked state with its bean when a row is rebound, driving a
 * single holder through reuseRow().
 */
package com.obneren.standardbicycle

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.SingleRequest
import com.google.gson.Gson
import com.obneren.libcommon.utils.PixUtils
import com.obneren.libcommon.view.CornerShapeButton
import com.obneren.standardbicycle.adapters.FaultUploadAdapter
import com.obneren.standardbicycle.adapters.RefundReasonAdapter
import com.obneren.standardbicycle.adapters.ReportViolationAdapter
import com.obneren.standardbicycle.adapters.setStandardImageUrl
import com.obneren.standardbicycle.adapters.setStandardImageUrlByGender
import com.obneren.standardbicycle.data.reqandresp.rent.FaultBean
import com.obneren.standardbicycle.data.reqandresp.user.RefundReasonBean
import com.obneren.standardbicycle.data.reqandresp.user.ReportTypeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shared views, image binding and check-box lists that the screens build on. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun cornerButtonBackgroundFillsTheButtonOnceItHasASize() {
        // A bare Activity is enough to give the button a window to live in.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = CornerShapeButton(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(button, FrameLayout.LayoutParams(100, 40)) })
        // Idling the main looper runs the pending layout that gives the button its 100×40 size;
        // the pixel check depends on the background having been sized to it.
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        button.background.draw(Canvas(bitmap))
        // (50, 20) is the centre of the 100×40 bitmap.
        assertEquals(Color.WHITE, bitmap.getPixel(50, 20))
    }

    @Test
    fun imagesWithARadiusAreCroppedThenRounded() {
        val views = List(2) { ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(100, 100) } }
        // The file does not need to exist: only the request that the helper builds is inspected,
        // not what it loads.
        setStandardImageUrl(views[0], "missing.png", false, 8)
        setStandardImageUrlByGender(views[1], "missing.png", false, 8, 1)
        for (view in views) {
            // Glide stores the request on the view under this tag id; the cast fails if the helper
            // started no request for the view.
            val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as SingleRequest<*>
            // requestOptions is private in SingleRequest, so it is read by reflection.
            val options = SingleRequest::class.java.getDeclaredField("requestOptions").apply { isAccessible = true }
                .get(request) as BaseRequestOptions<*>
            // The expected transformation lists CenterCrop before RoundedCorners, with the 8 dp
            // radius converted to pixels by PixUtils.dp2px.
            assertEquals(MultiTransformation(CenterCrop(), RoundedCorners(PixUtils.dp2px(8))), options.transformations[Bitmap::class.java])
        }
    }

    @Test
    fun reusedCheckBoxRowsShowTheirOwnBeansChoice() {
        val refund = RefundReasonAdapter()
        // The first bean() call has no type argument; Kotlin infers it from the list element type
        // fixed by the explicit type on the second call.
        refund.submitList(listOf(bean("""{"id":"1","name":"车况差"}"""), bean<RefundReasonBean>("""{"id":"2","name":"不常用"}""")))
        // The same reuse check runs for all three adapters; each lambda reads that adapter's
        // chosen set after the rebinding.
        reuseRow(refund) { refund.chooseItems }
        val violation = ReportViolationAdapter()
        violation.submitList(listOf(bean("""{"id":1,"name":"乱停"}"""), bean<ReportTypeBean>("""{"id":2,"name":"占道"}""")))
        reuseRow(violation) { violation.chooseItems }
        val fault = FaultUploadAdapter()
        fault.submitList(listOf(bean("""{"id":1,"name":"刹车"}"""), bean<FaultBean>("""{"id":2,"name":"车铃"}""")))
        reuseRow(fault) { fault.chooseItems }
    }

    /** Checks the first bean's row, binds the row to the second bean and back again. */
    private fun <VH : RecyclerView.ViewHolder> reuseRow(adapter: ListAdapter<*, VH>, chosen: () -> Set<*>) {
        // One holder is created and reused for every bind, as when a row scrolls off and back on;
        // the FrameLayout only serves as the parent for inflation.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        val box = holder.itemView.findViewById<CheckBox>(R.id.checkbox)
        box.performClick()
        adapter.onBindViewHolder(holder, 1)
        // Binding the second, unchosen bean must clear the box, so a checked state cannot linger
        // in the reused view.
        assertFalse(box.isChecked)
        adapter.onBindViewHolder(holder, 0)
        // Rebinding the first bean must restore the check from the adapter's own record.
        assertTrue(box.isChecked)
        // Exactly one chosen entry shows that the rebinding neither dropped the first choice nor
        // added another.
        assertEquals(1, chosen().size)
    }

    /**
     * reified lets Gson receive the bean class from the type argument.
     */
    private inline fun <reified T> bean(json: String): T = Gson().fromJson(json, T::class.java)
}
