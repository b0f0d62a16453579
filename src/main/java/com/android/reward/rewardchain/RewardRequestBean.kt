package com.android.reward.rewardchain

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable

/**
 * 上报需要携带的入参
 * @param activityId 活动id
 * @param taskId 任务id
 * @param coinCount 上报的金币数
 * @param reportTaskSuccessCallback 上报任务成功的回调，可以通知前端刷新上报任务的状态
 * @param reportDoubleTaskSuccessCallback 上报“获取双倍任务”成功的回调
 * @param taskHasFinished 任务已经完成，无法操作的回调
 * @param reportEnabled 是否需要进行上报操作，默认不进行上报
 * @param compositeDisposable 组合订阅，用于取消任务
 */
class RewardRequestBean(
    val activity: Activity,
    val adPosition: String = "",
    val activityId: String = "",
    val taskId: String = "",
    var coinCount: Int,
    val multiplier: Int = 1,
    val bonus: Int = 0,
    val reportTaskSuccessCallback: () -> Unit = { },
    val reportDoubleTaskSuccessCallback: () -> Unit = { },
    val taskHasFinished: () -> Unit = { },
    var reportEnabled: Boolean = false,
    var compositeDisposable: CompositeDisposable,
    val chainEndCallback: () -> Unit = {}
)
