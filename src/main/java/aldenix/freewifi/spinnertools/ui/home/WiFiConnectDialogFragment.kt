/*
 * Asks for the password of one Wi-Fi network and tries to join it through WifiUtils, showing a
 * loading dialog while it waits. The network name is passed in the fragment arguments by
 * newInstance and read back in initArgs, so the dialog should be built through newInstance. A tap
 * on the connect view first checks that a password was typed, then notifies the callback and
 * starts the connection. Every outcome hides the loading dialog and dismisses this dialog;
 * failures then show a toast, and success is reported to the callback after a short delay.
 */
package aldenix.freewifi.spinnertools.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.dialog.BaseDialogFragment
import com.thanosfisherman.wifiutils.WifiUtils
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.FragmentWiFiConnectDialogBinding
import aldenix.freewifi.spinnertools.ui.common.LoadingDialogFragment
import com.base.common.thread.MainHandler
import lib.common.core.util.DensityUtils
import shared.base.kit.util.ToastUtils

class WiFiConnectDialogFragment : BaseDialogFragment() {
    /**
     * Empty until initArgs copies the "ssid" argument; a dialog built without arguments keeps the
     * empty name.
     */
    private var ssid: String = ""
    private lateinit var binding: FragmentWiFiConnectDialogBinding
    /**
     * Held only in this field, not in arguments, so a dialog the system re-creates has no callback
     * until setCallback is called again.
     */
    private var callback: Callback? = null
    private var loadingDialog: LoadingDialogFragment? = null

    interface Callback {
        fun onConnect()
        fun onSuccess()
    }

    /**
     * Returns this dialog so the call can be chained after newInstance.
     */
    fun setCallback(callback: Callback?) = apply {
        this.callback = callback
    }

    private fun hideLoading() {
        loadingDialog?.dismissAllowingStateLoss()
    }

    private fun showLoading() {
        // The loading dialog is created once and reused for later attempts on the same dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance()
        }
        loadingDialog?.showDialog(mContext)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentWiFiConnectDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun initArgs() {
        arguments?.let {
            this.ssid = it.getString("ssid", "")
        }
    }

    override fun getDialogWidth() = DensityUtils.dp2px(mContext, 305f)
    override fun isCancelableOnTouchOutside() = true

    private fun showTitle() {
        val title = getString(R.string.wifi_connect_enter_to_connect, ssid)
        binding.tvTitle.text = title
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
        showTitle()
    }

    private fun hasPassword(): Boolean {
        return !TextUtils.isEmpty(binding.edtPassword.text)
    }

    private fun bindClickListeners() {
        binding.imageView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.titleView.setOnClickListener {
            // An empty field blocks the attempt with a toast, and onConnect is not called.
            if (!hasPassword()) {
                ToastUtils.showText(mContext, "\u8bf7\u8f93\u5165\u5bc6\u7801")
                return@setOnClickListener
            }
            callback?.onConnect()
            connect()
        }
    }

    private fun onConnectSucceeded() {
        hideLoading()
        dismissAllowingStateLoss()
        // onSuccess runs on the main handler 500 ms after this dialog has been dismissed.
        MainHandler.get().postDelayed({
            callback?.onSuccess()
        }, 500L)
    }

    private fun showErrorAndDismiss(errorMessage: String) {
        hideLoading()
        ToastUtils.showText(mContext, errorMessage)
        dismissAllowingStateLoss()
    }

    private fun onConnectFailed() {
        showErrorAndDismiss("\u8fde\u63a5\u5931\u8d25")
    }

    private fun connect() {
        showLoading()
        val password = binding.edtPassword.text.toString()
        // The timeout is 30 * 1000 = 30000 ms; the listener below receives either success or one
        // failure code.
        WifiUtils.withContext(mContext).connectWith(ssid, password).setTimeout(30 * 1000L)
                .onConnectionResult(object : ConnectionSuccessListener {
                    override fun success() {
                        onConnectSucceeded()
                    }

                    override fun failed(errorCode: ConnectionErrorCode) {
                        // Scan, authentication and timeout failures each get their own message;
                        // user cancellation and every other code share the generic message of
                        // onConnectFailed.
                        when (errorCode) {
                            ConnectionErrorCode.COULD_NOT_SCAN -> {
                                showErrorAndDismiss("\u94fe\u63a5\u592a\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002")
                            }

                            ConnectionErrorCode.USER_CANCELLED -> {
                                onConnectFailed()
                            }

                            ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED -> {
                                showErrorAndDismiss("\u5bc6\u7801\u9519\u8bef\uff0c\u94fe\u63a5\u5931\u8d25\u3002")
                            }

                            ConnectionErrorCode.TIMEOUT_OCCURRED -> {
                                showErrorAndDismiss("\u94fe\u63a5\u8d85\u65f6\u3002")
                            }

                            else -> {
                                onConnectFailed()
                            }
                        }
                    }
                }).start()
    }

    companion object {
        @JvmStatic
        fun newInstance(ssid: String): WiFiConnectDialogFragment {
            val dialog = WiFiConnectDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("ssid", ssid)
            }
            return dialog
        }
    }
}
