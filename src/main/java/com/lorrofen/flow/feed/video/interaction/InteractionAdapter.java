/*
 * Builds one single-line, centred TextView button per VideoNode and sends taps to a listener set
 * from outside. onCreateViewHolder makes the same button holder whatever the view type.
 * onBindViewHolder sets the node title and attaches a VideoClickListener, which reads
 * itemClickListener only when clicked. The videos list is stored by reference, and getItemCount
 * reports zero while it is null.
 */
package com.lorrofen.flow.feed.video.interaction;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.common.VideoNode;

import java.util.List;

class InteractionAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<VideoNode> videos;

    private int horizontalPadding;

    /**
     * Package-visible so VideoClickListener can read it on each click. It may be null, and then
     * clicks do nothing.
     */
    InteractionLayout.OnInteractionItemClickListener itemClickListener;
    private int buttonHeight;
    private int textSize;

    InteractionAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_20);
        buttonHeight = resources.getDimensionPixelSize(R.dimen.dp_38);
        // Fixed at 14, which TextView.setTextSize(float) treats as scaled pixels. Padding and
        // height come from dimension resources as pixels.
        textSize = 14;
    }

    public ButtonViewHolder createButtonHolder(ViewGroup parent, int viewType) {
        TextView button = createButton();
        return new ButtonViewHolder(button);
    }

    class ButtonViewHolder extends RecyclerView.ViewHolder {
        TextView button;

        ButtonViewHolder(TextView itemView) {
            super(itemView);
            button = itemView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createButtonHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindButtonHolder(((ButtonViewHolder) holder), position);
    }

    public void bindButtonHolder(ButtonViewHolder holder, int position) {
        VideoNode node = videos.get(position);
        holder.button.setText(node.nodeTitle);
        // A new listener is made on each bind and captures this node, so a recycled holder reports
        // the node it was last bound to.
        holder.button.setOnClickListener(VideoClickListener.create(this,node));
    }



    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * Does not notify the adapter; InteractionLayout.refreshData triggers the redraw after calling
     * this.
     */
    void setVideos(List<VideoNode> videos) {
        this.videos = videos;
    }

    void setOnItemClickListener(InteractionLayout.OnInteractionItemClickListener listener) {
        itemClickListener = listener;
    }

    TextView createButton() {
        TextView button = new TextView(context);
        button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        button.setSingleLine();
        button.setGravity(Gravity.CENTER);
        button.setTextSize(textSize);
        button.setTextColor(context.getResources().getColorStateList(R.color.color_interaction_button_selector));
        button.setBackgroundResource(R.drawable.bg_interaction_button_selector);

        // Fills its grid cell's width at a fixed pixel height. InteractionLayout also calls
        // createButton to build its header view.
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        return button;
    }

}
