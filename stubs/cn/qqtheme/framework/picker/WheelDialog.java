/*
 * Stand-in for the picker library cn.qqtheme.framework.picker, which no registry here serves: the
 * part that DatePicker and DoublePicker share. show() opens a Dialog with a top bar (cancel, title,
 * submit) above a row of the framework's NumberPicker wheels that the subclass fills. Cancel closes
 * the dialog; submit hands the picked values to the subclass's listener, then closes it.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class WheelDialog {

	protected final Activity activity;
	private String titleText = "";
	private String cancelText = "";
	private String submitText = "";
	private int topBackgroundColor = Color.WHITE;
	private int titleTextColor = Color.BLACK;
	private int cancelTextColor = Color.BLACK;
	private int submitTextColor = Color.BLACK;
	/* 像素大小，0 为默认 */
	private int titleTextSize = 0;
	private int cancelTextSize = 0;
	private int submitTextSize = 0;
	protected int textSize = 0;
	private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	private boolean canceledOnTouchOutside = true;
	private boolean useWeight = false;

	WheelDialog(Activity activity) {
		this.activity = activity;
	}

	/** Adds this picker's wheels and labels to the row. */
	protected abstract void addWheels(LinearLayout row);

	/** Hands the wheels' values to the listener. */
	protected abstract void submit();

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setSubmitText(String submitText) {
		this.submitText = submitText;
	}

	public void setTopBackgroundColor(int topBackgroundColor) {
		this.topBackgroundColor = topBackgroundColor;
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public void setCancelTextColor(int cancelTextColor) {
		this.cancelTextColor = cancelTextColor;
	}

	public void setSubmitTextColor(int submitTextColor) {
		this.submitTextColor = submitTextColor;
	}

	public void setTitleTextSize(int titleTextSize) {
		this.titleTextSize = titleTextSize;
	}

	public void setCancelTextSize(int cancelTextSize) {
		this.cancelTextSize = cancelTextSize;
	}

	public void setSubmitTextSize(int submitTextSize) {
		this.submitTextSize = submitTextSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
	}

	public void setUseWeight(boolean useWeight) {
		this.useWeight = useWeight;
	}

	public void show() {
		final Dialog dialog = new Dialog(this.activity);
		LinearLayout content = new LinearLayout(this.activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);

		LinearLayout top = new LinearLayout(this.activity);
		top.setBackgroundColor(this.topBackgroundColor);
		TextView cancel = this.addText(top, this.cancelText, this.cancelTextColor, this.cancelTextSize);
		this.addText(top, this.titleText, this.titleTextColor, this.titleTextSize)
				.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView submit = this.addText(top, this.submitText, this.submitTextColor, this.submitTextSize);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WheelDialog.this.submit();
				dialog.dismiss();
			}
		});
		content.addView(top);

		LinearLayout row = new LinearLayout(this.activity);
		row.setGravity(Gravity.CENTER);
		this.addWheels(row);
		content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, this.height);
	}

	/**
	 * Each wheel is the platform's NumberPicker, unlike the picker library, which draws its own
	 * WheelView. A positive textSize goes to NumberPicker.setTextSize, which takes pixels.
	 */
	protected NumberPicker addWheel(LinearLayout row) {
		NumberPicker wheel = new NumberPicker(this.activity);
		if (this.textSize > 0) {
			wheel.setTextSize(this.textSize);
		}
		row.addView(wheel, new LinearLayout.LayoutParams(this.useWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, this.useWeight ? 1 : 0));
		return wheel;
	}

	protected TextView addText(LinearLayout row, String text, int color, int size) {
		TextView view = new TextView(this.activity);
		view.setText(text);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		view.setPadding(24, 24, 24, 24);
		if (size > 0) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
		row.addView(view);
		return view;
	}
}
