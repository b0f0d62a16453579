package lib.base.core.rx

import io.reactivex.Single

/**
 * Runs the Single on the io scheduler and delivers its result on the main thread.
 */
fun <T> Single<T>.applySchedulers(): Single<T> = RxUtils.applySchedulers(this)
