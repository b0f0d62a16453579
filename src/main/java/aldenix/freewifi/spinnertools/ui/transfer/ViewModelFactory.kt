/*
 * Builds the transfer screen's view models by testing the requested class against five known types
 * in order, then calling the matching no-argument constructor. The first isAssignableFrom match
 * wins. The result is cast to T without a check, and any other class throws
 * IllegalArgumentException.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory() : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(TransferViewModel::class.java) -> {
                TransferViewModel()
            }
            modelClass.isAssignableFrom(TransferApkListViewModel::class.java) -> {
                TransferApkListViewModel()
            }
            modelClass.isAssignableFrom(TransferVideoListViewModel::class.java) -> {
                TransferVideoListViewModel()
            }
            modelClass.isAssignableFrom(TransferMusicListViewModel::class.java) -> {
                TransferMusicListViewModel()
            }
            modelClass.isAssignableFrom(TransferPicListViewModel::class.java) -> {
                TransferPicListViewModel()
            }
            else -> {
                // The message carries the class name, so a missing branch is easy to find.
                throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
            }
        } as T
    }
}
