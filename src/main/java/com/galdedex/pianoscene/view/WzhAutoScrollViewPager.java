/*
 * Builds an image carousel on ViewPager. The adapter reports Integer.MAX_VALUE pages whenever
 * there are images, maps each position to an image by modulo, and loads it with Glide. A Handler
 * loop advances one page every 3 seconds when there is more than one image. A touch down or move
 * stops the loop, and a touch up or cancel restarts it. An optional LinearLayout of dot ImageViews
 * is rebuilt whenever the images, the layout or the dot drawable change, and page selection moves
 * the selected state from the old dot to the new one.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的ViewPager
 */

public class WzhAutoScrollViewPager extends ViewPager {
	private List<String> mImageIds = new ArrayList<>();
	/**
	 * The empty message sent by the posted runnable comes back here and schedules the next switch.
	 * The loop keeps going until removeCallbacksAndMessages clears it.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			//切换图片
			startAutoScrollPager();
		};
	};

	private LinearLayout mLinearLayout;

	public WzhAutoScrollViewPager(Context context) {
		this(context, null);
	}

	public WzhAutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化设置
	 */
	private void init() {
		// 设置viewPaer的适配器
		AutoScrollPagerAdapter autoScrollPagerAdapter = new AutoScrollPagerAdapter();
		this.setAdapter(autoScrollPagerAdapter);

		// 添加页面更改的监听
		this.setOnPageChangeListener(new AutoScrollPagerChangeListener());
	}

	public List<String> getImageIds() {
		return mImageIds;
	}

	public void setImageIds(List<String> imageIds) {
		mImageIds = imageIds;
		// The adapter is notified before the dots are rebuilt, because the page count jumps
		// between 0 and Integer.MAX_VALUE as the list empties or fills.
		getAdapter().notifyDataSetChanged();
		initDot(mImageIds.size());
	}

	public LinearLayout getLinearLayout() {
		return mLinearLayout;
	}

	public void setLinearLayout(LinearLayout linearLayout) {
		mLinearLayout = linearLayout;
		initDot(mImageIds.size());
	}

	public int getChangeDotImgIds() {
		return mChangeDotImgIds;
	}

	/**
	 * This is the index of the dot that is currently selected, in the range 0 to size-1.
	 */
	private int mLastPosition;
	/**
	 * This is the drawable resource used for every dot; 0 leaves the dots without an image.
	 * Selection is shown only through setSelected, so a selector drawable is what makes the
	 * current dot look different.
	 */
	private int mChangeDotImgIds;
	/**
	 * 容器里面点的ID
	 * @param imgSelectedId
	 */
	public void setChangeDotImgIds(int imgSelectedId) {
		mChangeDotImgIds = imgSelectedId;
		initDot(mImageIds.size());
	}
	/**
	 * 初始化指示器小圆点
	 */
	private void initDot(int count){
		if (mLinearLayout!=null){
			// Old dots are removed first so that repeated calls do not stack them, and the first
			// dot starts out selected.
			mLinearLayout.removeAllViews();
			for (int i = 0; i < count; i++) {
				ImageView dotImg = new ImageView(getContext());
				if (mChangeDotImgIds!=0){
					dotImg.setImageResource(mChangeDotImgIds);
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.rightMargin = 10;
				dotImg.setLayoutParams(layoutParams);
				mLinearLayout.addView(dotImg);
			}
			if (count > 0) {
				mLinearLayout.getChildAt(0).setSelected(true);
			}
		}
	}
	/**
	 * 图片自动轮播
	 */
	public void startAutoScrollPager(){
		//先停止
		stopAutoScrollPager();
		// Stopping first means there is never more than one pending switch. With fewer than two
		// images, nothing is scheduled.
		if (mImageIds.size()>1){
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int currentItem = getCurrentItem();
					// Moves to the next virtual position; with Integer.MAX_VALUE pages, the end is
					// effectively never reached.
					setCurrentItem(++currentItem);//切换并赋值
					//继续下一次轮播
					mHandler.sendEmptyMessage(0);
				}
			}, 3000);
		}
	}

	/**
	 * 图片停止轮播
	 */
	public void stopAutoScrollPager(){
		// Passing null removes both the pending runnable and any queued message.
		mHandler.removeCallbacksAndMessages(null);
	}
	private long startMillis=0;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				startAutoScrollPager();
				//防止只要一触摸就出现弹框
				long endMillis = System.currentTimeMillis();
				//添加item点击事件的监听
				if (mOnAutoScrollPagerItemClickListener != null && (endMillis-startMillis <=100)) {
					mOnAutoScrollPagerItemClickListener.onItemClick(getCurrentItem() % mImageIds.size());
				}
				break;
			case MotionEvent.ACTION_DOWN:
				stopAutoScrollPager();
				startMillis = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_CANCEL:
				startAutoScrollPager();
				break;
			case MotionEvent.ACTION_MOVE:
				stopAutoScrollPager();
				break;
		}
		// Every event is still passed to ViewPager, so swiping keeps working.
		return super.onTouchEvent(ev);
	}

	private OnAutoScrollPagerItemClickListener mOnAutoScrollPagerItemClickListener;

	public OnAutoScrollPagerItemClickListener getOnAutoScrollPagerItemClickListener() {
		return mOnAutoScrollPagerItemClickListener;
	}

	public void setOnAutoScrollPagerItemClickListener(OnAutoScrollPagerItemClickListener onAutoScrollPagerItemClickListener) {
		mOnAutoScrollPagerItemClickListener = onAutoScrollPagerItemClickListener;
	}

	// 自动轮播的PagerAdapter
	private class AutoScrollPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// With no images the count is 0, so instantiateItem never computes a modulo by zero.
			return mImageIds.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// With 3 images, position 7 shows image 7 % 3 = 1. pic_loading shows while the image
			// loads and also when loading fails.
			Glide.with(getContext()).load(mImageIds.get(position % mImageIds.size()))
					.error(R.mipmap.pic_loading).placeholder(R.mipmap.pic_loading).into(imageView);
			container.addView(imageView);

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem returns the ImageView itself, so isViewFromObject compares by
			// identity and the same object is removed here.
			container.removeView((View)object);
		}
	}

	// 自动轮播的页面改变监听器
	private class AutoScrollPagerChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			if (mLinearLayout != null) {
				// Converts the virtual position to a dot index, the same way the adapter picks an
				// image.
				int currentItem = position % mImageIds.size();
				mLinearLayout.getChildAt(mLastPosition).setSelected(false);
				mLinearLayout.getChildAt(currentItem).setSelected(true);
				mLastPosition = currentItem;
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	/**
	 * item点击事件回调
	 */
	public interface OnAutoScrollPagerItemClickListener {
		void onItemClick(int position);
	}
}
