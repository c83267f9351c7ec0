/*
 * Glide target for one bottom icon: when the drawable arrives, it is stored in the shared static
 * icons array at its index, its iconLoaded flag is set, and the activity is asked to check whether
 * loading is done.
 */
package com.alraro.splash;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alraro.qhr.core.util.AppLog;

class IconTarget extends SimpleTarget<Drawable> {
    final MainActivity activity;
    final int index;

    IconTarget(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        AppLog.log("加载iconUrl " + index + "完成 index=" + index);
        // The raw index is used here, while the unchecked targets write index + 5; index 3 fills
        // slot 3 here and slot 8 there.
        MainActivity.icons[index] = drawable;
        activity.iconLoaded[index] = true;
        activity.checkIconsLoaded();
    }
}
