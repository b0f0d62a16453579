/*
 * Shows the connection details as name and value rows. When loadData calls loadResults, the view
 * model builds the rows from the scanner's current data, and the observer set up in initView
 * copies each emitted list into the adapter.
 */
package aldenix.freewifi.spinnertools.ui.home

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import k.a.app.wifi.connect.model.BoostModel
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.CheckResultFragmentBinding
import aldenix.freewifi.spinnertools.ui.common.BaseFragment

class CheckResultFragment :
    BaseFragment<CheckResultViewModel, CheckResultFragmentBinding>() {

    companion object {

        fun newInstance() = CheckResultFragment()

    }

    private lateinit var mAdapter: BaseQuickAdapter<BoostModel, BaseViewHolder>

    override fun getLayoutId(): Int {
        return R.layout.check_result_fragment
    }

    /**
     * The adapter is built before observing because the observer writes to mAdapter, which is
     * lateinit.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initCheckList()
        observeData()
    }

    override fun loadData() {
        viewModel.loadResults()
    }

    private fun initCheckList() {
        binding.recyclerViewCheckResult.apply {
            // 设置布局管理器
            layoutManager = LinearLayoutManager(mContext)

            // 禁用条目动画
            itemAnimator = null

            // 初始化适配器
            mAdapter = object :
                BaseQuickAdapter<BoostModel, BaseViewHolder>(R.layout.item_result_layout) {
                // Each row binds name as the label and value as the detail text; these items carry
                // both, while the checklist items are built with a name alone.
                override fun convert(helper: BaseViewHolder, item: BoostModel) {
                    // 使用Kotlin的apply语法简化视图操作
                    helper.apply {
                        setText(R.id.textTitle, item.name)
                        setText(R.id.textContent, item.value)
                    }
                }
            }

            setAdapter(mAdapter)
        }
    }

    private fun observeData() {
        // The fragment itself is the lifecycle owner here, so the observer stays attached until
        // the fragment is destroyed, not just its view.
        viewModel.results.observe(this, object : Observer<List<BoostModel>>{
            override fun onChanged(results: List<BoostModel>) {
                mAdapter.setList(results)
            }
        })
    }
}
