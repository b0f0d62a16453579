/*
 * Supplies a fixed list of six check items, each made with only a name, and publishes it through
 * items when the fragment's loadData calls loadItems.
 */
package aldenix.freewifi.spinnertools.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import k.a.app.wifi.connect.model.BoostModel

class CheckListViewModel : ViewModel() {

    private val itemsLive = MutableLiveData<List<BoostModel>>()

    val items: MutableLiveData<List<BoostModel>>
        get() = itemsLive

    fun loadItems() {
        val results = listOf(
            BoostModel("检测WiFi是否加密"),
            BoostModel("检测Arp是否异常"),
            BoostModel("检测是否遭到DNS劫持"),
            BoostModel("检测是否遭到网页篡改"),
            BoostModel("检测是否遭到中间人攻击"),
            BoostModel("检测是否为钓鱼WiFi")
        )
        itemsLive.value = results
    }
}
