/*
 * Hosts a web page for a scratch-card activity and connects it to ScratchCardViewModel in both
 * directions. onCreate loads the page URL into a WebViewFragment, and may show an interstitial ad.
 * initialize starts observers and then requests the activity config. Observed task JSON and
 * plays-left counts are pushed into the page as javascript: calls, and results are shown as toasts
 * or an empty-result dialog. The page calls back through JsInterface, and on back press the static
 * backPressCallback is told whether all plays are used.
 */
package com.android.reward.activity.scratchcard

import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.android.base.fragment.WebViewFragment
import com.android.base.vm.BaseActivity
import com.android.base.vm.NoViewModel
import com.android.reward.R
import com.android.reward.databinding.ActivityScratchCardBinding
import com.android.reward.helper.InterstitialAdLifecycleHelper
import app.lib.reward.dialog.EmptyDialog
import app.lib.reward.ad.showInterstitial
import app.reward.repository.ActivityConfigRepository
import app.reward.local.config.ActivityConfigLocalData
import app.reward.remote.ActivityRepository
import app.lib.base.web.WebViewHelper
import common.base.core.util.AppContext
import shared.base.kit.util.ToastUtils

class ScratchCardActivity : BaseActivity<NoViewModel, ActivityScratchCardBinding>(), WebViewFragment.Callback {
    companion object {
        // Told on back press whether every play of the activity has been used
        var backPressCallback: ((Boolean) -> Unit)? = null
    }

    /**
     * viewModels creates the view model lazily through the factory on first access, and keeps it
     * across configuration changes.
     */
    private val viewModel: ScratchCardViewModel by viewModels {
        ScratchCardModelFactory(
            ActivityConfigRepository.factory.create(
                ActivityConfigLocalData.instance,
                ActivityRepository.instance
            )
        )
    }
    /**
     * Assigned in onCreate. The observers only dereference it when LiveData delivers a value,
     * which happens once this activity is started.
     */
    private lateinit var webViewFragment: WebViewFragment
    private val interstitialAdHelper = InterstitialAdLifecycleHelper(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_scratch_card
    }

    /**
     * Registers all four observers, then starts the config request whose success fills
     * tasksResponse and the plays-left count.
     */
    override fun initialize() {
        WebViewHelper.setup(this)
        observeTasks()
        observeLimit()
        observeResultToast()
        observeEmptyState()
        viewModel.loadActivityConfig()
    }

    override fun createJsInterface(): JsInterface {
        return JsInterface()
    }

    fun observeTasks() {
        viewModel.tasksResponse.observe(this, Observer {
            // A null or empty string sends nothing to the page.
            if (TextUtils.isEmpty(it)) {
                return@Observer
            }
            // The JSON is inlined unquoted as the call's argument, so the page receives it as an
            // object literal rather than a string.
            val cmd = "onTasksResponse($it)"
            webViewFragment.webView?.loadUrl("javascript:$cmd")
        })
    }

    fun observeLimit() {
        viewModel.limitData.observe(this, Observer { limit ->
            if (limit == null || limit < 0) {
                return@Observer
            }
            val cmd = "updateLimit(${if (limit < 0) 0 else limit})"
            webViewFragment.webView?.loadUrl("javascript:$cmd")
        })
    }

    fun observeEmptyState() {
        viewModel.emptyState.observe(this, Observer {
            if (it == true) {
                EmptyDialog.Builder(this@ScratchCardActivity).run {
                    setTitle(getString(R.string.scratch_card_empty_title))
                    setDesc(getString(R.string.scratch_card_empty_desc))
                    setIcon(R.drawable.empty_coin)
                    build().show()
                }
                // Reset right after showing, so that a stale true is not redelivered to a new
                // observer (for example after recreation) and the dialog is not shown twice.
                viewModel.hideEmptyState()
            }
        })
    }

    fun observeResultToast() {
        viewModel.resultData.observe(this, Observer<String> { msg ->
            msg?.run { ToastUtils.show(AppContext.getContext(), this) }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // isRequestDone is checked first, so the !! read only happens after the config has set a
        // real count. For example, 5 configured and 5 used gives 0, which is reported as finished.
        val finished = viewModel.isRequestDone && viewModel.limitData.value!! <= 0
        backPressCallback?.invoke(finished)
        // Cleared after one call, so the listener fires at most once per assignment and is not
        // held by the static field afterwards.
        backPressCallback = null
    }

    override fun getPageName(): String {
        return "scratch_card"
    }

    override fun onLoadUrl(url: String?) {
        WebViewHelper.loadUrl(this, url)
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        WebViewHelper.download(this, url, userAgent, contentDisposition, mimetype, contentLength)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page URL comes from the para_url extra, and the fragment is placed in fl_container.
        webViewFragment = WebViewFragment.newInstance(intent!!.getStringExtra("para_url"))
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, webViewFragment).commit()
        // Show an interstitial ad when an ad position was passed in
        val scratchCardInterstitialAdPosition = intent!!.getStringExtra("para_scratch_card_interstitial_ad_position") ?: ""
        if (!TextUtils.isEmpty(scratchCardInterstitialAdPosition)) {
            interstitialAdHelper.showInterstitial(this@ScratchCardActivity, scratchCardInterstitialAdPosition)
        }
    }

    // Bridge called from the page's JavaScript, off the main thread
    inner class JsInterface {

        @JavascriptInterface
        fun onMessage(msg: String?) {
            // LiveData.setValue must run on the main thread, so both bridge methods switch to it
            // before touching the view model.
            runOnUiThread {
                viewModel.postResult(msg)
            }
        }

        @JavascriptInterface
        fun onTaskHit(json: String) {
            runOnUiThread {
                // The raw JSON is passed on unparsed; the view model decides whether the hit
                // counts as a play.
                viewModel.handleTaskHit(this@ScratchCardActivity, json)
            }
        }
    }
}
