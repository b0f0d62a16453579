/*
 * Drives a timed boost screen. The view model's app list fills a two-column grid. Tapping start
 * checks the items one by one, each after a random delay posted on the main-thread handler, while
 * a wave progress view and a count animation advance. The boostRunning flag is shared by the click
 * handler, the tick runnable and the Wi‑Fi observer, so that connection updates neither re-enable
 * the button nor overwrite the status during a run. onDestroyView drops any pending ticks.
 */
package aldenix.freewifi.spinnertools.ui.accelerate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import base.util.core.Logger
import kotlin.random.Random
import k.a.app.wifi.connect.model.BoostModel
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.WiFiBoostFragmentBinding
import aldenix.freewifi.spinnertools.ui.common.ToolBarFragment

class WiFiBoostFragment : ToolBarFragment<WiFiBoostViewModel, WiFiBoostFragmentBinding>() {

    companion object {
        /**
         * The can_back flag stored here is read back in readArguments and decides what
         * showBackButton returns.
         */
        fun newInstance(canBack: Boolean) = WiFiBoostFragment().apply {
            arguments = Bundle().apply {
                putBoolean("can_back", canBack)
            }
        }
    }

    private var canBack: Boolean = false
    private lateinit var mAdapter: BaseQuickAdapter<BoostModel, BaseViewHolder>
    /**
     * Main-looper handler that carries every pending tick of a boost run, so
     * removeCallbacksAndMessages(null) in onDestroyView cancels the whole chain at once.
     */
    val handler = Handler(Looper.getMainLooper())
    private var boostRunning = false

    override fun onDestroyView() {
        // The fragment instance can outlive its view, so the flag is reset here too; otherwise a
        // recreated view would see a run that no longer exists and keep the button disabled.
        handler.removeCallbacksAndMessages(null)
        boostRunning = false
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.wi_fi_boost_fragment

    override fun initToolbar() {
        setToolbarTitle(getString(R.string.boost_title))
    }

    /**
     * Arguments are read first so canBack is set early, and the adapter is built before the
     * observers start, because observeItems pushes lists into mAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        readArguments()
        setupStartButton()
        initBoostList()
        observeWifiData()
        observeItems()
    }

    private fun readArguments() {
        arguments?.getBoolean("can_back", false)?.let { canBack = it }
    }

    override fun loadData() {
        viewModel.refreshWifi()
        viewModel.loadApps()
    }

    override fun showBackButton(): Boolean {
        return canBack
    }

    /**
     * 生成随机延迟时间，范围在 1000ms 到 3999ms 之间
     */
    fun randomDelay(): Int {
        val rng = Random.Default

        return 1000 + rng.nextInt(3000)
    }

    /**
     *  初始化加速项列表
     */
    private fun initBoostList() {
        val layoutManager = GridLayoutManager(mContext, 2)
        binding.recyclerViewBoostList.layoutManager = layoutManager

        // disable item animator
        binding.recyclerViewBoostList.itemAnimator = null
        // The adapter starts with no data and gets its items through setList in observeItems; the
        // icon's selected state mirrors isChecked, so a notifyItemChanged after flipping the flag
        // redraws that cell.
        mAdapter = object : BaseQuickAdapter<BoostModel, BaseViewHolder>(R.layout.wi_fi_boost_item, null) {
            override fun convert(holder: BaseViewHolder, item: BoostModel) {
                holder.setImageResource(R.id.icon, item.iconResId)
                holder.setText(R.id.name, item.name)

                //checked
                val imageView = holder.getView<ImageView>(R.id.icon)
                imageView.isSelected = item.isChecked
            }
        }

        binding.recyclerViewBoostList.adapter = mAdapter
    }

    /**
     * setup start button click listener
     */
    private fun setupStartButton() {
        // Once clicked the button stays disabled, so a second run cannot overlap the first. Only a
        // connected Wi‑Fi update after the run has ended enables it again.
        binding.tvStartBoost.setOnClickListener {
            // start boost animation
            runBoostAnimation()

            // disable button to prevent clicks
            binding.tvStartBoost.isEnabled = false
            boostRunning = true

            binding.tvBoostStatus.text = "硬件加速中..."
        }
    }

    /**
     * run boost animation
     */
    private fun runBoostAnimation() {
        // One delay is drawn per item. The first tick fires after delays[0], and each tick
        // re-posts the same runnable with the next index's delay, so item k is checked after the
        // sum of delays[0..k].
        val size = mAdapter.itemCount

        // 生成每一项的延迟时间
        val delays = IntArray(size) { randomDelay() }

        var currentIndex = 0
        handler.postDelayed(object : Runnable {
            override fun run() {
                // 将当前项标记为已加速
                val item = mAdapter.getItem(currentIndex)
                item.isChecked = true
                mAdapter.notifyItemChanged(currentIndex)
                currentIndex++


                if (currentIndex < delays.size) {
                    Logger.log("WiFiBoostFragment", "$currentIndex, delay=${delays[currentIndex]}")

                    // Integer division: with 6 items the step is 100 / 6 = 16, so progress reads
                    // 16, 32, 48, 64 and 80, and only the final branch sets 100.
                    val progress = (100 / delays.size) * currentIndex
                    binding.waveLoadingView.progressValue = progress

                    // 递归调用
                    handler.postDelayed(this, delays[currentIndex].toLong())
                } else {
                    binding.tvBoostStatus.text = "硬件加速完成"
                    boostRunning = false
                    binding.waveLoadingView.progressValue = 100
                }
            }
        }, delays[currentIndex].toLong())

        // 计算总动画时间
        val animationDuration = delays.sum()
        // The count animation runs once over the total of all delays, independently of the handler
        // chain, so it ends at about the time the last item is checked.
        binding.countAnimationView.setDuration(animationDuration.toLong())
        binding.countAnimationView.animateValue(1, 100)
    }

    /**
     * observe items data from viewModel
     */
    private fun observeItems() {
        viewModel.apps.observe(this) { list ->
            mAdapter.setList(list)
        }
    }

    private fun observeWifiData() {
        // Each Wi‑Fi update resets the button and both status texts from the current connection
        // state, except that a connected update leaves the button and boost status alone mid-run.
        viewModel.wifiData.observe(this) {

            // 根据WiFi数据更新UI
            if(it.connection.isConnected) {
                binding.tvStartBoost.isEnabled = !boostRunning
                binding.tvConnectedStatus.text = getString(R.string.boost_size, it.connection.networkKey.ssid)
                if (!boostRunning) binding.tvBoostStatus.text = "免费激活即可提升硬件性能"
            } else {
                binding.tvStartBoost.isEnabled = false
                binding.tvConnectedStatus.text = "未连接网络"
                binding.tvBoostStatus.text = ""
            }

        }
    }
}
