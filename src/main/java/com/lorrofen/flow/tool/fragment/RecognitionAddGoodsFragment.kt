/*
 * Lets the user build a short list of goods for a feed. A goods link, typed or pasted from the
 * clipboard, is sent to DistinguishGoodsViewModel, and a recognised item opens a dialog where its
 * cover picture and title are chosen before it joins the list. The list arrives as JSON in the
 * host activity's intent and goes back as JSON in the activity result when the title bar's right
 * text is tapped. goodsList is the shared state: the adapter shows it, the remove dialog and the
 * picture dialog change it, and updateAddedCount shows its size. pictureList and goodsTitle carry
 * the last dialog's choice to pictureSelectListener, which writes that choice into the matching
 * goods item.
 */
package com.lorrofen.flow.tool.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ClipboardUtils
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.common.ToastUtils
import com.lorrofen.flow.common.ViewUtils
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment
import com.lorrofen.flow.commonui.framework.resource.Resource
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView
import com.lorrofen.flow.commonui.widget.FlowAlertDialog
import com.lorrofen.flow.commonui.widget.PopupDialog
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoResponse
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.listener.LoggingSubscriber
import com.lorrofen.flow.main.viewmodel.DistinguishGoodsViewModel
import com.lorrofen.flow.tool.activity.RecognitionAddGoodsActivity
import com.lorrofen.flow.tool.adapter.RelationGoodsAdapter
import com.lorrofen.flow.tool.adapter.RelationGoodsPictureAdapter
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedRelationGoodsModel
import com.lorrofen.flow.tool.mvp.model.preview.PreviewInfoHolder
import com.lorrofen.flow.tool.mvp.view.FoundClipboardWindow
import com.lorrofen.flow.tool.mvp.view.GridSpacingItemDecoration
import com.lorrofen.flow.tool.utils.KeyboardAdjuster
import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Hosted by RecognitionAddGoodsActivity, whose addGoodsItemsKey names both the input extra and the
 * result extra.
 */
class RecognitionAddGoodsFragment : AsyncLoadFragment() {
    private var editGoodsUrl: EditText? = null
    private var imageClear: ImageView? = null
    private var recognitionButton: Button? = null
    private var goodsRecyclerView: PullRecyclerView? = null
    /**
     * Each of these getters looks the view up again on every access and is null when no view
     * exists. initViews copies them once into the fields above.
     */
    private val edit_goods_url: EditText? get() = view?.findViewById(R.id.edit_goods_url)
    private val imageview_clear: ImageView? get() = view?.findViewById(R.id.imageview_clear)
    private val button_goods_recognition: Button? get() = view?.findViewById(R.id.button_goods_recognition)
    private val recyclerView_goods_item: PullRecyclerView? get() = view?.findViewById(R.id.recyclerView_goods_item)
    private val mTextAddedCount: TextView? get() = view?.findViewById(R.id.text_goods_count)
    private var relationGoodsAdapter: RelationGoodsAdapter? = null
    /**
     * Either the list from the intent's model or a new empty list. In the first case it is the
     * same object, so edits here are edits to the model's list. It is set in setupRecyclerView and
     * read with !! afterwards.
     */
    private var goodsList: MutableList<ItemGoodsInfoData>? = null
    /**
     * True only while the URL field is non-empty and fewer than maxGoodsCount goods are listed.
     * The URL watcher sets it, and the click handler checks it before a load starts.
     */
    private var submitEnabled: Boolean = false
    private var sendFeedModel: ItemSendFeedRelationGoodsModel? = null
    private var goodsTitle: String? = null
    /**
     * Holders from the last picture dialog closed with its complete button. The close icon sets it
     * to null, which makes pictureSelectListener do nothing.
     */
    private var pictureList: List<PreviewInfoHolder>? = null
    private var pictureSelectListener: Callback2<Int>? = null
    private var needsRefresh: Boolean = false
    private var clipboardWindow: FoundClipboardWindow? = null
    private var keyboardHelper: KeyboardAdjuster? = null
    /**
     * Set when a clipboard link is offered on resume. While it is true, every finished load clears
     * the clipboard. It is reset in initViewModel and onDestroyView.
     */
    private var fromClipboard = false
    /**
     * The only code that pictureSelectListener acts on; the picture dialog's complete button
     * passes it.
     */
    private val pictureSelectCode: Int = 1
    private val titleMaxLength: Int = 70
    private val maxGoodsCount = 5

