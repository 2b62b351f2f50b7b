/*
 * Binds LoveTaskNumActivity's wieTnNum field to the WzhItemEnterView with id wie_tn_num, by
 * default from the window's decor view, and clears it on unbind.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhItemEnterView;

/**
 * 爱的牵绊-请选择次数
 */

public class LoveTaskNumActivity_ViewBinding implements Unbinder {
    private LoveTaskNumActivity target;

    @UiThread
    public LoveTaskNumActivity_ViewBinding(LoveTaskNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveTaskNumActivity_ViewBinding(LoveTaskNumActivity target, View source) {
        this.target = target;

        // Binding fails, with the quoted field description in its message, if wie_tn_num is
        // missing or is not a WzhItemEnterView.
        target.wieTnNum = Utils.findRequiredViewAsType(source, R.id.wie_tn_num, "field 'wieTnNum'", WzhItemEnterView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoveTaskNumActivity target = this.target;
        // target is nulled before the field is cleared, so calling unbind twice throws an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wieTnNum = null;
    }
}
