/*
 * A red text badge laid over another view. The constructor moves the target into a new FrameLayout
 * at the same place in its parent and adds the badge on top of it, hidden until show is called.
 */
package com.selvolio.app.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 叠在目标控件上的数字角标
 */
public class BadgeView extends TextView {

	// 位置 1 左上，2 右上，3 左下，4 右下，5 居中
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
			Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER };

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE);
		// 目标控件换成一个 FrameLayout，里面放目标和角标
		ViewGroup parent = (ViewGroup) target.getParent();
		// The target needs a parent. Its index and params are read before removal, so the
		// container takes the same slot with the same params, and the target keeps its width and
		// height inside it.
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout container = new FrameLayout(context);
		parent.addView(container, index, params);
		container.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
		container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setBadgePosition(int position) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		// Positions run from 1 to 5; 3, for example, picks GRAVITIES[2], bottom left. The cast
		// holds because the constructor added the badge to a FrameLayout.
		params.gravity = GRAVITIES[position - 1];
		setLayoutParams(params);
	}

	public void show(boolean animate) {
		setVisibility(View.VISIBLE);
	}

	public void hide(boolean animate) {
		setVisibility(View.GONE);
	}
}
