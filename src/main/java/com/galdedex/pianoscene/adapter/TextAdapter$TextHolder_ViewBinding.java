/*
 * Connects a TextAdapter.TextHolder to its views. The constructor finds the required tv_item_type
 * view inside source and stores it in the holder's tvItemType field, and unbind clears that field
 * again.
 */
package com.galdedex.pianoscene.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

public class TextAdapter$TextHolder_ViewBinding implements Unbinder {
    private TextAdapter.TextHolder target;

    @UiThread
    public TextAdapter$TextHolder_ViewBinding(TextAdapter.TextHolder target, View source) {
        this.target = target;

        target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tvItemType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextAdapter.TextHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemType = null;
    }
}
