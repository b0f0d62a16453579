/*
 * Produces a new, empty CompositeDisposable each time it is invoked as a function.
 */
package com.android.common.wechat4c

import io.reactivex.disposables.CompositeDisposable

object CleanerImplDisposables : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
