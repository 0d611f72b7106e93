/*
 * Inflates one item_more_apps row per ImageUploadInfo and writes the record's imageName into
 * tvAppName. ViewHolder looks tvAppName up once per holder rather than on every bind. The list is
 * held by reference, so getItemCount follows its current size.
 */
package com.melsavex.forcelte.Adapters2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsavex.forcelte.R;
import com.melsavex.forcelte.firebase.ImageUploadInfo;

import java.util.ArrayList;

/**
 * One item per record: a placeholder image beside the record's imageName. Each item view carries
 * its position as an Integer tag and the given click listener.
 */
public class wireless_MoreAppsAdapter extends RecyclerView.Adapter<wireless_MoreAppsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ImageUploadInfo> list;
    private View.OnClickListener onClickListener;

    public wireless_MoreAppsAdapter(Context context, ArrayList<ImageUploadInfo> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so it gets that parent's layout params, but not attached,
        // because the RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvAppName.setText(list.get(position).getImageName());
        // The tag is set again on every bind, so a reused row's tag holds its current position;
        // wireless_ExitActivityTest expects tag i on the i-th row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAppName;

        ViewHolder(View itemView) {
            super(itemView);
            tvAppName = itemView.findViewById(R.id.tvAppName);
        }
    }
}
