/*
 * Runs the identity check screen, where the user enters a name and an ID card number, data-bound
 * to UserCenterViewModel. onCreate reads the launch "type" extra, registers LiveData observers and
 * raises the keyboard; the observers then react to the verification result, the free-apply lookup
 * and the loading state. A successful check either offers a free-apply dialog or closes through
 * fins, which returns RESULT_OK with VERIFY_NAME and, for type 1, also posts to the
 * "VerifyNameActivity" bus channel. A false result sends the user to VerificationCardActivity, and
 * that screen's bus event later closes this one the same way.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.obneren.libcommon.view.showSoftInput
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.StandardBaseActivity
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.databinding.ActivityVerifyNameBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import com.obneren.standardbicycle.views.CustomKeyboardEditText
import com.obneren.standardbicycle.views.popup.IosAlertDialog
import java.util.regex.Pattern

class VerifyNameActivity : StandardBaseActivity() {

    companion object {
        const val VERIFY_NAME = "VERIFY_NAME"
        fun getStartIntent(context: Context): Intent {
            return Intent(context, VerifyNameActivity::class.java)
        }

        fun getStartIntentFromMap(context: Context): Intent {
            val intent = Intent(context, VerifyNameActivity::class.java)
            // Type 1 makes fins and the bus observer also post to the "VerifyNameActivity" channel
            // after finishing.
            intent.putExtra("type", 1)
            return intent
        }
    }

    private lateinit var binding: ActivityVerifyNameBinding
    /**
     * Launch mode: 0 by default and 1 from getStartIntentFromMap; a value of 3 makes both close
     * paths finish without setting a result.
     */
    private var type = 0
    val viewModel by viewModels<UserCenterViewModel> { InjectorUtils.provideUserCenterViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_verify_name
        )
        // Defaults to 0, and getStartIntentFromMap sets it to 1.
        type = intent.getIntExtra("type", 0)
        binding.lifecycleOwner = this
        binding.bindViewModel = viewModel
        initListeners()
        binding.ivBack.setOnClickListener { finish() }
        // Posting defers the keyboard request until the field has been attached and laid out.
        binding.etName.post {
            binding.etName.showSoftInput()
        }
    }

    private fun initListeners() {
        // Fires when the card binding flow reports back, and ends this screen with the same result
        // logic as fins.
        LiveDataBus["VerificationCardActivity"].observe(this, {
            if (type == 3) {
                finish()
            } else {
                val intent = Intent()
                intent.putExtra(VERIFY_NAME, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
                if (type == 1) {
                    LiveDataBus["VerifyNameActivity"].value = 1
                }
            }
        })

        // A non-null value opens CenterHostActivity on its ID card page. In both cases the screen
        // then closes through fins.
        viewModel.freeApplyBen.observe(this,  {
            if (it != null) {
                startActivity(CenterHostActivity.getStartIntent(this, it, CenterHostActivity.IDCARD))
            }
            fins()
        })

        viewModel.verifyResult.observe(this, {
            showLoading(false)
            // The value is nullable, so it is compared explicitly. A null value only clears the
            // loading indicator.
            if (it != null && it == true) {
                toast(this, "实名认证成功")
                // When mIsFree is 0, the dialog is offered. Its positive button calls
                // getFreeApply, whose answer arrives through the freeApplyBen observer above.
                if (viewModel.mIsFree == 0) {
                    IosAlertDialog(this).builder().setTitle("实名认证成功")
                        .setMsg("如果您的身份证地址为上虞可进行免押骑行申请")
                        .setPositiveButton("去免押", View.OnClickListener {
                            viewModel.getFreeApply()
                        }).setNegativeButton("返回", View.OnClickListener {
                            fins()
                        }).show()
                } else {
                    fins()
                }
            } else if (it != null && it == false) {
                IosAlertDialog(this)
                    .builder()
                    .setTitle("")
                    .setMsg("检测到您的实名信息下办理了卡\n需要绑定卡后才可完成实名")
                    .setPositiveButton("绑定卡") {
                        startActivity(
                            Intent(
                                this,
                                VerificationCardActivity::class.java
                            ).apply {
                                // The fields are read when the button is tapped, so the card
                                // screen receives exactly what is typed at that moment.
                                putExtra("name", findViewById<EditText>(R.id.et_name).text.toString())
                                putExtra(
                                    "card",
                                    findViewById<CustomKeyboardEditText>(R.id.et_id_card).text.toString()
                                )
                            })
                    }
                    .setNegativeButton("取消") {
                    }
                    .show()
            }
        })

        viewModel.showLoading.observe(this,  { if (it != null) showLoading(it) })
    }

    // Accepts only Chinese characters
    var typeFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val p: Pattern = Pattern.compile("[\u4E00-\u9FA5]+")
        // The source is the inserted text. If any character falls outside U+4E00–U+9FA5, returning
        // "" drops the whole insertion, so pasting "张a" adds nothing. A deletion has an empty
        // source, which fails the match but is replaced by "" anyway, so deleting still works.
        val m = p.matcher(source.toString())
        if (!m.matches()) "" else null
    }

    internal fun fins() {
        if (type == 3) {
            finish()
        } else {
            val intent = Intent()
            intent.putExtra(VERIFY_NAME, true)
            setResult(Activity.RESULT_OK, intent)
            finish()
            // The bus value is set after finish, and it still reaches any other observer of that
            // channel.
            if (type == 1) {
                LiveDataBus["VerifyNameActivity"].value = 1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigning filters replaces the whole array, so any filters from the layout are discarded
        // on each resume.
        findViewById<EditText>(R.id.et_name).filters = arrayOf(typeFilter)
    }

    override fun closePopupWindow() {
        super.closePopupWindow()
        // Besides the base popup, this also dismisses the ID card field's own keyboard window if
        // it is showing.
        if (findViewById<CustomKeyboardEditText>(R.id.et_id_card).mKeyboardWindow.isShowing) findViewById<CustomKeyboardEditText>(
            R.id.et_id_card
        ).mKeyboardWindow.dismiss()
    }

}
