/*
 * Shows a list of plain strings, one TextView row per string, on top of WzhBaseAdapter. The
 * constructor turns load-more mode off, so getCount never adds a footer row whatever the list
 * size.
 */
package com.galdedex.pianoscene.adapter;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.base.WzhBaseHolder;

import java.util.List;

public class TextAdapter extends WzhBaseAdapter<String> {

    public TextAdapter(List<String> listData, ListView listView) {
        super(listData, listView);
        setLoadMoreMode(false);
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
        return new TextHolder();
    }

    @Override
    protected void adapterLoad() {

    }

    @Override
    protected List loadMoreData() {
        return null;
    }

    public class TextHolder extends WzhBaseHolder<String> {

        @BindView(R.id.tv_item_type)
        TextView tvItemType;

        @Override
        protected int viewIds() {
            return R.layout.item_text;
        }

        @Override
        protected void updateView() {
            // Returns the string that the base adapter's getView passed to setItemData for this
            // row's position.
            String type = getItemData();
            tvItemType.setText(type);
        }


    }

}
