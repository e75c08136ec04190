/*
 * Shows a popup listing report reasons and submits the tapped reason to the server. configure
 * stores the target type, report type and target id in static fields and returns the single shared
 * instance, so it must run before either show method. Each show method keeps its popup in the
 * dialog field. The static factories build the row lists, each ending with an empty-text entry
 * that is drawn as the cancel row. Each row's ReportViewHolder builds a ReportRequest from the
 * tapped text and the configured fields, posts it, shows a toast for the response, and closes the
 * shared dialog when the server reports success.
 */
package com.lorrofen.flow.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.ReportRequest;
import com.lorrofen.flow.data.model.main.response.ReportResponse;
import com.lorrofen.flow.listener.HttpCallback;
import com.lorrofen.flow.main.mvp.view.ReportView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ReportSheetDialog {
    /**
     * These three statics are read by createPostBody at click time, so a later configure call
     * changes what an already open sheet submits.
     */
    private static int reportType;
    private static long targetId;
    private static String targetType;

    /**
     * Sole instance; the holders reach it to dismiss, so they always close the dialog from the
     * most recent show call.
     */
    private static final ReportSheetDialog INSTANCE = new ReportSheetDialog();
    /**
     * Assigned by each show method; dismiss needs one of them to have run first.
     */
    private PopupDialog dialog;

    private ReportSheetDialog() {

    }

    public static ReportSheetDialog configure(String targetType, int reportType, long targetId) {
        ReportSheetDialog.targetType = targetType;
        ReportSheetDialog.reportType = reportType;
        ReportSheetDialog.targetId = targetId;
        return INSTANCE;
    }

    /**
     * Inflates the report layout, wraps it in a PopupDialog and fills a new adapter with the given
     * rows. No callback is set, so a successful report only shows a toast and closes the dialog.
     */
    public <T extends Context> void showReportSheet(T sourceActivity, @NonNull List<ReportModel> reportModelList) {
        View layoutView = ViewUtils.inflateLayout(sourceActivity, R.layout.layout_report_feed);
        dialog = PopupDialog.show(sourceActivity, layoutView);
        RecyclerView recyclerView = (RecyclerView) layoutView.findViewById(R.id.recycle_view);
        RecyclerViewUtils.setupRecyclerView(recyclerView);
        ReportAdapter reportAdapter = new ReportAdapter();
        reportAdapter.setData(new ArrayList<>());
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.getData().addAll(reportModelList);
        dialog.show();
    }

    /**
     * Same steps as showReportSheet, but the callback is passed to every row. It receives true
     * only when the report succeeds and the response carries non-empty message data.
     */
    public <T extends Context> void showReportSheetWithCallback(T sourceActivity, @NonNull List<ReportModel> reportModelList, Action1<Boolean> callback) {
        View layoutView = ViewUtils.inflateLayout(sourceActivity, R.layout.layout_report_feed);
        dialog = PopupDialog.show(sourceActivity, layoutView);
        RecyclerView recyclerView = (RecyclerView) layoutView.findViewById(R.id.recycle_view);
        RecyclerViewUtils.setupRecyclerView(recyclerView);
        ReportAdapter reportAdapter = new ReportAdapter();
        // Set before the adapter is attached, because bindViewHolder copies the callback into each
        // row's holder as rows are bound.
        reportAdapter.setCallback(callback);
        reportAdapter.setData(new ArrayList<>());
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.getData().addAll(reportModelList);
        dialog.show();
    }

    /**
     * Builds five reasons plus the cancel entry, six rows in all. Each reason carries source as
     * its exposure id, which is sent with the report. The first and last reasons get the top and
     * bottom background shapes.
     */
    @NonNull
    public static List<ReportModel> createReportListForSource(String source) {
        List<ReportModel> model = new ArrayList<>();
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_break_law),
                R.drawable.shape_action_sheet_top, source)));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_pron), source)));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_cheat_click), source)));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_trash_cd), source)));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_usurp_others_works),
                R.drawable.shape_action_sheet_bottom, source)));
        // Empty text makes bind show this row as the cancel row. It has no exposure id.
        model.add(new ReportModel(new ReportBean("")));
        return model;
    }

    /**
     * Four reasons plus cancel. No exposure id is given, so the requests send a null exposure id.
     */
    @NonNull
    public static List<ReportModel> createDefaultReportList() {
        List<ReportModel> model = new ArrayList<>();
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_break_law),
                R.drawable.shape_action_sheet_top)));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_pron))));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_abuse_or_others))));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_trash_cd),
                R.drawable.shape_action_sheet_bottom)));
        model.add(new ReportModel(new ReportBean("")));
        return model;
    }

    /**
     * Reasons for reporting a user: four reasons plus the cancel row, with no exposure id.
     */
    @NonNull
    public static List<ReportModel> createUserReportList() {
        List<ReportModel> model = new ArrayList<>();
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_nick_profile_sign_error),
                R.drawable.shape_action_sheet_top)));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_more_send_unknown_production))));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_star))));
        model.add(new ReportModel(new ReportBean(ResourceUtils.getString(R.string.text_trash_cd),
                R.drawable.shape_action_sheet_bottom)));
        model.add(new ReportModel(new ReportBean("")));
        return model;
    }

    /**
     * Cancels whichever popup the last show call created.
     */
    public void dismiss() {
        dialog.cancel();
    }

    /**
     * 举报Adapter
     */
    private static class ReportAdapter extends BaseRecycleAdapter {
        /**
         * Null when the sheet was opened through showReportSheet; each holder checks for null
         * before calling it.
         */
        private Action1<Boolean> callback;

        /**
         * Routes through bindViewHolder so that every bound row also gets the callback and its
         * divider state.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((BaseViewHolder) holder, position);
        }

        public void setCallback(Action1<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        protected BasePresenter createItemBinder(View view, int viewType) {
            // The view here is the ReportView returned by createItemHolder for the same row.
            return new ReportViewHolder((ReportView) view);
        }

        @Override
        protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
            return ReportView.inflate(parent);
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position) {
            // Base binding runs first. The holder's presenter is then cast to ReportViewHolder,
            // because createItemBinder only makes that type.
            super.bindViewHolder(holder, position);
            ReportViewHolder reportViewHolder = (ReportViewHolder) holder.presenter;
            reportViewHolder.setCallback(callback);
            // Uses the full list size, so the cancel row counts toward the last-two rule in
            // setDividerVisibility.
            reportViewHolder.setDividerVisibility(position, this.dataList.size());
        }

        @Override
        protected int notifyItemsChangedFrom(int pos) {
            return 0;
        }
    }

    /**
     * One row: its label, an optional background drawable id, and an optional exposure id. Empty
     * text marks the cancel row.
     */
    static class ReportBean {
        private String text;
        /**
         * Stays 0 unless a constructor sets it; bind applies only nonzero ids.
         */
        private int resourceId;
        private String exposureId;

        ReportBean(String text) {
            this.text = text;
        }

        ReportBean(String text, String exposureId) {
            this.text = text;
            this.exposureId = exposureId;
        }

        ReportBean(String text, int resourceId) {
            this.text = text;
            this.resourceId = resourceId;
        }

        ReportBean(String text, int resourceId, String exposureId) {
            this.text = text;
            this.resourceId = resourceId;
            this.exposureId = exposureId;
        }

        /**
         * equals asks the other object for canEqual as well, so equality holds only when both
         * sides accept the comparison.
         */
        public boolean canEqual(Object other) {
            return other instanceof ReportBean;
        }

        /**
         * Two beans are equal when text, resourceId and exposureId all match, with null equal only
         * to null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ReportBean)) return false;
            ReportBean other = (ReportBean) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$text = this.getText();
            Object other$text = other.getText();
            if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
            if (this.getResourceId() != other.getResourceId()) return false;
            Object this$exposureId = this.getExposureId();
            Object other$exposureId = other.getExposureId();
            if (this$exposureId == null ? other$exposureId != null : !this$exposureId.equals(other$exposureId))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, with null counted as 0. For example, null
            // text, id 0 and null exposure id give ((1*59+0)*59+0)*59+0 = 205379.
            int PRIME = 59;
            int result = 1;
            Object $text = this.getText();
            result = result * PRIME + ($text == null ? 0 : $text.hashCode());
            result = result * PRIME + this.getResourceId();
            Object $exposureId = this.getExposureId();
            result = result * PRIME + ($exposureId == null ? 0 : $exposureId.hashCode());
            return result;
        }

        public String toString() {
            return "ReportSheetDialog.ReportBean(text=" + this.getText() + ", resourceId=" + this.getResourceId() + ", exposureId=" + this.getExposureId() + ")";
        }

        public String getText() {
            return this.text;
        }

        public int getResourceId() {
            return this.resourceId;
        }

        public String getExposureId() {
            return this.exposureId;
        }
    }

    /**
     * Serializable wrapper around one bean; bind reads the bean's fields directly.
     */
    static class ReportModel implements Serializable {
        private ReportBean reportBean;

        public ReportBean getReportBean() {
            return reportBean;
        }

        ReportModel(ReportBean reportBean) {
            this.reportBean = reportBean;
        }
    }

    /**
     * Binds one row and handles its clicks; it holds a callback copied from the adapter.
     */
    static class ReportViewHolder extends BasePresenter<ReportView, ReportModel> {
        private Action1<Boolean> callback;

        public void setCallback(Action1<Boolean> callback) {
            this.callback = callback;
        }

        ReportViewHolder(ReportView view) {
            super(view);
        }

        @Override
        public void bind(ReportModel model) {
            TextView reportTextView = view.getReportTextView();
            if (!TextUtils.isEmpty(model.reportBean.text)) {
                reportTextView.setVisibility(View.VISIBLE);
                reportTextView.setText(model.reportBean.text);

                // An id of 0 means no drawable was given, so no background is set.
                if (model.reportBean.resourceId != 0) {
                    reportTextView.setBackgroundResource(model.reportBean.resourceId);
                }
            }

            View cancelView = view.getCancelView();
            if (TextUtils.isEmpty(model.reportBean.text)) {
                cancelView.setVisibility(View.VISIBLE);
            } else {
                cancelView.setVisibility(View.GONE);
            }

            // The same dismiss listener instance is attached to every row.
            cancelView.setOnClickListener(ReportDismissClickListener.getInstance());


            // A new listener is made on each bind. It captures this holder, the text view and the
            // model, so the click submits this row's reason.
            reportTextView.setOnClickListener(ReportItemClickListener.create(this, reportTextView, model));

        }

        static void onCancelClick(View clickedView) {
            // Closes the shared dialog, the one from the latest show call.
            INSTANCE.dismiss();
        }

        // 提交举报，成功后关闭弹窗
        static void onReportClick(final ReportViewHolder holder, TextView reportTextView, ReportModel model, View clickedView) {
            // The reason text is read from the view when tapped, and the exposure id comes from
            // this row's bean.
            CommonPostBody body = holder.createPostBody(reportTextView, model.getReportBean().getExposureId());
            // The request is sent asynchronously; the dialog stays open until the response
            // arrives.
            FlowApplication.getHttpManager().getUserService().reportFeed(body).enqueue(new HttpCallback() {
                @Override
                public void success(Object o) {
                    // The response body is cast to ReportResponse.
                    handleResponse((ReportResponse) o);
                }

                public void handleResponse(ReportResponse response) {
                    // On success the dialog always closes, but the toast and the callback need
                    // non-empty data text. On failure the server's error message is shown and the
                    // dialog stays open.
                    if (response.isOk()) {
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().data)) {
                            ToastUtils.show(ResourceUtils.toStringSafe(response.getData().data));
                            if (holder.callback != null) {
                                holder.callback.call(true);
                            }
                        }
                        INSTANCE.dismiss();
                    } else {
                        ToastUtils.show(response.getErrMsg());
                    }
                }
            });
        }

        public void setDividerVisibility(int position, int size) {
            // Hides the divider on the last two rows and shows it on the rest. With six rows,
            // positions 4 and 5 are hidden and positions 0 to 3 show it.
            view.getViewDividerLine().setVisibility(size - 1 != position && size - 1 - 1 != position ? View.VISIBLE : View.GONE);
        }

        @NonNull
        private CommonPostBody createPostBody(TextView reportTextView, String exposureId) {
            ReportRequest request = new ReportRequest(reportTextView.getText().toString(), targetType, targetId,
                    UserUtils.getCurrentUserId2(), reportType, exposureId);

            return new CommonPostBody(request);
        }
    }

}
