/*
 * Binds the chat notification tip header. bind shifts the item's margins, sets the tip text, and
 * attaches one click listener each to the "not open" text and the "go to open" image. Those
 * listeners read the two callback fields below when clicked, so callers can register them with the
 * setters before or after bind.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.view.ItemNotificationTipHeaderView;
import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;

public class NotificationTipHeaderPresenter extends BasePresenter<ItemNotificationTipHeaderView,ChatHeaderModel> {

    /**
     * Package-private so that TextNotOpenClickListener and ImageGotoOpenClickListener can read
     * them. Either may be null, and those listeners then ignore the click.
     */
    Callback2<ChatHeaderModel> textNotOpenListener;
    Callback2<ChatHeaderModel> imageGotoOpenListener;

    public void setTextNotOpenListener(Callback2<ChatHeaderModel> listener){
        textNotOpenListener =listener;
    }
    public void setImageGotoOpenListener(Callback2<ChatHeaderModel> listener){
        imageGotoOpenListener =listener;
    }


    public NotificationTipHeaderPresenter(ItemNotificationTipHeaderView view) {
        super(view);
    }

    @Override
    public void bind(ChatHeaderModel model) {

        // The cast needs the view's layout params to be RecyclerView.LayoutParams. A different
        // type, or null params, throws; the exception is only printed, and the text and listeners
        // are still bound.
        try {
          RecyclerView.LayoutParams layoutParams =  (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = ViewUtils.dpToPx(view.getContext(),24.0F);
            // The -24dp top margin pulls the item up by the same amount the bottom margin adds
            // below it.
            layoutParams.topMargin = ViewUtils.dpToPx(view.getContext(),-24.0F);
          view.setLayoutParams(layoutParams);
        }catch (Exception e){
         e.printStackTrace();
        }

        view.getTextTipContent().setText(ResourceUtils.getString(R.string.text_notification_tip_chat));
        // New listeners are created on every bind, so each click reports the model from the latest
        // bind.
        view.getTextNotOpen().setOnClickListener(TextNotOpenClickListener.create(this, model));
        view.getImageGotoOpen().setOnClickListener(ImageGotoOpenClickListener.create(this, model));
    }

}
