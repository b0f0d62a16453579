/*
 * Abstract callback that receives one possibly null result of type T.
 */
package app.util.callback;

import androidx.annotation.Nullable;

/**
 * 回调方法
 */
public abstract class ResultCallback<T> {

    public abstract void onResult(@Nullable T data);
}
