/*
 * Binds a list of ModelClass rows to a RecyclerView, inflating the layout id given to the
 * constructor for each row and putting the text that getText picks into that row's R.id.title
 * view. getText returns the title here; subclasses such as IeltsPAdapter override it to show
 * another field. A tap on a row goes to the listener set through setClickListener, with the row's
 * position and an empty string; while no listener is set, taps do nothing.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the titles of speaking or writing items in the row layout it is given, whose view
 * R.id.title shows the text.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    /**
     * Kept as passed, so getItemCount follows the size of the caller's list.
     */
    private final ArrayList<ModelClass> mList;
    private final int mLayout;
    private ItemClickListner clickListener;

    public ContentAdapter(Context context, ArrayList<ModelClass> list, int layout) {
        mList = list;
        mLayout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(getText(mList.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is the one captured when the row was bound, and the third
                    // argument is always an empty string here.
                    clickListener.onClick(v, position, "");
                }
            }
        });
    }

    // The text a row shows.
    protected String getText(ModelClass item) {
        return item.getTitle();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
