/*
 * Backs the screen for adding a topic: it fills an AddSubjectAdapter with recommended and recently
 * used topics, then with paged server search results. It also limits topic input length, shows or
 * hides views with a fade-and-scale animation, sorts share-channel configs by key, and turns feed
 * entities into picture models. newInstance captures the Activity and the search data provider.
 * loadInitialTopics stores the adapter that its private helpers append to, so it must run before
 * them. Search and feed loading run through RxJava chains with the shared ThreadUtils schedulers
 * and report back through the adapter or a callback.
 */
package com.lorrofen.flow.subject.active;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.EmojiValidator;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.search.CacheSearchTopicData;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.adapter.AddSubjectAdapter;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailPictureModel;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

public class AddSubjectPresenter {

    // 话题输入的最大长度
    private static final int ADD_SUBJECT_MAX_LENGTH = 20;

    private Activity activity;
    private SearchAboutDataProvider searchDataProvider;
    private AddSubjectAdapter adapter;

    /**
     * The adapter is left unset here; it is only assigned when loadInitialTopics or the
     * adapter-taking methods are called.
     */
    public static AddSubjectPresenter newInstance(Activity activity) {
        AddSubjectPresenter presenter = new AddSubjectPresenter();
        presenter.activity = activity;
        presenter.searchDataProvider = FlowApplication.getSearchAboutDataProvider();
        return presenter;
    }

