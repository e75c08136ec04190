/*
 * Fills a brand-search list with server results for the typed keyword, or, when the keyword is
 * empty, with the recently added brands kept in shared preferences. Every brand passes through
 * appendBrands, which stamps it with the current brand type and appends a SearchBrandNormalModel
 * to the adapter's own list. setBrandType2 later restamps the rows already shown. On the first
 * page the list can also get a leading row built from the keyword itself.
 */
package com.lorrofen.flow.tool.publish;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.search.CacheSearchBrandData;
import com.lorrofen.flow.data.model.search.response.SearchBrandResponse;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.search.adapter.SearchBrandAdapter;
import com.lorrofen.flow.search.mvp.model.SearchBrandModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandNormalModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandTitleModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BrandSearchPresenter {

    private String searchKeyword = "";

    private SearchBrandAdapter adapter;
    /**
     * Zero until setBrandType2 is called. It is copied onto every brand that appendBrands handles
     * and onto rows built from the keyword.
     */
    private int brandType;

    public BrandSearchPresenter(SearchBrandAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void searchBrand(final int pageIndex, final Callback2<Boolean> callback) {
        if (ObjectUtils.isNotEmpty(searchKeyword)) {
            // The trimmed keyword is stored back, so the request, the exact-match check and the
            // models all use it.
            searchKeyword = searchKeyword.trim();
            FlowApplication.getHttpManager().getFeedService().getSearchBrands(searchKeyword, pageIndex).enqueue(new RepeatLoginResponseListener<SearchBrandResponse>(true, 1000) {

                @Override
                public void success(SearchBrandResponse data) {
                    handleResponse(data);
                }

                public void handleResponse(SearchBrandResponse searchBrandResponse) {
                    // There are two cases. An empty first page replaces the adapter's rows with
                    // one brand built from the keyword. Otherwise the server list is used, and on
                    // page 1 a keyword-built brand is put in front unless some result's name
                    // equals the keyword exactly, with case and spacing counting. For example,
                    // keyword Nike with results [Nike Air] on page 1 gives [Nike, Nike Air], while
                    // [Nike, Nike Air] gets nothing added. An empty later page adds nothing and
                    // reports false.
                    List<ItemBrandInfoData> itemBrandInfoDatas;

                    //无搜索结果创建搜索品牌
                    if (CollectionUtils.isEmpty(searchBrandResponse.getData().getBrandInfoList()) && pageIndex == 1) {
                        itemBrandInfoDatas = new ArrayList<>();
                        if (ObjectUtils.isNotEmpty(searchKeyword)) {
                            itemBrandInfoDatas.clear();
                            // The old rows are dropped here so the keyword row becomes the only
                            // row. In every other case in this method nothing is cleared and new
                            // rows are appended.
                            adapter.getData().clear();
                            itemBrandInfoDatas.add(0, new ItemBrandInfoData("", searchKeyword, 0,brandType));
                        }
                    } else {
                        itemBrandInfoDatas = searchBrandResponse.getData().getBrandInfoList();
                        if (CollectionUtils.hasNonEmptyFirst(itemBrandInfoDatas) && !containsExactKeyword(itemBrandInfoDatas) && pageIndex == 1) {
                            itemBrandInfoDatas.add(0, new ItemBrandInfoData("", searchKeyword, 0,brandType));
                        }
                    }
                    callback.call(CollectionUtils.isEmpty(itemBrandInfoDatas) ? false : true);
                    appendBrands(itemBrandInfoDatas, false);
                }

                @Override
                public void failure(int statusCode) {
                    callback.call(false);
                }
            });
        } else {
            // An empty keyword shows the recent-brands list instead of searching.
            loadNearlyAdded(callback);
        }
    }

    private void loadNearlyAdded(Callback2<Boolean> callback) {
        // A fresh empty list replaces the shown rows. The callback then gets true only if there
        // are recent brands, before the title row and the brands are added.
        adapter.setData(new ArrayList<SearchBrandModel>());
        List<ItemBrandInfoData> feedPlaceInfos = new ArrayList<>();
        LinkedList<CacheSearchBrandData> nearlyBrandList = FlowApplication.getSharedPreferenceProvider().getSearchAboutDataProvider().getNearlyAddBrandList();
        boolean isEmpty = CollectionUtils.isEmpty(nearlyBrandList);
        callback.call(!isEmpty);
        if (!isEmpty) {
            adapter.getData().add(new SearchBrandTitleModel(ResourceUtils.getString(R.string.text_nearly_add), SearchBrandNormalModel.From.SEND));
            for (CacheSearchBrandData nearlyBrandData : nearlyBrandList) {
                feedPlaceInfos.add(nearlyBrandData.getItemBrandInfoData());
            }
            appendBrands(feedPlaceInfos, true);
        }
    }

    private void appendBrands(List<ItemBrandInfoData> feedPlaceInfos,boolean isNearlyAdded) {
        if (!CollectionUtils.isEmpty(feedPlaceInfos)) {
            List<SearchBrandNormalModel> models = new ArrayList<>();
            for (ItemBrandInfoData itemPlaceInfoData : feedPlaceInfos) {
                // This changes the ItemBrandInfoData objects passed in, including those taken from
                // the cached recent list.
                itemPlaceInfoData.setBrandType(brandType);
                SearchBrandNormalModel model = new SearchBrandNormalModel(itemPlaceInfoData, searchKeyword);
                // Only recent-brand rows are marked deletable; search rows are not.
                model.setCanDeleteSelf(isNearlyAdded);
                model.setFrom(SearchBrandNormalModel.From.SEND);
                models.add(model);
            }
            insertModels(models);
        }
    }

    public void setBrandType2(int brandType) {
        this.brandType = brandType;
        refreshBrandType();
    }

    private void refreshBrandType() {
        List<SearchBrandModel> list = adapter.getData();
        // With no rows, nothing is restamped or redrawn. Otherwise only NORMAL rows, cast to
        // SearchBrandNormalModel, carry brand data, and the whole list is redrawn once.
        if (list != null && !list.isEmpty()) {

            for (SearchBrandModel model : list) {
                if (model.getBrandResultType() == SearchBrandModel.BrandResultType.NORMAL) {

                    SearchBrandNormalModel normalModel = (SearchBrandNormalModel) model;

                    if (normalModel.getBrandInfoData() != null) {
                        normalModel.getBrandInfoData().setBrandType(brandType);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void insertModels(List<SearchBrandNormalModel> models) {
        List<SearchBrandModel> oldList = adapter.getData();
        int oldSize = oldList.size();
        oldList.addAll(models);
        adapter.notifyItemRangeInserted(oldSize, oldList.size() - oldSize);
    }

    private boolean containsExactKeyword(List<ItemBrandInfoData> itemBrandInfoDatas) {
        boolean result = false;
        for (ItemBrandInfoData itemBrandInfoData : itemBrandInfoDatas) {
            if (itemBrandInfoData.getBrandName().equals(searchKeyword)) {
                result = true;
                break;
            }
        }
        return result;
    }

}
