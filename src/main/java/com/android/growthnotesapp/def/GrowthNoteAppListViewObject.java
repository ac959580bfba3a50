/*
 * Row data for the list adapter: a measured value, its standard, a date string and a type code.
 * All are set once in the constructor and never change, since there are no setters.
 */
package com.android.growthnotesapp.def;

public class GrowthNoteAppListViewObject 
{
    /* 标的的值*/
    private float mValue;
    /* 标准值*/
    private float mStandard;
    /* 日期*/
    private String mDate;
    /**
     * Compared with KListViewNumberTypeOfWeight and KListViewNumberTypeOfHeight to pick the unit.
     */
    private int mType;
    
    public GrowthNoteAppListViewObject(final float aValue,
            final float aStandard,
            final String aDate, 
            final int aType)
    {
        this.mValue = aValue;
        this.mStandard = aStandard;
        this.mDate = aDate;
        this.mType = aType;
    }
    
    public float getValue()
    {
        return this.mValue;
    }
    
    public float getStandard()
    {
        return this.mStandard;
    }
    
    public String getDate()
    {
        return this.mDate;
    }
    
    public int getType() 
    {
        return this.mType;
    }
}
