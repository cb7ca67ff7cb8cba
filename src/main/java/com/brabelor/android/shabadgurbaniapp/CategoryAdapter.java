/*
 * Binds a list of categories to RecyclerView rows, each showing a thumbnail and a title, and
 * reports taps by position to an optional OnItemClickListener set from outside. Rows are inflated
 * from home_cat_list_item, and ViewHolder looks up their views once.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.musiclib.helper.PicassoHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    Context context;
    ArrayList<CategoryModelClass> alCategories;
    PicassoHelper picassoHelper;
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CategoryAdapter(Context context, ArrayList<CategoryModelClass> alCat) {
        this.context = context;
        alCategories = alCat;
        picassoHelper = new PicassoHelper(context);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return alCategories == null ? 0 : alCategories.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String strTLink = alCategories.get(position).getStrTLink();
        // Thumbnails load through PicassoHelper; a category without a TLink gets the music_note
        // drawable.
        if (strTLink != null) {
            picassoHelper.loadImage(strTLink, holder.ivCatThumb);
        } else {
            // A recycled row may still wait for, or show, another category's thumbnail.
            Picasso.with(context).cancelRequest(holder.ivCatThumb);
            holder.ivCatThumb.setImageResource(R.drawable.music_note);
        }
        String strCategoryName = alCategories.get(position).getTitle();
        // A null title leaves whatever text the row already had.
        if (strCategoryName != null) {
            holder.tvCategoryName.setText(strCategoryName);
        }
        // The listener is read at tap time, so one set after binding still receives clicks; the
        // position reported is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_cat_list_item, null);
        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCatThumb;
        TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCatThumb = (ImageView) itemView.findViewById(R.id.iv_cat_thumb);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
        }
    }

    /**
     * Callback for row taps; iPos indexes into the list given to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int iPos);
    }
}
