/*
 * Binds LoveBoundRuleActivity's wvRule field to the WebView with id wv_rule, by default searching
 * from the window's decor view. unbind clears the field again.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

/**
 * 爱的牵绊-规则
 */

public class LoveBoundRuleActivity_ViewBinding implements Unbinder {
    private LoveBoundRuleActivity target;

    @UiThread
    public LoveBoundRuleActivity_ViewBinding(LoveBoundRuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveBoundRuleActivity_ViewBinding(LoveBoundRuleActivity target, View source) {
        this.target = target;

        // Binding fails with the quoted field description if no wv_rule view exists or it is not a
        // WebView.
        target.wvRule = Utils.findRequiredViewAsType(source, R.id.wv_rule, "field 'wvRule'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoveBoundRuleActivity target = this.target;
        // target is cleared before the field, so a repeated unbind throws rather than doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvRule = null;
    }
}
