/*
 * Binds LoveBoundActivity's tab layout and view pager fields to the views with ids tl_lb_tab and
 * vp_lb_content. By default it searches the window's decor view, and unbind sets both fields back
 * to null.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

/**
 * 爱的牵绊
 */

public class LoveBoundActivity_ViewBinding implements Unbinder {
    private LoveBoundActivity target;

    @UiThread
    public LoveBoundActivity_ViewBinding(LoveBoundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveBoundActivity_ViewBinding(LoveBoundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the view is missing or
        // is not a TabLayout, so a layout and id mismatch shows up at bind time.
        target.tlLbTab = Utils.findRequiredViewAsType(source, R.id.tl_lb_tab, "field 'tlLbTab'", TabLayout.class);
        target.vpLbContent = Utils.findRequiredViewAsType(source, R.id.vp_lb_content, "field 'vpLbContent'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoveBoundActivity target = this.target;
        // Clearing target before the fields are nulled makes a second unbind call throw instead of
        // running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlLbTab = null;
        target.vpLbContent = null;
    }
}
