/*
 * Names the five outcomes a load can show, two of them errors.
 */
package aldenix.freewifi.spinnertools.ui.common.load

enum class LoadStatus {
    LOADING,
    SUCCESS,
    EMPTY,
    SERVER_ERROR,
    NETWORK_ERROR
}
