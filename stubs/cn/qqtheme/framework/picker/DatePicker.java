/*
 * Stand-in for the picker library's DatePicker (cn.qqtheme.framework.picker, which no registry here
 * serves): year, month and day wheels that stay between setRangeStart and setRangeEnd, the day
 * wheel following the month's length. A selected date outside the range selects the nearest date
 * inside it. The picked date reaches the listener as a four-digit year and a zero-padded month and
 * day ("03").
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Locale;

public class DatePicker extends WheelDialog {

	public interface OnYearMonthDayPickListener {
		void onDatePicked(String year, String month, String day);
	}

	public interface OnWheelListener {
		void onYearWheeled(int index, String year);

		void onMonthWheeled(int index, String month);

		void onDayWheeled(int index, String day);
	}

	private LocalDate rangeStart = LocalDate.now();
	private LocalDate rangeEnd = LocalDate.now();
	private LocalDate selected = LocalDate.now();
	private boolean resetWhileWheel = true;
	private int padding = 0;
	private OnYearMonthDayPickListener onDatePickListener;
	private OnWheelListener onWheelListener;
	private NumberPicker yearWheel;
	private NumberPicker monthWheel;
	private NumberPicker dayWheel;

	public DatePicker(Activity activity) {
		super(activity);
	}

	public void setRangeStart(int year, int month, int day) {
		this.rangeStart = LocalDate.of(year, month, day);
	}

	public void setRangeEnd(int year, int month, int day) {
		this.rangeEnd = LocalDate.of(year, month, day);
	}

	/** A date that does not exist (such as 0, 0, 0) counts as before the range. */
	public void setSelectedItem(int year, int month, int day) {
		try {
			this.selected = LocalDate.of(year, month, day);
		} catch (DateTimeException e) {
			this.selected = LocalDate.MIN;
		}
	}

	public void setResetWhileWheel(boolean resetWhileWheel) {
		this.resetWhileWheel = resetWhileWheel;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
		this.onDatePickListener = listener;
	}

	public void setOnWheelListener(OnWheelListener listener) {
		this.onWheelListener = listener;
	}

	@Override
	protected void addWheels(LinearLayout row) {
		row.setPadding(this.padding, this.padding, this.padding, this.padding);
		if (this.selected.isBefore(this.rangeStart)) {
			this.selected = this.rangeStart;
		} else if (this.selected.isAfter(this.rangeEnd)) {
			this.selected = this.rangeEnd;
		}
		this.yearWheel = this.addWheel(row);
		this.monthWheel = this.addWheel(row);
		this.dayWheel = this.addWheel(row);
		this.monthWheel.setFormatter(DatePicker::twoDigits);
		this.dayWheel.setFormatter(DatePicker::twoDigits);
		this.yearWheel.setMinValue(this.rangeStart.getYear());
		this.yearWheel.setMaxValue(this.rangeEnd.getYear());
		this.yearWheel.setValue(this.selected.getYear());
		this.limitMonthAndDay(this.selected.getMonthValue(), this.selected.getDayOfMonth());

		// 0 为该轮的第一个值
		this.yearWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> {
			this.limitMonthAndDay(this.resetWhileWheel ? 0 : this.monthWheel.getValue(),
					this.resetWhileWheel ? 0 : this.dayWheel.getValue());
			if (this.onWheelListener != null) {
				this.onWheelListener.onYearWheeled(newValue - wheel.getMinValue(), this.year());
			}
		});
		this.monthWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> {
			this.limitMonthAndDay(newValue, this.resetWhileWheel ? 0 : this.dayWheel.getValue());
			if (this.onWheelListener != null) {
				this.onWheelListener.onMonthWheeled(newValue - wheel.getMinValue(), twoDigits(this.monthWheel.getValue()));
			}
		});
		this.dayWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> {
			if (this.onWheelListener != null) {
				this.onWheelListener.onDayWheeled(newValue - wheel.getMinValue(), twoDigits(this.dayWheel.getValue()));
			}
		});
	}

	/** Bounds the month and day wheels by the range and the month's length, then selects the nearest allowed values. */
	private void limitMonthAndDay(int month, int day) {
		int year = this.yearWheel.getValue();
		limit(this.monthWheel, year == this.rangeStart.getYear() ? this.rangeStart.getMonthValue() : 1,
				year == this.rangeEnd.getYear() ? this.rangeEnd.getMonthValue() : 12, month);
		YearMonth shown = YearMonth.of(year, this.monthWheel.getValue());
		limit(this.dayWheel, shown.equals(YearMonth.from(this.rangeStart)) ? this.rangeStart.getDayOfMonth() : 1,
				shown.equals(YearMonth.from(this.rangeEnd)) ? this.rangeEnd.getDayOfMonth() : shown.lengthOfMonth(), day);
	}

	private static void limit(NumberPicker wheel, int min, int max, int value) {
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(Math.max(min, Math.min(max, value)));
	}

	private String year() {
		return String.format(Locale.ROOT, "%04d", this.yearWheel.getValue());
	}

	private static String twoDigits(int value) {
		return String.format(Locale.ROOT, "%02d", value);
	}

	@Override
	protected void submit() {
		if (this.onDatePickListener != null) {
			this.onDatePickListener.onDatePicked(this.year(), twoDigits(this.monthWheel.getValue()), twoDigits(this.dayWheel.getValue()));
		}
	}
}
