/*
 * A caller builds one instance for an activity and tag, then subscribes to request. If every
 * permission is already granted, the answer is true and no fragment is touched. Otherwise the
 * fragment is found or added, it asks the system, and its result subject supplies the first
 * answer.
 */
package com.ql.lib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Runtime permissions as Observables. The request goes through a headless fragment added to the activity under
 * the given tag, whose result callback emits whether every permission was granted.
 */
public class RxPermissions {

    private final String tag;
    private final FragmentActivity activity;

    /**
     * The tag names the fragment in the activity's FragmentManager, so instances that share a tag
     * reuse the same RequestFragment.
     */
    public RxPermissions(String tag, FragmentActivity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when any of the permissions was denied before and may not be asked again without a reason. */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return Observable.just(true);
            }
        }
        return Observable.just(false);
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted = granted && isGranted(permission);
        }
        // When every permission is granted, or when none are passed, the answer is true at once.
        if (granted) return Observable.just(true);
        // Deferred so that the fragment lookup and the system request happen on the main thread
        // when someone subscribes, not when request is called.
        return Observable.defer(() -> {
            RequestFragment fragment = requestFragment();
            fragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
            // take(1) completes the stream after one answer. The subject itself stays open for
            // later requests through the same fragment.
            return fragment.result.take(1);
        }).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(tag);
        if (found instanceof RequestFragment) return (RequestFragment) found;
        RequestFragment fragment = new RequestFragment();
        // commitNow attaches the fragment synchronously, so requestPermissions can be called on it
        // right away.
        manager.beginTransaction().add(fragment, tag).commitNow();
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            // An empty result array counts as denied, which is what the system delivers when the
            // request is interrupted.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
        }
    }
}
