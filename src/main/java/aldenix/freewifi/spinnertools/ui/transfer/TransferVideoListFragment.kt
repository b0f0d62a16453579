/*
 * Shows the device's videos as a vertical list with a count line, and lets a tap toggle an item's
 * checked state. The videos LiveData from the view model feeds both the adapter and the count.
 * Each tap sends the item's new state to the parent TransferFragment, then submits a copied list
 * with that item flipped. In onActivityCreated the order matters: the adapter is built before the
 * observer can submit to it, and the load only starts from the callback given to
 * ensureStoragePermission.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import k.a.app.transfer.FileBean
import k.a.app.transfer.ensureStoragePermission
import com.android.base.vm.BaseFragment
import com.android.base.vm.NoViewModel
import common.base.core.util.AppContext
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferListFragmentBinding

class TransferVideoListFragment : BaseFragment<NoViewModel, TransferListFragmentBinding>() {

    companion object {
        fun createInstance(): TransferVideoListFragment {
            val fragment = TransferVideoListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.transfer_list_fragment
    }

    /**
     * Built through ViewModelFactory and scoped to this fragment.
     */
    private val viewModel by viewModels<TransferVideoListViewModel> { ViewModelFactory() }
    private lateinit var adapter: TransferVideoListAdapter
    /**
     * Last list handed to the adapter, or null before the first one. Toggles copy from it so quick
     * taps build on each other rather than on a currentList the adapter may not have updated yet.
     */
    private var latestList: List<FileBean>? = null

    private fun setupRecyclerView() {
        val context = activity ?: return

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = null
        adapter = TransferVideoListAdapter { bean ->
            val transferFragment = parentFragment as TransferFragment

            // The cast throws ClassCastException if this fragment is hosted anywhere other than a
            // TransferFragment.
            transferFragment.updateCheckedFiles(bean, !bean.isChecked)
            // Replace the clicked item with a toggled copy so the list diff sees the change
            val newList = (latestList ?: adapter.currentList).mapTo(arrayListOf()) {
                if (bean == it) {
                    it.copy().apply {
                        this.isChecked = !this.isChecked
                    }
                } else {
                    it
                }
            }
            latestList = newList
            adapter.submitList(newList)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun observeVideos() {
        viewModel.videos.observe(viewLifecycleOwner, Observer { videos ->
            latestList = videos
            adapter.submitList(videos)
            // For example, the initial empty list formats 0 into the hint, and a load of 12 videos
            // replaces it with 12.
            binding.tvTotalCount.text =
                AppContext.getApp()
                    .resources
                    .getString(R.string.transfer_list_empty_hint, videos.size)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupRecyclerView()
        observeVideos()
        // The permission disposable is kept in the view model's set, so it is disposed when the
        // view model is cleared.
        viewModel.disposables.add(ensureStoragePermission {
            viewModel.loadLocalVideos()
        })
    }
}
