/*
 * Glide target for one checked-state bottom icon: when the drawable arrives, it is stored in the
 * shared static icons array at its index, its iconLoaded flag is set, and the activity is asked to
 * check the load state.
 */
package com.alraro.splash;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alraro.qhr.core.util.AppLog;

class CheckedIconTarget extends SimpleTarget<Drawable> {
    final MainActivity activity;
    final int index;

    CheckedIconTarget(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        AppLog.log("加载iconUrl " + index + "完成 index=" + index);
        // Checked icons use the raw index while unchecked targets write index + 5, so index 2
        // fills slot 2 here and slot 7 there, and the two sets share one array.
        MainActivity.icons[index] = drawable;
        activity.iconLoaded[index] = true;
        activity.checkIconsLoaded();
    }
}
