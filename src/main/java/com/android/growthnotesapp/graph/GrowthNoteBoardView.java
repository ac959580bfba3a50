/*
 * Draws a gauge: a ring arc split into a red first half and a green second half, evenly spaced
 * tick marks with integer labels inside the ring, a pointer from the ring's center toward the
 * current value, and a filled box that shows that value. onMeasure must run before onDraw, because
 * it builds mfirstCircleRect, the inset square that every drawing step takes its center and radius
 * from. The constructor reads sizes and colors from resources and the rest from GrowthNoteAppDef
 * defaults; of these, only the current value can be changed later, through SetCurrenValue.
 */
package com.android.growthnotesapp.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.growthnotesapp.R;
import com.android.growthnotesapp.def.GrowthNoteAppDef;

public class GrowthNoteBoardView extends View {

	private Context mContext;

	// 记录view的宽度
	private int mWidth;

	// 记录view的高度
	private int mHeight;

	// 圆环与view边缘的间距
	private int mMarginOfRect;

	// 第一个圆圈的中心矩形
	private RectF mfirstCircleRect;

	// 第二个圆圈的中心矩形，方便刻度标示
	private RectF mSecondCircleRect;

	// 第一个圆圈矩形的x,y值
	private int xCenterOfRing, yCenterOfRing;

	// 圆环的起始角度
	private float mStartAngle;

	// 角度扇形
	private float mSweepAngle;

	// 圆环的宽度
	private int mRadiusOfRing;

	// 刻度个数
	private int mScaleCount;

	// 刻度和圆环的距离
	private int mGapScaleAndeRing;

	// 圆环刻度的线粗
	private int mStrokeWidthOfScale;

	// 圆环刻度的最小值
	private int mMinScaleValue;

	// 圆环刻度的最大值
	private int mMaxScaleValue;

	// 当前值
	private float mCurrenValue;

	// 刻度值的颜色
	private int mScaleTextColor;

	// 刻度字体的大小
	private int mScaleTextSize;

	// 当前值的指针颜色
	private int mPointerColor;

	// 指针和刻度两者之间的间距
	private int mGapPointerAndScale;

	// 指针的角度
	private int mAngleOfPointer;

	// 指针的大小
	private int mStrokeSizeOfPointer;

	// 当前值的矩形宽度
	private int mWidthOfCurrenValueRect;

	// 当前值的矩形高度
	private int mHeightOfCurrenValueRect;

	/**
	 * Box for the current-value readout; onDraw rebuilds it on every draw from the arc's end
	 * points.
	 */
	private RectF mCurrenValueRect;

	// 当前值的矩形颜色
	private int mColorOfCurrenValueRect;

	// 当前值的文本颜色
	private int mTextColorOfCurrenValueRect;

	// 当前值的文本大小
	private int mTextSizeOfCurrenValueRect;

	private int mGapOfSecondCircle;
	private int mGapOfThirdCircle;

	/**
	 * Only stores the value and does not request a redraw, so the change shows when the view is
	 * next drawn. A value outside the min..max scale puts the pointer past the ends of the arc.
	 */
	public void SetCurrenValue(float CurrenValue) {
		this.mCurrenValue = CurrenValue;

	}

	/**
	 * Chains to the two-argument constructor with no attributes, so views made in code get the
	 * same resource defaults.
	 */
	public GrowthNoteBoardView(Context context) {
		this(context, null);

	}

