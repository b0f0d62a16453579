/*
 * Hosts the network check screen and receives WifiConnectCallback calls from the checklist
 * fragment it shows first. onTimeout starts the counter and loading animation, and onProgress
 * moves the wave view until 100 ends the check. The view model's scan data is observed with an
 * empty body and refreshed once after init.
 */
package aldenix.freewifi.spinnertools.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import lib.base.core.util.ActivityUtils
import k.a.app.wifi.connect.WifiConnectCallback
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.ActivityCheckBinding
import aldenix.freewifi.spinnertools.ui.common.ToolBarActivity

class CheckActivity : ToolBarActivity<CheckViewModel, ActivityCheckBinding>(), WifiConnectCallback {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.run {
                if (ActivityUtils.isAlive(context)) {
                    val intent = Intent(context, CheckActivity::class.java)
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, because there is no caller task to join.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun initToolbar() {
        title = getString(R.string.menercy_check)
    }

    private fun switchFragment(target: Fragment) {
        try {
            // commitAllowingStateLoss lets the swap go through even after state is saved, for
            // example when the last tick lands while the screen is in the background; exceptions
            // are only logged.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, target)
                .commitAllowingStateLoss()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun observeViewModel() {
        // 观察网络数据
        viewModel.wifiData.observe(this) { }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check
    }

    override fun onProgress(progress: Int) {
        binding.waveLoadingView.progressValue = progress
        // Only the exact value 100 finishes the check: the completion animation replaces the
        // loading one, and the result fragment replaces the checklist, whose onDestroyView then
        // clears its pending ticks.
        if(progress == 100){
            binding.tvCheckStatus.setText("检测完成\n未发现安全隐患")
            binding.lavLoading.cancelAnimation()
            binding.lavLoading.visibility = View.INVISIBLE
            binding.lavLoadingComplete.visibility = View.VISIBLE
            binding.lavLoadingComplete.playAnimation()
            switchFragment(CheckResultFragment.newInstance())
        }
    }

    /**
     * Called once by the checklist with the sum of its step delays, so the counter runs from 1 to
     * 100 over the same span as the ticks.
     */
    override fun onTimeout(timeout: Long) {
        binding.tvCheckStatus.setText("正在检测网络安全...")
        binding.countText.setDuration(timeout)
        binding.countText.animateValue(1, 100)
        binding.lavLoading.playAnimation()
    }

    override fun initData(savedInstanceState: Bundle?) {
        switchFragment(CheckListFragment.newInstance())
        observeViewModel()
    }

    override fun onInitFinished() {
        // Pushes the latest snapshot to the observer without waiting for a scan update.
        viewModel.refreshWifiData()
    }

    override fun showBackButton(): Boolean {
        return true
    }
}
