/*
 * Feedback screen that hands the typed content and contact to FeedbackViewModel and shows each
 * result the view model posts as a toast. A long press on the screenshot image asks for storage
 * permissions. If they are granted, it opens a bottom sheet whose save action calls the view
 * model's QR code save.
 */
package aldenix.freewifi.spinnertools.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.tbruyelle.rxpermissions2.RxPermissions
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.ActivityFeedbackBinding
import aldenix.freewifi.spinnertools.ui.common.ToolBarActivity
import gadget.common.file.core.util.KeyboardUtils
import shared.base.kit.util.ToastUtils
import common.base.core.util.AppContext

class FeedbackActivity : ToolBarActivity<FeedbackViewModel, ActivityFeedbackBinding>() {
    override fun getLayoutId() = R.layout.activity_feedback
    override fun initToolbar() {
        setTitle(getString(R.string.my_like_feedback))
    }

    override fun showBackButton() = true

    override fun initData(savedInstanceState: Bundle?) {
        bindListeners()
        observeResult()
    }

    private fun observeResult() {
        viewModel.result.observe(this, ErrorToastObserver)
    }

    /**
     * Result values are string resource ids, so the observer shows them directly; a null value
     * shows nothing. It uses the application context, so it holds no reference to this activity.
     */
    private object ErrorToastObserver : Observer<Int> {
        override fun onChanged(errorCode: Int?) {
            errorCode?.let {
                ToastUtils.showRes(AppContext.getApp(), it)
            }
        }
    }

    private fun bindListeners() {
        // Only the keyboard's done action on the contact field submits the form.
        binding.etContact.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitFeedback(v)
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener true
        }
        binding.submitButton.setOnClickListener {
            submitFeedback(it)
        }
        binding.screenshotImage.setOnLongClickListener {
            checkPermission()
            true
        }
    }

    @SuppressLint("CheckResult")
    private fun checkPermission() {
        RxPermissions(this)
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe {
                    // it is true only when both requested permissions are granted.
                    if (it) {
                        QrCodeDialogFragment {
                            viewModel.saveWeChatQrCode()
                        }.showDialog(this)
                    } else {
                        ToastUtils.showRes(this, R.string.toast_permission_required)
                    }
                }

    }

    /**
     * Hides the soft keyboard from the view that triggered the submit, after handing both fields
     * to the view model.
     */
    private fun submitFeedback(v: View) {
        val contact = binding.etContact.text.toString()
        val content = binding.etContent.text.toString()
        viewModel.submitUserFeedback(content, contact)
        KeyboardUtils.hideSoftInput(v)
    }
}
