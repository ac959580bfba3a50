/*
 * Lets the user pick a record date, a weight and a height for the baby, checks them against today
 * and the stored birthday, and writes one record to the growth database. Each picker callback
 * stores its result in the Year, Month, Day, weight and height fields, and the save handler reads
 * and validates those fields through IsLeagle. The database helper is opened in onCreate and
 * closed in onDestroy, so it is only usable between them. A successful save sets isSaved, which
 * blocks further saves from this screen, and the back key behaves like the return icon.
 */
package com.android.growthnotesapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;

import com.android.growthnotesapp.def.GrowthNoteAppDef;

import java.util.ArrayList;
import java.util.Calendar;

public class AddBabyInfoActivity extends Activity implements View.OnClickListener {

	private ImageView imageReturn;
	private ImageView imageSave;
	private TextView babyInfo_name_TextView;
	private EditText babyInfo_name_edittext;
	private TextView babyInfo_record_date_textView;
	private TextView babyInfo_weight_textView;
	private TextView babyInfo_height_textView;
	private RadioGroup babyInfo_gender_radioGroup;
	private RadioButton feMaleRadio;
	private RadioButton maleRadio;
	private RelativeLayout babyInfo_recordday;
	private RelativeLayout babyInfo_name;
	private RelativeLayout babyInfo_record_date;
	private RelativeLayout babyInfo_weight;
	private RelativeLayout babyInfo_height;
	/**
	 * Baby-information preferences: the source of the name and birthday, also handed to the
	 * database helper before it is opened.
	 */
	private SharedPreferences appSettings;
	private Growthnotesappdatebase growthDateBase;