    /**
     * Rebuilds the list from scratch: an optional recommended block (header with position 3, then
     * its topics), followed by an optional recently used block (header with position 4, then its
     * topics). If both sources are empty, the adapter ends up with an empty list. The history read
     * depends on the entry point, either search history or add history.
     */
    public void loadInitialTopics(AddSubjectAdapter adapter, String searchText, AddSubjectModel.From from) {
        // Kept in the field because the add* helpers below append to adapter.getData() rather than
        // taking the adapter as a parameter.
        this.adapter = adapter;
        adapter.setData(new ArrayList<>());
        final LinkedList<CacheSearchTopicData> topicEntities = from == AddSubjectModel.From.SEARCH_TOPIC ? searchDataProvider.getNearlySearchUseTopicList() : searchDataProvider.getNearlyAddUseTopicList();

        final RecChannelFeedResponse.RecommendTopicData recommendTopicData = searchDataProvider.getRecommendTopicData();
        // Tolerates a missing recommendation cache by treating it as an empty list.
        final List<RecChannelFeedResponse.RecoTopic> recoTopics = recommendTopicData == null ? null : recommendTopicData.getRecoTopics();
        if (!CollectionUtils.isEmpty(recoTopics)) {
            addTopicHeader(3, "", from);
            addRecommendedTopics(recoTopics);
        }

        if (!CollectionUtils.isEmpty(topicEntities)) {
            addTopicHeader(4, searchText, from);
            addNearlyUsedTopics(topicEntities, from);
        }

        // One full refresh after all rows are appended, rather than a notification per row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Recommended topics are rebuilt from name, schema and icon only; unlike recent topics, they
     * get an empty keyword and no enabled flag or source.
     */
    private void addRecommendedTopics(List<RecChannelFeedResponse.RecoTopic> result) {
        for (RecChannelFeedResponse.RecoTopic recoTopic : result) {
            SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean topic = new SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean(
                    recoTopic.getTopicName(), recoTopic.getFlowSchema());
            topic.setIcon(recoTopic.getIcon());
            AddSubjectModel addSubjectModel = new AddSubjectModel(topic, "");
            addSubjectModel.setPosition(1);
            adapter.getData().add(addSubjectModel);
        }
    }

    /**
     * Headers are AddSubjectModel rows with no topic, told apart from item rows (position 1) only
     * by the position value passed in; a null or empty search text becomes an empty keyword.
     */
    private void addTopicHeader(int type, String searchText, AddSubjectModel.From from) {
        AddSubjectModel recommendTopicHeader = new AddSubjectModel();
        recommendTopicHeader.setPosition(type);
        recommendTopicHeader.setKeyword(TextUtils.isEmpty(searchText) ? "" : searchText);
        recommendTopicHeader.setSource(from);
        adapter.getData().add(recommendTopicHeader);
    }

    /**
     * Recent topics are appended in cache order, each marked enabled and tagged with the entry
     * point so the adapter can tell which history it came from.
     */
    private void addNearlyUsedTopics(List<CacheSearchTopicData> topicEntities, AddSubjectModel.From from) {
        for (CacheSearchTopicData topic : topicEntities) {
            AddSubjectModel addSubjectModel = new AddSubjectModel(topic.getItemData(), "");
            addSubjectModel.setPosition(1);
            addSubjectModel.setEnabled(true);
            addSubjectModel.setSource(from);
            adapter.getData().add(addSubjectModel);
        }
    }

    /**
     * Replaces any existing filters on the field with the length and emoji filter, then focuses it
     * and asks for the soft keyboard.
     */
    public void bindEditText(DrawableClickEditText et) {
        installLengthFilter(et);
        focusEditText(activity, et);
    }

    private void installLengthFilter(EditText et) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ")){
                    return "";
                }else{
                    if(EmojiValidator.containsEmoji(source.toString())){
                        return "";
                    }
                    return computeAllowedText(source,start,end,dest,dstart,dend);
                }
            }
        };
        InputFilter[] filters = new InputFilter[1];
        filters[0] = filter;
        et.setFilters(filters);
    }

    /**
     * Returns how much of source[start, end) still fits under ADD_SUBJECT_MAX_LENGTH chars, after
     * counting the chars it replaces in dest[dstart, dend). Example: dest has 18 chars and there
     * is no selection, so keep = 20 - 18 = 2. Pasting "abc" then yields "ab". If the last kept
     * char were a high surrogate, keep drops to 1 so that a surrogate pair is never split.
     */
    final CharSequence computeAllowedText(
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = ADD_SUBJECT_MAX_LENGTH - (dest.length() - (dend - dstart));
        CharSequence allowText;
        // The field is already full, or the replacement cannot shrink it below the limit, so
        // nothing is inserted.
        if (keep <= 0) {
            allowText = "";
        } else if (keep >= end - start) {
            allowText = null;
        } else {
            if (Character.isHighSurrogate(source.charAt(keep + start - 1))) {
                keep --;
                // Trimming the surrogate may leave nothing to insert.
                if (keep == 0) {
                    allowText = "";
                } else {
                    allowText = source.subSequence(start, keep + start);
                }
            } else {
                allowText = source.subSequence(start, keep + start);
            }
        }
        return allowText;
    }

    private static void focusEditText(Activity activity, EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Keeps the soft keyboard shown for this window, not just for this field.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Fades the view in and scales it from 0 to full size on both axes at once. It becomes
     * clickable right away, not when the animation ends.
     */
    public void showView(View view) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha",
                0f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleX", 0f,
                1f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleY", 0f,
                1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animatorAlpha, animatorY, animatorX);
        animSet.start();
        view.setClickable(true);
    }

    /**
     * The reverse of showView. Clickability is switched off immediately, so taps are ignored while
     * the view is still fading out.
     */
    public void hideView(View view) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha",
                1f, 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleX", 1f,
                0f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleY", 1f,
                0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animatorAlpha, animatorY, animatorX);
        animSet.start();
        view.setClickable(false);

    }

    /**
     * Fills the caller's map keyed by share channel, for channels "1" to "6" only; other values
     * are skipped. If two configs share a channel, the later one in the list replaces the earlier.
     */
    public void mapShareChannelConfigs(Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> configInfoBeanMap, List<SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigInfoBeanList) {
        if (!CollectionUtils.isEmpty(topicConfigInfoBeanList)) {
            for (SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean topicConfigInfoBean : topicConfigInfoBeanList) {
                switch (topicConfigInfoBean.getShareChannel()) {
                    case "1":
                        configInfoBeanMap.put("1",topicConfigInfoBean);
                        break;

                    case "2":
                        configInfoBeanMap.put("2",topicConfigInfoBean);
                        break;
                    case "3":
                        configInfoBeanMap.put("3",topicConfigInfoBean);
                        break;
                    case "4":
                        configInfoBeanMap.put("4",topicConfigInfoBean);
                        break;
                    case "5":
                        configInfoBeanMap.put("5",topicConfigInfoBean);
                        break;
                    case "6":
                        configInfoBeanMap.put("6",topicConfigInfoBean);
                        break;
                }
            }
        }
    }

    /**
     * Page 1 swaps in a fresh list built from the results. Later pages append to the adapter's
     * current list and notify only the new range. Example: 20 existing rows plus 10 results gives
     * notifyItemRangeInserted(20, 10). Every row carries the server's query as its keyword.
     */
    public void appendSearchResults(AddSubjectAdapter adapter, SubjectSearchResponse.SubjectSearch data, int page) {
        final List<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean> topicCountInfoList = data.getTopicCountInfoList();

        if (page == 1) {//新搜索
            adapter.setData(new ArrayList<>());
            final List<AddSubjectModel> models = adapter.getData();
            for (int i = 0, topicCountInfoListSize = topicCountInfoList.size(); i < topicCountInfoListSize; i++) {
                SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean model = topicCountInfoList.get(i);
                models.add(new AddSubjectModel(model, data.getQuery()));
            }
            adapter.setData(models);
        } else {
            final List<AddSubjectModel> models = CollectionUtils.nullToEmpty(adapter.getData());
            // Recorded before appending so the inserted range starts at the first new row.
            final int start = models.size();
            for (int i = 0, topicCountInfoListSize = topicCountInfoList.size(); i < topicCountInfoListSize; i++) {
                SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean model =  topicCountInfoList.get(i);
                models.add(new AddSubjectModel(model, data.getQuery()));
            }
            adapter.notifyItemRangeInserted(start, models.size() - start);
        }
    }


    /**
     * Runs searchSubjects for the query and page, then updates the list on the subscriber side.
     * Null results from errors or an empty query are filtered out, so the subscriber never sees
     * them and the list is left untouched in that case.
     */
    public void searchTopics(final PullRecyclerView searchList, final AddSubjectAdapter adapter, final int page, final String query) {
        Observable.just(query)
                .flatMap(new Func1<String, Observable<SubjectSearchResponse.SubjectSearch>>() {
                    @Override
                    public Observable<SubjectSearchResponse.SubjectSearch> call(String s) {

                        // searchSubjects blocks on the network, so this runs on whatever thread
                        // composeSchedulers subscribes upstream work on.
                        return Observable.just(searchSubjects(s, page));
                    }
                })
                .compose(ThreadUtils.composeSchedulers())
                .filter(new Func1<SubjectSearchResponse.SubjectSearch, Boolean>() {
                    @Override
                    public Boolean call(SubjectSearchResponse.SubjectSearch data) {
                        return data != null;
                    }
                })
                .subscribe(new Action1<SubjectSearchResponse.SubjectSearch>() {
                    @Override
                    public void call(SubjectSearchResponse.SubjectSearch data) {
                        final List<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean> topicCountInfoList = data.getTopicCountInfoList();
                        searchList.refreshData(true);
                        // An empty later page means the results are exhausted, so paging stops. An
                        // empty first page clears the list instead. A later page whose list is
                        // present but fails hasNonEmptyFirst changes nothing.
                        if (page > 1 && ObjectUtils.isEmpty2(topicCountInfoList)) {
                            searchList.setCanLoadMore(false);
                        } else {
                            if (CollectionUtils.hasNonEmptyFirst(topicCountInfoList)) {
                                appendSearchResults(adapter, data, page);
                            } else if (page == 1) {
                                adapter.setData(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Makes a synchronous Retrofit call, so it must not run on the main thread. It returns null
     * for an empty query, a missing body, a response that is not ok, or any exception. Server
     * error messages are toasted, connection and timeout failures show the network-error toast
     * with duration 1000, and other exceptions are only printed.
     */
    public SubjectSearchResponse.SubjectSearch searchSubjects(CharSequence query, int page) {
        SubjectSearchResponse.SubjectSearch emptyResult = null;
        if (!ObjectUtils.isEmpty2(query)) {
            try {
                final retrofit2.Response<SubjectSearchResponse> response = FlowApplication.getHttpManager().getSubjectService().getSubjects(query.toString(), page).execute();
                final SubjectSearchResponse subjectSearchResponse = response.body();
                emptyResult = subjectSearchResponse == null || !subjectSearchResponse.isOk() ? null : subjectSearchResponse.getData();
                if (subjectSearchResponse != null && !subjectSearchResponse.isOk() && ObjectUtils.isNotEmpty(subjectSearchResponse.getErrMsg()))
                    ToastUtils.show(subjectSearchResponse.getErrMsg());
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof ConnectException || e instanceof SocketTimeoutException)
                    ToastUtils.show(ResourceUtils.getString(R.string.http_error_network), 1000);
            }
        }
        return emptyResult;
    }

    /**
     * Maps each feed to a picture model in feed order, since concatMap keeps order, and collects
     * them into one list. The callback gets that list once, or null if any step throws. An empty
     * feeds list yields an empty list.
     */
    public void loadFeedModels(List<ItemFeedDataEntity> feeds, final Action1<List<SubjectDetailPictureModel>> callback) {
        Observable.from(feeds).concatMap(new Func1<ItemFeedDataEntity,Observable<SubjectDetailPictureModel>>() {
            @Override
            public Observable<SubjectDetailPictureModel> call(ItemFeedDataEntity feed) {
                SubjectDetailPictureModel.SubjectDetailPictureModelBuilder builder = SubjectDetailPictureModel.builder();
                builder.feedId(feed.getFeedId());
                builder.selectionFlag(feed.isSelected());
                // Both video kinds take their cover from the vod data, but only FEED_VIDEO_TYPE
                // sets the video flag.
                boolean isVideoType = FeedListType.getTypeByValue(feed.getFeedType()) == FeedListType.FEED_VIDEO_TYPE;
                boolean isInAction = FeedListType.getTypeByValue(feed.getFeedType()) == FeedListType.FEED_INTERACTION_VIDEO_TYPE;
                builder.feedVideoFlag(isVideoType);

                if (isVideoType || isInAction)
                    fillVideoCover(builder, feed.getFeedVod());
                else
                    fillPhotoCover(builder, feed);

                return Observable.just(builder.build());
            }
        }).toList().compose(ThreadUtils.composeSchedulers()).subscribe(new Observer<List<SubjectDetailPictureModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.call(null);
            }

            @Override
            public void onNext(List<SubjectDetailPictureModel> subjectDetailPictureModels) {
                callback.call(subjectDetailPictureModels);
            }
        });
    }

    /**
     * Expects a non-null vod. The raw cover key is stored as ossKey, while the URL uses the cover
     * passed through toStringSafe with the 256 CDN style.
     */
    private void fillVideoCover(SubjectDetailPictureModel.SubjectDetailPictureModelBuilder builder, ItemFeedDataEntity.FeedVod feedVod) {
        builder.ossKey(feedVod.getCover());
        builder.path(CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(feedVod.getCover()), FlowCDNFileStyle.CDN_STYLE_256, false));
    }

    /**
     * Feeds without photos leave ossKey and path unset on the model.
     */
    private void fillPhotoCover(SubjectDetailPictureModel.SubjectDetailPictureModelBuilder builder, ItemFeedDataEntity feed) {
        if (ObjectUtils.isNotEmpty(feed.getFeedPhotos())) {
            String currentPhoto = FeedViewUtils.getCurrentPhoto(feed);
            builder.ossKey(currentPhoto);
            builder.path(OssManager.getUrl(false, OssFileServerType.FEED_IMG_256, currentPhoto));
        }
    }

}
