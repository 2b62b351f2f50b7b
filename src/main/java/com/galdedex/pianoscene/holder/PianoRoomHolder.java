/*
 * Shows one room number in a piano-room list and lets the user pick a single room. updateView
 * colours the number from two flags on the bound RoomModel. A click clears every room's selection
 * through the shared adapter, marks this room and posts it on the EventBus so other code learns
 * the choice.
 */
package com.galdedex.pianoscene.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.RoomModel;
import com.galdedex.pianoscene.fragment.enjoy.PianoRoomFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PianoRoomHolder extends WzhBaseHolder<RoomModel> {

    private RoomModel mRoomModel;                         //房间数据
    /**
     * Shared by the room holders; a click walks its list of every room to clear earlier
     * selections.
     */
    private PianoRoomFragment.PianoRoomAdapter mPianoRoomAdapter;           //房间适配器

    @BindView(R.id.tv_item_pr_number) TextView tvItemPrNumber;        //待选房间

    public PianoRoomHolder(PianoRoomFragment.PianoRoomAdapter pianoRoomAdapter){
        mPianoRoomAdapter = pianoRoomAdapter;
    }

    @Override
    protected void updateView() {
        mRoomModel = getItemData();

        tvItemPrNumber.setText(String.valueOf(mRoomModel.getNumber()));             //显示房号

        boolean hasPianoRoom = mRoomModel.isHasPianoRoom();                        //是否有琴房
        // A room without a piano room is disabled, so Android delivers no click to it and it can
        // never be chosen.
        tvItemPrNumber.setEnabled(hasPianoRoom);
        tvItemPrNumber.setSelected(!hasPianoRoom);
        // Red means no piano room; otherwise orange when chosen and gray when not. For example,
        // hasPianoRoom true with isSelect false gives gray.
        tvItemPrNumber.setBackgroundResource(hasPianoRoom ?
                                            (mRoomModel.isSelect() ? R.drawable.rect_50_orange :R.drawable.rect_50_gray)
                                            : R.drawable.rect_50_red);

    }

    @Override
    protected int viewIds() {
        return R.layout.item_piano_room;
    }

    @Override
    @OnClick({R.id.tv_item_pr_number})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_item_pr_number:
                setSelectRoom();
                break;
        }
    }

    /**
     * 储存选择房间
     */
    private void setSelectRoom(){
        /**
         * 改变房间状态
         */
        List<RoomModel> allRoomModels = mPianoRoomAdapter.getAllRoomModels();
        // Clearing every flag before marking this one keeps at most one room selected, and the
        // adapter is told to redraw the old choice.
        for (RoomModel roomModel : allRoomModels){
            roomModel.setSelect(false);
        }
        mPianoRoomAdapter.notifyDataSetChanged();

        /**
         * 储存房间数据
         */
        mRoomModel.setSelect(true);                  //标记房间数据
        setItemData(mRoomModel);
        // The selected RoomModel itself is the event, so subscribers receive the chosen room's
        // data directly.
        EventBus.getDefault().post(mRoomModel);      //分发房间数据
    }
}
