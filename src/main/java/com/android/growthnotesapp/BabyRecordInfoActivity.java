/*
 * Shows one growth record taken from the static currentRecordObject and lets the user change its
 * date, weight and height with wheel pickers, then save or delete it. The picker callbacks only
 * update the working fields Year through Height and the text views, so nothing is written until
 * the return button is tapped. On return, the working values are checked against today and against
 * the birthday stored in shared preferences, and compared with the original record. If they
 * changed, a confirmation dialog saves them through ModifyRecord. Every way out starts
 * MainActivity and finishes this activity, and the database opened in onCreate is closed in
 * onDestroy.
 */
package com.android.growthnotesapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BabyRecordInfoActivity extends Activity implements View.OnClickListener {

	private ImageView returnImageView ;
	private ImageView deleteImageView ;
	private TextView nameTextView, dateTextView, weightTextView ,heightTextView;
	private RelativeLayout dateRelativeLayout, weightRelativeLayout, heightRelativeLayout ;

	/**
	 * Working copy of the record's date and measurements, with the month 1-based as in
	 * RecordObject. The pickers change these fields, and on return they are validated, compared
	 * with currentRecordObject and, if confirmed, written to the database.
	 */
	private int Year = 0 ;
	private int Month = 0 ;
	private int Day = 0 ;
	private float Weight = 0;
	private float Height = 0;

	private SharedPreferences appSettings = null ;
	private Growthnotesappdatebase growthDateBase = null ;
	/**
	 * Must be assigned before this activity is created, because onCreate reads its fields without
	 * a null check; its index identifies the row to modify or delete.
	 */
	public static RecordObject currentRecordObject = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_baby_information_detail);

		returnImageView = findViewById(R.id.activity_baby_information_detail_title_imageView) ;
		returnImageView.setOnClickListener(this);
		deleteImageView = findViewById(R.id.activity_baby_information_detail_delete_imageView) ;
		deleteImageView.setOnClickListener(this);
		nameTextView = findViewById(R.id.activity_baby_information_detail_name_textView) ;
		dateTextView = findViewById(R.id.activity_baby_information_detail_birdthday_textView) ;
		dateTextView.setOnClickListener(this);
		weightTextView = findViewById(R.id.activity_baby_information_detail_weight_textView) ;
		weightTextView.setOnClickListener(this);
		heightTextView = findViewById(R.id.activity_baby_information_detail_height_textView) ;
		heightTextView.setOnClickListener(this);

		dateRelativeLayout = findViewById(R.id.activity_baby_information_detail_birdthday) ;
		dateRelativeLayout.setOnClickListener(this);
		weightRelativeLayout = findViewById(R.id.activity_baby_information_detail_weight) ;
		weightRelativeLayout.setOnClickListener(this);
		heightRelativeLayout = findViewById(R.id.activity_baby_information_detail_height) ;
		heightRelativeLayout.setOnClickListener(this);

		// Two fixed decimals for the initial display, so a weight of 3.5 is shown as "3.50kg".
		DecimalFormat df=new DecimalFormat("0.00");//格式化小数  
		nameTextView.setText( currentRecordObject.name );
		dateTextView.setText( Integer.toString( currentRecordObject.year ) + "年" + Integer.toString( currentRecordObject.month ) + "月" + Integer.toString( currentRecordObject.day )+ "日" );
		weightTextView.setText( df.format( currentRecordObject.weight ) + "kg");
		heightTextView.setText( df.format( currentRecordObject.height ) + "cm");

		// The working copy starts equal to the record, so isRecordEdited reports false until a
		// picker changes something.
		Year = currentRecordObject.year ;
		Month = currentRecordObject.month ;
		Day = currentRecordObject.day ;
		Weight = currentRecordObject.weight ;
		Height = currentRecordObject.height ;

		// The database is opened here and closed in onDestroy, so its lifetime matches this
		// activity.
		growthDateBase = new Growthnotesappdatebase() ;
		growthDateBase.OpenOrCreateDb();

		// appSettings must be set before any click is handled, because getBirdthDay reads the
		// birthday from it during validation and when the date picker is built.
		appSettings = getSharedPreferences( GrowthNoteAppDef.sharedpreferences_baby_infomation ,0)  ;
		growthDateBase.SetSharedPreferences(appSettings);
	}

	@Override
	protected void onDestroy() {
		// Closes the connection opened in onCreate before the activity is torn down.
		growthDateBase.CloseDb();
		super.onDestroy();
	}

	/**
	 * 获取宝宝生日
	 * @return 返回生日 Calendar 信息
	 */
	public Calendar getBirdthDay(){
		Calendar time = Calendar.getInstance();
		Calendar currentCalendar = Calendar.getInstance();
		int mYear = currentCalendar.get(Calendar.YEAR);
		int mMonth = currentCalendar.get(Calendar.MONTH) + 1;
		int mDay = currentCalendar.get(Calendar.DATE);
		// When no birthday is stored, each part falls back to the matching field of today's
		// Calendar.
		int Year_Setting = appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year , mYear) ;
		int Month_Setting = appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month, mMonth) ;
		int Day_Setting = appSettings.getInt(GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_day, mDay) ;
		// The stored month is treated as 1-based, hence the minus one, and the time is zeroed so
		// comparisons with other midnight calendars depend only on the day.
		time.set(Year_Setting, Month_Setting - 1 , Day_Setting, 0,0,0);
		time.set(Calendar.HOUR_OF_DAY, 0);
		time.set(Calendar.MINUTE,0);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);		
		return time ;
	}

	private boolean isRecordEdited (int mYear , int mMonth , int mDay , float mHeight , float mWeight) {
		// The comparison is exact, field by field, so any single difference counts as an edit: a
		// weight of 3.5 against a stored 3.6 returns true.
		boolean flag = false ;

		if ( (currentRecordObject.year != mYear) ||
			 (currentRecordObject.month != mMonth) ||
			 (currentRecordObject.day != mDay) ||
			 (currentRecordObject.height != mHeight) ||
			 (currentRecordObject.weight != mWeight)) {
			flag = true ;
		}
		return flag ;
	}

	private String IsLeagle(int mYear ,int mMonth, int mDay ,float mHeight ,float mWeight){
		// An empty result means every check passed; otherwise one message line is added per failed
		// check, so a date that fails both date checks produces the date message twice.
		String rel = "" ;
		// Truncated to midnight, so a record dated today is not "before" and is still accepted.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE,0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		Calendar recordCalendar = Calendar.getInstance() ;
		// The record month is 1-based, so one is subtracted for Calendar.
		recordCalendar.set(mYear, mMonth - 1 , mDay);
		recordCalendar.set(Calendar.HOUR_OF_DAY, 0);
		recordCalendar.set(Calendar.MINUTE,0);
		recordCalendar.set(Calendar.SECOND, 0);
		recordCalendar.set(Calendar.MILLISECOND, 0);
		Calendar birdthDay = getBirdthDay() ;

		// A record dated after today is rejected.
		if ( today.before(recordCalendar) ){
			rel = rel + "日期信息不合法;" + "\n" ;
		}

		// A record dated before the stored birthday is rejected; a record on the birthday itself
		// passes.
		if ( birdthDay.after(recordCalendar) ){
			rel = rel + "日期信息不合法;" + "\n" ;
		}

		if ( mHeight <= 0 ){
			rel = rel + "身高信息不合法;" + "\n" ;
		}

		if ( mWeight <= 0 ){
			rel = rel + "体重信息不合法;" + "\n" ;
		}

		return rel ;
	}


	/* 按键处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// The back key runs the same save-or-leave logic as the return button, and every other key
		// goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			returnImageView.performClick() ;
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	/**************按键处理END**************/

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_baby_information_detail_title_imageView:	
		{
			/* 信息检测是否合法 */
			String rel = IsLeagle(Year, Month, Day, Height, Weight);
			/* 信息修改是否有发生 */
			boolean flag = isRecordEdited(Year, Month, Day, Height, Weight);

			/* 若信息有更改 */
			if (flag) {
				/* 若信息检测合法 */
				if (rel.length() == 0) {
					/* 显示确认对话框 */
					final AcquireDialog dialog = new AcquireDialog(BabyRecordInfoActivity.this);
					dialog.show();

					dialog.setHintText("确定要修改该记录？");
					dialog.setLeftButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							/* 修改数据 */
							growthDateBase.ModifyRecord(currentRecordObject.index , Year, Month, Day, Weight, Height);

							dialog.dismiss();
							Intent intent = new Intent(BabyRecordInfoActivity.this, MainActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
							finish();
						}
					});
					// Cancelling discards the edits but still leaves for MainActivity.
					dialog.setRightButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(BabyRecordInfoActivity.this, MainActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
							finish();
						}
					});
				}else {
					/* 给出提示 */
					Toast.makeText(BabyRecordInfoActivity.this, rel, Toast.LENGTH_SHORT).show();
				}
			}else {
				// Nothing changed, so the screen is left without asking.
				Intent intent = new Intent(BabyRecordInfoActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
				finish();
			}
		}
		break ;

		case R.id.activity_baby_information_detail_delete_imageView:
		{
			/* 显示确认对话框 */
			final AcquireDialog dialog = new AcquireDialog(BabyRecordInfoActivity.this);
			dialog.show();

			dialog.setHintText("确定要删除该记录？");
			dialog.setLeftButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The row is deleted by the record's index before MainActivity is started.
					growthDateBase.DeleteRecordFromDatebase(currentRecordObject.index);
					Intent intent = new Intent(BabyRecordInfoActivity.this, MainActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
					finish();
				}
			});
			dialog.setRightButton("取消", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancelling a delete only closes the dialog and stays on the record.
					dialog.dismiss();
				}
			});
		}
		break ;

		case R.id.activity_baby_information_detail_birdthday:
		{
			/* 获取设备分辨率信息 */
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			// Used to size the picker at two fifths of the screen height, for example 768 pixels
			// on a 1920-pixel screen.
			int heightWindow = metric.heightPixels; 

			/*************设置日历控件*************/
			DatePicker picker = new DatePicker(this);
			picker.setCanceledOnTouchOutside(true);
			picker.setUseWeight(true);
			picker.setResetWhileWheel(false);
			picker.setCancelText("取消");		
			picker.setSubmitText("确认");
			picker.setTitleText("日期选择");
			picker.setPadding(20);
			picker.setTopBackgroundColor(getResources().getColor(R.color.picker_title_background));
			picker.setTitleTextColor(getResources().getColor(R.color.picker_title_textcolor));
			picker.setCancelTextColor(getResources().getColor(R.color.picker_title_textcolor));
			picker.setSubmitTextColor(getResources().getColor(R.color.picker_title_textcolor));	
			/* 设置字体大小 */
			picker.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setCancelTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setSubmitTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setHeight( heightWindow*2/5 );
			/* 设置控件可选择范围 */
			int year_birdth = getBirdthDay().get(Calendar.YEAR);
			int month_birdth = getBirdthDay().get(Calendar.MONTH) + 1;
			int day_birdth = getBirdthDay().get(Calendar.DATE);
			picker.setRangeStart(year_birdth, month_birdth, day_birdth);
			picker.setRangeEnd(year_birdth + 6, 12, 31);
			// The picker opens on the record's stored date, not on the working copy, even after an
			// earlier pick.
			picker.setSelectedItem( currentRecordObject.year, currentRecordObject.month, currentRecordObject.day );
			picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
				@Override
				public void onDatePicked(String year, String month, String day) {					
					// For each of year, month and day, a nonzero value from getIntegerFromString
					// is used; otherwise the string is parsed directly. A field is assigned only
					// when it differs from the working value.
					if (GrowthNoteAppDef.getIntegerFromString(year) != 0) {
						if (Year != GrowthNoteAppDef.getIntegerFromString(year)) {
							Year = GrowthNoteAppDef.getIntegerFromString(year) ;
						}				
					}else {
						if (Year != Integer.parseInt(year)) {
							Year = Integer.parseInt(year) ;
						}
					}

					if (GrowthNoteAppDef.getIntegerFromString(month) != 0) {
						if (Month != GrowthNoteAppDef.getIntegerFromString(month)) {
							Month = GrowthNoteAppDef.getIntegerFromString(month) ;
						}				
					}else {
						if (Month != Integer.parseInt(month)) {
							Month = Integer.parseInt(month) ;
						}
					}

					if (GrowthNoteAppDef.getIntegerFromString(day) != 0 ) {
						if (Day != GrowthNoteAppDef.getIntegerFromString(day)) {
							Day = GrowthNoteAppDef.getIntegerFromString(day) ;				
						}
					}else {
						if (Day != Integer.parseInt(day)) {
							Day = Integer.parseInt(day) ;				
						}
					}

					// The label shows the picked strings as the picker supplied them, not the
					// parsed integers.
					dateTextView.setText(year + "年" + month + "月" + day + "日");
				}
			});
			picker.show();
			/*******************END*******************/
		}
		break ;

		case R.id.activity_baby_information_detail_weight:
		{
			/* 组织数据 */
			final ArrayList<String> firstData = new ArrayList<String>();
			final ArrayList<String> secondData = new ArrayList<String>();
			// The first column is whole kilograms from 0 to 100 and the second is the tenths digit
			// from 0 to 9, so 0.0 to 100.9 kg can be chosen.
			for (int i = 0 ; i <= 100 ; i ++ ) {
				firstData.add(Integer.toString(i));
			}
			for (int j = 0 ; j <= 9 ; j ++ ){
				secondData.add(Integer.toString(j));
			}

			/* 获取设备分辨率信息 */
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int heightWindow = metric.heightPixels; 

			final DoublePicker picker = new DoublePicker(this, firstData, secondData);
			picker.setDividerVisible(true);
			picker.setCycleDisable(false);
			picker.setSelectedIndex(0, 0);
			picker.setCancelText("取消");		
			picker.setSubmitText("确认");
			picker.setTitleText("体重信息");
			picker.setTopBackgroundColor(getResources().getColor(R.color.picker_title_background));
			picker.setTitleTextColor(getResources().getColor(R.color.picker_title_textcolor));
			picker.setCancelTextColor(getResources().getColor(R.color.picker_title_textcolor));
			picker.setSubmitTextColor(getResources().getColor(R.color.picker_title_textcolor));	
			/* 设置字体大小 */
			picker.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setCancelTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setSubmitTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setHeight( heightWindow*2/5 );
			picker.setFirstLabel(null, ".");
			picker.setSecondLabel(null, "kg");

			// Reopens on the working weight: 3.5 gives index 3 for the whole part and (35 - 30) =
			// 5 for the tenths, replacing the (0, 0) set above.
			picker.setSelectedIndex( (int)Weight , (int) ((Weight * 10) - (int)Weight * 10) );

			picker.setOnPickListener(new DoublePicker.OnPickListener() {
				@Override
				public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
					// Indices map directly to their values, so 12 and 4 give "12.4", which becomes
					// 12.4f in the working weight.
					String weightString = firstData.get(selectedFirstIndex) + "." + secondData.get(selectedSecondIndex);					
					weightTextView.setText( weightString + "  kg");
					Weight = Float.parseFloat(weightString) ;
				}
			});
			picker.show();
			/*******************END*******************/
		}
		break ;
		case R.id.activity_baby_information_detail_height:
		{
			/* 组织数据 */
			final ArrayList<String> firstData = new ArrayList<String>();
			final ArrayList<String> secondData = new ArrayList<String>();
			// Whole centimetres run from 0 to 150, so with the tenths column 0.0 to 150.9 cm can
			// be chosen.
			for (int i = 0 ; i <= 150 ; i ++ ) {
				firstData.add(Integer.toString(i));
			}
			for (int j = 0 ; j <= 9 ; j ++ ){
				secondData.add(Integer.toString(j));
			}

			/* 获取设备分辨率信息 */
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int heightWindow = metric.heightPixels; 

			final DoublePicker picker = new DoublePicker(this, firstData, secondData);
			picker.setDividerVisible(true);
			picker.setCycleDisable(false);
			picker.setSelectedIndex(0, 0);
			picker.setCancelText("取消");		
			picker.setSubmitText("确认");
			picker.setTitleText("身高信息");
			picker.setTopBackgroundColor(getResources().getColor(R.color.picker_title_background));
			picker.setTitleTextColor(getResources().getColor(R.color.picker_title_textcolor));
			picker.setCancelTextColor(getResources().getColor(R.color.picker_title_textcolor));
			picker.setSubmitTextColor(getResources().getColor(R.color.picker_title_textcolor));	
			/* 设置字体大小 */
			picker.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setCancelTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setSubmitTextSize(getResources().getDimensionPixelSize(R.dimen.picker_textsize));
			picker.setHeight( heightWindow*2/5 );
			picker.setFirstLabel(null, ".");
			picker.setSecondLabel(null, "cm");

			// Same split as for weight: a height of 50.5 selects indices 50 and 5.
			picker.setSelectedIndex( (int)Height , (int) ((Height * 10) - (int)Height * 10) );

			picker.setOnPickListener(new DoublePicker.OnPickListener() {
				@Override
				public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
					// For example, indices 75 and 3 give "75.3", stored as the working height
					// 75.3f.
					String heightString = firstData.get(selectedFirstIndex) + "." + secondData.get(selectedSecondIndex);					
					heightTextView.setText( heightString + "  cm");
					Height = Float.parseFloat(heightString) ;
				}
			});
			picker.show();
			/*******************END*******************/
		}
		break ;
		default:
			break;
		}
	}
}
