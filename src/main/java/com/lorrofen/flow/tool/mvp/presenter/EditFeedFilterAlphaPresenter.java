/*
 * Drives the filter opacity editor. bind stores the model and send data, selects position 0 to
 * load that picture's alpha into the seek bar, then wires the seek bar and the cancel and complete
 * buttons. While the user drags, the alpha is kept in alphaValue, written back to the selected
 * picture's entry and reported as a fraction. The helper listeners and the runnable read the
 * package-private view, alphaValue and callback fields, so callbacks set after bind still take
 * effect.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.indicatorseekbar.SeekParams;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleOnSeekChangeListener;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.EditFeedFilterAlphaModel;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;

public class EditFeedFilterAlphaPresenter extends BasePresenter<EditFeedFilterAlphaView, EditFeedFilterAlphaModel> {

    /**
     * 透明度变化监听
     */
    private Callback2<Float> alphaChangeListener;
    /**
     * 当前透明度值
     */
    float alphaValue;
    /**
     * 绑定的Model对象
     */
    private EditFeedFilterAlphaModel model;
    /**
     * 当前选择position
     */
    private int selectedPosition;
    /**
     * 待发送的数据Model data
     */
    private SendFeedInfoData sendFeedInfo;


    public void setAlphaChangeListener(Callback2<Float> alphaChangeListener) {
        this.alphaChangeListener = alphaChangeListener;
    }

    /**
     * 取消监听
     */
    Callback2<Void> cancelListener;
    /**
     * 完成
     */
    Callback2<Float> completeListener;

    public void setCancelListener(Callback2<Void> cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCompleteListener(Callback2<Float> completeListener) {
        this.completeListener = completeListener;
    }

    public EditFeedFilterAlphaPresenter(EditFeedFilterAlphaView view) {
        super(view);
        // The editor's own background is made transparent so the picture underneath stays visible.
        view.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void bind(EditFeedFilterAlphaModel editFeedFilterAlphaModel) {

        // The model has to be stored before selectPosition runs, because selectPosition falls back
        // to the model's seek-bar value when there is no send data.
        this.model = editFeedFilterAlphaModel;
        sendFeedInfo = editFeedFilterAlphaModel.getMSendFeedInfoData();
        // 初始化滑动条位置 modelPosition
        selectPosition(0);
        //绑定事件
        bindButtons(model.getType(), editFeedFilterAlphaModel.getFeedPictureEditData());
    }

    /**
     * 根据position切换当前透明度值，如果sendFeedInfo为空，则直接获取model的SeekBar值
     */
    public void selectPosition(int position) {
        // Remembered so onSeeking writes new values back to this picture's entry.
        selectedPosition = position;
        // Three cases: without send data the model's value is used; with send data and a picture
        // list, the alpha of the picture at position is used; with send data but no list,
        // alphaValue keeps its previous value.
        if (sendFeedInfo == null && model != null) {
            alphaValue = model.getSeekBarValue();
        } else if (sendFeedInfo != null && sendFeedInfo.getCropPicturePaths() != null) {
            // position must be a valid index into the list, or get throws.
            alphaValue = sendFeedInfo.getCropPicturePaths().get(position).getAlphaValue();
        }
        // The bar is updated by a posted AlphaProgressRunnable rather than directly, and that
        // runnable reads alphaValue when it runs.
        ThreadUtils2.post(AlphaProgressRunnable.create(this));
    }

    /**
     * 绑定滑动条和按钮的监听
     */
    private void bindButtons(EditFeedFilterAlphaModel.Type type, FeedPictureEditData value) {

        // Registered once per bind, and it replaces any earlier seek listener on the bar.
        view.getIndicatorSeekBar().setOnSeekChangeListener(new SimpleOnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // 设置透明度
                alphaValue = seekParams.progress;
                // 设置ItemData 值
                if (sendFeedInfo != null && sendFeedInfo.getCropPicturePaths() != null) {
                    // Keeps each picture's alpha in the send data, so switching positions and back
                    // restores the dragged value.
                    sendFeedInfo.getCropPicturePaths().get(selectedPosition).setAlphaValue(alphaValue);
                }
                // 返回监听
                if (alphaChangeListener != null) {
                    // The listener gets a fraction while alphaValue keeps raw progress: progress
                    // 40 is stored as 40 and reported as 0.4.
                    alphaChangeListener.call(seekParams.progress / 100.0F);
                }
            }
        });
        // 取消的点击监听
        view.getTextCancelButton().setOnClickListener(AlphaCancelClickListener.create(this));
        // 完成
        view.getTextCompleteButton().setOnClickListener(AlphaCompleteClickListener.create(this, value, type));

    }

}
