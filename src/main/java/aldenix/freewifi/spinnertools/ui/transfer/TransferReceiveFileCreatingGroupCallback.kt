package aldenix.freewifi.spinnertools.ui.transfer

import com.kingja.loadsir.callback.Callback

class TransferReceiveFileCreatingGroupCallback : Callback() {
   public override fun onCreateView(): Int {
      return 2131493029
   }
}
