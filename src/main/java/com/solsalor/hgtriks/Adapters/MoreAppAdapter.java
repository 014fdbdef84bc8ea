/*
 * Binds each DataMoreApp to a row showing its name, its number_k text and an image loaded through
 * Glide, and makes a tap open a store page for that app's package. The list is kept by reference,
 * and each bind looks its item up by position.
 */
package com.solsalor.hgtriks.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsalor.hgtriks.Data.DataMoreApp;
import com.solsalor.hgtriks.R;

import java.util.List;

//--the more apps list: a tap opens that app's store page--//
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {
    private final Context mContext;
    private final List<DataMoreApp> mMoreApps;

    public MoreAppAdapter(Context context, List<DataMoreApp> moreApps) {
        mContext = context;
        mMoreApps = moreApps;
    }

    @NonNull
    @Override
    public MoreAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreAppViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreAppViewHolder holder, int position) {
        DataMoreApp moreApp = mMoreApps.get(position);
        holder.mName.setText(moreApp.getName());
        holder.mNumberK.setText(moreApp.getNumber_k());
        Glide.with(mContext).load(moreApp.getImage()).centerCrop().into(holder.mImage);
        // The listener is set on every bind and captures this row's item, so a recycled row opens
        // the app it now shows. The URI is the store prefix plus the package name, and because
        // MorandroidtipsmaineApp passes itself as the context, no new-task flag is needed.
        holder.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + moreApp.getPackage_name()))));
    }

    @Override
    public int getItemCount() {
        return mMoreApps.size();
    }

    static class MoreAppViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mName;
        final TextView mNumberK;

        MoreAppViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image_view_item);
            mName = itemView.findViewById(R.id.text_view_title_item);
            mNumberK = itemView.findViewById(R.id.text_view_number_k);
        }
    }
}
