/*
 * Full-screen VIP purchase dialog. showDialog builds it through Builder from an activity and a
 * Type, shows it only when the activity is alive and VIP functions are enabled, then reports a
 * show statistic chosen from the type. onCreate binds the views, starts a banner rotated so the
 * card for the type comes first, attaches clickable agreement links and requests the price list; a
 * usable response fills the price row with VipPriceItem tiles and preselects recommended ones,
 * otherwise the dialog is dismissed. Price clicks update the selected price and id fields, which
 * the pay button hands to VipPayHelper.
 */
package com.lorrofen.flow.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.banner.loader.ImageLoader;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.SimpleWithUserIdRequest;
import com.lorrofen.flow.data.model.main.response.VipChargePriceResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.mvp.view.SpanClickMovementMethod;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.vip.VipPayHelper;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VipRechargeCard extends Dialog {

    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.card_banner)
    IndicatorLimitBanner banner;
    @Bind(R.id.tv_pay)
    ImageView tvPay;
    @Bind(R.id.view_price)
    LinearLayout viewPrice;
    @Bind(R.id.tv_vip_desc)
    TextView tvVipDesc;
    /**
     * Filled only from a successful, non-empty price response; while it is empty the pay button
     * does nothing.
     */
    List<VipChargePriceResponse.VipItem> vipItems = new ArrayList<>();
    /**
     * Ordered by Type number: index n is the card for the Type whose getType() is n, which
     * initBanner relies on to start the banner at the caller's card.
     */
    private List<Integer> cardImageResIds = Arrays.asList(R.drawable.bg_vip_flag_card,
            R.drawable.bg_follow_card,
            R.drawable.bg_chat_card,
            R.drawable.bg_visitors_card,
            R.drawable.bg_brand_card,
            R.drawable.bg_city_filter_card,
            R.drawable.bg_location_card,
            R.drawable.bg_likeme_card,
            R.drawable.bg_friend_repent_card,
            R.drawable.bg_friend_more_card);
    /**
     * Set by showPrices for a recommended item and by onPriceItemClick; it stays null, and the
     * price 0, if nothing is recommended and nothing is clicked.
     */
    String selectedPriceId;
    int selectedPrice;
    /**
     * Instances must come from Builder: the public constructor leaves this null, yet show,
     * onCreate and the click handlers read builder.activity and builder.type.
     */
    Builder builder;

    public VipRechargeCard(@NonNull Context context) {
        super(context);
        // The back key cancels the dialog, while a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private VipRechargeCard(Builder builder) {
        this(builder.activity);

        this.builder = builder;
    }

    /**
     * Same as the three-argument form with hasCityFilter false, so TYPE_FILTER reports the
     * friend-filter statistic.
     */
    public static void showDialog(Activity activity, Type type) {
        showDialog(activity, type, false);
    }

    public static void showDialog(Activity activity, Type type, boolean hasCityFilter) {
        // Nothing is shown or reported when the activity is null or finishing, or when VIP
        // functions are turned off.
        if (activity != null && !activity.isFinishing() && ProfileHelper.isVipFuncEnabled()) {
            VipRechargeCard vipRechargeCard = new Builder(activity, type)
                    .build();
            vipRechargeCard.show();

            // TYPE_VIP_FLAG is the only Type without a case below, so for it this stays null and
            // no statistic is reported.
            PageUserActionStatisticsData.ActionType filterType = null;
            switch (type) {
                case TYPE_FRIEND_CHAT:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_CHAT;
                    break;
                case TYPE_FRIEND_MORE:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_FRIEND_MORE;
                    break;
                case TYPE_FRIEND_LIKEME:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_WHO_LIKE_ME;
                    break;
                case TYPE_FRIEND_REPENT:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_PULLBACK;
                    break;
                case TYPE_FILTER:
                    // hasCityFilter matters only here, choosing the city-filter statistic over the
                    // friend-filter one.
                    if (hasCityFilter) {
                        filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_CITY_FILTER;
                    } else {
                        filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_FRIEND_FILTER;
                    }
                    break;
                case TYPE_LOCATION:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_LOCATION_ROAM;
                    break;
                case TYPE_BRAND:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_TAG;
                    break;
                case TYPE_FOLLOW:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_FOLLOW_RELATION;
                    break;
                case TYPE_VISITOR:
                    filterType = PageUserActionStatisticsData.ActionType.SHOW_VIP_DIALOG_FOR_VISITOR;
                    break;
            }
            if (filterType != null) {
                FeedStatsHelper.reportClick(filterType);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar up front; onSystemUiVisibilityChange reapplies full-screen
        // flags each time the system changes them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.layout_card_vip_recharge);
        ButterKnife.bind(this);
        // 设置背景颜色和透明度
        if (getWindow() != null) {
            ClipboardUtils.setWindowColor(getWindow(), ResourceUtils.getColor(R.color.transparent));
            // 设置弹出框的大小跟随屏幕的宽高进行设置。
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // initBanner and bindListeners use the views bound above, so ButterKnife.bind must run
            // first.
            initBanner();
            bindListeners();
            // The spans use fixed character offsets into text_vip_xieyi: characters 9 to 21 open
            // the subscription agreement and 24 to 34 the service agreement, so the string needs
            // at least 35 characters or setSpan throws, and edits to it must keep these offsets.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResourceUtils.getString(R.string.text_vip_xieyi));
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Both links open a page under the web base URL from ServerUrls, differing
                    // only in the fragment route, in the builder's activity.
                    SimpleShareWebViewActivity.launch(builder.activity, ServerUrls.getWebUrl(true, false) + "/web/vip_home/index.html#/subscriptionAgreement");
                }
            }, 9, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    SimpleShareWebViewActivity.launch(builder.activity, ServerUrls.getWebUrl(true, false) + "/web/vip_home/index.html#/serviceAgreement");
                }
            }, 24, 35, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvVipDesc.setText(spannableStringBuilder);
            // A movement method is what lets the ClickableSpans in a TextView receive taps.
            tvVipDesc.setMovementMethod(SpanClickMovementMethod.create());
            // Prices are requested last, after the price row they fill has been bound.
            loadVipPrices();
        }
    }

    @Override
    public void show() {
        // Repeats the activity check for callers that reach show through Builder without the guard
        // in showDialog.
        if (builder.activity != null && !builder.activity.isFinishing()) {
            super.show();
        }
    }

    private void initBanner() {
        // Rotates the card list so the caller's card comes first; for TYPE_FRIEND_CHAT (2) of 10
        // cards, items are indices 2 to 9 followed by 0 and 1.
        List<Integer> items = new ArrayList<>();
        // A number at or beyond the list size would fall back to the list unrotated.
        if (cardImageResIds.size() > builder.type.getType()) {
            items.addAll(cardImageResIds.subList(builder.type.getType(), cardImageResIds.size()));
            // Type number 0 already starts at the first card, so no wrap-around part is added.
            if (builder.type.getType() > 0)
                items.addAll(cardImageResIds.subList(0, builder.type.getType()));
        } else {
            items.addAll(cardImageResIds);
        }
        // Style 1 is used when there are items and 0 for an empty list; the images are resource
        // ids, which BannerGlideImageLoader sets directly.
        banner.setBannerStyle(!items.isEmpty() ? 1 : 0).setAutoPlay(true).setImageLoader(new BannerGlideImageLoader()).setImages(items).start();
    }

    private void showPrices() {
        // An empty list closes the dialog instead of leaving an empty price row.
        if (vipItems.isEmpty()) {
            dismiss();
        } else {
            for (VipChargePriceResponse.VipItem item : vipItems) {
                VipPriceItem vipPriceItem = new VipPriceItem(getContext());
                // Width 0 with weight 1 shares the row evenly among all tiles, each 118dp tall.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, FeedViewUtils.dpToPx(118.0F));
                layoutParams.weight = 1.0F;
                vipPriceItem.setLayoutParams(layoutParams);
                // Recommended items start selected; if several are recommended, each tile shows as
                // selected and the last one's id and price become the selection.
                vipPriceItem.setSelectedState(item.isRecommend());
                vipPriceItem.setPriceId(item.getId());
                vipPriceItem.setMonth(item.getName());
                vipPriceItem.setPrice(item.getPrice());
                vipPriceItem.setDesc(item.getDesc());
                viewPrice.addView(vipPriceItem);
                if (item.isRecommend()) {
                    selectedPriceId = item.getId();
                    selectedPrice = item.getPrice();
                }
                // The lambda passes this dialog so the static handler can update its selection
                // fields.
                vipPriceItem.setOnClickListener(view -> onPriceItemClick(this, view));
            }
        }
    }

    /**
     * Records the clicked tile's price and id even when it is already selected; when it was not,
     * selects it and clears every tile whose price id differs, so tiles sharing its id keep their
     * state.
     */
    static void onPriceItemClick(VipRechargeCard card, View view) {
        VipPriceItem clickedItem = (VipPriceItem) view;
        card.selectedPrice = clickedItem.getPrice();
        card.selectedPriceId = clickedItem.getPriceId();
        if (!clickedItem.isSelectedState()) {
            clickedItem.setSelectedState(true);
            // deselect every other price item
            for (int i = 0; i < card.viewPrice.getChildCount(); i++) {
                VipPriceItem child = (VipPriceItem) card.viewPrice.getChildAt(i);
                // TextUtils.equals treats two null ids as equal, so tiles without an id are not
                // cleared when a tile without an id is clicked.
                if (!TextUtils.equals(clickedItem.getPriceId(), child.getPriceId())) {
                    child.setSelectedState(false);
                }
            }
        }
    }

    static void onCloseClick(VipRechargeCard card, View view) {
        card.dismiss();
    }

    private void bindListeners() {
        imgClose.setOnClickListener(view -> onCloseClick(this, view));
        tvPay.setOnClickListener(view -> onPayClick(this, view));
        // Keeps the dialog full-screen by reapplying the flags whenever system UI visibility
        // changes.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChange(this, visibility));
    }

    /**
     * Pays only once prices have loaded; with none, the click does nothing and the dialog stays
     * open, otherwise it closes right after handing off the selected price and id.
     */
    static void onPayClick(VipRechargeCard card, View view) {
        if (!card.vipItems.isEmpty()) {
            VipPayHelper.pay(card.builder.activity, card.selectedPrice, card.selectedPriceId);
            card.dismiss();
        }
    }

    static void onSystemUiVisibilityChange(VipRechargeCard card, int visibility) {
        // re-apply the full-screen flags after every system UI change
        int flags = Build.VERSION.SDK_INT >= 19 ? 5890 : 1795;
        card.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Requests the price list for the current user; any outcome other than a successful, non-empty
     * list dismisses the dialog.
     */
    private void loadVipPrices() {
        long userId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
        CommonPostBody simpleRequest = new CommonPostBody(new SimpleWithUserIdRequest(userId));
        FlowApplication.getHttpManager().getUserService().getVipPrice(simpleRequest).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                // The listener delivers the response as Object, so it is cast to the price
                // response type here.
                handleVipPrices((VipChargePriceResponse) response);
            }

            void handleVipPrices(VipChargePriceResponse response) {
                if (response != null && response.isOk()) {
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        // Items are stored before showPrices runs so the pay button can see them.
                        vipItems.addAll(response.getData());
                        showPrices();
                    } else {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }

            @Override
            public void failure(int code) {
                // The base class handles the failure code first, then the dialog closes.
                super.failure(code);
                dismiss();
            }
        });
    }

    /**
     * Treats each banner path as a drawable resource id; a path that is not an Integer fails the
     * cast.
     */
    private static class BannerGlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setImageResource((Integer) path);
        }
    }


    /**
     * Holds the activity, used to show the dialog, open the agreement pages and pay, and the Type,
     * which picks the banner's first card.
     */
    public static class Builder {
        final Activity activity;
        final Type type;

        public Builder(Activity activity, Type type) {
            this.activity = activity;
            this.type = type;
        }

        public VipRechargeCard build() {
            return new VipRechargeCard(this);
        }
    }

    /**
     * Each constant's number is also its index in cardImageResIds.
     */
    public enum Type {
        TYPE_VIP_FLAG(0), TYPE_FOLLOW(1), TYPE_FRIEND_CHAT(2),
        TYPE_VISITOR(3), TYPE_BRAND(4), TYPE_FILTER(5), TYPE_LOCATION(6), TYPE_FRIEND_LIKEME(7), TYPE_FRIEND_REPENT(8), TYPE_FRIEND_MORE(9);
        private int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Linear scan by number; an unknown number returns null, so get(10) is null.
         */
        public static Type get(int type) {
            for (Type item : Type.values()) {
                if (item.getType() == type) {
                    return item;
                }
            }
            return null;
        }
    }
}
