/*
 * Shows a non-dismissable consent dialog whose text, permission rows and agreement links are
 * filled in by initViews in a fixed order. It also records the user's choice. Tapping headerText
 * stores the accepted flag and the first-enter time, dismisses the dialog, and tells the host
 * activity through IAgreementCallback.onFinished when the host implements it. Tapping agreeText
 * instead finishes the host activity. The only state is the view binding, which is created in
 * onCreateView and must exist before initViews or onClick run.
 */
package aldenix.freewifi.spinnertools.ui.splash

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.android.base.activity.WebViewActivity
import com.android.base.dialog.BaseDialogFragment
import shared.toolkit.android.prefs.Preferences
import lib.common.core.util.DensityUtils
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.AgreementDialogFragmentBinding

class AgreementDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var binding: AgreementDialogFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // attachToRoot is false because the dialog framework attaches the returned root itself.
        binding = AgreementDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returning false keeps the dialog open on outside taps, so it can only close through one of
     * the two clickable texts.
     */
    override fun isDismissOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogWidth(): Int {
        // Converts a 305 dp width to pixels for the current screen density, so the dialog has the
        // same physical width on every device.
        return DensityUtils.dp2px(fragmentContext, 305f)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setDescriptionText()
        setupPermissionItems()
        setupAgreementText()
        bindClickListeners()
    }

    /**
     * The views are compared by reference with ===, so only the two views registered in
     * bindClickListeners trigger an action; any other view is ignored.
     */
    override fun onClick(v: View) {
        if (v === binding.headerText) {
            Preferences.save(fragmentContext, "key_user_agreement_ok", true)
            Preferences.getInstance().putLong("key_first_enter_timestamp", System.currentTimeMillis()) // 记录首次进入APP时间
            // The dialog is dismissed before the callback runs, and the state-loss-tolerant
            // variant avoids an exception if the host has already saved its state.
            dismissAllowingStateLoss()

            val activity = getActivity()
            if (activity is IAgreementCallback) {
                activity.onFinished()
            }
        }  else if (v === binding.agreeText) {
            // Closing the activity without writing the preference means the dialog appears again
            // on the next launch.
            getActivity()?.finish()
        }
    }

    private fun setDescriptionText() {
        // The description string is a format whose argument is the app name.
        binding.tvDesc.text = getString(R.string.des_app_policy, getString(R.string.app_name))
    }

    /**
     * The tip string is a format that embeds both link labels. Each label is located in the final
     * text and given a colour span plus a clickable span over the same range.
     */
    private fun setupAgreementText() {
        val userAgreementLabel = getString(R.string.agreement_service)
        val privacyPolicyLabel = getString(R.string.agreement_privacy)
        val message = getString(R.string.agreement_tip, userAgreementLabel, privacyPolicyLabel)
        val styledMessage = SpannableString(message)

        // 设置用户协议链接
        val userStart = message.indexOf(userAgreementLabel)
        val userEnd = userStart + userAgreementLabel.length
        styledMessage.setSpan(
            ForegroundColorSpan(Color.parseColor("#3886F5")), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        styledMessage.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(fragmentContext, userAgreementLabel,
                        "https://policy.example/wifi/user_policy.html")
            }
        }, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置隐私协议链接
        val privacyStart = message.indexOf(privacyPolicyLabel)
        val privacyEnd = privacyStart + privacyPolicyLabel.length
        styledMessage.setSpan(
            ForegroundColorSpan(Color.parseColor("#3886F5")), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        styledMessage.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    fragmentContext, privacyPolicyLabel,
                    "https://policy.example/wifi/private_policy.html"
                )
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvAgreementTip.text = styledMessage
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects, and the links would not open.
        binding.tvAgreementTip.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Fills the three reused permission row layouts with an icon, a title and a description each.
     * The order of the assignments does not affect the result.
     */
    private fun setupPermissionItems() {
        binding.secondPermission.iconView.setImageResource(R.drawable.ic_agreement_special_storage)
        binding.secondPermission.descriptionView.setText(R.string.des_permission_usage)
        binding.secondPermission.titleView.setText(R.string.permission_phone_usage)

        binding.thirdPermission.iconView.setImageResource(R.drawable.ic_agreement_special_file)
        binding.thirdPermission.descriptionView.setText(R.string.des_permission_disk)
        binding.thirdPermission.titleView.setText(R.string.permission_read_and_write_disk)

        binding.firstPermission.iconView.setImageResource(R.drawable.ic_agreement_special_gps)
        binding.firstPermission.descriptionView.setText(R.string.des_permission_gps)
        binding.firstPermission.titleView.setText(R.string.permission_gps)
    }

    private fun bindClickListeners() {
        binding.headerText.setOnClickListener(this)
        binding.agreeText.setOnClickListener(this)
    }

    /**
     * Left empty, so dismissal needs no extra handling here.
     */
    override fun onAgreementDismissed() {
    }

    companion object {
        fun newInstance(): AgreementDialogFragment {
            val instance = AgreementDialogFragment()
            val args = Bundle()
            // An empty arguments bundle is attached, so the fragment carries no parameters.
            instance.setArguments(args)
            return instance
        }

        fun show(activity: FragmentActivity) {
            val instance = newInstance()
            // The tag names this dialog within the activity's support fragment manager.
            instance.show(activity.getSupportFragmentManager(), "AgreementDialogFragment")
        }
    }
}
