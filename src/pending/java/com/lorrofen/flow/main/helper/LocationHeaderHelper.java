/*
 * Fills the header of a location detail screen from a FeedPlaceInfoBean: the address, a
 * description line that may begin with clickable @mentions, and a tap handler on the location row.
 * When the bean lists mentioned users, each nickname becomes a span that opens a user profile,
 * followed by a colon and the description. Otherwise only the description is shown, and it is
 * hidden when empty. The nested adapter renders active people with name, VIP badge, avatar and an
 * item click hook.
 */
package com.lorrofen.flow.main.helper;

import android.animation.ObjectAnimator;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.AvatarImageLoader;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

public final class LocationHeaderHelper {
    boolean isExpanded;
    ObjectAnimator slideOutAnimator, slideInAnimator;

    public final void bindHeader(FragmentActivity fragmentActivity, View locationHeaderView, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean responseData) {
        ((TextView) locationHeaderView.findViewById(R.id.text_location_content)).setText(responseData.getAddress());
        TextView textDesc = (TextView) locationHeaderView.findViewById(R.id.subject_detail_text);
        View lineDivider = locationHeaderView.findViewById(R.id.line_divider);

        // With no mentioned users, the description text and the divider under it are shown or
        // hidden together, depending only on whether the description is empty.
        if (StringUtils.isEmpty(responseData.getTouchUserDetailList())) {
            textDesc.setText(StringUtils2.nullToEmpty(responseData.getFlowDes()));
            textDesc.setVisibility(StringUtils2.isEmpty(responseData.getFlowDes()) ? View.GONE : View.VISIBLE);
            lineDivider.setVisibility(!StringUtils2.isNotEmpty(responseData.getFlowDes()) ? View.GONE : View.VISIBLE);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // Each mentioned user appends "@" plus their nickname, so users A and B build "@A@B"
            // before the description; each span built here opens the profile of the user captured
            // in its loop pass.
            for (ItemPrepareSendFeedData.AtFriendInfo info : responseData.getTouchUserDetailList()) {
                spannableStringBuilder.append("@").append(info.getTouchUserNickName());
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        UserProfileActivity.start(widget.getContext(), info.getTouchUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(StringUtils2.getColor(R.color.mid_blue));
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // With mentions present, the text and divider are shown even for an empty description,
            // because the text still holds the names and ": ".
            spannableStringBuilder.append(": ").append(StringUtils2.nullToEmpty(responseData.getFlowDes()));
            textDesc.setVisibility(View.VISIBLE);
            lineDivider.setVisibility(View.VISIBLE);
            textDesc.setText(spannableStringBuilder);
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
            // transparent highlight stops a colored block from flashing over a pressed span.
            textDesc.setMovementMethod(LinkMovementMethod.getInstance());
            textDesc.setHighlightColor(ContextCompat.getColor(AppContextHolder.getContext(), android.R.color.transparent));
        }

        locationHeaderView.findViewById(R.id.layout_location).setOnClickListener(LocationClickListener.create(this, fragmentActivity, responseData));

    }

    public static final class ActivePeopleAdapter extends BaseQuickAdapter {
        public ActivePeopleAdapter() {
            super(R.layout.item_actvie_people);
        }

        @Override
        protected final void convert(BaseViewHolder baseViewHolder, Object item) {
            LocationDetailResponse.LocationDetailData.ActivePeople data = (LocationDetailResponse.LocationDetailData.ActivePeople) item;
            baseViewHolder.setText(R.id.text_active_people_name, data.getUserName())
                    .setGone(R.id.image_has_v, (data.getVipFlag() == 1))
                    .addOnClickListener(R.id.item_active_people);
            // The avatar key is first resolved for the AVATAR server type, and the resulting URL
            // is loaded into the avatar view inside the callback.
            AvatarImageLoader.loadUrl(OssFileServerType.AVATAR, data.getAvatar(), avatarUrl -> ImageLoader.loadAvatar((ImageView) baseViewHolder.getView(R.id.image_user_avatar), (Object) avatarUrl));
            ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.item_active_people).getLayoutParams();
            // For a list of 5 people, position 4 gets a 16 dp right margin and positions 0 to 3
            // get 20 dp; other layout param types are left untouched.
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                // The last item gets a smaller right margin than the others
                ((RecyclerView.LayoutParams) layoutParams).rightMargin = ViewUtils.dpToPx(baseViewHolder.getLayoutPosition() == getData().size() - 1 ? 16.0f : 20.0f);
                baseViewHolder.getView(R.id.item_active_people).setLayoutParams(layoutParams);
            }
        }
    }
}
