// Stand-in for the view accessors that the kotlinx.android.synthetic compiler plugin generates for the
// layout fragment_report_violation: each one looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_report_violation

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.views.flowlayout.TagFlowLayout

/**
 * Unlike the plugin's accessors, these throw when the fragment has no view rather than giving
 * null, and they do not cache the view.
 */
val Fragment.tv_action_scan: TextView get() = requireView().findViewById(R.id.tv_action_scan)
val Fragment.tv_action_scan1: TextView get() = requireView().findViewById(R.id.tv_action_scan1)
val Fragment.tv_action_scan2: TextView get() = requireView().findViewById(R.id.tv_action_scan2)
val Fragment.flowlayout: TagFlowLayout get() = requireView().findViewById(R.id.flowlayout)
