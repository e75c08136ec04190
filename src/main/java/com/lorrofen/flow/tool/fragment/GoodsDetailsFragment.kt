/*
 * Shows one goods item next to the feed post that mentions it. initView reads three intent extras
 * from the host activity: goods JSON, feed JSON and a source-page key. It fills the goods image,
 * title and store label, then the author header and the post text. The post text is built by
 * buildContentText and then shown by bindContent. A one-row grid shows the post's photos or its
 * video cover. Two throttled click handlers open the author's profile or the goods link. They read
 * itemFeedData and sourcePage when the click happens, not when initView runs.
 */
package com.lorrofen.flow.tool.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Bind

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ObjectUtils
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.common.ToastUtils
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment
import com.lorrofen.flow.commonui.image.view.FlowImageView
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView
import com.lorrofen.flow.commonui.recyclerview.RecyclerItemDecoration
import com.lorrofen.flow.commonui.widget.ExpandableTextView
import com.lorrofen.flow.commonui.widget.FeaturedLabelSpan
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData
import com.lorrofen.flow.data.model.type.FeedPageType
import com.lorrofen.flow.listener.LoggingSubscriber
import com.lorrofen.flow.main.helper.LikeAnimator
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel
import com.lorrofen.flow.tool.activity.GoodsDetailsActivity
import com.lorrofen.flow.tool.adapter.GoodsDetailsFeedPictureAdapter
import com.lorrofen.flow.tool.mvp.model.StringIntHolder
import com.lorrofen.flow.userprofile.activity.UserProfileActivity
import com.lorrofen.flow.utils.FeedViewUtils
import com.lorrofen.flow.widget.AvatarWithSpecialIcon
import com.lorrofen.flow.widget.LikeAnimationLayout
import com.jakewharton.rxbinding.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class GoodsDetailsFragment : AsyncLoadFragment() {
    @Bind(R.id.image_has_v)
    private var mHasV: ImageView? = null
    @Bind(R.id.image_goods_picture)
    private var mFlowImageView: FlowImageView? = null
    @Bind(R.id.text_goods_title)
    private var mGoodsTitle: TextView? = null
    @Bind(R.id.text_open_three_app)
    private var mOpenThreeAPP: TextView? = null
    @Bind(R.id.text_fashion_label)
    private var mFashionLabel: TextView? = null
    @Bind(R.id.recycle_feed_picture)
    private var mPullRecyclerView: PullRecyclerView? = null
    @Bind(R.id.text_author_nickname)
    private var mAutorNickname: TextView? = null
    @Bind(R.id.text_relation_title)
    private var mTitle: TextView? = null
    @Bind(R.id.text_relation_content)
    private var mContent: ExpandableTextView? = null
    @Bind(R.id.image_author_avatar)
    private var mAuthorAvatar: AvatarWithSpecialIcon? = null
    @Bind(R.id.layout_like_animation)
    private var mLikeAnimationLayout: LikeAnimationLayout? = null
    @Bind(R.id.constraint_feed_detail)
    private var constraintFeedDetail: LinearLayout? = null
    /**
     * Parsed from the person-details extra in initView. The click handlers read it later, when a
     * click happens.
     */
    private var itemFeedData: ItemFeedDataEntity? = null
    /**
     * Built from mLikeAnimationLayout with !!, so initView throws if the layout has no view with
     * that id.
     */
    private var likeAnimationHelper: LikeAnimator? = null
    private val pageName = "goodsDetail"
    private val intentAction = "android.intent.action.VIEW"
    private val spanCount = 3
    private val ratio = 1.1
    private var pictureAdapter: GoodsDetailsFeedPictureAdapter? = null
    /**
     * Starts as "" and is then replaced by the page-key extra, which is null when the extra is
     * absent. It is sent unchanged with the goods-link click report.
     */
    private var sourcePage: String? = ""
    private val taobaoPackage = "com.taobao.taobao"
    private val jdPackage = "com.jingdong.app.mall"
    /**
     * Exposes mContent. The content click listener in bindContent reads the text view through this
     * property.
     */
    val contentView: ExpandableTextView?
        get() = mContent

    override fun getLayoutId(): Int {
        return R.layout.fragment_goods_details
    }

    /**
     * The order matters: views are looked up first, then the extras are parsed, then every view is
     * filled from the parsed data.
     */
    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        prepare()
        bindViews()
        //获取GoodsDetailsActivity传递过来的信息
        val goodsGson = JsonUtils.getPlainGson()
        val goodsJson = getActivity()?.getIntent()?.getStringExtra(GoodsDetailsActivity.middlePageKey)
        val goodsInfo = goodsGson.fromJson(goodsJson, ItemGoodsInfoData::class.java!!)
        val comeFrom = getActivity()?.getIntent()?.getStringExtra(GoodsDetailsActivity.pageKey)
        sourcePage = comeFrom
        val personGson = JsonUtils.getPlainGson()
        val personJson = getActivity()?.getIntent()?.getStringExtra(GoodsDetailsActivity.personDetailsKey)
        itemFeedData = personGson.fromJson(personJson, ItemFeedDataEntity::class.java!!)
        val feedData = itemFeedData
        likeAnimationHelper = LikeAnimator(mLikeAnimationLayout!!)
        //显示商品的信息
        mFlowImageView?.load(goodsInfo.getImageUrls().get(0))
        mGoodsTitle?.setText(goodsInfo.getGoodsTitle())
        // A plat value of 1 picks one store name; any other value picks the other. The click
        // report uses the same test.
        if (goodsInfo.getPlat() == 1) {
            mOpenThreeAPP?.setText(ResourceUtils.getFormattedString(R.string.text_goods_plat, ResourceUtils.getString(R.string.text_goods_jd_plat)))
        } else {
            mOpenThreeAPP?.setText(ResourceUtils.getFormattedString(R.string.text_goods_plat, ResourceUtils.getString(R.string.text_goods_tb_plat)))
        }
        //显示feed的信息
        mAuthorAvatar?.setAvatarImages(feedData?.getAvatarPath(), feedData?.getAvatarBorderPath())
        // The badge is hidden only when the flag is exactly 0. With no feed data the comparison is
        // null == 0, which is false, so the badge stays visible.
        if (feedData?.getUserVipFlag() == 0) {
            mHasV?.setVisibility(View.GONE)
        }
        mAutorNickname?.setText(feedData?.getNickName())
        val description = feedData?.getAuthInfo()
        // A null or empty auth text hides the label rather than showing a blank line.
        if (description != null && description != "") {
            mFashionLabel?.setText(description)
            mFashionLabel?.setVisibility(View.VISIBLE)
        } else {
            mFashionLabel?.setVisibility(View.GONE)
        }
        val title = feedData?.getTitle()
        if (title != null && !TextUtils.equals(title, "")) {
            mTitle?.setText(title)
        } else {
            mTitle?.setVisibility(View.GONE)
        }
        val content = feedData?.getContent()
        // The footer model holds the expand state for the content view, starting from whatever the
        // model reports.
        if (feedData != null && content != null && !TextUtils.equals(content, "")) {
            val pageType = FeedPageType.FOLLOW
            val footerModel = ItemFeedFooterModel(feedData, pageType, false)
            val contentSpan = buildContentText(feedData)
            bindContent(footerModel, feedData, contentSpan)
            // LinkMovementMethod lets the clickable topic and mention spans in the text receive
            // taps.
            mContent?.setMovementMethod(LinkMovementMethod.getInstance())
        } else {
            mContent?.setVisibility(View.GONE)
        }
        //mRecycleView设置
        mPullRecyclerView?.setCanRefresh(false)
        // The grid has refresh turned off, no item animations and three columns. Its item
        // decoration is built from the values 2 and 3.
        mPullRecyclerView?.setCanLoadMore(true)
        mPullRecyclerView?.getRecyclerView()?.setItemAnimator(null)
        mPullRecyclerView?.addItemDecoration(RecyclerItemDecoration(2, 3))
        mPullRecyclerView?.setLayoutManager(GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false))
        pictureAdapter = GoodsDetailsFeedPictureAdapter()
        val stringList = ArrayList<StringIntHolder>()
        //feed为图片
        if (feedData?.getFeedType() == 1) {
            //图片的url集合
            feedData?.getFeedPhotos()?.forEach { photo ->
                val holder = StringIntHolder()
                holder.setIndex(1)
                holder.setText(photo.getPhoto())
                stringList.add(holder)
            }
        } else {//feed为视频
            val holder = StringIntHolder()
            holder.setIndex(2)
            holder.setText(feedData?.getFeedVod()?.getCover())
            stringList.add(holder)
        }
        //计算recycleView的高度
        val height = ViewUtils.getAppScreenWidth() / 3 + ViewUtils.dpToPxFromApp(28f)
        mPullRecyclerView?.getLayoutParams()?.height = height
        pictureAdapter?.setData(stringList)
        mPullRecyclerView?.setAdapter(pictureAdapter)
        //feed作者头像绑定弹回profile事件
        RxView.clicks(mAuthorAvatar!!).throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : LoggingSubscriber<Void>() {

            public override fun onCompleted() {
                // 跳转到个人主页页面
                val feedData =  itemFeedData
                // With no feed data there is no user id to open, so the click does nothing.
                if (feedData == null) {
                    return
                }
                val id = feedData.getUserId()
                UserProfileActivity.startWithUserId(getActivity(), id)
            }
        })

        //点击跳转三方app绑定事件
        RxView.clicks(mOpenThreeAPP!!).throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : LoggingSubscriber<Void>() {
            public override fun onCompleted() {
                val packName: String
                // A non-null goods URL is opened with a VIEW intent, which the system routes to an
                // app that handles that link. A null URL only shows a toast.
                if (goodsInfo.getGoodsUrl() != null) {
                    val uri = Uri.parse(goodsInfo.getGoodsUrl())
                    val viewIntent = Intent(intentAction, uri)
                    startActivity(viewIntent)
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_not_jump_three_app))
                }
                //调取UBC获取点击链接点击数据
                if (goodsInfo.getPlat() == 1) {
                    packName = "jd"
                } else {
                    packName = "taobao"
                }
                val feedId = itemFeedData?.getFeedId()
                val feedType = itemFeedData?.getFeedType()!!
                FlowUBCClick.goodsLinkClick(sourcePage, feedId, feedType, packName)
            }
        })
    }

    /**
     * Does nothing. The page's data comes from the intent extras in initView.
     */
    private fun prepare() {

    }

    /**
     * Does nothing. Everything shown on this page is read from the intent in initView.
     */
    override fun loadData() {

    }

    /**
     * view is the fragment's root view. If it is null, every field here becomes null and the ?.
     * calls in initView quietly skip those views.
     */
    private fun bindViews() {
        mFlowImageView = view?.findViewById(R.id.image_goods_picture) as FlowImageView?
        mGoodsTitle = view?.findViewById(R.id.text_goods_title) as TextView?
        mAuthorAvatar = view?.findViewById(R.id.image_author_avatar) as AvatarWithSpecialIcon?
        mHasV = view?.findViewById(R.id.image_has_v) as ImageView?
        mAutorNickname = view?.findViewById(R.id.text_author_nickname) as TextView?
        mFashionLabel = view?.findViewById(R.id.text_fashion_label) as TextView?
        mTitle = view?.findViewById(R.id.text_relation_title) as TextView?
        mContent = view?.findViewById(R.id.text_relation_content) as ExpandableTextView?
        mPullRecyclerView = view?.findViewById(R.id.recycle_feed_picture) as PullRecyclerView?
        mOpenThreeAPP = view?.findViewById(R.id.text_open_three_app) as TextView?
        constraintFeedDetail = view?.findViewById(R.id.constraint_feed_detail) as LinearLayout?
        mLikeAnimationLayout = view?.findViewById(R.id.layout_like_animation) as LikeAnimationLayout?
    }


    /**
     * A null or empty content string becomes "". For a selected feed, "1\t" is put in front, so
     * "hello" becomes "1\thello". A FeaturedLabelSpan later draws a label over the placeholder at
     * index 0. Topic spans and then mention spans are applied to this string in that order. Last,
     * icons are inserted for the special topics chosen by extractTopicNames.
     */
    private fun buildContentText(feedData: ItemFeedDataEntity): SpannableStringBuilder {
        if (!TextUtils.isEmpty(feedData!!.getContent())) {
            val nFeedName = feedData!!.getNickName() + "\t" + feedData!!.getContent()
        }
        var contentString = if (TextUtils.isEmpty(feedData.getContent())) "" else feedData.getContent()
        if (feedData.isSelected) {
            contentString = "1\t" + contentString
        }
        // Needs mContent to be set already, so this must run after bindViews.
        var contentSpan: SpannableStringBuilder? = FeedViewUtils.applyTopicSpans(mContent!!, contentString, feedData.getTopics(), feedData.getSpecialTopics(), true)
        contentSpan = FeedViewUtils.applyAtFriendSpans(mContent, feedData.getTouchUserDetailList(), contentString, contentSpan, FeedPageType.FOLLOW, false)
        if (feedData.isSelected()) {
            // Text inserted at either edge of the placeholder does not take on the label span.
            contentSpan!!.setSpan(FeaturedLabelSpan(this.context, R.drawable.labe_video_featured_n), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val normalTopicNameList = extractTopicNames(feedData.getSpecialTopics())
        FeedViewUtils.insertTopicIcons(normalTopicNameList, contentSpan, contentSpan!!.toString())
        return contentSpan
    }

    /**
     * Returns the names of the special topics whose shouldShowMovement is true and whose name is
     * not empty. They keep their input order, and duplicate names are kept. Null or empty input
     * returns an empty list.
     */
    private fun extractTopicNames(recoTopics: List<RecChannelFeedResponse.RecoTopic>?): List<String?> {
        if (ObjectUtils.isEmpty2(recoTopics)) {
            return emptyList()
        }
        val result = ArrayList<String>()
        if (recoTopics != null) {
            for (recoTopic in recoTopics) {
                if (recoTopic.shouldShowMovement() && ObjectUtils.isNotEmpty(recoTopic.topicName)) {
                    result.add(recoTopic.topicName)
                }
            }
        }
        return result
    }

    /**
     * Lays the text out for the screen width minus 32dp, using the model's current expand state.
     * If that throws, the text is set plainly with no expand handling. Shrinking is turned off, so
     * once expanded the text stays open.
     */
    private fun bindContent(model: ItemFeedFooterModel, feedData: ItemFeedDataEntity, contentSpan: SpannableStringBuilder) {
        try {
            mContent?.setExpandListener(FeedExpandListener(model))
            mContent?.setShrinkEnabled(false)
            mContent?.updateText(contentSpan, ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32f), model.getExpandState())
        } catch (e: Exception) {
            e.printStackTrace()
            mContent?.setText(contentSpan)
        }

        mContent?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                if (!TextUtils.isEmpty(feedData.getContent())) {
                    // expand only once, on the first click while the text is still collapsed
                    if (!(contentView?.isExpanded()!!) && model.getExpandState() == 0) {
                        model.setExpandState(1)
                        contentView?.toggle()
                    }
                }
            }
        })
    }

    /**
     * Records the expand state as 1 whenever the view expands, so the click listener in
     * bindContent will not toggle it again. onShrink does nothing; bindContent turns shrinking
     * off.
     */
    internal class FeedExpandListener(private val model: ItemFeedFooterModel) : ExpandableTextView.ExpandListener {
        public override fun onExpand(view: ExpandableTextView) {
            model.setExpandState(1)
        }

        public override fun onShrink(view: ExpandableTextView) {

        }
    }


    /**
     * Only passes the call on to the base class; no view references are cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
