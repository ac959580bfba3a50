/*
 * Shows each string of the given list as one android.R.layout.simple_list_item_1 row, in list
 * order, through ArrayAdapter.
 */
package com.android.growthnotesapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 下拉列表的适配器：每个字符串一行
 */
public class GrowthNotesAppDropDownListAdapter extends ArrayAdapter<String>
{
    public GrowthNotesAppDropDownListAdapter(final Context aContext, final ArrayList<String> aList)
    {
        super(aContext, android.R.layout.simple_list_item_1, aList);
    }
}
