/*
 * Drives the login screen by wiring the data-binding layout to PhoneInputViewModel. Clicks switch
 * between phone-code and password login modes, open the register, forgot-password and
 * code-verification screens, or return to RentActivity. Network outcomes arrive as LiveData that
 * handleLoginReq observes: a start event leads to code verification, while a login result is saved
 * to KVUtil and triggers loadPrivateKey, whose result is decrypted, stored and ends login by
 * launching RentActivity. The binding field must be assigned in onCreateView before any observer
 * or span handler reads it. setPrivacy turns the agreement sentence into two tappable links that
 * open WebViewActivity.
 */
package com.obneren.standardbicycle.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.libcommon.utils.KVUtil
import com.obneren.shangyustandardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.databinding.PhoneInputFragmentBinding
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.standardbicycle.utilities.encrypt.Util
import com.obneren.standardbicycle.viewmodels.PhoneInputViewModel

class PhoneInputFragment : BaseFragment() {
   /**
    * Built through the InjectorUtils factory and scoped to this fragment, so flags such as
    * isPasword outlive a configuration change.
    */
   private val viewModel: PhoneInputViewModel by viewModels {
      InjectorUtils.providePhoneInputModelFactory()
   }
   /**
    * Assigned only at the end of onCreateView; observers and click handlers read it later, so none
    * of them may run before that assignment.
    */
   private lateinit var bindingPhoneInputFragmentBinding: PhoneInputFragmentBinding
   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {

      val binding = PhoneInputFragmentBinding.inflate(inflater, container, false).apply {
         lifecycleOwner = viewLifecycleOwner
         viewModel = this@PhoneInputFragment.viewModel
         // Back starts RentActivity and finishes the host activity, while the register icon
         // navigates within the login graph.
         clickListener = object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
               when (v?.id) {
                  R.id.iv_back -> {
                     Log.i(TAG, "clickListener--onSingleClick")
                     (requireContext()).let { RentActivity.actionStart(it) }
                     activity?.finish()
                  }
                  com.obneren.standardbicycle.R.id.iv_register -> findNavController().navigate(
                     PhoneInputFragmentDirections.actionPhoneInputFragmentToRegisterFragment()
                  )
               }
            }
         }