	/**
	 * Dimension resources come back in pixels and are truncated to int. attrs is passed only to
	 * View and is not read for any of these values.
	 */
	public GrowthNoteBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		// 圆环与view边缘的间距
		this.mMarginOfRect = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mmarginofrect);

		// 圆环起始角度
		this.mStartAngle = GrowthNoteAppDef.growthnoteboardview_mStartAngle_Default;

		// 圆环角度扇形
		this.mSweepAngle = GrowthNoteAppDef.growthnoteboardview_mSweepAngle_Default;

		// 圆环宽度
		this.mRadiusOfRing = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mradiusofring);

		// 刻度个数
		this.mScaleCount = GrowthNoteAppDef.growthnoteboardview_mScaleCount_Default;

		// 刻度和圆环的间距
		this.mGapScaleAndeRing = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mgapscaleandeRing);

		// 刻度宽度
		this.mStrokeWidthOfScale = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mstrokewidthofscale);

		// 圆环刻度的最小值
		this.mMinScaleValue = GrowthNoteAppDef.growthnoteboardview_mMinScaleValue_Default;

		// 圆环刻度的最大值
		this.mMaxScaleValue = GrowthNoteAppDef.growthnoteboardview_mMaxScaleValue_Default;

		// 当前值
		this.mCurrenValue = GrowthNoteAppDef.growthnoteboardview_mCurrenValue_Default;

		// 刻度值的颜色
		this.mScaleTextColor = getResources().getColor(
				R.color.growthnoteboardview_mscaletextcolor);

		// 刻度字体的大小
		this.mScaleTextSize = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mscaletextsize);

		// 当前值的指针颜色
		this.mPointerColor = getResources().getColor(
				R.color.growthnoteboardview_mpointercolor);

		// 当前值指针和刻度之间的间距
		this.mGapPointerAndScale = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mgappointerandscale);

		// 当前值的指针的角度
		this.mAngleOfPointer = GrowthNoteAppDef.growthnoteboardview_mAngleOfPointer_Default;

		// 当前值的指针大小
		this.mStrokeSizeOfPointer = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mstrokesizeofpointer);

		// 当前值指针的矩形宽度
		this.mWidthOfCurrenValueRect = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mwidthofcurrenvaluerect);

		// 当前值指针的矩形高度
		this.mHeightOfCurrenValueRect = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mheightofcurrenvaluerect);

		// 当前值指针的矩形颜色
		this.mColorOfCurrenValueRect = getResources().getColor(
				R.color.growthnoteboardview_mcolorofcurrencaluerect);

		// 当前矩形文本的颜色
		this.mTextColorOfCurrenValueRect = getResources().getColor(
				R.color.growthnoteboardview_mtextcolorofcurrenvaluerect);

		// 当前矩形文本的大小
		this.mTextSizeOfCurrenValueRect = (int) getResources().getDimension(
				R.dimen.growthnoteboardview_mtextsizeofcurrenvaluerect);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 拿到测量的宽高
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// Takes the spec sizes whatever the mode, so the view fills all the space it is offered,
		// even under wrap_content.
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		mWidth = widthSize;
		mHeight = heightSize;

		// 按宽高中较小的一边确定圆环范围
		if (mWidth >= mHeight) {

			// Fits the ring in a square of side mHeight, centered across the width. The stroke is
			// centered on the path, so the half-ring inset keeps it inside the view. E.g. 600x400
			// with a 40 px ring gives (120, 20, 480, 380): a 360 px circle centered at (300, 200).
			mfirstCircleRect = new RectF(((mWidth - mHeight) / 2)
					+ (mRadiusOfRing / 2), mRadiusOfRing / 2, ((mWidth + mHeight)) / 2
					- (mRadiusOfRing / 2), mHeight - (mRadiusOfRing / 2));
			xCenterOfRing = (mWidth - mHeight) / 2 + mRadiusOfRing;
			yCenterOfRing = mRadiusOfRing;

			//宽大于等于高时，大圆内较小的圆的中心矩形
			mSecondCircleRect = new RectF(((mWidth - mHeight) / 2)
					+ (mRadiusOfRing) + (mGapScaleAndeRing), mRadiusOfRing
					+ mGapScaleAndeRing, ((mWidth + mHeight) / 2)
					- ((mRadiusOfRing) + (mGapScaleAndeRing)), mHeight
					- ((mRadiusOfRing) + (mGapScaleAndeRing)));

		} else {
			// Mirror case: a square of side mWidth centered down the height, with the same
			// half-ring inset.
			mfirstCircleRect = new RectF((mRadiusOfRing / 2), ((mHeight - mWidth) / 2)
					+ (mRadiusOfRing / 2), mWidth - (mRadiusOfRing / 2),
					(mWidth + mHeight) / 2 - (mRadiusOfRing / 2));
			yCenterOfRing = ((mHeight - mWidth) / 2) + (mRadiusOfRing);
			xCenterOfRing = mRadiusOfRing;

			//宽小于高时，大圆内较小的圆的中心矩形
			mSecondCircleRect = new RectF(((mRadiusOfRing) + (mGapScaleAndeRing)),
					((mHeight - mWidth) / 2) + (mRadiusOfRing)
							+ (mGapScaleAndeRing), mWidth
							- ((mRadiusOfRing) + (mGapScaleAndeRing)),
					((mWidth + mHeight) / 2)
							- ((mRadiusOfRing) + (mGapScaleAndeRing)));
		}
		setMeasuredDimension(mWidth, mHeight);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// 设置画笔的宽度和颜色
		Paint p = new Paint();
		// 抗锯齿
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// Arcs are stroked at the ring width, so the band reaches half that width either side of
		// mfirstCircleRect's outline.
		p.setStrokeWidth(mRadiusOfRing);
		p.setAntiAlias(true);
		// 空心样式
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.RED);
		// Each arc covers half the sweep, so the ring is red from mStartAngle to the middle and
		// green from there to the end. Angles are degrees measured clockwise from the positive x
		// axis, as Canvas uses them.
		canvas.drawArc(mfirstCircleRect, mStartAngle, mSweepAngle/2, false, p);

		p.setColor(Color.GREEN);
		canvas.drawArc(mfirstCircleRect, mStartAngle + mSweepAngle/2, mSweepAngle/2,
				false, p);

		//画刻度
		p.setStrokeWidth(mStrokeWidthOfScale);
		p.setColor(Color.WHITE);

		// Runs mScaleCount+1 times so that both ends of the arc get a tick. Tick i sits at
		// mStartAngle + i*mSweepAngle/mScaleCount; e.g. start 135, sweep 270 and count 10 give 27°
		// steps, ending at 405°.
		for (int i = 0; i <= mScaleCount; i++) {
			// Outer end at radius height/2 + ring/2, the outer edge of the stroked band.
			float start_x = mfirstCircleRect.centerX() + (mfirstCircleRect
					.height() / 2 + mRadiusOfRing / 2)
					* (float) Math.cos(Math.PI / 180
							* (mStartAngle + i * mSweepAngle / mScaleCount));
			float start_y = mfirstCircleRect.centerY() + (mfirstCircleRect
					.height() / 2 + mRadiusOfRing / 2)
					* (float) Math.sin(Math.PI / 180
							* (mStartAngle + i * mSweepAngle / mScaleCount));

			// The inner end is at radius height/2 - ring/2, so each tick crosses the full width of
			// the band.
			float end_x;
			float end_y;
			// 以5为因子展示刻度
			if (i % 5 == 0) {
				end_x = mfirstCircleRect.centerX() + (mfirstCircleRect
						.height() / 2 - mRadiusOfRing / 2) * (float) Math.cos(Math.PI
						/ 180 * (mStartAngle + i * mSweepAngle / mScaleCount));
				end_y = mfirstCircleRect.centerY() + (mfirstCircleRect
						.height() / 2 - mRadiusOfRing / 2) * (float) Math.sin(Math.PI
						/ 180 * (mStartAngle + i * mSweepAngle / mScaleCount));
			} else {
				end_x = mfirstCircleRect.centerX() + (mfirstCircleRect
						.height() / 2 - mRadiusOfRing / 2) * (float) Math.cos(Math.PI
						/ 180 * (mStartAngle + i * mSweepAngle / mScaleCount));
				end_y = mfirstCircleRect.centerY() + (mfirstCircleRect
						.height() / 2 - mRadiusOfRing / 2) * (float) Math.sin(Math.PI
						/ 180 * (mStartAngle + i * mSweepAngle / mScaleCount));
			}

			canvas.drawLine(start_x, start_y, end_x, end_y, p);
		}

		// 对刻度数值进行显示
		p.setColor(mScaleTextColor);
		// The style is still STROKE here, so labels are drawn as outlined glyphs with the 1 px
		// stroke set next.
		p.setTextSize(mScaleTextSize);
		// 对线条宽度进行修改
		p.setStrokeWidth(1);
		for (int i = 0; i <= mScaleCount; i++) {
			// Labels sit mGapScaleAndeRing inside the ring's inner edge, at the tick angles.
			// drawText treats (ScaleX, ScaleY) as the left end of the baseline. The label value
			// uses integer division, which truncates: min 0, max 25, count 10 gives 7 at i=3. An
			// mScaleCount of zero makes it throw ArithmeticException.
			float ScaleX = mfirstCircleRect.centerX() + (mfirstCircleRect
					.height() / 2 - mRadiusOfRing / 2 - mGapScaleAndeRing)
					* (float) Math.cos(Math.PI / 180
							* (mStartAngle + i * mSweepAngle / mScaleCount));
			float ScaleY = mfirstCircleRect.centerY() + (mfirstCircleRect
					.height() / 2 - mRadiusOfRing / 2 - mGapScaleAndeRing)
					* (float) Math.sin(Math.PI / 180
							* (mStartAngle + i * mSweepAngle / mScaleCount));

			// Each label starts from mMinScaleValue and divides only after multiplying by i, so the
			// first label reads the minimum and the last the maximum, as the pointer angle does.
			canvas.drawText(Integer.toString(mMinScaleValue + (mMaxScaleValue - mMinScaleValue) * i / mScaleCount), ScaleX,
					ScaleY, p);
		}

		// 开始画指针
		p.setColor(mPointerColor);
		// The value maps linearly onto the sweep: start 135, sweep 270, min 0, max 100 and a value
		// of 50 give 135 + 0.5*270 = 270°, straight up. The division is in float, so a min equal
		// to the max gives an infinite or NaN angle rather than an exception.
		p.setStrokeWidth(mStrokeSizeOfPointer);
		// 当前指针的角度
		float angle = mStartAngle
				+ ((mCurrenValue - mMinScaleValue) / (mMaxScaleValue - mMinScaleValue))
				* mSweepAngle;

		// 指针线的终点坐标
		float end_pointX1 = mfirstCircleRect.centerX() + (mfirstCircleRect
				.height() / 2 - mRadiusOfRing / 2 - mGapScaleAndeRing - mGapPointerAndScale)
				* (float) Math.cos(Math.PI / 180 * angle);
		// The tip ends mGapPointerAndScale short of the label radius.
		float end_pointY1 = mfirstCircleRect.centerY() + (mfirstCircleRect
				.height() / 2 - mRadiusOfRing / 2 - mGapScaleAndeRing - mGapPointerAndScale)
				* (float) Math.sin(Math.PI / 180 * angle);

		// 线的起点，和圆环中心点相等
		float start_pointX = mfirstCircleRect.centerX();
		// drawLines reads these four floats as one segment, from the tip to the circle's center.
		float start_pointY = mfirstCircleRect.centerY();
		// 画线
		canvas.drawLines(new float[] { end_pointX1, end_pointY1, start_pointX,
				start_pointY }, p);

		// 设置数值矩形
		// 计算动态的中心点坐标
		float startX = mfirstCircleRect.centerX() + (mfirstCircleRect
				.height() / 2 + mRadiusOfRing / 2)
				* (float) Math.cos(Math.PI / 180
						* (mStartAngle + 0 * mSweepAngle / mScaleCount));
		float startY = mfirstCircleRect.centerY() + (mfirstCircleRect
				.height() / 2 + mRadiusOfRing / 2)
				* (float) Math.sin(Math.PI / 180
						* (mStartAngle + 0 * mSweepAngle / mScaleCount));
		float endX = mfirstCircleRect.centerX() + (mfirstCircleRect
				.height() / 2 + mRadiusOfRing / 2)
				* (float) Math.cos(Math.PI / 180
						* (mStartAngle + mScaleCount * mSweepAngle / mScaleCount));
		float endY = mfirstCircleRect.centerY() + (mfirstCircleRect
				.height() / 2 + mRadiusOfRing / 2)
				* (float) Math.sin(Math.PI / 180
						* (mStartAngle + mScaleCount * mSweepAngle / mScaleCount));
		// The box is centered on the midpoint of the outer-edge points at the first and last tick
		// angles. With start 135 and sweep 270 those points are (cx-0.707R, cy+0.707R) and
		// (cx+0.707R, cy+0.707R), so the box sits straight below the pivot, in the arc's opening.
		float centerX = ((startX + endX) / 2);
		float centerY = ((startY + endY) / 2);
		mCurrenValueRect = new RectF(centerX - mWidthOfCurrenValueRect / 2,
				centerY - mHeightOfCurrenValueRect / 2, mWidthOfCurrenValueRect
						/ 2 + centerX, mHeightOfCurrenValueRect / 2 + centerY);
		// 设置为填充样式
		p.setStyle(Style.FILL);
		p.setColor(mColorOfCurrenValueRect);
		// Filled, with 2 px corner radii.
		canvas.drawRoundRect(mCurrenValueRect, 2, 2, p);

		p.setColor(Color.WHITE);
		p.setTextSize(mTextSizeOfCurrenValueRect);
		// 测量数值的宽度
		float currenValueWidth = p.measureText(Float.toString(mCurrenValue));
		// The text is centered by hand. x backs off half the measured width, and the baseline
		// drops a third of the font's full height below centerY. Float.toString shows 50 as
		// "50.0".
		float currenValueHeight = p.getFontMetrics().bottom
				- p.getFontMetrics().top;
		int textX = (int) (centerX - ((int) (currenValueWidth / 2)));
		int textY = (int) ((int) (currenValueHeight / 3) + centerY);
		canvas.drawText(Float.toString(mCurrenValue), textX, textY, p);

		super.onDraw(canvas);
	}
}
