package aldenix.freewifi.spinnertools.ui.mine

import androidx.lifecycle.ViewModel

/**
 * View model of the mine tab; the tab keeps no state of its own.
 */
class MineViewModel : ViewModel()
