/*
 * A title-less dialog that the back key cannot dismiss, showing a hint and two buttons whose
 * labels and click handlers the caller supplies. The views are looked up in onCreate, which runs
 * when the dialog is first created or shown. The setters must therefore be called after that
 * point, or they act on null fields.
 */
package com.android.growthnotesapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AcquireDialog extends Dialog {

	protected Button leftButton;
	protected Button rightButton;
	protected TextView hintTextView;

	public AcquireDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Closing is left to the listeners the caller attaches to the two buttons.
		setCancelable(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baby_information_acquire_dialog);
		
		hintTextView = findViewById(R.id.baby_information_acquire_dialog_hint);
		leftButton = findViewById(R.id.baby_information_acquire_dialog_button_left);
		rightButton = findViewById(R.id.baby_information_acquire_dialog_button_right);
		
	}

	public void setRightButton(String rightStr, View.OnClickListener clickListener) {
		rightButton.setOnClickListener(clickListener);
		rightButton.setText(rightStr);
	}
	
	public void setLeftButton(String leftStr, View.OnClickListener clickListener){
		leftButton.setOnClickListener(clickListener);
		leftButton.setText(leftStr);
	}

	/**
	 * Also forces the hint visible, so a hint hidden earlier reappears once text is set.
	 */
	public void setHintText(String str){
		hintTextView.setText(str);
		hintTextView.setVisibility(View.VISIBLE);
	}
	
	public void setBtnText(String leftStr,String rightStr){
		leftButton.setText(leftStr);
		rightButton.setText(rightStr);
	}
}
