// Stand-in for the RxPermissions library (not served): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks for runtime permissions through a headless fragment and emits one Boolean: true only when
 * every requested permission is granted.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";

    private final Fragment fragment;
    private final FragmentActivity activity;

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            return permissionsFragment().request(permissions);
        });
    }

    private boolean allGranted(String... permissions) {
        Context context = fragment != null ? fragment.requireContext() : activity;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = fragment != null
                ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        RxPermissionsFragment headless = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(headless, TAG).commitNow();
        }
        return headless;
    }

    /** Headless fragment that makes the system request and receives its result. */
    public static class RxPermissionsFragment extends Fragment {
        /**
         * Pending results live only in this fragment instance, which never calls
         * setRetainInstance(true). The library's fragment does call it, so there a request still
         * waiting when the activity is recreated gets its answer. Here the recreated fragment
         * starts with an empty map, the result is dropped, and the old subject never emits its
         * Boolean.
         */
        private final Map<Integer, AsyncSubject<Boolean>> pending = new HashMap<>();
        private int nextRequestCode = 1;

        public RxPermissionsFragment() {
        }

        Observable<Boolean> request(String[] permissions) {
            int requestCode = nextRequestCode++;
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            pending.put(requestCode, subject);
            // An AsyncSubject hands the result to a subscriber that arrives after it completed.
            return subject.doOnSubscribe(d -> requestPermissions(permissions, requestCode));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            AsyncSubject<Boolean> subject = pending.remove(requestCode);
            if (subject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
