/*
 * Drives one RecyclerView over a mixed list in which each UnifiedNativeAd element gets a
 * TemplateView row and every other element is treated as tip data. getItemViewType decides the
 * type and onCreateViewHolder builds the matching holder. onBindViewHolder then casts the element
 * according to the holder kind, so an element of any other class would fail its cast to Data. Taps
 * travel from TipViewHolder through a lambda to whatever listener is set at tap time.
 */
package com.solsalor.hgtriks.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solsalor.hgtriks.Data.Data;
import com.solsalor.hgtriks.R;

import java.util.List;

//--the vertical list: a row per tip, and a template row per AdMob native ad among them--//
public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TIP_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;
    private final Context mContext;
    private final List<Object> mRecyclerViewItems;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is stored as given, not copied, so a caller that changes it must notify the adapter
     * itself.
     */
    public Adapter(Context context, List<Object> recyclerViewItems) {
        mContext = context;
        mRecyclerViewItems = recyclerViewItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mRecyclerViewItems.get(position) instanceof UnifiedNativeAd ? NATIVE_AD_VIEW_TYPE : TIP_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            // ViewHolder is abstract, hence the empty anonymous subclass around a TemplateView
            // built in code.
            return new RecyclerView.ViewHolder(new TemplateView(mContext)) {
            };
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tip, parent, false);
        // mListener is read when the row is tapped, so a listener set after the holders exist
        // still works; with no listener set, taps do nothing.
        return new TipViewHolder(view, position -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = mRecyclerViewItems.get(position);
        if (holder instanceof TipViewHolder) {
            ((TipViewHolder) holder).bind((Data) item);
        } else {
            ((TemplateView) holder.itemView).setNativeAd((UnifiedNativeAd) item);
        }
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    //--a tip's row: its image and title; a tap hands on the row's position--//
    static class TipViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImageView;
        private final TextView mTitleView;

        TipViewHolder(View itemView, OnItemClickListener onClick) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_view_item);
            mTitleView = itemView.findViewById(R.id.text_view_title_item);
            itemView.setOnClickListener(v -> {
                // A row that is being removed or is not yet laid out reports NO_POSITION, and such
                // taps are dropped rather than passed on.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onClick.onItemClick(getAdapterPosition());
                }
            });
        }

        void bind(Data data) {
            mTitleView.setText(data.getmTitle());
            Glide.with(itemView.getContext()).load(data.getmImageUrl()).centerCrop().into(mImageView);
        }
    }
}
