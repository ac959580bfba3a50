/*
 * Builds one list row per GrowthNoteAppListViewObject, showing its date, its value and its
 * standard with a kg or cm unit chosen by the object's type, and the gap between them with an up
 * or down icon. The layout id given to the constructor is kept and inflated again on every getView
 * call. getView reads the object at the requested position through ArrayAdapter.getItem. The list
 * passed to the constructor backs the adapter, so rows follow its entries in order.
 */
package com.android.growthnotesapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.growthnotesapp.R;
import com.android.growthnotesapp.def.GrowthNoteAppDef;
import com.android.growthnotesapp.def.GrowthNoteAppListViewObject;

import java.text.DecimalFormat;
import java.util.List;

public class GrowthNotesAppListItemAdapter extends ArrayAdapter<GrowthNoteAppListViewObject>
{
    /**
     * Layout resource inflated for every row; the constructor stores the same id that it hands to
     * ArrayAdapter as the text view resource.
     */
    private int resourceId = 0;
    private Context iContext = null;
    public GrowthNotesAppListItemAdapter(
            final Context aContext,
            int aTextViewResourceId,
            final List<GrowthNoteAppListViewObject> aObjectsList) 
    {
        super(aContext,aTextViewResourceId,aObjectsList);
        resourceId = aTextViewResourceId;
        iContext = aContext;
    }

    @Override
    public View getView(final int position , 
            final View convertView,
            final ViewGroup parent) 
    {
        // A new container is built on each call and convertView is not used, so every row starts
        // from fresh views and nothing set for an earlier row carries over.
        LinearLayout ListItem = new LinearLayout(getContext());
        GrowthNoteAppListViewObject  ItemTextInfo = getItem(position);
        LayoutInflater vi;
        
        /* Inflate the list item layout into a fresh container */
        vi = (LayoutInflater)this.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated layout becomes a child of ListItem, so the lookups
        // below search inside it; an id missing from that layout makes findViewById return null.
        vi.inflate(resourceId, ListItem, true);        

        TextView valueTextView = ListItem.findViewById(R.
                id.activity_main_list_item_weightorheight);
        TextView standardTextView = ListItem.findViewById(R.
                id.activity_main_list_item_weightorheight_standard);
        TextView compareTextView = ListItem.findViewById(R.
                id.activity_main_list_item_weightorheight_compare);
        ImageView compareImageView = ListItem.findViewById(R.
                id.activity_main_list_item_weightorheight_up_or_down);
        TextView dateTextView = ListItem.findViewById(R.
                id.activity_main_list_item_weightorheight_date);

        dateTextView.setText(ItemTextInfo.getDate());
        // The pattern always gives two fraction digits: 3 shows as 3.00 and 0.624 as 0.62.
        DecimalFormat df = new DecimalFormat("0.00");
        // The type code picks the unit; a type that is neither the weight nor the height code
        // leaves only the date set and the other views as inflated.
        if(ItemTextInfo.getType() == GrowthNoteAppDef.KListViewNumberTypeOfWeight)
        {
            valueTextView.setText(df.format(ItemTextInfo.getValue()) + "kg");
            standardTextView.setText("标准：" + df.format(ItemTextInfo.getStandard()) + "kg");
            // An exact float comparison picks the branch, so only an exactly equal value reaches
            // the standard text, and that branch sets no icon; e.g. value 10.5 and standard 9.876
            // give 0.624, shown as 0.62kg with the up icon.
            if (ItemTextInfo.getValue() > ItemTextInfo.getStandard()) 
            {
                compareTextView.setText(df.format(ItemTextInfo.getValue()-
                        ItemTextInfo.getStandard()) + "kg");
                compareImageView.setImageResource(R.drawable.
                        activity_main_list_item_up);
            }
            else if (ItemTextInfo.getValue() < ItemTextInfo.getStandard())
            {
                // Standard minus value keeps the shown gap positive: value 9 and standard 9.5 give
                // 0.50kg with the down icon.
                compareTextView.setText(df.format(-ItemTextInfo.getValue() +
                        ItemTextInfo.getStandard()) + "kg");
                compareImageView.setImageResource(R.drawable.
                        activity_main_list_item_down);
            }
            else
            {
                compareTextView.setText("标准体重");
            }
        }
        else if(ItemTextInfo.getType() == GrowthNoteAppDef.KListViewNumberTypeOfHeight)
        {
            // Same three-way comparison as the weight branch, with cm in place of kg and the
            // standard-height text when the values are equal.
            valueTextView.setText(df.format(ItemTextInfo.getValue()) + "cm");
            standardTextView.setText("标准：" + df.format(ItemTextInfo.getStandard()) + "cm");
            if (ItemTextInfo.getValue() > ItemTextInfo.getStandard()) 
            {
                compareTextView.setText(df.format(ItemTextInfo.getValue()-
                        ItemTextInfo.getStandard()) + "cm");
                compareImageView.setImageResource(R.drawable.
                        activity_main_list_item_up);
            }
            else if (ItemTextInfo.getValue() < ItemTextInfo.getStandard())
            {
                compareTextView.setText(df.format(-ItemTextInfo.getValue() +
                        ItemTextInfo.getStandard())+ "cm");
                compareImageView.setImageResource(R.drawable.
                        activity_main_list_item_down);
            }
            else
            {
                compareTextView.setText("标准身高");
            }
        }
        return ListItem;
    }
}
