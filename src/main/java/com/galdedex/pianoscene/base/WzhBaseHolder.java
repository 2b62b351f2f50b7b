/*
 * Base row holder. The constructor inflates the layout from viewIds, binds annotated fields and
 * stores itself as the view's tag, which is how WzhBaseAdapter finds it on reuse. setItemData
 * stores the item and then calls updateView.
 */
package com.galdedex.pianoscene.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galdedex.pianoscene.utils.WzhUIUtil;

public abstract class WzhBaseHolder<T> implements View.OnClickListener {
    private View mView;
    private T mT;
    private WzhBaseAdapter mWzhBaseAdapter;
    private int position;

    public WzhBaseHolder() {
        // viewIds runs inside this constructor, before subclass field initializers, so it must not
        // depend on subclass fields.
        mView = WzhUIUtil.getContentView(viewIds());
        if (mView != null) {
            ButterKnife.bind(this, mView);
            mView.setTag(this);
        }
    }

    public WzhBaseHolder(WzhBaseAdapter wzhBaseAdapter) {
        this();
        mWzhBaseAdapter = wzhBaseAdapter;
    }

    public WzhBaseAdapter getWzhBaseAdapter() {
        return mWzhBaseAdapter;
    }

    protected abstract int viewIds();

    protected abstract void updateView();

    public void setItemData(T t) {
        this.mT = t;
        updateView();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getItemData() {
        return mT;
    }

    public View getRootView() {
        return mView;
    }

    @Override
    public void onClick(View view) {
    }
}
