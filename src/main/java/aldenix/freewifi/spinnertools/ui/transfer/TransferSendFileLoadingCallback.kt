/*
 * Supplies the LoadSir view the send dialog shows by default and while discovery runs.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import com.kingja.loadsir.callback.Callback
import aldenix.freewifi.spinnertools.R

class TransferSendFileLoadingCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.transfer_send_file_loading_callback
    }
}
