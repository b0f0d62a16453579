/*
 * Hosts a WiFiBoostFragment built with newInstance(true) in its fragment container; beyond
 * start-up and that swap, the activity does nothing else. start launches it from any context that
 * ActivityUtils.isAlive accepts and adds a new-task flag when the context is not an Activity.
 */
package aldenix.freewifi.spinnertools.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import lib.base.core.util.ActivityUtils
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.ActivityWifiBoostBinding
import aldenix.freewifi.spinnertools.ui.accelerate.WiFiBoostFragment
import aldenix.freewifi.spinnertools.ui.accelerate.WiFiBoostViewModel
import aldenix.freewifi.spinnertools.ui.common.BaseActivity

class WiFiBoostActivity : BaseActivity<WiFiBoostViewModel, ActivityWifiBoostBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.run {
                // If ActivityUtils reports the context as not alive, nothing is started.
                if (ActivityUtils.isAlive(context)) {
                    val intent = Intent(context, WiFiBoostActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_boost
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Because the fragment goes in through replace rather than add, running this again leaves
        // one fragment in the container instead of a stack.
        switchFragment(WiFiBoostFragment.newInstance(true))
    }

    private fun switchFragment(target: Fragment) {
        try {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, target)
                .commitAllowingStateLoss()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

}
