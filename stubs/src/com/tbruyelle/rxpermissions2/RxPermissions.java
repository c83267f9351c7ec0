// Stand-in for RxPermissions: checks permissions and asks for missing ones through a headless support Fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).flatMap(o -> request(permissions));
    }

    private Observable<Permission> request(String[] permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        RequestFragment fragment = null;
        for (String p : permissions) {
            if (isGranted(p)) {
                results.add(Observable.just(new Permission(p, true)));
                continue;
            }
            if (fragment == null) fragment = fragment();
            BehaviorSubject<Permission> subject = BehaviorSubject.create();
            // A second request for a still-pending permission replaces its subject, so the earlier
            // stream never emits, where the real library reuses the pending subject.
            fragment.subjects.put(p, subject);
            results.add(subject.take(1));
            missing.add(p);
        }
        if (fragment != null) fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return Observable.concat(results);
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment whose permission results feed the waiting subjects. */
    public static class RequestFragment extends Fragment {
        final Map<String, BehaviorSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grants) {
            for (int i = 0; i < names.length; i++) {
                BehaviorSubject<Permission> subject = subjects.remove(names[i]);
                if (subject != null) subject.onNext(new Permission(names[i], grants[i] == PackageManager.PERMISSION_GRANTED));
            }
        }
    }
}
