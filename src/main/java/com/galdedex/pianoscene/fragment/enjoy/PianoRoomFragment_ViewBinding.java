/*
 * Binds PianoRoomFragment's grid field to the view with ID gv_pr_room, and clears it on unbind.
 * The lookup throws, naming the field, if the view is missing or is not a GridView. unbind nulls
 * the field and the target, and throws if it is called twice.
 */
package com.galdedex.pianoscene.fragment.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;

/**
 * @description ：琴房fragment
 */
public class PianoRoomFragment_ViewBinding implements Unbinder {
    private PianoRoomFragment target;

    @UiThread
    public PianoRoomFragment_ViewBinding(PianoRoomFragment target, View source) {
        this.target = target;

        target.gvPrRoom = Utils.findRequiredViewAsType(source, R.id.gv_pr_room, "field 'gvPrRoom'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PianoRoomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvPrRoom = null;
    }
}
