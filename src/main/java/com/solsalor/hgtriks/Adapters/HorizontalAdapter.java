/*
 * Feeds a RecyclerView from a list of tip data only, with no ad rows, and reuses
 * Adapter.TipViewHolder with a horizontal row layout. Taps reach whichever listener
 * setOnItemClickListener stored, read at tap time.
 */
package com.solsalor.hgtriks.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalor.hgtriks.Data.Data;
import com.solsalor.hgtriks.R;

import java.util.ArrayList;

//--the horizontal list of tips--//
public class HorizontalAdapter extends RecyclerView.Adapter<Adapter.TipViewHolder> {
    private final Context mContext;
    private final ArrayList<Data> mHorizontalList;
    private OnItemClickListener mListener;

    /**
     * Adds no methods; extending Adapter's interface lets any instance be passed wherever an
     * Adapter.OnItemClickListener is expected.
     */
    public interface OnItemClickListener extends Adapter.OnItemClickListener {
    }

    public HorizontalAdapter(Context context, ArrayList<Data> horizontalList) {
        mContext = context;
        mHorizontalList = horizontalList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Adapter.TipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TipViewHolder looks up image_view_item and text_view_title_item, so this layout needs
        // both IDs or bind fails on a missing view.
        return new Adapter.TipViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_tip_horizontal, parent, false), position -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter.TipViewHolder holder, int position) {
        holder.bind(mHorizontalList.get(position));
    }

    @Override
    public int getItemCount() {
        return mHorizontalList.size();
    }
}
