/*
 * A LinearLayout that acts as a drop-down selector. A click on the view opens a PopupWindow that
 * lists dataList below it, and picking a row closes the popup and shows that row's text in the
 * view's TextView. popupWindow is set when showPopWindow builds a popup and is cleared when
 * closePopWindow dismisses it. dataList starts with three built-in entries and setItemsData can
 * replace it.
 */
package com.android.growthnotesapp.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.growthnotesapp.R;
import com.android.growthnotesapp.adapter.GrowthNotesAppDropDownListAdapter;

import java.util.ArrayList;

public class GrowthNotesAppDropDownListView extends LinearLayout implements
		AdapterView.OnItemClickListener {

	private TextView editText;
	private ImageView imageView;
	private View mView;// 根布局
	private PopupWindow popupWindow = null;
	private int popupWindowWidth = 0;
	private int popupWindowHeight = 0;
	private ArrayList<String> dataList = new ArrayList<String>();

	public GrowthNotesAppDropDownListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GrowthNotesAppDropDownListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		dataList.add("以月为单位");
		dataList.add("以年为单位");
		dataList.add("显示全部");
		initView();
	}

	public GrowthNotesAppDropDownListView(Context context) {
		this(context, null);
	}

	public void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot true, inflate returns this layout itself, so mView is this view with
		// the layout's children added.
		mView = layoutInflater.inflate(R.layout.dropdownlist_view, this, true);
		editText = mView
				.findViewById(R.id.dropdownlist_view_text);
		imageView = mView
				.findViewById(R.id.dropdownlist_view_btn);
		//对控件的点击事件进行判断此时是否展开dropdownlist.
		this.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null or no longer showing popupWindow means the popup is closed, also after it
				// dismissed itself on an outside touch. Each click toggles it, and closePopWindow
				// resets the field so the next click builds a fresh popup.
				if (popupWindow == null || !popupWindow.isShowing()) {
					showPopWindow();
				} else {
					closePopWindow();
				}
			}
		});
	}
	
	@SuppressLint("InflateParams")
	private void showPopWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.dropdownlist_popupwindow, null, false);
		ListView listView = contentView
				.findViewById(R.id.dropdownlist_popupwindow_listView);
		mView.measure(0, 0);
		mView.getMeasuredWidth();
		mView.getMeasuredHeight();
		listView.measure(0, 0);
		listView.getMeasuredWidth();
		listView.getMeasuredHeight();
		// A new adapter is built from the current dataList on each opening, so a list passed to
		// setItemsData appears the next time the popup opens.
		listView.setAdapter(new GrowthNotesAppDropDownListAdapter(getContext(), dataList));
		listView.setOnItemClickListener(this);
		// The popup's width matches this view's laid-out width; its height wraps the list.
		popupWindow = new PopupWindow(contentView, mView.getWidth(),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int[] location = new int[2];
		this.getLocationOnScreen(location);//获得dropdownlist在屏幕中的位置
		popupWindow.setOutsideTouchable(true);
		// Gravity 0 with screen coordinates puts the popup at the view's left edge, two view
		// heights below its top.
		popupWindow.showAtLocation(this, 0, location[0], location[1]
				+ getHeight() * 2);
	}

	/**
	 * Must run only when popupWindow is non-null; both callers make sure of that first.
	 */
	private void closePopWindow() {
		popupWindow.dismiss();
		popupWindow = null;
	}

	/**
	 * Replaces the list used by later popups and by onItemClick, and shows its first entry; an
	 * empty list throws IndexOutOfBoundsException.
	 */
	public void setItemsData(ArrayList<String> list) {
		dataList = list;
		editText.setText(list.get(0));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (popupWindow != null) {
			closePopWindow();
		}
		// position indexes dataList directly, matching the adapter built from that list when the
		// popup opened.
		editText.setText(dataList.get(position));
	}
}
