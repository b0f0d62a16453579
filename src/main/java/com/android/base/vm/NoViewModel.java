package com.android.base.vm;

import androidx.lifecycle.ViewModel;

/**
 * Placeholder for screens that have no view model. The base classes create none for this type.
 */
public class NoViewModel extends ViewModel {
}
