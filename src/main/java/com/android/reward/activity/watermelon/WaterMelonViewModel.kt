/*
 * Turns a game score into a reward request and passes it through a fixed chain of handlers that
 * ends in granting the reward. Each call builds a new chain. The view model's one
 * CompositeDisposable goes into every request and is disposed when the view model is cleared, so
 * chain subscriptions end with it.
 */
package com.android.reward.activity.watermelon

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.lib.base.util.AppUtils
import app.lib.reward.chain.ActivityStateHandler
import app.lib.reward.chain.AdLimitHandler
import app.lib.reward.chain.CoinLimitHandler
import app.lib.reward.chain.CooldownHandler
import app.lib.reward.chain.RewardChain
import app.lib.reward.chain.RewardGrantHandler
import app.lib.reward.chain.TaskStateHandler
import com.android.reward.rewardchain.RewardRequestBean
import io.reactivex.disposables.CompositeDisposable

class WaterMelonViewModel(application: Application) : AndroidViewModel(application) {
    private val compositeDisposable = CompositeDisposable()
    private val activityKey: String = AppUtils.getMetaData("watermelon_activity_key")
    private val taskKey: String = AppUtils.getMetaInt("watermelon_task_key").toString()

    fun startRewardChain(activity: Activity, score:Int, chainEndCallback:() -> Unit){
        // coinCount is the score divided by five using integer division, so a score of 23 gives 4
        // coins while bonus keeps the full 23, and any score below 5 gives 0 coins.
        val bean = RewardRequestBean(
            activity = activity,
            activityId = activityKey,
            taskId = taskKey,
            coinCount = score/5,
            bonus = score,
            compositeDisposable = compositeDisposable,
            chainEndCallback = chainEndCallback
        )

        val rewardChain = RewardChain()
        val activityStateHandler = ActivityStateHandler()
        val coinLimitHandler = CoinLimitHandler()
        val taskStateHandler = TaskStateHandler()
        val adLimitHandler = AdLimitHandler()
        val secondTaskStateHandler = TaskStateHandler()
        val cooldownHandler = CooldownHandler()
        val rewardGrantHandler = RewardGrantHandler()
        // The chain order is activity state, task state, ad limit, coin limit, task state again,
        // cooldown, then grant. The two TaskStateHandler steps are separate instances.
        rewardChain.setHead(activityStateHandler)
        activityStateHandler.setNext(taskStateHandler)
        taskStateHandler.setNext(adLimitHandler)
        adLimitHandler.setNext(coinLimitHandler)
        coinLimitHandler.setNext(secondTaskStateHandler)
        secondTaskStateHandler.setNext(cooldownHandler)
        cooldownHandler.setNext(rewardGrantHandler)
        rewardChain.execute(bean)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

}
