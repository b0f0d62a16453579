/*
 * Always builds a ScratchCardViewModel, whatever modelClass asks for. The unchecked cast is
 * therefore only valid when that class is requested.
 */
package com.android.reward.activity.scratchcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reward.repository.ActivityConfigRepository

class ScratchCardModelFactory(
    private val activityConfigRepository: ActivityConfigRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = ScratchCardViewModel(activityConfigRepository)
        return viewModel as T
    }
}
