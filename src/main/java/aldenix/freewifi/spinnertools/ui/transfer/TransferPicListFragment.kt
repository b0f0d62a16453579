/*
 * Shows local images in a four-column grid where each bucket header spans a full row, and lets the
 * user toggle images as checked. Lists arrive from the view model's items LiveData and go to the
 * adapter and to a total count label. A click first reports the new checked state to the parent
 * TransferFragment, then rebuilds the list locally with a copied item. latestList holds the last
 * list given to the adapter and is shared by the observer and the click handler. setupAdapter must
 * run before observeItems, since the observer uses adapter, and loading starts from the storage
 * permission callback.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import k.a.app.transfer.MediaFileBean
import k.a.app.transfer.PermissionExtKt.ensureStoragePermission
import lib.common.core.util.DensityUtils
import common.base.core.util.AppContext
import com.android.base.view.GridSpaceDecoration
import com.android.base.vm.BaseFragment
import com.android.base.vm.NoViewModel
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferListFragmentBinding

class TransferPicListFragment : BaseFragment<NoViewModel, TransferListFragmentBinding>() {

    private val viewModel: TransferPicListViewModel by viewModels { ViewModelFactory() }

    private lateinit var adapter: TransferPicListAdapter
    /**
     * Last list handed to the adapter, from either the LiveData or a local toggle; while it is
     * null the click handler falls back to adapter.currentList.
     */
    private var latestList: List<MediaFileBean>? = null

    companion object {
        fun createInstance(): TransferPicListFragment {
            val args = Bundle()
            val fragment = TransferPicListFragment()
            // The arguments bundle is empty but set, so arguments is non-null.
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.transfer_list_fragment
    }

    private fun setupAdapter() {
        val activity = activity
        // With no attached activity nothing is set up and adapter stays unassigned.
        if (activity == null) return
        // The cast requires the parent to be a TransferFragment; the parent receives the negation
        // of the clicked item's current isChecked before the list is rebuilt.
        adapter = TransferPicListAdapter { clickedItem ->
            (parentFragment as TransferFragment).updateCheckedFiles(clickedItem, !clickedItem.isChecked)

            val items = latestList ?: adapter.currentList
            val newItems = mutableListOf<MediaFileBean>()
            for (item in items) {
                // Only the entry equal to the clicked item is replaced, by a copy with isChecked
                // flipped, instead of changing that item in place; all other entries are reused as
                // they are.
                if (clickedItem == item) {
                    val newItem = item.copy()
                    newItem.isChecked = !newItem.isChecked
                    newItems.add(newItem)
                } else {
                    newItems.add(item)
                }
            }

            // Kept so the next click builds on this list rather than on adapter.currentList.
            latestList = newItems
            adapter.submitList(newItems)
        }

        with(binding.recyclerView) {
            itemAnimator = null
            // With four columns, headers take span 4 and images span 1, so a bucket of 6 images
            // fills one row of 4 and a second row of 2.
            val gridLayoutManager = GridLayoutManager(activity, 4)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // group headers (media type 0) take the whole row
                    return if (this@TransferPicListFragment.adapter.currentList[position].mediaType == 0) {
                        4
                    } else {
                        1
                    }
                }
            }

            layoutManager = gridLayoutManager
        }

        // Spacing is given in dp and converted to px: 3dp left and right, 15dp top and bottom,
        // spaceBetweenVertical 15dp and spaceBetweenHorizontal 0.
        binding.recyclerView.addItemDecoration(
            GridSpaceDecoration(
                spaceLeft = DensityUtils.dp2px(
                    AppContext.getApp(),
                    3f
                ),
                spaceRight = DensityUtils.dp2px(AppContext.getApp(), 3f), spaceTop = DensityUtils.dp2px(
                    AppContext.getApp(), 15f
                ), spaceBottom = DensityUtils.dp2px(AppContext.getApp(), 15f), spaceBetweenHorizontal = DensityUtils.dp2px(
                    AppContext.getApp(), 0f
                ), spaceBetweenVertical = DensityUtils.dp2px(AppContext.getApp(), 15f)
            )
        )

        binding.recyclerView.adapter = adapter
    }

    private fun observeItems() {
        viewModel.items.observe(viewLifecycleOwner, {
            latestList = it
            adapter.submitList(it)
            // Only media type 1 entries are counted, so headers are excluded: a list with 2
            // headers and 5 images shows 5.
            binding.tvTotalCount.text = AppContext.getApp().resources.getString(R.string.transfer_picture_emtpy, it.count { item -> item.mediaType == 1 })
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupAdapter()
        observeItems()

        // The disposable goes into the view model's CompositeDisposable, so onCleared disposes it;
        // loadLocalData is called from the permission callback.
        viewModel.disposables.add(ensureStoragePermission(this@TransferPicListFragment) {
            viewModel.loadLocalData()
        })
    }

}
