/*
 * Profile tab that shows the app version in the About row and makes three other rows clickable.
 * The feedback row opens FeedbackActivity. The privacy and user policy rows open WebViewActivity
 * pages titled with the same strings as their rows. initView sets up icons, titles and click
 * listeners, and loadData then fills in the version text.
 */
package aldenix.freewifi.spinnertools.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.base.activity.WebViewActivity
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.MineFragmentBinding
import aldenix.freewifi.spinnertools.ui.common.ToolBarFragment
import app.lib.base.util.AppUtils

class MineFragment : ToolBarFragment<MineViewModel, MineFragmentBinding>(), View.OnClickListener {

    override fun getLayoutId() = R.layout.mine_fragment

    override fun initToolbar() {
        setToolbarTitle(getString(R.string.menu_mine))
    }

    override fun isTransparentBackground() = true

    override fun initView(savedInstanceState: Bundle?) {
        bindMenuItems()
    }

    override fun loadData() {
        showAboutUsVersion()
    }

    /**
     * Every clickable row shares this listener, so the tapped view is matched against each row
     * container; the About row has no listener and never reaches here.
     */
    override fun onClick(v: View) {
        if (v == binding.secondItem.container) {
            val context = mContext
            val intent = Intent(context, FeedbackActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else if (v == binding.thirdItem.container) {
            WebViewActivity.start(mContext, getString(R.string.mine_user_privacy), "https://policy.example/wifi/private_policy.html")
        } else if (v == binding.fourthItem.container) {
            WebViewActivity.start(mContext, getString(R.string.mine_user_policy), "https://policy.example/wifi/user_policy.html")
        }
    }

    private fun showAboutUsVersion() {
        // The About row shows a value instead of an arrow, with the version name placed into a
        // formatted string.
        with(binding.viewAboutUs) {
            tvValue.visibility = View.VISIBLE
            ivRightArrow.visibility = View.GONE
            tvValue.text = getString(R.string.mine_about_version_code_with_prefix, AppUtils.getAppVersionName())
        }
    }

    private fun bindMenuItems() {
        // Only the About row is left without a click listener.
        with(binding.viewAboutUs) {
            iconView.setImageResource(R.drawable.expandable_list_item_about)
            tvTitle.text = getString(R.string.mine_about_us)
        }
        with(binding.secondItem) {
            iconView.setImageResource(R.drawable.expandable_list_item_feedback)
            tvTitle.text = getString(R.string.mine_feedback)
            container.setOnClickListener(this@MineFragment)
        }
        with(binding.thirdItem) {
            iconView.setImageResource(R.drawable.expandable_list_item_privacy_policy)
            tvTitle.text = getString(R.string.mine_user_privacy)
            container.setOnClickListener(this@MineFragment)
        }
        with(binding.fourthItem) {
            iconView.setImageResource(R.drawable.expandable_list_item_user_policy)
            tvTitle.text = getString(R.string.mine_user_policy)
            container.setOnClickListener(this@MineFragment)
        }
    }
}
