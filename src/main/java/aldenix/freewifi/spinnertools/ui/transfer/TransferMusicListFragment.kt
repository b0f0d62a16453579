/*
 * Shows the local music list as a checkable RecyclerView and reports each toggle to the parent
 * TransferFragment. onActivityCreated builds the adapter, subscribes to the view model's
 * musicList, then requests storage permission and starts the load only inside that callback,
 * keeping that subscription in the view model's disposables.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.vm.BaseFragment
import com.android.base.vm.NoViewModel
import k.a.app.transfer.FileBean
import k.a.app.transfer.PermissionExtKt.ensureStoragePermission
import com.blankj.utilcode.util.Utils
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferListFragmentBinding

class TransferMusicListFragment :
    BaseFragment<NoViewModel, TransferListFragmentBinding>() {
    private val model by viewModels<TransferMusicListViewModel> { ViewModelFactory() }

    private fun setupAdapter() {
        activity?.let {
            adapter =
                TransferMusicListAdapter { clickItem ->
                    (parentFragment as TransferFragment).updateCheckedFiles(clickItem, !clickItem.isChecked)

                    val newList = mutableListOf<FileBean>()
                    (latestList ?: adapter.currentList).forEach { item ->
                        newList += if (clickItem == item) {
                            // Flipping a copy leaves the item in the previous list unchanged for
                            // the diff.
                            item.copy().apply {
                                isChecked = !isChecked
                            }
                        } else {
                            item
                        }
                    }
                    latestList = newList
                    adapter.submitList(newList)
                }

            binding.recyclerView.also { recycleView ->
                recycleView.itemAnimator = null
                recycleView.layoutManager = LinearLayoutManager(it)
                recycleView.adapter = adapter
            }
        }
    }

    private fun observeMusicList() {
        model.musicList.observe(viewLifecycleOwner, Observer {
            latestList = it
            adapter.submitList(it)
            binding.tvTotalCount.text =
                Utils.getApp().resources.getString(R.string.empty_music_list, it.size)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before observeMusicList, whose observer calls submitList on the lateinit
        // adapter.
        setupAdapter()

        observeMusicList()

        model.disposables.add(ensureStoragePermission(this) {
            model.loadLocalMusic()
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.transfer_list_fragment
    }

    lateinit var adapter: TransferMusicListAdapter

    private var latestList: List<FileBean>? = null

    companion object {
        fun newInstance() = TransferMusicListFragment().apply {
            arguments = Bundle()
        }
    }
}
