// Stand-in for the LoadSir library (not served): only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a FrameLayout where the target view was (same index and layout params) and shows in it
 * either the target (success) or the page of one registered callback.
 */
public class LoadService<T> {
    private final Context context;
    private final View target;
    private final FrameLayout container;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> callbackList, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        this.context = target.getContext();
        this.target = target;
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }

        container = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            if (params != null) {
                parent.addView(container, index, params);
            } else {
                parent.addView(container, index);
            }
        }

        if (defaultCallback != null) {
            showCallback(defaultCallback);
        } else {
            showSuccess();
        }
    }

    public void showSuccess() {
        show(target);
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        show(pageOf(callbackClass));
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(context, pageOf(callbackClass));
        return this;
    }

    /**
     * The view switch runs on whichever thread calls it, whereas LoadSir's own layout hands the
     * switch to the main thread when it is called from another thread.
     */
    private void show(View view) {
        if (container.getChildCount() == 1 && container.getChildAt(0) == view) {
            return;
        }
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View pageOf(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page != null) {
            return page;
        }
        final Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("No callback registered for " + callbackClass.getName());
        }
        page = LayoutInflater.from(context).inflate(callback.onCreateView(), container, false);
        page.setOnClickListener(v -> {
            if (callback.onReloadEvent(context, v)) {
                return;
            }
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        callback.onViewCreate(context, page);
        pages.put(callbackClass, page);
        return page;
    }
}
