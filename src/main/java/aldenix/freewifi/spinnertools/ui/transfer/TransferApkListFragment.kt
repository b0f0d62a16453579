/*
 * Shows the device's launchable, non-system apps in a four-column grid and lets the user tick apps
 * for transfer. Setup runs in a fixed order: the adapter is built first, then `model.items` is
 * observed, then the load starts once storage permission is granted. Both the observer and the
 * click handler write `latestList`, so a toggle always starts from the newest list. Each click
 * tells the parent `TransferFragment` about the new checked state and submits a rebuilt list to
 * the adapter.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import k.a.app.transfer.ApkFileBean
import k.a.app.transfer.ensureStoragePermission
import com.android.base.view.GridSpaceDecoration
import com.android.base.vm.BaseFragment
import com.android.base.vm.NoViewModel
import lib.common.core.util.DensityUtils
import common.base.core.util.AppContext
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferListFragmentBinding

class TransferApkListFragment : BaseFragment<NoViewModel, TransferListFragmentBinding>() {
    /**
     * The view model comes from `ViewModelFactory`, and its `disposables` also holds the
     * permission subscription made here.
     */
    private val model: TransferApkListViewModel by viewModels { ViewModelFactory() }

    private lateinit var adapter: TransferApkListAdapter
    /**
     * Holds the most recently submitted list, or null before any data or click; toggles build on
     * it so that two quick clicks don't work from an older list.
     */
    private var latestList: List<ApkFileBean>? = null

    override fun getLayoutId(): Int = R.layout.transfer_list_fragment


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This must run before `observeData`, because the observer calls `submitList` on the
        // lateinit `adapter`.
        setupAdapter()
        observeData()
        // The permission subscription is added to the model's disposables, so it is disposed in
        // `onCleared` along with the load.
        model.disposables.add(ensureStoragePermission {
            model.loadApps()
        })
    }

    private fun setupAdapter() {
        val activity = activity ?: return
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(activity, 4)
            // Removing the animator stops each toggle, which swaps in a new item object, from
            // animating.
            itemAnimator = null
            addItemDecoration(
                GridSpaceDecoration.create(
                    activity,
                    DensityUtils.dp2px(AppContext.getApp(), 8f)
                )
            )

            // Clicking an item notifies the parent and toggles its checked state in the list
            this@TransferApkListFragment.adapter = TransferApkListAdapter(itemCallback = { item ->
                (parentFragment as TransferFragment).updateCheckedFiles(item, !item.isChecked)
                latestList = (latestList ?: this@TransferApkListFragment.adapter.currentList).mapIndexed { _, apkFileBean ->
                    if (item == apkFileBean) {
                        // The item is copied before it is flipped, so the object in the adapter's
                        // current list keeps its old state and DiffUtil sees a change. For
                        // example, an unchecked item becomes a checked copy, and the parent gets
                        // `true`.
                        apkFileBean.copy().apply {
                            isChecked = !isChecked
                        }
                    } else {
                        apkFileBean
                    }
                }
                this@TransferApkListFragment.adapter.submitList(latestList)
            })
            adapter = this@TransferApkListFragment.adapter
        }
    }

    /**
     * Every emission replaces `latestList`, so a new load drops any checks the user made before
     * it.
     */
    private fun observeData() {
        model.items.observe(viewLifecycleOwner, Observer {
            latestList = it
            adapter.submitList(it)
            binding.tvTotalCount.text = AppContext.getApp().resources.getString(R.string.transfer_apk_count, it.size)
        })
    }

    companion object {
        fun newInstance() = TransferApkListFragment().apply {
            arguments = Bundle()
        }
    }
}
