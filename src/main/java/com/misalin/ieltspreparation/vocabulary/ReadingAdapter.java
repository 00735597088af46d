/*
 * Renders a list of ModelClass items into one caller-chosen item layout, picking which item fields
 * fill which TextViews from the global Constant.READING_CHECK and Constant.LESSON_CHECK values.
 * Those globals are read on every bind, so they must be set before the RecyclerView binds rows.
 * The constructor puts the list in a static field that binding and getItemCount read, so the most
 * recently constructed adapter decides the data for every instance. A row click is forwarded to
 * the listener from setClickListener with the row position and an empty string.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ReadingAdapter extends RecyclerView.Adapter<ReadingAdapter.ViewHolder> {

    /**
     * Static, so all adapters share them; mDummyList receives a separate list holding the same
     * item references as mWordsList at construction time.
     */
    public static ArrayList<ModelClass> mWordsList, mDummyList;
    private Context context;
    int mLayout;
    private ItemClickListner clickListener;


    /**
     * Holds the view inflated by the latest onCreateViewHolder call; each call overwrites it
     * before it is wrapped in a ViewHolder.
     */
    View myView;

    /**
     * wordsList must not be null, because addAll on a null collection throws NullPointerException.
     */
    public ReadingAdapter(Context mContext, ArrayList<ModelClass> wordsList, int layout) {
        this.context = mContext;
        mWordsList = wordsList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(mWordsList);
        mLayout = layout;
    }

    // Inflates the item layout passed to the constructor
    @Override
    public ReadingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every branch inflates the same mLayout with attachToRoot false, since RecyclerView
        // attaches item views itself; READING_CHECK does not change what is inflated.
        if(Constant.READING_CHECK == 6 || Constant.READING_CHECK == 7 || Constant.READING_CHECK == 8 || Constant.READING_CHECK == 11){
            myView = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        }else if(Constant.READING_CHECK == 9 || Constant.READING_CHECK == 10){
            myView = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        }else{
            myView = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        }

        return new ViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Mode 7 crosses the fields over: the HTML content is rendered into title and the plain
        // title goes into content.
        if(Constant.READING_CHECK == 7){
            holder.title.setText(Html.fromHtml(mWordsList.get(position).getContent()));
            holder.content.setText(mWordsList.get(position).getTitle());
        }else if(Constant.READING_CHECK == 9){

            // Mode 9 needs a layout that has definition, example and etymology views, since ids
            // missing from the layout leave those holder fields null.
            holder.title.setText(mWordsList.get(position).getTitle());
            holder.definition.setText(mWordsList.get(position).getDefinition());
            holder.example.setText(mWordsList.get(position).getExample());
            holder.etymology.setText(mWordsList.get(position).getEtymology());

        }else if(Constant.READING_CHECK == 10){

            // Mode 10 prefixes each verb form with its label string; the past participle label is
            // parsed as HTML before the value is appended.
            holder.baseform.setText(mWordsList.get(position).getBaseform());
            holder.pastsimple.setText(context.getString(R.string.past_simple)+mWordsList.get(position).getPastsimple());
            holder.pastpart.setText(Html.fromHtml(context.getString(R.string.past_part)) +mWordsList.get(position).getPastpart());
            holder.person3rd.setText(context.getString(R.string.person3rd)+mWordsList.get(position).getPerson3rd());
            holder.gerund.setText(context.getString(R.string.gerund)+mWordsList.get(position).getGerund());
            holder.definition.setText(context.getString(R.string.definition)+mWordsList.get(position).getDefinition());

        }

        else{
            if(Constant.READING_CHECK == 11){
                // Quiz mode labels rows by sub level, e.g. sub level 3 shows "Test Quiz 3".
                holder.title.setText("Test Quiz "+mWordsList.get(position).getSubLevel());
            } else{
                // Lessons 1 and 2 take their body text from desc rather than content.
                if(Constant.LESSON_CHECK == 1 || Constant.LESSON_CHECK == 2){
                    holder.title.setText(mWordsList.get(position).getTitle());
                    holder.content.setText(Html.fromHtml(mWordsList.get(position).getDesc()));
                }else{
                    holder.title.setText(mWordsList.get(position).getTitle());
                    holder.content.setText(Html.fromHtml(mWordsList.get(position).getContent()));
                }
            }

        }

        // A new listener is attached on each bind; it reports the position captured at bind time.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {
                    clickListener.onClick(v, position, "");
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mWordsList.size();
    }


    /**
     * Looks up every known id; any id absent from the inflated layout stays null, and each mode
     * touches only the fields its layout provides.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, content, definition, baseform, pastsimple, pastpart, person3rd, gerund, example, etymology;
        RelativeLayout main_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            definition = itemView.findViewById(R.id.definition);
            example = itemView.findViewById(R.id.example);
            etymology = itemView.findViewById(R.id.etymology);
            baseform = itemView.findViewById(R.id.baseform);
            pastsimple = itemView.findViewById(R.id.pastsimple);
            pastpart = itemView.findViewById(R.id.pastpart);
            person3rd = itemView.findViewById(R.id.person3rd);
            gerund = itemView.findViewById(R.id.gerund);
            main_layout =  itemView.findViewById(R.id.main_layout);



        }
    }

    //Sets the listener notified when an item is clicked
    public void setClickListener(ItemClickListner itemClickListener) {
        // Can be called after the adapter is attached, because the listener is only read at click
        // time and a null listener is skipped.
        this.clickListener = itemClickListener;
    }
}
