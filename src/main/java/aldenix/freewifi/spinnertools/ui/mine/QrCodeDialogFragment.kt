package aldenix.freewifi.spinnertools.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.dialog.BaseDialogFragment
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.FragmentQrCodeDialogBinding

/**
 * Bottom sheet offering to save the QR code. The save action is a constructor argument, not held
 * in arguments, so a re-created sheet has none.
 */
class QrCodeDialogFragment(private val saveCallback: () -> Unit = {}) : BaseDialogFragment() {
    private lateinit var binding: FragmentQrCodeDialogBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentQrCodeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun getThemeResId(): Int = R.style.BottomDialogTheme

    override fun getGravity() = Gravity.BOTTOM

    override fun initArgs() {
        arguments
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A sheet the system re-creates has lost its save action, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Dismisses first so the sheet closes before the save starts. The title view only closes.
        binding.subtitleView.setOnClickListener {
            dismiss()
            saveCallback()
        }
        binding.titleView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
