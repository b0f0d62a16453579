/*
 * Acts as the launch gate. If the stored agreement flag is false it shows AgreementDialogFragment
 * and waits for onFinished. Otherwise it goes straight to the permission request. After the
 * permission result it calls AgreementGate.initSdk and opens MainActivity after a 3000 ms delay,
 * then finishes itself. The delayed launch runnable is removed in onDestroy.
 */
package aldenix.freewifi.spinnertools.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import com.android.base.vm.NoViewModel
import com.base.common.thread.MainHandler
import shared.toolkit.android.prefs.Preferences
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import k.a.app.AgreementGate
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.app.MainActivity
import aldenix.freewifi.spinnertools.databinding.ActivitySplashBinding
import aldenix.freewifi.spinnertools.ui.common.BaseActivity

class SplashActivity: BaseActivity<NoViewModel, ActivitySplashBinding>(), IAgreementCallback {

    override fun getLayoutId(): Int = R.layout.activity_splash


    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // The preference key read here is the same one the dialog writes when its accept view is
        // tapped.
        if (isAgreementAccepted()) {
            requestPermissions()
        } else {
            showAgreement()
        }
    }

    /**
     * Called by the dialog after acceptance, which continues the same path a returning user takes.
     */
    override fun onFinished() {
        requestPermissions()
    }

    private fun isAgreementAccepted(): Boolean {
        return Preferences.getInstance().getBoolean("key_user_agreement_ok", false)
    }

    private fun requestPermissions() {
        // RxPermissions emits true only when every requested permission is granted.
        RxPermissions(this)
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
            )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                      // Both branches call enterApp, so startup continues whether or not the
                      // permissions are granted.
                      if (aBoolean) {
                        enterApp()
                    } else {
                        enterApp()
                    } 
                }
            })

    }

    private fun enterApp() {
        AgreementGate.initSdk(this)
        launchMainDelayed()
    }

    /**
     * Keeping the Runnable in one field lets onDestroy remove exactly the callback that was
     * posted.
     */
    private val launchMainRunnable = Runnable {
        MainActivity.start(this@SplashActivity)
        finish()
    }

    private fun launchMainDelayed() {
        MainHandler.get().postDelayed(launchMainRunnable, 3000L)
    }

    override fun onDestroy() {
        // Removing the pending launch stops MainActivity from opening if the splash is destroyed
        // during the 3000 ms wait.
        MainHandler.get().removeCallbacks(launchMainRunnable)
        super.onDestroy()
    }

    private fun showAgreement() {
        AgreementDialogFragment.show(this)
    }

}
