/*
 * A title bar view that inflates the com_title layout into itself and sets up a left button, a
 * centre title text and a right button from XML attributes. Text and background attributes are
 * applied only when present, and a button is made visible only when its visibility flag is true.
 * After construction, setters change the text, backgrounds, visibility and click handlers of the
 * same three views. updateBackgroundResourceWithRetainedPadding swaps a view's background while
 * keeping its padding.
 */
package com.calrara.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrara.R;

public class ComTitleView extends LinearLayout {
	private String comTitle;
	private String comRightTitle;
	private String comLeftTitle;
	private boolean comRightVisable;
	private boolean comLeftVisable;
	private int titleDrawableId;
	private int rightDrawableId;
	private int leftDrawableId;
	private TextView comTitleTv;
	private Button leftBtn;
	private Button rightBtn;
	private Context context;
	private boolean comLeftAction;
	
	public ComTitleView(Context context) {
		this(context, null);
	}

	public ComTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor the constructor stops here, before attributes are read or the
		// layout is inflated, so the preview shows an empty LinearLayout.
		if(isInEditMode()){
			return;
		}
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComTitle);
		comRightVisable = a.getBoolean(R.styleable.ComTitle_right_visable, false);
		comLeftVisable = a.getBoolean(R.styleable.ComTitle_left_visable, false);
		comLeftAction = a.getBoolean(R.styleable.ComTitle_left_action, false);
		// -1 is the default for a missing image attribute, and the checks below skip
		// setBackgroundResource in that case.
		titleDrawableId = a.getResourceId(R.styleable.ComTitle_title_image, -1);
		rightDrawableId = a.getResourceId(R.styleable.ComTitle_right_image, -1);
		leftDrawableId = a.getResourceId(R.styleable.ComTitle_left_image, -1);
		comTitle = a.getString(R.styleable.ComTitle_title_name);
		comRightTitle = a.getString(R.styleable.ComTitle_right_title_name);
		comLeftTitle = a.getString(R.styleable.ComTitle_left_title_name);
		// The TypedArray is recycled once every attribute has been copied into fields, and it must
		// not be read after this.
		a.recycle();
		inflate(context, R.layout.com_title, this);

		leftBtn = (Button) findViewById(R.id.btn_back);
		rightBtn = (Button) findViewById(R.id.btn_right);
		comTitleTv = (TextView) findViewById(R.id.tv_title);
		if (comLeftVisable) {
			leftBtn.setVisibility(View.VISIBLE);
		}
		if (comRightVisable) {
			rightBtn.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(comTitle)) {
			comTitleTv.setText(comTitle);
		}
		if (!TextUtils.isEmpty(comRightTitle)) {
			rightBtn.setText(comRightTitle);
		}
		if (!TextUtils.isEmpty(comLeftTitle)) {
			leftBtn.setText(comLeftTitle);
		}
		if (-1 != titleDrawableId) {
			comTitleTv.setBackgroundResource(titleDrawableId);
		}
		if (-1 != leftDrawableId) {
			leftBtn.setBackgroundResource(leftDrawableId);
		}
		if (-1 != rightDrawableId) {
			rightBtn.setBackgroundResource(rightDrawableId);
		}
		// With left_action set, the left button finishes the host, so the context must be an
		// Activity or the click throws ClassCastException. setOnLeftListener replaces this
		// handler.
		if (comLeftAction) {
			leftBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity activity = (Activity) context;
					activity.finish();
				}
			});
		}
	}

	public void setOnLeftListener(OnClickListener onClickListener) {
		leftBtn.setOnClickListener(onClickListener);
	}

	public void setOnRightListener(OnClickListener onClickListener) {
		rightBtn.setOnClickListener(onClickListener);
	}

	/**
	 * The string is resolved through the context kept from the constructor, then handed to the
	 * String overload.
	 */
	public void setComTitle(int resId) {
		String title = context.getString(resId);
		setComTitle(title);
	}

	public void setComTitle(String title) {
		comTitleTv.setText(title);
	}

	public void setOnRightImage(int resId) {
		rightBtn.setBackgroundResource(resId);
	}

	public void setRightVisable(int visable) {
		rightBtn.setVisibility(visable);
	}

	public void setRightText(int resId) {
		String right = context.getString(resId);
		setRightText(right);
	}

	public void setRightText(String right) {
		rightBtn.setText(right);
	}

	public void setOnLeftImage(int resId) {
		leftBtn.setBackgroundResource(resId);
	}

	public void setLeftVisable(int visable) {
		leftBtn.setVisibility(visable);
	}

	public void setLeftText(int resId) {
		String left = context.getString(resId);
		setLeftText(left);
	}

	public void setLeftText(String left) {
		leftBtn.setText(left);
	}
	
	public View getRightView(){
		return rightBtn;
	}
	
	public TextView getTitleTextView(){
		return comTitleTv;
	}

	public void updateBackgroundResourceWithRetainedPadding(View view,
			int resourceID) {
		// Padding is read before the background is swapped, because setting a drawable that has
		// padding of its own can replace the view's padding.
		Drawable backgroundDrawable = getResources().getDrawable(resourceID);
		Rect drawablePadding = new Rect();
		backgroundDrawable.getPadding(drawablePadding);
		int top = view.getPaddingTop();
		int left = view.getPaddingLeft();
		int right = view.getPaddingRight();
		int bottom = view.getPaddingBottom();
		// The old padding and the drawable's padding are added: a view with top padding 8 and a
		// drawable with top padding 4 ends with 12.
		top += drawablePadding.top;
		left += drawablePadding.left;
		right += drawablePadding.right;
		bottom += drawablePadding.bottom;
		view.setBackgroundDrawable(backgroundDrawable);
		view.setPadding(left, top, right, bottom);
	}

}