         // 隐藏切换环境入口
         tvVehicleYpe.visibility = View.GONE
         // On a first launch, as reported by CommonUtils.getISFirst, the protocol check starts as
         // accepted.
         if (CommonUtils.getISFirst()) {
            this@PhoneInputFragment.viewModel.protocolChecked.value = true
         }
         tvVehicleYpe.setOnClickListener { showListPopulWindow() }
         // Mode switches set isPasword first and only then call loginDataChanged, so the view
         // model re-validates the inputs under the new mode; title and button labels are then
         // updated through the binding field.
         textClickListener = object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
               when (v?.id) {
                  com.obneren.standardbicycle.R.id.phone_psw -> {
                     this@PhoneInputFragment.viewModel.isPasword.value = true
                     this@PhoneInputFragment.viewModel.loginDataChanged()
                     bindingPhoneInputFragmentBinding.tvText.text = "账号密码登录"
                     bindingPhoneInputFragmentBinding.btNext.text = "登录"

                  }
                  com.obneren.standardbicycle.R.id.phoneLogin -> {
                     this@PhoneInputFragment.viewModel.isPasword.value = false
                     this@PhoneInputFragment.viewModel.loginDataChanged()
                     bindingPhoneInputFragmentBinding.tvText.text = "请输入手机号"
                     bindingPhoneInputFragmentBinding.btNext.text = "下一步"

                  }
                  com.obneren.standardbicycle.R.id.forget_password -> {
                     findNavController().navigate(
                        PhoneInputFragmentDirections.actionPhoneInputFragmentToForgetPasswordFragment(
                           1
                        )
                     )
                  }
               }
            }
         }
      }
      // Observers are registered before the binding field is assigned; this holds because LiveData
      // only dispatches to a viewLifecycleOwner observer once the view is started, after
      // onCreateView has returned.
      handleLoginReq()

      bindingPhoneInputFragmentBinding = binding

      // 设置服务协议和隐私政策
      setPrivacy()

      return bindingPhoneInputFragmentBinding.root
   }

   /**
    * 定义处理网络请求相关的响应操作
    */
   private fun handleLoginReq() {

      // Fires when the code request may proceed: it saves the typed phone and passes the account
      // to the verification screen, so account must be non-null here or the !! throws.
      viewModel.start.observe(viewLifecycleOwner, Observer {
         KVUtil.putString("phone", bindingPhoneInputFragmentBinding.etPhone.text.toString())
         val action = PhoneInputFragmentDirections.actionPhoneInputFragmentToVerifyCodeFragment(
            viewModel.account.value!!, 1
         )
         findNavController().navigate(action)
      })

      // While the button is disabled (false) the host's touch filter is on, and vice versa; the
      // cast requires the host to be LoginHostActivity.
      viewModel.btEnable.observe(viewLifecycleOwner, Observer {
         if (null != it) {
            (activity as LoginHostActivity).touchFilterEnabled = !it
         }

      })

      viewModel.showLoading.observe(viewLifecycleOwner, Observer {

        Log.i(TAG,"showLoading--$it")
         if (null != it) showLoading(it)
      })
      // On a successful login the response and any session ID are persisted, then the private key
      // is requested; its result is handled by the privateKey observer below.
      viewModel.loginInfo.observe(viewLifecycleOwner, Observer {
         it?.let {
            KVUtil.putParcelable("loginResp",it)
            if (it.sessionId != null) {
               KVUtil.putString("sessionID", it.sessionId)
            }

            KVUtil.putString("phone", bindingPhoneInputFragmentBinding.etPhone.text.toString())
            viewModel.loadPrivateKey()
         }
      })

      // Decrypts rsaPrivateKey with the account value through ThreeDES and stores the result only
      // when Util.getPrivKey builds a key from it; once rsaPrivateKey is present, RentActivity
      // starts and this activity finishes either way.
      viewModel.privateKey.observe(viewLifecycleOwner, Observer {
         it?.let{
            it.rsaPrivateKey?.let { pri ->
               val accountPrivateKey = ThreeDES.decrypt(viewModel.account.value, pri)
               val privKey = Util.getPrivKey(accountPrivateKey)
               privKey?.let { KVUtil.putString("rsaPrivateKey", accountPrivateKey) }
               (requireContext()).let { RentActivity.actionStart(it) }
               activity?.finish()
            }
         }
      })

      // Failure messages from both requests are shown as toasts; null values are ignored.
      viewModel.privateFail.observe(viewLifecycleOwner, Observer {
         it?.let {
            toast(it)
         }
      })
      viewModel.loginInfoFail.observe(viewLifecycleOwner, Observer {
         it?.let {
            toast(it)
         }
      })


   }

   override fun onResume() {
      super.onResume()
      // Comparing with false skips a null flag, so labels are reset only when phone mode was
      // explicitly chosen.
      if (viewModel.isPasword.value == false) {
         bindingPhoneInputFragmentBinding.tvText.text = "请输入手机号"
         bindingPhoneInputFragmentBinding.btNext.text = "下一步"
      }
   }

   // 切换环境相关逻辑
   private fun showListPopulWindow() {
      // Each label here must match one branch of the item click chain below, or selecting it saves
      // no address.
      val list = ArrayList<String>()
      list.add("201环境")
      list.add("203环境")
      list.add("正式环境")
      list.add("本地张三")
      list.add("本地李四")
      list.add("外网")

      val listPopupWindow = ListPopupWindow(requireActivity())
      listPopupWindow.setAdapter(ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, list))
      listPopupWindow.anchorView = bindingPhoneInputFragmentBinding.tvVehicleYpe
      listPopupWindow.isModal = true
      // Shows the chosen label on the anchor and saves the matching base address through
      // CommonUtils.savepath, then asks the user to restart the app.
      listPopupWindow.setOnItemClickListener { _, _, i, _ ->
         bindingPhoneInputFragmentBinding.tvVehicleYpe.text = list[i]
         if (list[i] == "201环境") {
            CommonUtils.savepath("http://192.168.1.201:5500")
         } else if (list[i] == "203环境") {
            CommonUtils.savepath("http://192.168.1.203:5566")
         } else if (list[i] == "正式环境") {
            CommonUtils.savepath("http://gateway.example")
         } else if (list[i] == "本地张三") {
            CommonUtils.savepath("http://192.168.1.211:5566")
         } else if (list[i] == "本地李四") {
            CommonUtils.savepath("http://192.168.1.252:5566")
         } else if (list[i] == "外网") {
            CommonUtils.savepath("http://203.0.113.10:5511")
         }

         toast("更改配置环境成功,请关闭app进程,重新启动?")
         listPopupWindow.dismiss()
      }
      listPopupWindow.show()

   }

   /**
    * 半角转换为全角
    */
   private fun toDBC(input: String): String {
      // Maps one char to one char, so length and offsets are kept. Space 32 becomes 12288, and any
      // other code below 127 gains 65248, so 'A' (65) becomes 65313. Newline 10 is skipped, and
      // codes from 127 upward, which covers all CJK text, are unchanged.
      val c = input.toCharArray()
      for (i in c.indices) {
         if (c[i].toInt() == 10) {
            continue
         }
         if (c[i].toInt() == 32) {
            c[i] = 12288.toChar()
         } else if (c[i].toInt() < 127) {
            c[i] = (c[i].toInt() + 65248).toChar()
         }
      }
      return String(c)
   }

   // 设置服务协议和隐私政策
   private fun setPrivacy() {
      //待插入字符串文本
      var privacyContent = "登录即表示已阅读并同意《用车服务协议》和《隐私政策》 "
      // Conversion leaves the Chinese sentence as it is and turns only the trailing space into
      // 12288, so the span offsets below still match.
      privacyContent = toDBC(privacyContent)
      //1、创建SpannableString对象
      val spannableString = SpannableString(privacyContent)
      //2、创建ClickableSpan
      val agreementSpan: ClickableSpan = object : ClickableSpan() {
         // Opens the service agreement page by passing its address to WebViewActivity as the url
         // extra.
         override fun onClick(widget: View) {
            val intent = Intent(context!!, WebViewActivity::class.java)
            intent.putExtra("url", "http://h5.agreement.example/html/bikeuserAgree.html")
            startActivity(intent)
         }

         override fun updateDrawState(ds: TextPaint) { //去掉clickable item下划线
            ds.isUnderlineText = false
         }
      }


      val privacySpan: ClickableSpan = object : ClickableSpan() {
         override fun onClick(widget: View) {
            val intent = Intent(context!!, WebViewActivity::class.java)
            intent.putExtra("url", "http://h5.privacy.example/html/intimity.html")
            startActivity(intent)
         }

         override fun updateDrawState(ds: TextPaint) { //去掉clickable item下划线
            ds.isUnderlineText = false
         }
      }
      //3、设置setSpan
      spannableString.setSpan(agreementSpan, 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      val agreementColorSpan = ForegroundColorSpan(
         ContextCompat.getColor(requireContext(), com.obneren.standardbicycle.R.color.colorPrimary)
      )
      // Offsets count chars of the converted sentence. Index 11 is the first 《 and 18 its closing
      // 》, so 11..19 covers the agreement title. 20..26 covers the bracketed privacy title, ending
      // before the trailing space. Editing the text means recounting these.
      spannableString.setSpan(privacySpan, 20, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      val privacyColorSpan = ForegroundColorSpan(
         ContextCompat.getColor(requireContext(), com.obneren.standardbicycle.R.color.colorPrimary)
      )
      // Each range gets its own ForegroundColorSpan, because setting one span object again on a
      // Spannable moves it instead of adding a second copy.
      spannableString.setSpan(agreementColorSpan, 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      spannableString.setSpan(privacyColorSpan, 20, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      //4、setText并设置setMovementMethod事件
      bindingPhoneInputFragmentBinding.tvProtocol.text = spannableString
      // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; without it the
      // links do not react.
      bindingPhoneInputFragmentBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
   }

   override fun onDestroy() {
      super.onDestroy()
      bindingPhoneInputFragmentBinding.etPhone.addTextChangedListener(null)
      bindingPhoneInputFragmentBinding.etPassword.addTextChangedListener(null)
   }
}
