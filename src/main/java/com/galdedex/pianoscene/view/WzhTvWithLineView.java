/*
 * Builds a tab label in code: a text view above a 2 dp line, stacked vertically and centred.
 * Selecting it darkens the text and shows the line. The XML attributes wtlName and wtlSelected set
 * the starting text and state, and setTvWithLineSelected and setTvWithLineName change them later.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.pianoscene.R;

/**
 * 带下划线的文字，选中时文字变黑并显示下划线；属性wtlName文字，wtlSelected是否选中
 */
public class WzhTvWithLineView extends LinearLayout {
    private final TextView mTvName;
    private final View mLine;

    public WzhTvWithLineView(Context context) {
        this(context, null);
    }

    public WzhTvWithLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Sizes below are dp converted to pixels. At density 2.0 the padding is 16 px above and 12
        // px below, and the line is 4 px high.
        float density = getResources().getDisplayMetrics().density;

        mTvName = new TextView(context);
        mTvName.setTextSize(15);
        mTvName.setPadding(0, (int) (8 * density), 0, (int) (6 * density));
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLine = new View(context);
        mLine.setBackgroundColor(0xff333333);
        addView(mLine, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * density)));
        // The attributes are read only after both children exist, because applying the selected
        // state changes the text and the line.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WzhTvWithLineView);
        mTvName.setText(typedArray.getString(R.styleable.WzhTvWithLineView_wtlName));
        setTvWithLineSelected(typedArray.getBoolean(R.styleable.WzhTvWithLineView_wtlSelected, false));
        typedArray.recycle();
    }

    public void setTvWithLineSelected(boolean isSelected) {
        // Also sets the view's own selected flag, so isSelected() matches the tab state.
        setSelected(isSelected);
        mTvName.setTextColor(isSelected ? 0xff333333 : 0xff999999);
        // INVISIBLE rather than GONE keeps the line's height, so switching tabs does not shift the
        // layout.
        mLine.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    public void setTvWithLineName(String name) {
        mTvName.setText(name);
    }
}
