/*
 * Draws a ring gauge whose arc is split into coloured bands at the boundary values in scaleList,
 * with a white tick and a text label at each boundary, a pointer from the centre to the current
 * value, and a rounded box that shows that value to two decimals. The constructor fills in default
 * sizes, evenly spaced boundaries and the label and colour lists. InitialParament replaces the
 * boundaries with a padded minimum, five percentile values and a padded maximum, and
 * SetCurrenValue moves the pointer. onMeasure must run before onDraw, because it builds
 * mfirstCircleRect, which every angle-to-point step in onDraw uses. GetCurrentValueColor reads the
 * same lists as onDraw, so the box colour matches the band the pointer is in.
 */
package com.android.growthnotesapp.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.growthnotesapp.R;
import com.android.growthnotesapp.WHORecordListObject;
import com.android.growthnotesapp.WHORecordObject;
import com.android.growthnotesapp.def.GrowthNoteAppDef;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GrowthNoteBoardExView extends View{
	private int mWidth, mHeight;
	private Context mContext;
	private int mMarginOfRect;// 空白边缘大小
	private float mStartAngle;// 开始绘画的角度（度）
	private float mSweepAngle;// 环的角度大小（度）
	private int mRadiusOfRing;// 环的宽度
	private int mScaleCount;// 刻度数目
	private int mGapScaleAndeRing;// 刻度跟环的间隙
	private int mStrokeWidthOfScale;// 刻度线的宽度
	private float mMinScaleValue;// 刻度最小值，可设置
	private float mMaxScaleValue;// 刻度最大值，可设置
	private float mCurrenValue;// 当前到达值，可设置
	private int mScaleTextColor;// 刻度标识颜色
	private int mScaleTextSize;// 刻度标识字体大小
	private int mPointerColor;// 指示针颜色
	private int mGapPointerAndScale;// 指示针与刻度之间间隙
	private int mAngleOfPointer;// 指示针角宽度
	private int mStrokeSizeOfPointer;// 指示针笔形的大小
	private RectF mfirstCircleRect;// 大圆环
	private RectF mSecondCircleRect;// 小圆环
	private int xCenterOfRing,yCenterOfRing;

	private int mWidthOfCurrenValueRect;// 当前值显示框的宽
	private int mHeightOfCurrenValueRect;// 当前值显示框的高
	private int mColorOfCurrenValueRect;// 当前值显示框的颜色
	private int mTextColorOfCurrenValueRect;// 当前值文字的颜色
	private int mTextSizeOfCurrenValueRect;// 当前值文字的大小
	
	private int mGapOfSecondCircle;
    private int mGapOfThirdCircle;
    
    /**
     * Ascending boundary values; the first and last entries should equal mMinScaleValue and
     * mMaxScaleValue so that the bands span exactly mStartAngle to mStartAngle + mSweepAngle.
     */
    private List<Float> scaleList = new ArrayList<Float>();
    /**
     * Label drawn at each boundary, read by the same index as scaleList, so it needs at least as
     * many entries.
     */
    private List<String> scaleLabelList = new ArrayList<String>();
    /**
     * One colour per band, so one entry shorter than scaleList; band i-1 lies between boundaries
     * i-1 and i.
     */
    private List<Integer> scaleColorList = new ArrayList<Integer>();
    
	/**
	 * Rebuilt in every onDraw, centred between the two ends of the scale.
	 */
	private RectF mCurrenValueRect;// 显示当前值的圆角矩形
	public GrowthNoteBoardExView(Context context) {
		this(context, null);
	}

	public GrowthNoteBoardExView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		
		mMarginOfRect = (int) getResources().getDimension(R.dimen.growthnoteboardview_mmarginofrect); //边界框大小(px)
		mStartAngle = GrowthNoteAppDef.growthnoteboardview_mStartAngle_Default; //刻度盘起始角度
		mSweepAngle = GrowthNoteAppDef.growthnoteboardview_mSweepAngle_Default; //刻度盘的总计角度
		mRadiusOfRing = (int) getResources().getDimension(R.dimen.growthnoteboardview_mradiusofring); //刻度的圆盘的宽度
		mScaleCount = GrowthNoteAppDef.growthnoteboardview_mScaleCount_Default; //刻度盘的刻度个数
		mGapScaleAndeRing = (int) getResources().getDimension(R.dimen.growthnoteboardview_mgapscaleandeRing); //刻度跟环的间隙
		mStrokeWidthOfScale = (int) getResources().getDimension(R.dimen.growthnoteboardview_mstrokewidthofscale); //刻度线的宽度(px)
		mMinScaleValue = GrowthNoteAppDef.growthnoteboardview_mMinScaleValue_Default; //刻度盘的最小值
		mMaxScaleValue = GrowthNoteAppDef.growthnoteboardview_mMaxScaleValue_Default; //刻度盘的最大值
		mCurrenValue = GrowthNoteAppDef.growthnoteboardview_mCurrenValue_Default; //刻度盘的指示针指的数值
		mScaleTextColor = getResources().getColor(R.color.growthnoteboardview_mscaletextcolor);
		mScaleTextSize = (int) getResources().getDimension(R.dimen.growthnoteboardview_mscaletextsize);//字体高度
		mPointerColor = getResources().getColor(R.color.growthnoteboardview_mpointercolor);//指示器的颜色
		mGapPointerAndScale = (int) getResources().getDimension(R.dimen.growthnoteboardview_mgappointerandscale); //指示器与刻度值之间的间隙
		mAngleOfPointer = GrowthNoteAppDef.growthnoteboardview_mAngleOfPointer_Default;
		mStrokeSizeOfPointer = (int) getResources().getDimension(R.dimen.growthnoteboardview_mstrokesizeofpointer);//指示器的宽度
		mWidthOfCurrenValueRect = (int) getResources().getDimension(R.dimen.growthnoteboardview_mwidthofcurrenvaluerect);//当前值显示框的宽度
		mHeightOfCurrenValueRect =(int) getResources().getDimension(R.dimen.growthnoteboardview_mheightofcurrenvaluerect);
		
		mColorOfCurrenValueRect = getResources().getColor(R.color.growthnoteboardview_mcolorofcurrencaluerect);
		mTextColorOfCurrenValueRect = getResources().getColor(R.color.growthnoteboardview_mtextcolorofcurrenvaluerect);
		mTextSizeOfCurrenValueRect = (int) getResources().getDimension(R.dimen.growthnoteboardview_mtextsizeofcurrenvaluerect);
		// These replace the min, max and current values assigned above, so the
		// GrowthNoteBoardExView defaults are the ones in force.
		mMinScaleValue = GrowthNoteAppDef.GrowthNoteBoardExView_MinScaleValue_Default;
		mMaxScaleValue = GrowthNoteAppDef.GrowthNoteBoardExView_MaxScaleValue_Default;
		mCurrenValue   = GrowthNoteAppDef.GrowthNoteBoardExView_CurrenValue_Default;
		mScaleCount = GrowthNoteAppDef.growthnoteboardview_mScaleCount_Default; 
		scaleList.clear();
		scaleList.add(mMinScaleValue);
		// Inner boundaries are i*(max-min)/(count+2) with no min offset; for example, min 0, max
		// 70 and count 5 give 10, 20, 30, 40, 50, so the list is 0, 10, 20, 30, 40, 50, 70.
		for(int i = 1; i <= mScaleCount; i++){
		   scaleList.add(i*( mMaxScaleValue - mMinScaleValue) /(mScaleCount + 2));
		}
		scaleList.add(mMaxScaleValue);
		
		
		// Seven labels, matching the seven boundaries InitialParament builds: the two padded ends
		// and five percentiles.
		scaleLabelList.clear();
		scaleLabelList.add("Min");
		scaleLabelList.add("3rd");
		scaleLabelList.add("15th");
		scaleLabelList.add("50th");
		scaleLabelList.add("85th");
		scaleLabelList.add("97th");
		scaleLabelList.add("Max");

		// Six colours, one for each band between seven boundaries; both the ring loop and
		// GetCurrentValueColor index this list by band.
		scaleColorList.clear();
		scaleColorList.add(getResources().getColor(R.color.activity_main_curve_view_third_pre));
		scaleColorList.add(getResources().getColor(R.color.activity_main_curve_view_third));
		scaleColorList.add(getResources().getColor(R.color.activity_main_curve_view_fifteenth));
		scaleColorList.add(getResources().getColor(R.color.activity_main_curve_view_fiftieth));
		scaleColorList.add(getResources().getColor(R.color.activity_main_curve_view_eightfifth));
		scaleColorList.add(getResources().getColor(R.color.activity_main_curve_view_ninetyseventh));
	}
	
	/**
	 * Reads only the first record of each percentile list, so every list must be non-empty. The
	 * method only changes fields, and the new scale appears at the next onDraw.
	 */
	public void InitialParament(WHORecordListObject WHOObj){
		  WHORecordObject obj_third        = WHOObj.level_third.get(0);
		  WHORecordObject obj_fifteenth    = WHOObj.level_fifteenth.get(0);
		  WHORecordObject obj_fiftieth     = WHOObj.level_fiftieth.get(0);
		  WHORecordObject obj_eightfifth   = WHOObj.level_eightfifth.get(0);
		  WHORecordObject obj_ninetyseventh= WHOObj.level_ninetyseventh.get(0);
		  // Padding is 30% of the 3rd-to-97th spread; for example, P3 10 and P97 20 give var 3, a
		  // max of 23 and a min of 7.
		  float var = (obj_ninetyseventh.valuesOfWHOObject - obj_third.valuesOfWHOObject)*0.3f;
		  //刻度最大值为第97百分位的值再加上第3到第97百分位范围的30%
		  mMaxScaleValue = obj_ninetyseventh.valuesOfWHOObject + var;
          //刻度最小值为第3百分位的值减去同样的余量，不小于0
		  if(obj_third.valuesOfWHOObject <= var ){
		    mMinScaleValue = 0.0f;
		  }else{
			mMinScaleValue = obj_third.valuesOfWHOObject - var;
		  }
		  
		  // Boundaries must go in ascending order, because onDraw sweeps from each one to the next
		  // and GetCurrentValueColor searches them in order.
		  scaleList.clear();
		  scaleList.add(mMinScaleValue);
		  scaleList.add(obj_third.valuesOfWHOObject);
		  scaleList.add(obj_fifteenth.valuesOfWHOObject);
		  scaleList.add(obj_fiftieth.valuesOfWHOObject);
		  scaleList.add(obj_eightfifth.valuesOfWHOObject);
		  scaleList.add(obj_ninetyseventh.valuesOfWHOObject);
		  scaleList.add(mMaxScaleValue);
	}
	
	/**
	 * Stores the value only; onDraw clamps it for the pointer and formats it for the box.
	 */
	public void SetCurrenValue(float CurrenValue){
		mCurrenValue = CurrenValue;
	}
	
	/**
	 * Takes the spec sizes as given whatever the mode, then fits the ring into the largest square
	 * centred in the view.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 获取宽-测量规则的大小
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		// 获取高-测量规则的大小
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		mWidth = sizeWidth;
		mHeight = sizeHeight;
		
		// For example, a width of 400, a height of 300 and a ring width of 20 give
		// mfirstCircleRect (60, 10, 340, 290), a 280-pixel square centred at (200, 150).
		if(mWidth>=mHeight){
			// Insets by half the ring width because a stroke is centred on its path, so the full
			// band then stays inside the square.
			mfirstCircleRect = new  RectF((mWidth-mHeight)/2+mRadiusOfRing/2, mRadiusOfRing/2, (mWidth+mHeight)/2-mRadiusOfRing/2, mHeight-mRadiusOfRing/2);
			xCenterOfRing = (mWidth-mHeight)/2 + mRadiusOfRing;
			yCenterOfRing = mRadiusOfRing;
			
			mSecondCircleRect = new  RectF((mWidth-mHeight)/2+mRadiusOfRing+mGapScaleAndeRing, mRadiusOfRing+mGapScaleAndeRing, 
					(mWidth+mHeight)/2-(mRadiusOfRing+mGapScaleAndeRing), mHeight-(mRadiusOfRing+mGapScaleAndeRing));
		}else{
			mfirstCircleRect = new  RectF(mRadiusOfRing/2, (mHeight-mWidth)/2+mRadiusOfRing/2, mWidth-mRadiusOfRing/2, (mWidth+mHeight)/2-mRadiusOfRing/2);
			yCenterOfRing = (mHeight-mWidth)/2 + mRadiusOfRing;
			xCenterOfRing = mRadiusOfRing;
			
			mSecondCircleRect = new RectF(mRadiusOfRing+mGapScaleAndeRing, (mHeight-mWidth)/2+mRadiusOfRing+mGapScaleAndeRing, 
					mWidth-(mRadiusOfRing+mGapScaleAndeRing), (mWidth+mHeight)/2-(mRadiusOfRing+mGapScaleAndeRing));
		}
		
		setMeasuredDimension(mWidth, mHeight);
    }
	
	/**
	 * Returns the colour of the band containing the value, clamping to the first or last colour. A
	 * value on a boundary gets the lower band because the first match wins; for example, with
	 * boundaries 7, 10, 12, 15, 18, 20, 23, the value 15 matches at i = 3 and returns colour 2.
	 */
	public int  GetCurrentValueColor(float currentValue){
		if( currentValue <= scaleList.get(0) ){
			 return scaleColorList.get(0);
		}else if( currentValue >= scaleList.get(scaleList.size() - 1) ){ 
			 return scaleColorList.get(scaleColorList.size() - 1);
	    }else{
		   for(int i = 1; i < scaleList.size(); i++){
			   if((scaleList.get(i-1) <= currentValue) && ( currentValue <= scaleList.get(i)))
			   return scaleColorList.get(i-1);
		   }
		   // Reached only when no comparison holds, as with NaN.
		   return scaleColorList.get(scaleColorList.size() - 1);
		}
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Every angle below is mStartAngle plus the value's fraction of (max - min) times
		// mSweepAngle, in degrees clockwise from the positive x axis, so mMaxScaleValue must
		// exceed mMinScaleValue.
		Paint p = new Paint();
		// Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		
		// 2.画带颜色的大的圆环
		p.setStrokeWidth(mRadiusOfRing);
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		for(int i = 1; i < scaleList.size(); i++){
		    p.setColor(scaleColorList.get(i-1));
			// For example, start 150, sweep 240, min 7 and max 23 put the value 15 at 150 +
			// 8/16*240 = 270 degrees, straight up.
			float start = mStartAngle + (scaleList.get(i-1)-mMinScaleValue)/( mMaxScaleValue - mMinScaleValue)*mSweepAngle ;
			float sweep = (scaleList.get(i)-scaleList.get(i-1))/( mMaxScaleValue - mMinScaleValue)*mSweepAngle ;
			canvas.drawArc(mfirstCircleRect, start, sweep, false, p);
		}
		
		// 3.画里面的白色刻度
		p.setStrokeWidth(mStrokeWidthOfScale);
		p.setColor(Color.WHITE);
		for(int i = 0; i < scaleList.size(); i++){
		     float sweep = (scaleList.get(i)-mMinScaleValue)/( mMaxScaleValue - mMinScaleValue)*mSweepAngle ;
		     // Each tick runs from the outer edge of the ring stroke (radius plus half the width)
		     // to its inner edge, so it cuts across the band.
		     float start_x = mfirstCircleRect.centerX() + (mfirstCircleRect.height()/2 + mRadiusOfRing/2)*(float)Math.cos(Math.PI/180*(mStartAngle+sweep));
		     float start_y = mfirstCircleRect.centerY() + (mfirstCircleRect.height()/2 + mRadiusOfRing/2)*(float)Math.sin(Math.PI/180*(mStartAngle+sweep));
		     float end_x   = mfirstCircleRect.centerX() + (mfirstCircleRect.height()/2 - mRadiusOfRing/2)*(float)Math.cos(Math.PI/180*(mStartAngle+sweep));
		     float end_y   = mfirstCircleRect.centerY() + (mfirstCircleRect.height()/2 - mRadiusOfRing/2)*(float)Math.sin(Math.PI/180*(mStartAngle+sweep));
		     canvas.drawLine(start_x, start_y, end_x, end_y, p);	
		}
		
		// 4.刻度标签
		p.setColor(mScaleTextColor);
		p.setTextSize(mScaleTextSize);
		p.setStrokeWidth(1);
		for(int i = 0; i < scaleList.size(); i++){
		     float sweep = (scaleList.get(i) - mMinScaleValue)/( mMaxScaleValue - mMinScaleValue)*mSweepAngle ;
		     // Labels sit just inside the ring, mGapScaleAndeRing past its inner edge; drawText
		     // treats the point as the left end of the baseline.
		     float scaleX = mfirstCircleRect.centerX()+
					 (mfirstCircleRect.height()/2 - mRadiusOfRing/2 - mGapScaleAndeRing)* (float)Math.cos(Math.PI/180*(mStartAngle+sweep));
		     float scaleY = mfirstCircleRect.centerY() +
					 (mfirstCircleRect.height()/2 - mRadiusOfRing/2 - mGapScaleAndeRing)* (float)Math.sin(Math.PI/180*(mStartAngle+sweep));
		     canvas.drawText(scaleLabelList.get(i),  scaleX, scaleY,  p);
		}
		
		// 5.指示针
		p.setColor(mPointerColor);
		p.setStrokeWidth(mStrokeSizeOfPointer);
		
		float angle = 0.0f;
		// Clamps the pointer to the ends of the arc so values outside the scale still point at a
		// visible end.
		if( mCurrenValue <= mMinScaleValue ){
			angle  = mStartAngle;
	    }else if( mCurrenValue >= mMaxScaleValue ){
	    	angle = mStartAngle + mSweepAngle;
	    }else{
	    	angle = mStartAngle + (mCurrenValue - mMinScaleValue)/(mMaxScaleValue - mMinScaleValue) * mSweepAngle;
	    }
	    	    
	    // The pointer stops mGapPointerAndScale short of the label circle.
	    float end_pointX1 = mfirstCircleRect.centerX() + 
	    		(mfirstCircleRect.height()/2 - mRadiusOfRing/2 - mGapScaleAndeRing -mGapPointerAndScale)* (float)Math.cos(Math.PI/180*angle);
	    float end_pointY1 = mfirstCircleRect.centerY() +
	    		(mfirstCircleRect.height()/2 - mRadiusOfRing/2 - mGapScaleAndeRing -mGapPointerAndScale)* (float)Math.sin(Math.PI/180*angle);
	    
	    float start_pointX = mfirstCircleRect.centerX();
	    float start_pointY = mfirstCircleRect.centerY();
		// Four floats make one segment, drawn with the STROKE style still set from the ring.
		canvas.drawLines(new  float []{end_pointX1,end_pointY1,start_pointX,start_pointY},p);
		
		// 6.当前值显示框
		p.setColor(GetCurrentValueColor(mCurrenValue));
		// These are the outer points at the two ends of the scale; the box is centred on the
		// midpoint of the chord between them.
		float startX = mfirstCircleRect.centerX() + 
				(mfirstCircleRect.height()/2 + mRadiusOfRing/2)* (float)Math.cos(Math.PI/180*(mStartAngle));
		float startY = mfirstCircleRect.centerY() +
				(mfirstCircleRect.height()/2 + mRadiusOfRing/2)* (float)Math.sin(Math.PI/180*(mStartAngle));
		
		float endX = mfirstCircleRect.centerX() + 
				(mfirstCircleRect.height()/2 + mRadiusOfRing/2)* (float)Math.cos(Math.PI/180*(mStartAngle+mSweepAngle));
		float endY = mfirstCircleRect.centerY() +
				(mfirstCircleRect.height()/2 + mRadiusOfRing/2)* (float)Math.sin(Math.PI/180*(mStartAngle+mSweepAngle));
		
		float centerX = (startX + endX)/2;
		float centerY = (startY + endY)/2;
		
		mCurrenValueRect = new RectF(centerX - mWidthOfCurrenValueRect/2, centerY - mHeightOfCurrenValueRect /2, centerX +mWidthOfCurrenValueRect/2, centerY + mHeightOfCurrenValueRect /2);
    	// Switches from stroke to fill so the box is solid.
    	p.setStyle(Paint.Style.FILL);
    	p.setColor(GetCurrentValueColor(mCurrenValue));
    	canvas.drawRoundRect(mCurrenValueRect, 2, 2, p); 
		
    	// 7.在显示框中显示当前值
    	p.setColor(Color.WHITE);
    	p.setTextSize(mTextSizeOfCurrenValueRect);
    	// Two fixed decimals, so 12.3456 shows as 12.35; the decimal separator follows the default
    	// locale.
    	DecimalFormat df = new DecimalFormat("0.00"); 
    	float currenValueWidth  = p.measureText(df.format(mCurrenValue));
    	float currenValueHeight = p.getFontMetrics().bottom - p.getFontMetrics().top;  
    	int textX = (int) (centerX - (int)(currenValueWidth/2));
		// Adding a third of the font height to the centre puts the baseline low enough that the
		// digits look vertically centred in the box.
		int textY = (int) (centerY + (int)(currenValueHeight/3));
		canvas.drawText(df.format(mCurrenValue),  textX, textY,  p);
	}
}
