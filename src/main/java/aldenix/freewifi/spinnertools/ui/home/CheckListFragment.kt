/*
 * Shows the check items and marks them done one by one from a main-thread Handler. When the view
 * model publishes items, the adapter is filled and runCheckAnimation draws one random delay per
 * item. It reports the summed delay to the host's onTimeout, then ticks an item after each delay
 * and reports progress through onProgress, ending with 100. Pending callbacks are removed when the
 * view is destroyed.
 */
package aldenix.freewifi.spinnertools.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import base.util.core.Logger
import k.a.app.wifi.connect.model.BoostModel
import k.a.app.wifi.connect.WifiConnectCallback
import kotlin.random.Random
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.CheckListFragmentBinding
import aldenix.freewifi.spinnertools.ui.common.BaseFragment

class CheckListFragment : BaseFragment<CheckListViewModel, CheckListFragmentBinding>() {

    val handler = Handler(Looper.getMainLooper())
    private lateinit var mAdapter: BaseQuickAdapter<BoostModel, BaseViewHolder>

    override fun getLayoutId(): Int {
        return R.layout.check_list_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBoostList()
        observeData()
    }

    override fun loadData() {
        viewModel.loadItems()
    }

    private fun randomDelay(): Int {
        // Returns 1000 to 3999 ms.
        return Random.nextInt(3000) + 1000
    }

    private fun initBoostList() {
        // 设置布局管理器（Kotlin简化属性访问）
        binding.recyclerViewCheckList.layoutManager = LinearLayoutManager(mContext)

        // 禁用条目动画
        binding.recyclerViewCheckList.itemAnimator = null

        // 初始化适配器
        mAdapter = object : BaseQuickAdapter<BoostModel, BaseViewHolder>(R.layout.item_check_result_layout) {
            override fun convert(helper: BaseViewHolder, item: BoostModel) {
                with(helper) {
                    setText(R.id.textTitle, item.name)
                    setVisible(R.id.imgSuccess, item.isChecked)
                    setVisible(R.id.imgLoading, !item.isChecked)
                }
            }
        }

        // 设置适配器
        binding.recyclerViewCheckList.adapter = mAdapter
    }

    private fun runCheckAnimation() {
        var index = 0
        // Delays are drawn up front so the total passed to onTimeout matches the real run; for six
        // items it falls between 6000 and 23994 ms.
        val delays = Array(mAdapter.itemCount) { randomDelay() }

        val runnable = object : Runnable {
            override fun run() {
                // 更新当前项
                mAdapter.getItem(index).isChecked = true
                mAdapter.notifyItemChanged(index)

                // delays[i] is the wait before item i is ticked: delays[0] comes before item 0,
                // and after each tick the next wait is read at the new index.
                index++

                if (index < delays.size) {
                    Logger.d("CheckListFragment", "$index, delay=${delays[index]}")
                    // 更新进度
                    (activity as? WifiConnectCallback)?.onProgress(index * (100 / delays.size))
                    handler.postDelayed(this, delays[index].toLong())
                } else {
                    // 最终进度
                    (activity as? WifiConnectCallback)?.onProgress(100)
                }
            }
        }

        // 启动检查流程
        handler.postDelayed(runnable, delays[index].toLong())

        // 通知超时信息
        val totalDelay = delays.sum()
        (activity as? WifiConnectCallback)?.onTimeout(totalDelay.toLong())
    }

    override fun onDestroyView() {
        // Drops pending ticks so no runnable touches the adapter or the activity after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.items.observe(this, object : Observer<List<BoostModel>> {
            override fun onChanged(value: List<BoostModel>) {
                mAdapter.setList(value)
                // Each emission refills the list and starts a fresh run with newly drawn delays.
                runCheckAnimation()
            }
        })
    }

    companion object {
        fun newInstance() = CheckListFragment()
    }
}
