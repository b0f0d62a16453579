/*
 * A dialog with a close button and a button that opens the Wi-Fi settings through
 * openWifiSettings; either tap dismisses it, allowing state loss. It is 305 dp wide, can be
 * cancelled by touching outside, and newInstance gives it an empty arguments Bundle, which
 * initData only checks for null.
 */
package aldenix.freewifi.spinnertools.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.dialog.BaseDialogFragment
import lib.common.core.util.DensityUtils
import aldenix.freewifi.spinnertools.databinding.FragmentNoNetDialogBinding
import wifi.util.openWifiSettings

class NoNetDialogFragment: BaseDialogFragment() {

    private lateinit var binding: FragmentNoNetDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentNoNetDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        // Returns early when there are no arguments; a dialog made through newInstance has an
        // empty Bundle, so it gets past this check.
        val arguments = this.arguments ?: return
    }

    override fun initView(view: Bundle?) {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // 关闭按钮
        binding.imageView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 去开启按钮
        binding.textView.setOnClickListener {
            openWifiSettings(mContext)
            // The dialog is dismissed right after the settings screen is launched, so it is
            // already gone when the user comes back.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = NoNetDialogFragment().apply {
            arguments = Bundle()
        }
    }

    // 弹窗配置
    override fun getWidth(): Int = DensityUtils.dp2px(mContext, 305f)

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }
}
