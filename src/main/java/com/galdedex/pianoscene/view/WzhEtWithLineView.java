/*
 * Builds a compound input row. It inflates wzh_et_with_line into this LinearLayout and sets up the
 * title, the EditText and the right-hand TextView from the WzhEtWithLineView XML attributes.
 * Accessors return the inner views and the trimmed hint and text.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.utils.WzhUIUtil;

public class WzhEtWithLineView extends LinearLayout{

    private EditText mEt_with_line;
    private TextView mTv_with_line;
    private TextView mTv_with_line_title;

    public WzhEtWithLineView(Context context) {
        this(context, null);
    }

    public WzhEtWithLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhEtWithLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化View
        initView(attrs);
    }

    /**
     * 初始化view
     * @param attrs
     */
    private void initView(AttributeSet attrs) {
        // The layout is inflated without a parent, so the root's layout_ attributes from the file
        // are not applied. addView then gives it this LinearLayout's default params.
        View view = View.inflate(getContext(), R.layout.wzh_et_with_line, null);//根View
        //获取标题
        mTv_with_line_title = (TextView) view.findViewById(R.id.tv_with_line_title);//标题
        //右侧TV
        mTv_with_line = (TextView) view.findViewById(R.id.tv_with_line);

        mEt_with_line = (EditText) view.findViewById(R.id.et_with_line);//输入框

        //添加进该根布局
        addView(view);

        //自定义属性的声明
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WzhEtWithLineView);//接收属性值
        String etHint = typedArray.getString(R.styleable.WzhEtWithLineView_etHint);
        String etText = typedArray.getString(R.styleable.WzhEtWithLineView_etText);
        String tvRightText = typedArray.getString(R.styleable.WzhEtWithLineView_versionName);
        int tvRightTextColor = typedArray.getColor(R.styleable.WzhEtWithLineView_versionNameColor, -1);
        // -1 means the attribute was not set. For etInputType and etMaxLength it selects the
        // defaults applied below.
        int etInputType = typedArray.getInteger(R.styleable.WzhEtWithLineView_etInputType, -1);
        int etMaxLength = typedArray.getInteger(R.styleable.WzhEtWithLineView_etMaxLength, -1);
        // 0 means no drawable, and setLeftDrawable ignores it.
        int etLeftImg = typedArray.getResourceId(R.styleable.WzhEtWithLineView_etLeftDrawable, 0);
        //编辑框图片
        setLeftDrawable(etLeftImg);

        mEt_with_line.setHint(etHint);
        mEt_with_line.setText(etText);
        // The length filter is applied only when etMaxLength is given. setFilters replaces any
        // filters the layout already set.
        if (etMaxLength != -1){
            //设置edittext的长度
            mEt_with_line.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etMaxLength)});
        }
        //设置edittext的输入类型
        mEt_with_line.setInputType(etInputType == -1 ? InputType.TYPE_CLASS_TEXT : etInputType);

        //右边TV
        mTv_with_line.setText(tvRightText);
        mTv_with_line.setTextColor(tvRightTextColor == -1 ? getResources().getColor(R.color.gray_text) : tvRightTextColor);

        //获取自定义标题
        String title = typedArray.getString(R.styleable.WzhEtWithLineView_mineTitle);
        // A null or empty title hides the title view.
        setLineTitle(title);
        // The title is read before recycle, since a TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();//资源回收
    }

    /**
     * 设置标题
     * @param title
     */
    private void setLineTitle(String title) {
        //标题为空时隐藏
        mTv_with_line_title.setVisibility(TextUtils.isEmpty(title)?GONE:VISIBLE);
        mTv_with_line_title.setText(title);
    }

    /**
     * 设置editText前面的小图片
     * @param leftImg
     */
    public void setLeftDrawable(int leftImg) {
        if (leftImg!=0){
            WzhUIUtil.setTextLeftImg(mEt_with_line, leftImg);
        }
    }

    /**
     * 获取输入框
     * @return
     */
    public EditText getEt_with_line(){
        return mEt_with_line;
    }

    /**
     * 获取右侧TV
     * @return
     */
    public TextView getWzhEtWithLineRightTv() {
        return mTv_with_line;
    }

    /**
     * 获取输入框的hint
     * @return
     */
    public String getWzhEtWithLineHint() {
        // A null hint comes back as "", so callers never receive null.
        return mEt_with_line.getHint() == null ? "" : mEt_with_line.getHint().toString().trim();
    }

    /**
     * 获取输入框的text
     * @return
     */
    public String getWzhEtWithLineText() {
        // The text is trimmed, so input made only of spaces comes back as "".
        return mEt_with_line.getText().toString().trim();
    }
    /**
     * 设置edittext的文本
     */
    public void setWzhEtWithLineText(String content) {
        mEt_with_line.setText(content);
    }
}