    override fun onLoadData() {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_recognition_add_goods
    }

    /**
     * initViews must run before initViewModel, because it sets goodsList and recognitionButton,
     * which the observer and the click binding read.
     */
    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        setupTitleBar()
        initViews()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a link still on the clipboard is offered again each time the
        // screen returns.
        checkClipboardUrl()
    }

    override fun onPause() {
        super.onPause()
        // Hides the clipboard popup with the screen. A new popup is made on the next resume.
        clipboardWindow?.dismiss()
    }

    private fun initViewModel() {
        fromClipboard = false
        val viewModel = ViewModelProviders.of(this).get(DistinguishGoodsViewModel::class.java)
        // Only answers past loading are handled here; a loading answer does nothing in this
        // observer.
        viewModel.goodsResult.observe(this, Observer<Resource<ItemGoodsInfoResponse>> { response ->
            if (response != null) {
                // Every answer past loading reloads goods and, when the link came from the
                // clipboard, clears the clipboard so the same link is not offered again on the
                // next resume.
                if (!response.isLoading) {
                    dismissProgressDialog()
                    if (fromClipboard) {
                        ClipboardUtils.clearClipboard(context)
                    }
                    if (response.data != null && response.isFailed) {
                        // A result with the network's data (isFailed) that carries goods data is
                        // treated as a recognised item: it gets a fresh timestamp and opens the
                        // picture chooser as a new add.
                        if (response.isFailed && response.data?.data != null) {
                            val goodsData = response.data?.data?.goods
                            if (goodsData != null) goodsData.time = System.currentTimeMillis()
                            // goodsList is set before this observer is registered, so the !!
                            // holds. For example, with 3 goods listed the chooser opens; with more
                            // than maxGoodsCount it does not.
                            val size = goodsList?.size!!
                            if (size <= maxGoodsCount) {
                                // The URL field is cleared only when the chooser opens. The item
                                // joins goodsList only if the dialog's complete button is then
                                // tapped.
                                editGoodsUrl?.text?.clear()
                                if (goodsData != null)
                                    buildPictureModels(goodsData, false)
                            }
                            // Returns from the observer lambda, so the not-recognised toast below
                            // is skipped.
                            return@Observer
                        }
                        // Reached only when the response is failed and has no inner data. Other
                        // finished answers, including those with no data at all, end without a
                        // message.
                        if (response.data?.data == null) {
                            ToastUtils.show(ResourceUtils.getString(R.string.text_not_distinguish))
                        }
                    }
                }
            }
        })
        val button = recognitionButton
        if (button != null) {
            // throttleFirst passes at most one click per two seconds, so quick taps do not start
            // several loads.
            RxView.clicks(button).throttleFirst(2, TimeUnit.SECONDS).subscribe(object : LoggingSubscriber<Void>() {
                override fun onCompleted() {
                    // With an empty field or a full list, submitEnabled is false and nothing is
                    // sent. The observer dismisses the progress dialog shown here once the answer
                    // is no longer loading.
                    if (submitEnabled) {
                        showProgressDialog(ResourceUtils.getString(R.string.text_loading))
                        viewModel.loadGoods(editGoodsUrl?.text.toString())
                    }
                }
            })
        }
    }

    private fun setupRecyclerView() {
        goodsRecyclerView?.setCanRefresh(false)
        goodsRecyclerView?.setCanLoadMore(true)
        // With no item animator, notifyDataSetChanged after a removal or edit redraws without
        // animation.
        goodsRecyclerView?.recyclerView?.itemAnimator = null
        goodsRecyclerView?.setLayoutManager(LinearLayoutManager(activity))
        relationGoodsAdapter = RelationGoodsAdapter()
        relationGoodsAdapter?.layoutType = RelationGoodsAdapter.STYEL_TYPE.MATCH_PARENT.type
        relationGoodsAdapter?.clearType = RelationGoodsAdapter.STYLE_CLEAR_TYPE.FLAG_CLEAR_TRUE.type
        goodsRecyclerView?.setAdapter(relationGoodsAdapter)
        val msgDataJson = activity?.intent?.getStringExtra(RecognitionAddGoodsActivity.addGoodsItemsKey)
        // Gson returns null for a null string, so with no extra sendFeedModel is null and
        // goodsList below becomes an empty list.
        sendFeedModel = JsonUtils.getPlainGson().fromJson(msgDataJson, ItemSendFeedRelationGoodsModel::class.java)
        goodsList = if (sendFeedModel?.sendFeedInfoData?.itemGoodsInfoDataList == null) ArrayList() else sendFeedModel?.sendFeedInfoData?.itemGoodsInfoDataList
        relationGoodsAdapter?.setData(goodsList)
        relationGoodsAdapter?.setOnClearClickListener(object : Callback2<ItemGoodsInfoData> {
            override fun call(data: ItemGoodsInfoData) {
                // The item stays in the list until the confirm dialog's positive button is tapped.
                showRemoveConfirmDialog(data)
            }
        })
        relationGoodsAdapter?.setOnItemClickListener(object : Callback2<ItemGoodsInfoData> {
            override fun call(data: ItemGoodsInfoData) {
                // true opens the chooser in edit mode. Its button reads complete, and the item,
                // already in goodsList, is not added again.
                buildPictureModels(data, true)
            }
        })
    }

    private fun showRemoveConfirmDialog(data: ItemGoodsInfoData) {
        FlowAlertDialog.AlertDialogBuilder(activity)
                .setNegativeListener(FlowAlertDialog.DialogActionListener { dialog, _ -> dialog.dismiss() })
                .setTitle(ResourceUtils.getString(R.string.text_tip))
                .setMessage(ResourceUtils.getString(R.string.text_confirm_remove_goods))
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener(object : FlowAlertDialog.DialogActionListener {
                    override fun onAction(dialog: FlowAlertDialog, action: FlowAlertDialog.Action) {
                        dialog.dismiss()
                        // remove drops the first element equal to data. The list and the count are
                        // then redrawn from goodsList.
                        goodsList?.remove(data)
                        relationGoodsAdapter?.notifyDataSetChanged()
                        updateAddedCount()
                    }
                })
                .setNegativeListener(FlowAlertDialog.DialogActionListener { dialog, _ -> dialog.dismiss() })
                .build().show()
    }

    private fun initKeyboardHelper() {
        // Bound to rootView and the recognition button here, and detached again in onDestroyView.
        keyboardHelper = KeyboardAdjuster(activity)
        if (keyboardHelper != null) {
            keyboardHelper?.attach(rootView, recognitionButton, false)
        }
    }

    private fun setupTitleBar() {
        val titleBar = getTitleBar()
        titleBar?.setTitle(ResourceUtils.getString(R.string.text_goods_title))
        titleBar?.rightText?.text = ResourceUtils.getString(R.string.text_complete)
        titleBar?.rightText?.setTextColor(ResourceUtils.getColor(R.color.flow_main_b))
        val rightText = titleBar?.rightText
        if (rightText != null) {
            // Throttled to one tap per five seconds, since each tap finishes the activity.
            RxView.clicks(rightText).throttleFirst(5, TimeUnit.SECONDS).subscribe(object : LoggingSubscriber<Void>() {
                override fun onCompleted() {
                    // Writes the current goodsList back into the model. With no model, Gson writes
                    // the JSON text null and no list is returned.
                    if (sendFeedModel != null) sendFeedModel?.getSendFeedInfoData()?.itemGoodsInfoDataList = goodsList
                    val intent = Intent()
                    val feedGoodsDataJson = JsonUtils.getPlainGson().toJson(sendFeedModel)
                    intent.putExtra(RecognitionAddGoodsActivity.addGoodsItemsKey, feedGoodsDataJson)
                    // The caller receives the model JSON under the same key it used to open this
                    // screen.
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardHelper?.detach()
        fromClipboard = false
    }

    private fun initViews() {
        editGoodsUrl = edit_goods_url
        imageClear = imageview_clear
        recognitionButton = button_goods_recognition
        goodsRecyclerView = recyclerView_goods_item
        setupRecyclerView()
        initKeyboardHelper()
        editGoodsUrl?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Recomputed only when the text changes, so removing goods does not enable the
                // button until the field is edited. For example, with 5 goods listed, typing a
                // link keeps submitEnabled false and the button in its second style.
                val size = goodsList?.size ?: 0
                if (s.toString().isNotEmpty() && size < maxGoodsCount) {
                    submitEnabled = true
                    recognitionButton?.background = ResourceUtils.getDrawable(R.drawable.shape_main_b_radius_half_bg)
                    recognitionButton?.setTextColor(resources.getColor(R.color.flow_front_k))
                } else {
                    submitEnabled = false
                    recognitionButton?.background = ResourceUtils.getDrawable(R.drawable.shape_mod_c_radius_half_bg)
                    recognitionButton?.setTextColor(resources.getColor(R.color.flow_front_e))
                }
                if (s.toString().isEmpty()) imageClear?.visibility = View.INVISIBLE
                else imageClear?.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        imageClear?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing the text fires the watcher above, which disables the button and hides
                // this icon.
                editGoodsUrl?.text?.clear()
            }
        })
        // Moves the selected picture to the front and copies title and image order to the matching goods
        pictureSelectListener = object : Callback2<Int> {
            // A null value or any other code leaves everything unchanged.
            override fun call(integer: Int?) {
                if (integer == pictureSelectCode && pictureList != null) {
                    for (i in goodsList!!.indices) {
                        for (j in pictureList!!.indices) {
                            val goodsPictureModel = pictureList!![j]
                            // buildPictureModels ties pictures to a goods item by putting the
                            // item's id in url and its time in duration. An item matching both is
                            // the one the dialog was opened for.
                            if (goodsPictureModel.url == goodsList!![i].id && goodsPictureModel.duration == goodsList!![i].time) {
                                if (goodsPictureModel.enabled) {
                                    // The enabled picture becomes the cover. For example, with
                                    // pictures a, b, c and b enabled, the swap gives b, a, c, and
                                    // the image URLs are rebuilt in that order.
                                    Collections.swap(pictureList!!, 0, j)
                                    val urls = ArrayList<String>()
                                    for (k in 0 until pictureList!!.size) {
                                        urls.add(pictureList!![k].name)
                                    }
                                    // description holds the title typed in the dialog, which the
                                    // complete button puts on the enabled holder.
                                    goodsList!![i].setGoodsTitle(goodsPictureModel.description)
                                    goodsList!![i].setImageUrls(urls)
                                    needsRefresh = true
                                }
                            }
                        }
                    }
                    // One redraw after all items are checked, then the flag is cleared for the
                    // next call.
                    if (needsRefresh) {
                        relationGoodsAdapter?.notifyDataSetChanged()
                        needsRefresh = false
                    }
                }
            }
        }
        updateAddedCount()
    }

    /**
     * Makes one holder per image URL of the item, with only the first enabled as the default
     * cover. An item whose imageUrls is null gives an empty list.
     */
    private fun buildPictureModels(data: ItemGoodsInfoData, isEdit: Boolean) {
        val goodsItemList = data.imageUrls
        val list = ArrayList<PreviewInfoHolder>()
        if (goodsItemList != null) {
            for (i in 0 until goodsItemList.size) {
                val infoHolder = PreviewInfoHolder()
                infoHolder.name = goodsItemList[i]
                infoHolder.url = data.id
                infoHolder.description = data.goodsTitle
                infoHolder.duration = data.time
                infoHolder.enabled = i == 0
                list.add(infoHolder)
            }
        }
        showPictureChooser(list, data, isEdit)
    }

    private fun showPictureChooser(pictures: List<PreviewInfoHolder>, data: ItemGoodsInfoData, isEdit: Boolean) {
        val currentTitle = data.goodsTitle
        val view = ViewUtils.inflateLayout(activity, R.layout.layout_dialog_goods_picture_chose)
        val pictureAdapter = RelationGoodsPictureAdapter()
        pictureAdapter.setData(pictures)
        // The listener gets the same list object that the complete button later stores in
        // pictureList.
        pictureAdapter.setOnSelectListener(PictureSelectListener(pictures, pictureAdapter))
        val close = view.findViewById<ImageView>(R.id.image_close)!!
        val complete = view.findViewById<TextView>(R.id.text_complete)!!
        val editTitle = view.findViewById<EditText>(R.id.edit_goods_title)!!
        val goodsImage = view.findViewById<ImageView>(R.id.image_goods)!!
        if (isEdit) {
            // The button label tells editing an item already in the list apart from adding a newly
            // recognised one.
            complete.setText(R.string.text_complete)
        } else {
            complete.setText(R.string.text_add)
        }
        // An item with no image URLs gives an empty list and leaves the image unloaded.
        if (pictures.isNotEmpty()) ImageLoadUtils.loadDefault(goodsImage, pictures[0].name)
        val keyboardAdjuster = KeyboardAdjuster(activity)
        keyboardAdjuster.attach(rootView, complete, true)
        // LengthFilter cuts both typed input and setText to titleMaxLength characters.
        editTitle.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(titleMaxLength))
        editTitle.setText(currentTitle)
        editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > titleMaxLength) {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_goods_edit_title_limit))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val pictureRecyclerView = view.findViewById<PullRecyclerView>(R.id.recycler_goods)!!
        pictureRecyclerView.setCanRefresh(false)
        pictureRecyclerView.setCanLoadMore(true)
        pictureRecyclerView.recyclerView.itemAnimator = null
        val margin = ViewUtils.dpToPxFromApp(2f)
        // Three columns with 2 dp gaps, matching the grid layout manager below.
        pictureRecyclerView.addItemDecoration(GridSpacingItemDecoration(3, margin, false))
        pictureRecyclerView.setLayoutManager(GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false))
        pictureRecyclerView.setAdapter(pictureAdapter)
        // The dialog height is a fixed fraction of the app screen height.
        val height = 0.89162564f * ViewUtils.getAppScreenHeight()
        val dialog = PopupDialog.showWithHeight(activity, view, height.toInt(), true)
        close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // Closing discards the choice: goodsTitle is reset and pictureList is cleared, so
                // nothing is written to goodsList.
                goodsTitle = ""
                pictureList = null
                goodsRecyclerView?.visibility = View.VISIBLE
            }
        })
        complete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                goodsTitle = editTitle.text.toString()
                val length = goodsTitle!!.length
                if (length > titleMaxLength) {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_goods_edit_title_limit))
                } else {
                    pictureList = pictures
                    for (model in pictureList!!) {
                        // Only the enabled holder gets the new title, and pictureSelectListener
                        // copies it from that holder into the goods item.
                        if (model.enabled) {
                            model.setDescription(goodsTitle)
                        }
                    }
                    // contains uses equals, so an item opened for editing is found and not added
                    // twice, while a newly recognised item is added here.
                    val isAlreadyHave = goodsList!!.contains(data)
                    if (!isAlreadyHave) {
                        goodsList?.add(data)
                        updateAddedCount()
                    }
                    // Called after the add, so a new item is already in goodsList when the
                    // listener searches it.
                    pictureSelectListener?.call(pictureSelectCode)
                    dialog.dismiss()
                    goodsRecyclerView?.visibility = View.VISIBLE
                }
            }
        })
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                // Only the first back event restores the list. Returning false leaves the key to
                // the dialog's own handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.repeatCount == 0) {
                        goodsRecyclerView?.visibility = View.VISIBLE
                    }
                }
                return false
            }
        })
    }

    private fun checkClipboardUrl() {
        val clipboardContent = ClipboardUtils.getClipboardText(context)
        // Any non-empty text containing http counts as a link. This is a substring test, not URL
        // parsing.
        if (!clipboardContent.isNullOrEmpty() && clipboardContent.contains("http")) {
            fromClipboard = true
            clipboardWindow = FoundClipboardWindow(context)
            clipboardWindow?.setContentText(clipboardContent)
            clipboardWindow?.setClickCallback(object : Action1<Void> {
                override fun call(aVoid: Void?) {
                    // Setting empty text and then the content runs the URL watcher for both,
                    // ending in the state for the pasted link.
                    editGoodsUrl?.setText("")
                    editGoodsUrl?.setText(clipboardContent)
                    clipboardWindow?.dismiss()
                }
            })
            // Posted to the field's message queue, so the popup is placed after the current pass.
            // It is offset 16 dp and 110 dp from the top-start corner.
            editGoodsUrl?.post(Runnable {
                val offsetX = ViewUtils.dpToPx(context, 16f)
                val offsetY = ViewUtils.dpToPx(context, 110f)
                clipboardWindow?.showAtLocation(editGoodsUrl, Gravity.START or Gravity.TOP, offsetX, offsetY)
                editGoodsUrl?.requestFocus()
            })
        }
    }

    private fun updateAddedCount() {
        val count = goodsList?.size ?: 0
        // For example, with 3 goods the count string resource is formatted with 3.
        val text = String.format(resources.getString(R.string.text_goods_added_count), count)
        val textView = mTextAddedCount
        textView?.text = text
    }
}
