/*
 * Binds a list of channel strings to rows of R.layout.row_item for a ListView, reusing recycled
 * row views through a holder stored as the row's tag. Each bind plays a slide animation whose
 * direction depends on whether the bound position moved forward or back from the one bound before
 * it.
 */
package com.fenbelio.turkey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ChannelsListAdapter extends ArrayAdapter<String> {

private ArrayList<String> dataSet;
public Context mContext;

/**
 * Caches the row's TextView on the row through setTag, so recycled rows skip findViewById.
 */
private static class ViewHolder {
    TextView txtName;
}

public ChannelsListAdapter(ArrayList<String> data, Context context) {
    super(context, R.layout.row_item, data);
    this.dataSet = data;
    this.mContext = context;

}

private int lastPosition = -1;

@Override
public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;

    if (convertView == null) {
        viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_item, parent, false);
        viewHolder.txtName = convertView.findViewById(R.id.name);

        convertView.setTag(viewHolder);
    } else {
        viewHolder = (ViewHolder) convertView.getTag();
    }

    // A position above the last bound one, such as 5 after 4, slides up from the bottom; any
    // other, such as 3 after 4, comes down from the top.
    Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
    convertView.startAnimation(animation);
    lastPosition = position;

    // Only the part before the first '$' is shown as the channel name
    String[] name = dataSet.get(position).split("\\$");
    viewHolder.txtName.setText(name[0]);
    return convertView;
}
}
