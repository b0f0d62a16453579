package aldenix.freewifi.spinnertools.ui.splash

/**
 * Implemented by the host of AgreementDialogFragment, which calls it once the user has agreed.
 */
interface IAgreementCallback {
    fun onFinished()
}
