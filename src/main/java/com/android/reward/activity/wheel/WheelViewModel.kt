/*
 * Loads the wheel activity's task configuration from the reward service and reports a chosen task
 * through RewardLauncher. The fetched config reaches taskPushLiveData on the main thread. A
 * failure's message goes to errorLiveData. Both paths share one CompositeDisposable, which is
 * disposed in onCleared.
 */
package com.android.reward.activity.wheel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import lib.base.core.rx.RxUtils
import app.lib.base.util.AppUtils
import app.core.reward.model.ActivityConfig
import app.lib.reward.bean.TaskItem
import app.lib.reward.chain.RewardLauncher
import com.android.reward.netweork.RewardService
import com.android.reward.rewardchain.RewardRequestBean
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class WheelViewModel(application: Application) : AndroidViewModel(application) {

    val taskPushLiveData = MutableLiveData<ActivityConfig>()
    val errorLiveData = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    private val activityKey: String = AppUtils.getMetaData("wheel_activity_key")

    /**
     * 请求后台，获取任务信息
     */
    fun fetchTaskPush() {
        RewardService.getInstance().fetchReward(activityKey)
            .observeOn(RxUtils.main())
            .subscribe(object : SingleObserver<ActivityConfig> {
                override fun onSubscribe(d: Disposable) {
                    // Adding the subscription here lets onCleared dispose it, so a result that
                    // arrives after the view model is cleared is not delivered.
                    compositeDisposable.add(d)
                }

                override fun onSuccess(taskPush: ActivityConfig) {
                    taskPushLiveData.value = taskPush
                }

                override fun onError(e: Throwable) {
                    // Throwable.message can be null, so observers may receive null here.
                    errorLiveData.value = e.message
                }
            })
    }

    fun reportTask(activity: Activity, task: TaskItem, callback:()->Unit) {
        // The request carries the task's own id and coin count, and callback becomes
        // reportTaskSuccessCallback. Other fields keep their defaults, so reportEnabled stays
        // false.
        RewardLauncher.launch(
            RewardRequestBean(
                activity = activity,
                activityId = activityKey,
                taskId = task.taskId,
                coinCount = task.getCoinCount(),
                reportTaskSuccessCallback = callback,
                compositeDisposable = compositeDisposable))
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
