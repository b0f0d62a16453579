/*
 * Supplies the layout that LoadSir inflates for this callback's state, and adds no behavior beyond
 * naming that layout.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import com.kingja.loadsir.callback.Callback
import aldenix.freewifi.spinnertools.R

class TransferReceiveFileCreatingGroupCallback : Callback() {
   public override fun onCreateView(): Int {
      return R.layout.transfer_receive_file_creating_group_callback
   }
}
