/*
 * Builds a horizontal row in code. It holds a title, a weighted content area, and an optional
 * arrow. The content area is either a read-only text view or a single-line edit box. The
 * constructor creates all four children, then applies the custom attributes. wieEditable decides
 * which one of content text and edit box is visible, and the same hint is set on both.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.pianoscene.R;

/**
 * 条目：左边标题，右边内容（或输入框）和箭头
 * 属性：wieTitle标题，wieContent内容，wieHint提示，wieEditable显示输入框，wieShowArrow显示箭头（默认显示）；
 * 输入框的输入类型取android:inputType
 */
public class WzhItemEnterView extends LinearLayout {
    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final EditText mEt;
    private final TextView mTvArrow;

    public WzhItemEnterView(Context context) {
        this(context, null);
    }

    public WzhItemEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp converted to pixels; on a screen with density 3 this is 45 px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);

        // Children are added in display order, which sets the row's left-to-right layout.
        mTvTitle = addTv(0xff333333, 0);
        // Zero width with weight 1 lets the content take the space left between the title and the
        // arrow.
        mTvContent = addTv(0xff999999, 1);
        mTvContent.setGravity(Gravity.END);
        mEt = new EditText(context);
        mEt.setBackground(null);
        mEt.setGravity(Gravity.END);
        mEt.setTextSize(15);
        mEt.setPadding(0, 0, 0, 0);
        mEt.setSingleLine();
        // Same weight as the content view; only one of them is visible, and GONE views take no
        // space, so the visible one gets the room.
        addView(mEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTvArrow = addTv(0xff999999, 0);
        mTvArrow.setText(" >");

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WzhItemEnterView);
        mTvTitle.setText(typedArray.getString(R.styleable.WzhItemEnterView_wieTitle));
        mTvContent.setText(typedArray.getString(R.styleable.WzhItemEnterView_wieContent));
        String hint = typedArray.getString(R.styleable.WzhItemEnterView_wieHint);
        boolean isEditable = typedArray.getBoolean(R.styleable.WzhItemEnterView_wieEditable, false);
        // When the attribute is absent, the arrow is shown.
        showArrow(typedArray.getBoolean(R.styleable.WzhItemEnterView_wieShowArrow, true));
        // All values are read before recycle; the hint is applied afterwards from the saved
        // string.
        typedArray.recycle();
        mTvContent.setHint(hint);
        mEt.setHint(hint);
        // 0 means the attribute is absent or no attrs were given, and the EditText keeps its
        // default input type.
        int inputType = attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", 0);
        if (inputType != 0) {
            mEt.setInputType(inputType);
        }
        mEt.setVisibility(isEditable ? VISIBLE : GONE);
        mTvContent.setVisibility(isEditable ? GONE : VISIBLE);
    }

    private TextView addTv(int color, float weight) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setTextSize(15);
        // Weight 0 means wrap content; any other weight uses zero width, so the weight decides the
        // size.
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    public void setTvTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTvContent(String content) {
        mTvContent.setText(content);
    }

    public String getTvContent() {
        // Returns the trimmed text; the hint is never included.
        return mTvContent.getText().toString().trim();
    }

    public void setEtContent(String content) {
        mEt.setText(content);
        // Moves the cursor to the end of non-empty text; null or empty text skips this.
        if (!TextUtils.isEmpty(content)) {
            mEt.setSelection(mEt.length());
        }
    }

    public String getEtContent() {
        return mEt.getText().toString().trim();
    }

    public EditText getEt() {
        return mEt;
    }

    public void showArrow(boolean isShow) {
        mTvArrow.setVisibility(isShow ? VISIBLE : GONE);
    }
}
