/*
 * Supplies sixteen identical image tiles to an AdapterView such as a GridView. It creates a
 * 150-by-150 pixel ImageView only when no view can be reused.
 */
package com.jalvoro.latestidea.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvoro.latestidea.R;

public class ImageAdapter extends BaseAdapter {
    private final Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        // The tile count does not depend on any data, so positions 0 through 15 are always drawn.
        return 16;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // every tile shows the same hidden image
        ImageView imageView;
        // A null convertView means no recycled tile is available. Only then are size and scaling
        // set, because a reused view already carries them.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
            // FIT_XY stretches the drawable to fill the square whatever its aspect ratio.
            imageView
                    .setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(R.drawable.hideen);
        return imageView;
    }
}
