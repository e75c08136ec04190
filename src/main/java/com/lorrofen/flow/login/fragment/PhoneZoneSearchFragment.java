/*
 * A search screen over all phone zones. Typing filters the list, and tapping a row sends the
 * chosen zone back to the calling activity under "key_phone_zone" with RESULT_OK, then finishes.
 * initViews loads allCountries before setting up views and listeners, because every search reads
 * that list. The result list stays hidden until results arrive. Clearing the field with its
 * drawable empties and hides the list again. Cancel finishes without setting a result.
 */
package com.lorrofen.flow.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PhoneZoneSearchFragment extends BaseFragment {

    private RecyclerView searchRecycler;
    DrawableClickEditText searchEdit;

    private BaseQuickAdapter searchAdapter;

    /**
     * Full zone list from PhoneZoneHelper. It is read on the io thread by the text pipeline and on
     * the main thread by the keyboard search, and must be non-null before the first search.
     */
    private List<PhoneZoneEntity.DataBean.AllBean> allCountries;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_zone_search;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        allCountries = PhoneZoneHelper.getInstance().getAllCountries();
        setupViews(rootView);
        bindListeners();
    }

    private void setupViews(View rootView) {
        searchRecycler = (RecyclerView) rootView.findViewById(R.id.phone_zone_search_recycler);
        searchEdit = (DrawableClickEditText) rootView.findViewById(R.id.phone_zone_search_edit);
        View cancel = rootView.findViewById(R.id.phone_zone_text_cancel);
        // Finishing here sets no result, so the caller receives its default result.
        cancel.setOnClickListener(v -> getActivity().finish());
        searchAdapter = new BaseQuickAdapter(R.layout.item_phone_zone) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                convertItem(helper, ((PhoneZoneEntity.DataBean.AllBean) item));
            }

            protected void convertItem(BaseViewHolder helper, PhoneZoneEntity.DataBean.AllBean countryBean) {
                // Each row shows the letter and "name +code"; for example, a zone with code 44
                // reads "Name +44".
                helper.setText(R.id.text_phone_title, countryBean.getLetter())
                        .setText(R.id.text_phone_content, countryBean.getCountryName() + " +" + countryBean.getCountryCode())
                        .setGone(R.id.text_phone_title, false);
                // The click listener is reattached on every bind, so a recycled row always returns
                // the zone it currently shows.
                helper.getView(R.id.phone_zone_cell_root).setOnClickListener(v -> finishWithResult(countryBean));
            }
        };
        RecyclerViewUtils.setupRecyclerView(searchRecycler, searchAdapter);
        searchRecycler.setAdapter(searchAdapter);
        // The list is hidden until showResults receives a non-null result.
        searchRecycler.setVisibility(View.GONE);
        // This screen hides the shared title bar and offers its own cancel view.
        getTitleBar().setVisibility(View.GONE);
    }

    private void bindListeners() {
        MiscUtils.focusEditText(getActivity(), searchEdit);
        // Filters the zone list off the main thread as the text changes; an empty query yields null
        RxTextView.textChanges(searchEdit)
                .debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(rx.schedulers.Schedulers.io())
                .switchMap(sequence -> TextUtils.isEmpty(sequence.toString())
                        ? Observable.just((Object) null)
                        : Observable.just((Object) searchCountries(sequence)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowSubscriber() {
                    // o is null when the text is empty; otherwise it is the filtered list, which
                    // may be empty.
                    @Override
                    public void onNext(Object o) {
                        List<PhoneZoneEntity.DataBean.AllBean> results = (List<PhoneZoneEntity.DataBean.AllBean>) o;
                        handleResults(results);
                    }

                    // The clear icon and the list follow the same value: a null result removes the
                    // icon and shows the empty view.
                    public void handleResults(List<PhoneZoneEntity.DataBean.AllBean> countries) {
                        updateClearIcon(countries);
                        showResults(countries);
                    }
                });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The search or unspecified IME action (often Enter) with non-blank trimmed text hides
            // the keyboard, searches right away on the main thread and consumes the action. Blank
            // text returns false so default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String keyword = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    KeyboardUtils.hideKeyboard(getActivity(), searchEdit);
                    showResults(searchCountries(keyword));
                    return true;
                }
            }
            return false;
        });
        searchEdit.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
            @Override
            public void onDrawableClick() {
                // Setting the text to empty also sends an empty value down the text-change
                // pipeline, which after the debounce emits null and removes the clear icon.
                searchEdit.setText("");
                searchAdapter.setNewData(null);
                searchRecycler.setVisibility(View.GONE);
            }
        });
    }

    private void showResults(List<PhoneZoneEntity.DataBean.AllBean> countries) {
        // Null shows the empty view but leaves the list's visibility unchanged, so a hidden list
        // stays hidden.
        if (countries == null) {
            searchAdapter.setEmptyView(MiscUtils.createEmptyView(ResourceUtils.getString(R.string.text_empty)));
            searchAdapter.setNewData(null);
        } else {
            searchRecycler.setVisibility(View.VISIBLE);
            searchAdapter.setNewData(countries);
        }
    }

    @NonNull
    List<PhoneZoneEntity.DataBean.AllBean> searchCountries(CharSequence result) {
        List<PhoneZoneEntity.DataBean.AllBean> newResults = new ArrayList();
        for (PhoneZoneEntity.DataBean.AllBean country : this.allCountries) {
            if (country.getCountryName().contains(result) || country.getCountryCode().contains(result)) {
                newResults.add(country);
                continue;
            }
            if (country.getCountryAliasCode().contains(result)) {
                newResults.add(country);
                continue;
            }
        }
        return newResults;
    }

    private void updateClearIcon(Object o) {
        // Search stays on the left, and clear appears on the right only for a non-null result.
        Drawable clear = ResourceUtils.getDrawable(R.drawable.icon_clear);
        Drawable search = ResourceUtils.getDrawable(R.drawable.icon_search);
        searchEdit.setCompoundDrawables(search, null, o != null ? clear : null, null);
    }

    private void finishWithResult(PhoneZoneEntity.DataBean.AllBean phoneZoneEntity) {
        // The chosen entity travels back under "key_phone_zone", and the caller reads it in its
        // result handler.
        Intent data = new Intent();
        data.putExtra("key_phone_zone", phoneZoneEntity);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
