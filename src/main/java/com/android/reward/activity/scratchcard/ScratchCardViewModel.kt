/*
 * Loads the scratch-card activity config, counts used plays, and turns page events into toasts, an
 * empty-result dialog or a reward request. The used count lives in limitLiveData and is mirrored
 * in Preferences under consumeKey so that it survives restarts. limitData derives plays left from
 * that count and the configured remainingCount. Each "gold" hit raises the count, then either sets
 * emptyState for a zero-coin result or hands the task to RewardChain. Config errors and page
 * messages both reach resultData as strings.
 */
package com.android.reward.activity.scratchcard

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.lib.reward.bean.TaskInfo
import app.lib.reward.error.ErrorMapper
import app.lib.reward.chain.RewardChain
import app.reward.repository.ActivityConfigRepository
import com.android.reward.rewardchain.RewardRequestBean
import lib.base.core.rx.RxUtils
import app.lib.base.util.JsonUtils
import app.lib.base.util.Keys
import base.util.core.Logger
import shared.toolkit.android.prefs.Preferences
import io.reactivex.disposables.CompositeDisposable

class ScratchCardViewModel(private val activityConfigRepository: ActivityConfigRepository) : ViewModel() {
    companion object {
        /**
         * Preferences key under which the number of plays used is stored.
         */
        var consumeKey = "scratch_card_consume_key"
    }

    private val activityId = Keys.buildKey("scratch_card_activity_key")
    /**
     * Holds the config request and is passed into every reward request, so onCleared cancels both.
     */
    private val disposables = CompositeDisposable()

    private val resultLiveData = MutableLiveData<String>()
    val resultData: LiveData<String> = resultLiveData
    val tasksResponse = MutableLiveData<String>()
    private var remainingCount: Int = 0
    /**
     * Holds the used count, not plays left. Starting at Int.MAX_VALUE keeps limitData negative
     * until the config arrives.
     */
    private val limitLiveData = MutableLiveData<Int>().apply {
        value = Int.MAX_VALUE
    }
    // Plays left: the configured count minus the plays already used
    val limitData: LiveData<Int> = Transformations.map(limitLiveData) {
        remainingCount - it
    }
    val emptyState = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Set only on a successful load. Until then, the used count is read from Preferences because
     * limitLiveData still holds its start value.
     */
    var isRequestDone = false

    fun loadActivityConfig() {
        disposables.add(
            RxUtils.applySchedulers(activityConfigRepository.getActivityConfig(activityId))
                .subscribe({
                    isRequestDone = true
                    remainingCount = it.remainingCount
                    tasksResponse.value = JsonUtils.toJson(it)
                    // Caps the stored used count at the configured total, so plays left never drop
                    // below zero. With remainingCount 5, a stored 7 gives 5 and plays left 0,
                    // while a stored 2 gives plays left 3. remainingCount is assigned above, so
                    // the map already uses the new total.
                    limitLiveData.value = Math.min(remainingCount, Preferences.getInt(consumeKey))
                    Logger.debug("ScratchCardViewModel", "getActivityConfig success: $it")
                }, {
                    // On failure isRequestDone stays false, and the mapped error is shown as a
                    // toast.
                    resultLiveData.value = ErrorMapper.toJson(it)
                    Logger.error("ScratchCardViewModel", "getActivityConfig fail: $it")
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun handleTaskHit(activity: Activity, taskJson: String) {
        Logger.debug("ScratchCardViewModel", "handleTaskHit: taskJson=$taskJson")
        val task = JsonUtils.fromJson(taskJson, TaskInfo::class.java)
        if (task == null) {
            // Unparseable input is surfaced unchanged through resultData, which the activity shows
            // as a toast.
            resultLiveData.value = taskJson
            return
        }
        // Only "gold" tasks count as a play; any other type changes nothing.
        if (!TextUtils.equals(task.type, "gold")) {
            return
        }

        // Reading the LiveData before the load would give Int.MAX_VALUE and overflow on +1, so the
        // stored count is used instead. For example, 2 used becomes 3, both in memory and in
        // Preferences, leaving 5−3=2 plays.
        val limit = if (isRequestDone) limitLiveData.value!! else Preferences.getInt(consumeKey)
        limitLiveData.value = limit + 1
        Preferences.putInt(consumeKey, limit + 1)

        // A zero-coin scratch still uses a play but only shows the empty dialog; no reward request
        // is made.
        if (task.coinCount == 0) {
            Logger.debug("ScratchCardViewModel", "handleTaskHit: nothing scratched")
            emptyState.value = true
            return
        }

        reportTask(activity, task)
    }

    fun hideEmptyState() {
        emptyState.value = false
    }

    fun reportTask(activity: Activity, task: TaskInfo) {
        Logger.debug("ScratchCardViewModel", "reportTask: task=$task")
        val req = RewardRequestBean(
            activity = activity,
            activityId = activityId,
            taskId = task.taskId,
            coinCount = task.coinCount,
            compositeDisposable = disposables
        )
        RewardChain.start(req)
    }

    fun postResult(msg: String?) {
        // A null message is ignored, so the last shown result is not replaced.
        msg?.let { resultLiveData.value = it }
    }
}
