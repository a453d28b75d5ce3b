// Stand-in for the view accessors that the kotlinx.android.synthetic compiler plugin generates for the
// layout fragment_validation_information: each one looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_validation_information

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obneren.standardbicycle.R

/**
 * Unlike the plugin's accessors, these throw when the fragment has no view rather than giving
 * null, and they look up the view again on every access instead of caching it.
 */
val Fragment.mName: TextView get() = requireView().findViewById(R.id.mName)
val Fragment.mCard: TextView get() = requireView().findViewById(R.id.mCard)
val Fragment.mPhone: TextView get() = requireView().findViewById(R.id.mPhone)
val Fragment.mOk: TextView get() = requireView().findViewById(R.id.mOk)
val Fragment.mNext: TextView get() = requireView().findViewById(R.id.mNext)
val Fragment.error_mCard: TextView get() = requireView().findViewById(R.id.error_mCard)
val Fragment.error_mPhone: TextView get() = requireView().findViewById(R.id.error_mPhone)
val Fragment.verify_mCard: EditText get() = requireView().findViewById(R.id.verify_mCard)
val Fragment.verify_mPhone: EditText get() = requireView().findViewById(R.id.verify_mPhone)
val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
