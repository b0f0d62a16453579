/*
 * LoadSir callback that supplies the layout shown when group creation fails.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import com.kingja.loadsir.callback.Callback
import aldenix.freewifi.spinnertools.R

class TransferReceiveFileCreateGroupFailCallback : Callback() {

    override fun onCreateView(): Int {
        return R.layout.transfer_receive_file_create_group_fail_view
    }

}
