/*
 * Glide target for one unchecked-state bottom icon. When the drawable arrives, it is stored in the
 * shared static icons array at index + 5, that slot's iconLoaded flag is set, and the activity
 * checks whether loading is done.
 */
package com.alraro.splash;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alraro.qhr.core.util.AppLog;

class UncheckedIconTarget extends SimpleTarget<Drawable> {
    final MainActivity activity;
    final int index;

    UncheckedIconTarget(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        AppLog.log("加载uncheckIconUrl 完成 index=" + (index + 5));
        // Offsetting by 5 places unchecked icons after the checked ones; index 4 writes slot 9.
        MainActivity.icons[index + 5] = drawable;
        activity.iconLoaded[index + 5] = true;
        activity.checkIconsLoaded();
    }
}