	/**
	 * Filled from preferences in onCreate when a name was stored; it stays empty otherwise.
	 */
	private String name = "";
	/**
	 * Record date with a 1-based month, as the picker delivers it. All three stay 0 until a date
	 * is confirmed, and that turns into a date long past, which IsLeagle rejects as earlier than
	 * the birthday.
	 */
	private int Year = 0;
	private int Month = 0;
	private int Day = 0;
	/**
	 * Both stay 0 until the matching picker is confirmed, and IsLeagle rejects any value not above
	 * zero.
	 */
	private float height = 0;
	private float weight = 0;
	/**
	 * Set only after a successful insert and never cleared here, so each instance of this screen
	 * saves at most one record.
	 */
	private boolean isSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_baby_information_add);
		appSettings = getSharedPreferences(
				GrowthNoteAppDef.sharedpreferences_baby_infomation,
				Context.MODE_PRIVATE);

		imageReturn = findViewById(R.id.activity_baby_information_add_title_imageView);
		imageReturn.setOnClickListener(this);

		imageSave = findViewById(R.id.activity_baby_information_add_save_imageView);
		imageSave.setOnClickListener(this);

		// 创建或者打开已有数据库
		growthDateBase = new Growthnotesappdatebase();
		growthDateBase.SetSharedPreferences(appSettings);
		growthDateBase.OpenOrCreateDb();

		babyInfo_name_TextView = findViewById(R.id.activity_baby_information_add_name_textView);

		// The stored name is shown only when one exists; otherwise the layout's own text remains.
		if (appSettings
				.contains(GrowthNoteAppDef.sharedpreferences_baby_infomation_name)) {
			name = appSettings
					.getString(
							GrowthNoteAppDef.sharedpreferences_baby_infomation_name,
							"");
			babyInfo_name_TextView
					.setText(appSettings
							.getString(
									GrowthNoteAppDef.sharedpreferences_baby_infomation_name,
									""));
		}
		babyInfo_record_date = findViewById(R.id.activity_baby_information_add_birdthday);

		babyInfo_record_date_textView = findViewById(R.id.activity_baby_information_add_birdthday_textView);
		babyInfo_weight = findViewById(R.id.activity_baby_information_add_weight);

		babyInfo_weight_textView = findViewById(R.id.activity_baby_information_add_weight_textView);
		babyInfo_height = findViewById(R.id.activity_baby_information_add_height);

		babyInfo_height_textView = findViewById(R.id.activity_baby_information_add_height_textView);

		babyInfo_recordday = findViewById(R.id.activity_baby_information_add_birdthday);
		babyInfo_weight = findViewById(R.id.activity_baby_information_add_weight);
		babyInfo_height = findViewById(R.id.activity_baby_information_add_height);

		// Tapping the date, weight or height row opens the matching picker in onClick.
		babyInfo_recordday.setOnClickListener(this);
		babyInfo_weight.setOnClickListener(this);
		babyInfo_height.setOnClickListener(this);

		babyInfo_weight.setOnClickListener(this);
		babyInfo_height.setOnClickListener(this);

		babyInfo_record_date.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// 销毁之前关闭数据库
		growthDateBase.CloseDb();
		super.onDestroy();
	}

	/**
	 * Builds the stored birthday at midnight, with any missing part falling back to today's value,
	 * so with nothing stored it returns today. Stored months are 1-based, hence the minus one: a
	 * stored 3 becomes Calendar month 2.
	 */
	public Calendar getBirdthDay() {

		Calendar time = Calendar.getInstance();

		Calendar currentCalendar = Calendar.getInstance();
		int mYear = currentCalendar.get(Calendar.YEAR);
		int mMonth = currentCalendar.get(Calendar.MONTH) + 1;
		int mDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

		int Year_Setting = appSettings.getInt(
				GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_year,
				mYear);
		int Month_Setting = appSettings.getInt(
				GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_month,
				mMonth);
		int Day_Setting = appSettings.getInt(
				GrowthNoteAppDef.sharedpreferences_baby_infomation_birdthday_day,
				mDay);

		time.set(Year_Setting, Month_Setting - 1, Day_Setting, 0, 0, 0);
		time.set(Calendar.HOUR_OF_DAY, 0);
		time.set(Calendar.MINUTE, 0);
		time.set(Calendar.SECOND, 0);
		// The six-argument set leaves milliseconds untouched, so they are cleared here; otherwise
		// two instants on the same day could compare unequal.
		time.set(Calendar.MILLISECOND, 0);

		return time;
	}

	/**
	 * Returns an empty string when the record is acceptable, and otherwise one line per failed
	 * check; the caller treats any non-empty result as a rejection and shows it as toast text. For
	 * example, a valid date with 80.5 cm and 0 kg yields only the weight line.
	 */
	private String IsLeagle(int mYear, int mMonth, int mDay, float mHeight,
			float mWeight) {

		String rel = "";

		// Today at midnight: because before() is strict, a record dated today passes.
		Calendar current = Calendar.getInstance();
		current.set(Calendar.HOUR_OF_DAY, 0);
		current.set(Calendar.MINUTE, 0);
		current.set(Calendar.SECOND, 0);
		current.set(Calendar.MILLISECOND, 0);

		Calendar recordCalendar = Calendar.getInstance();
		// Converts the month to Calendar's 0-based form; the lenient Calendar rolls unset zeros
		// back to a date long past.
		recordCalendar.set(mYear, mMonth - 1, mDay);
		recordCalendar.set(Calendar.HOUR_OF_DAY, 0);
		recordCalendar.set(Calendar.MINUTE, 0);
		recordCalendar.set(Calendar.SECOND, 0);
		recordCalendar.set(Calendar.MILLISECOND, 0);

		Calendar birdthDay = getBirdthDay();

		if (current.before(recordCalendar)) {
			rel += "日期信息不合法;" + "\n";
		}

		// A record on the birthday itself passes, since after() is strict.
		if (birdthDay.after(recordCalendar)) {
			rel += "日期信息不合法;" + "\n";
		}

		if (mHeight <= 0) {
			rel += "身高信息不合法;" + "\n";
		}

		if (mWeight <= 0) {
			rel += "体重信息不合法;" + "\n";
		}

		return rel;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the return icon. Every other key goes on to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			imageReturn.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_baby_information_add_title_imageView: {
			// Starts MainActivity with a slide transition and finishes this screen, so picks that
			// were not saved are dropped.
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			this.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			finish();
			return;
		}

		case R.id.activity_baby_information_add_save_imageView: {
			// Repeated taps after a successful save only show a notice and never insert again.
			if (isSaved) {
				Toast.makeText(AddBabyInfoActivity.this,
						"当前记录已保存,无需重复保存！", Toast.LENGTH_SHORT).show();
				return;
			}

			String leagelInfo = IsLeagle(Year, Month, Day, height, weight);

			// Only an empty message string lets the insert run; isSaved is set after the call, so
			// a failed check leaves saving possible.
			if (leagelInfo.length() == 0) {// 符合规则
				growthDateBase.AddRecordToDatebase(Year, Month, Day, height,
						weight);
				isSaved = true;
				Toast.makeText(AddBabyInfoActivity.this, "当前记录已保存至数据库！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(AddBabyInfoActivity.this, leagelInfo,
						Toast.LENGTH_SHORT).show();
			}

			return;
		}

		case R.id.activity_baby_information_add_birdthday: {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int heightWindow = metric.heightPixels;

			DatePicker picker = new DatePicker(this);
			picker.setCanceledOnTouchOutside(true);
			picker.setUseWeight(true);
			picker.setResetWhileWheel(false);
			picker.setTitleText("日期选择");
			picker.setCancelText("取消");
			picker.setSubmitText("确认");
			picker.setTopBackgroundColor(getResources().getColor(
					R.color.picker_title_background));
			picker.setTitleTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setCancelTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setSubmitTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setTitleTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setCancelTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setSubmitTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));

			// The picker takes two fifths of the screen height, e.g. 768 px on a 1920 px tall
			// display.
			picker.setHeight(heightWindow * 2 / 5);

			picker.setPadding(20);

			// Dates can run from the birthday up to December 31 of the sixth year after the birth
			// year. Each getBirdthDay call rereads preferences.
			int year_birdth = getBirdthDay().get(Calendar.YEAR);
			// Calendar 的月份从 0 开始，选择器从 1 开始
			int month_birdth = getBirdthDay().get(Calendar.MONTH) + 1;
			int day_birdth = getBirdthDay().get(Calendar.DAY_OF_MONTH);

			picker.setRangeStart(year_birdth, month_birdth, day_birdth);// 日期范围
			picker.setRangeEnd(year_birdth + 6, 12, 31);// 日期范围

			picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
				@Override
				public void onDatePicked(String year, String month, String day) {

					// A nonzero result from getIntegerFromString is taken as the value. Otherwise
					// the raw string goes to Integer.parseInt, which throws on text that is not
					// numeric. Month and day follow the same pattern.
					if (GrowthNoteAppDef.getIntegerFromString(year) != 0) {
						if (Year != GrowthNoteAppDef
								.getIntegerFromString(year)) {
							Year = GrowthNoteAppDef.getIntegerFromString(year);
						}
					} else {
						if (Year != Integer.parseInt(year)) {
							Year = Integer.parseInt(year);
						}
					}

					if (GrowthNoteAppDef.getIntegerFromString(month) != 0) {
						if (Month != GrowthNoteAppDef
								.getIntegerFromString(month)) {
							Month = GrowthNoteAppDef.getIntegerFromString(month);
						}
					} else {
						if (Month != Integer.parseInt(month)) {
							Month = Integer.parseInt(month);
						}
					}

					if (GrowthNoteAppDef.getIntegerFromString(day) != 0) {
						if (Day != GrowthNoteAppDef.getIntegerFromString(day)) {
							Day = GrowthNoteAppDef.getIntegerFromString(day);
						}
					} else {
						if (Day != Integer.parseInt(day)) {
							Day = Integer.parseInt(day);
						}
					}

					// Shows the strings exactly as the picker delivered them, not the parsed
					// numbers.
					babyInfo_record_date_textView.setText(year + "年" + month
							+ "月" + day + "日");

				}
			});
			picker.setOnWheelListener(new DatePicker.OnWheelListener() {
				@Override
				public void onYearWheeled(int index, String year) {
				}

				@Override
				public void onMonthWheeled(int index, String month) {
				}

				@Override
				public void onDayWheeled(int index, String day) {
				}
			});
			picker.show();

			return;
		}

		case R.id.activity_baby_information_add_weight: {
			ArrayList<String> firstData = new ArrayList<String>();
			ArrayList<String> secondData = new ArrayList<String>();
			// The first wheel holds whole kilograms 0 to 100 and the second holds tenths 0 to 9,
			// so weights span 0.0 to 100.9 kg.
			for (int i = 0; i <= 100; i++) {
				firstData.add(Integer.toString(i));
			}

			for (int j = 0; j <= 9; j++) {
				secondData.add(Integer.toString(j));
			}

			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int heightWindow = metric.heightPixels;

			DoublePicker picker = new DoublePicker(this, firstData, secondData);
			picker.setDividerVisible(true);
			picker.setCycleDisable(false);
			// Both wheels start at index 0, meaning 0.0 kg, which IsLeagle rejects unless the user
			// changes it.
			picker.setSelectedIndex(0, 0);

			picker.setTitleText("体重信息");
			picker.setCancelText("取消");
			picker.setSubmitText("确认");
			picker.setTopBackgroundColor(getResources().getColor(
					R.color.picker_title_background));
			picker.setTitleTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setCancelTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setSubmitTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setTitleTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setCancelTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setSubmitTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setHeight(heightWindow * 2 / 5);
			picker.setFirstLabel(null, ".");
			picker.setSecondLabel(null, "kg");
			picker.setOnPickListener(new DoublePicker.OnPickListener() {
				@Override
				public void onPicked(int selectedFirstIndex,
						int selectedSecondIndex) {
					// The selected indices map to the list strings: indices 12 and 5 give "12.5",
					// parsed to 12.5f. The field changes only when the pick is confirmed.
					String weightString = firstData.get(selectedFirstIndex)
							+ "." + secondData.get(selectedSecondIndex);
					babyInfo_weight_textView.setText(weightString + "  kg");
					weight = Float.parseFloat(weightString);
				}
			});
			picker.show();

			return;
		}

		case R.id.activity_baby_information_add_height: {
			ArrayList<String> firstData = new ArrayList<String>();
			ArrayList<String> secondData = new ArrayList<String>();
			// The height wheels give whole centimetres 0 to 150 plus a tenth, spanning 0.0 to
			// 150.9 cm.
			for (int i = 0; i <= 150; i++) {
				firstData.add(Integer.toString(i));
			}

			for (int j = 0; j <= 9; j++) {
				secondData.add(Integer.toString(j));
			}

			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int heightWindow = metric.heightPixels;

			DoublePicker picker = new DoublePicker(this, firstData, secondData);
			picker.setDividerVisible(true);
			picker.setCycleDisable(false);
			picker.setSelectedIndex(0, 0);
			picker.setTitleText("身高信息");
			picker.setCancelText("取消");
			picker.setSubmitText("确认");
			picker.setTopBackgroundColor(getResources().getColor(
					R.color.picker_title_background));
			picker.setTitleTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setCancelTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setSubmitTextColor(getResources().getColor(
					R.color.picker_title_textcolor));
			picker.setTitleTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setCancelTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setSubmitTextSize(getResources().getDimensionPixelSize(
					R.dimen.picker_textsize));
			picker.setHeight(heightWindow * 2 / 5);
			picker.setFirstLabel(null, ".");
			picker.setSecondLabel(null, "cm");
			picker.setOnPickListener(new DoublePicker.OnPickListener() {
				@Override
				public void onPicked(int selectedFirstIndex,
						int selectedSecondIndex) {
					// Indices 75 and 3 give "75.3", stored as 75.3f; the text label adds the unit
					// after two spaces.
					String heightString = firstData.get(selectedFirstIndex)
							+ "." + secondData.get(selectedSecondIndex);
					babyInfo_height_textView.setText(heightString + "  cm");
					height = Float.parseFloat(heightString);
				}
			});
			picker.show();

			return;
		}

		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

}
