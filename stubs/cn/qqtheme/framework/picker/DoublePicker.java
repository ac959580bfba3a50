/*
 * Stand-in for the picker library's DoublePicker (cn.qqtheme.framework.picker, which no registry
 * here serves): two wheels over two lists of strings, each with an optional label before and after
 * it. The listener gets the selected index of each wheel.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class DoublePicker extends WheelDialog {

	public interface OnPickListener {
		void onPicked(int selectedFirstIndex, int selectedSecondIndex);
	}

	private final List<String> firstData;
	private final List<String> secondData;
	private int selectedFirstIndex = 0;
	private int selectedSecondIndex = 0;
	private boolean dividerVisible = true;
	private boolean cycleDisable = true;
	private String firstPrefix, firstSuffix, secondPrefix, secondSuffix;
	private OnPickListener onPickListener;
	private NumberPicker firstWheel;
	private NumberPicker secondWheel;

	public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
		super(activity);
		this.firstData = firstData;
		this.secondData = secondData;
	}

	public void setSelectedIndex(int firstIndex, int secondIndex) {
		this.selectedFirstIndex = firstIndex;
		this.selectedSecondIndex = secondIndex;
	}

	public void setDividerVisible(boolean dividerVisible) {
		this.dividerVisible = dividerVisible;
	}

	public void setCycleDisable(boolean cycleDisable) {
		this.cycleDisable = cycleDisable;
	}

	public void setFirstLabel(String prefix, String suffix) {
		this.firstPrefix = prefix;
		this.firstSuffix = suffix;
	}

	public void setSecondLabel(String prefix, String suffix) {
		this.secondPrefix = prefix;
		this.secondSuffix = suffix;
	}

	public void setOnPickListener(OnPickListener listener) {
		this.onPickListener = listener;
	}

	@Override
	protected void addWheels(LinearLayout row) {
		this.firstWheel = this.addLabelledWheel(row, this.firstPrefix, this.firstData, this.selectedFirstIndex, this.firstSuffix);
		this.secondWheel = this.addLabelledWheel(row, this.secondPrefix, this.secondData, this.selectedSecondIndex, this.secondSuffix);
	}

	private NumberPicker addLabelledWheel(LinearLayout row, String prefix, List<String> data, int index, String suffix) {
		if (prefix != null) {
			this.addText(row, prefix, Color.BLACK, this.textSize);
		}
		NumberPicker wheel = this.addWheel(row);
		wheel.setDisplayedValues(data.toArray(new String[0]));
		wheel.setMinValue(0);
		wheel.setMaxValue(data.size() - 1);
		wheel.setValue(index);
		wheel.setWrapSelectorWheel(!this.cycleDisable);
		if (!this.dividerVisible) {
			wheel.setSelectionDividerHeight(0);
		}
		if (suffix != null) {
			this.addText(row, suffix, Color.BLACK, this.textSize);
		}
		return wheel;
	}

	@Override
	protected void submit() {
		if (this.onPickListener != null) {
			this.onPickListener.onPicked(this.firstWheel.getValue(), this.secondWheel.getValue());
		}
	}
}
