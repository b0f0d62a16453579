/*
 * Supplies the LoadSir view the send dialog shows when discovery fails or finds no peers.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import com.kingja.loadsir.callback.Callback
import aldenix.freewifi.spinnertools.R

class TransferSendFileEmptyCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.transfer_send_file_empty_callback
    }
}
