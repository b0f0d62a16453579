/*
 * Holds a CompositeDisposable for the transfer screen and disposes it once when the view model is
 * cleared.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

class TransferViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
