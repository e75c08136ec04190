package com.lorrofen.flow.widget.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays brand tags (DragTagViewGroup) over a picture or video. A tag model keeps its anchor point
 * as fractions of this view's size (posX, posY) and the side its label extends to (direction 1
 * left, 2 right); the anchor lies ANCHOR_INSET_DP inside the label's end next to the dot. While
 * editing, tags can be dragged and new ones are added where the user last touched down.
 */
public class DragTagContainerView extends FrameLayout {

    private static final float ANCHOR_INSET_DP = 10f;
    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_RIGHT = 2;

    private List<ItemFeedDataEntity.BrandTag> tagModels = new ArrayList<>();
    private int customWidth;
    private int customHeight;
    private float downX;
    private float downY;
    private boolean tagsShown = true;

    public DragTagContainerView(Context context) {
        super(context);
    }

    public DragTagContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the tags for this size instead of the view's own, e.g. when drawn off screen. */
    public void setCustomSize(int width, int height) {
        customWidth = width;
        customHeight = height;
    }

    private int containerWidth() {
        return customWidth > 0 ? customWidth : getWidth();
    }

    private int containerHeight() {
        return customHeight > 0 ? customHeight : getHeight();
    }

    public void setTagModels(List<ItemFeedDataEntity.BrandTag> models) {
        tagModels = models == null ? new ArrayList<>() : models;
    }

    /** Sets the models of a picture being edited; the list is copied, so edits stay here. */
    public void setNewTagModels(List<ItemFeedDataEntity.BrandTag> models) {
        tagModels = models == null ? new ArrayList<>() : new ArrayList<>(models);
    }

    /** The models of the tags now shown, with the positions they were dragged to. */
    public List<ItemFeedDataEntity.BrandTag> getTagModels() {
        List<ItemFeedDataEntity.BrandTag> models = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DragTagViewGroup) {
                models.add(((DragTagViewGroup) child).getTagModel());
            }
        }
        return models;
    }

    public int getTagCount() {
        return getTagModels().size();
    }

    /**
     * Replaces the shown tags by tags of the models.
     *
     * @param canDrag  tags can be dragged, and a tap turns them to the other side
     * @param animated tags breathe and play their animations
     */
    public void layoutTagsWithDragListener(boolean canDrag, boolean animated, DragTagViewGroup.TagClickListener clickListener,
                                           DragTagViewGroup.TagDragListener dragListener) {
        removeAllViews();
        for (ItemFeedDataEntity.BrandTag model : tagModels) {
            DragTagViewGroup tag = createTag(model, canDrag, animated, clickListener);
            tag.setOnTagDragListener(dragListener);
            placeTag(tag, model);
        }
        tagsShown = true;
    }

    public void layoutTags(boolean canDrag, boolean animated, DragTagViewGroup.TagClickListener clickListener) {
        layoutTagsWithDragListener(canDrag, animated, clickListener, null);
    }

    public void initTags(boolean canDrag, boolean animated, DragTagViewGroup.TagClickListener clickListener) {
        layoutTags(canDrag, animated, clickListener);
    }

    public void initTagViews(boolean canDrag, boolean animated, DragTagViewGroup.TagClickListener clickListener) {
        layoutTags(canDrag, animated, clickListener);
    }

    public void showTags(boolean canDrag, boolean animated, DragTagViewGroup.TagClickListener clickListener) {
        layoutTags(canDrag, animated, clickListener);
    }

    public void bindTags(boolean canDrag, boolean animated, DragTagViewGroup.TagClickListener clickListener) {
        layoutTags(canDrag, animated, clickListener);
    }

    /** Adds a draggable tag anchored where the user last touched down (see setDownX/setDownY). */
    public void addTag(String brandName, int brandType, DragTagViewGroup.TagClickListener clickListener) {
        ItemFeedDataEntity.BrandTag model = new ItemFeedDataEntity.BrandTag();
        model.setBrandName(brandName);
        model.setBrandStyle(brandType);
        int width = containerWidth();
        int height = containerHeight();
        model.setPosX(width > 0 ? downX / width : 0.5f);
        model.setPosY(height > 0 ? downY / height : 0.5f);
        // The label extends towards the larger free side.
        model.setDirection(downX > width / 2f ? DIRECTION_LEFT : DIRECTION_RIGHT);
        DragTagViewGroup tag = createTag(model, true, true, clickListener);
        placeTag(tag, model);
    }

    public void removeTag(DragTagViewGroup tag) {
        removeView(tag);
    }

    public void lockTags() {
        setTagsDraggable(false);
    }

    public void unlockTags() {
        setTagsDraggable(true);
    }

    private void setTagsDraggable(boolean canDrag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DragTagViewGroup) {
                ((DragTagViewGroup) child).setCanDrag(canDrag);
            }
        }
    }

    /** Hides the shown tags, or shows the hidden ones, each folding towards its dot. */
    public void toggleTags() {
        tagsShown = !tagsShown;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof DragTagViewGroup)) {
                continue;
            }
            DragTagViewGroup tag = (DragTagViewGroup) child;
            boolean left = tag.getTagModel().getDirection() == DIRECTION_LEFT;
            if (tagsShown) {
                if (left) {
                    tag.showLeftTag();
                } else {
                    tag.showRightTag();
                }
            } else if (left) {
                tag.hideLeftTag();
            } else {
                tag.hideRightTag();
            }
        }
    }

    public void showBreath() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DragTagViewGroup) {
                ((DragTagViewGroup) child).showBreath();
            }
        }
    }

    public float getDownX() {
        return downX;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public float getDownY() {
        return downY;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private DragTagViewGroup createTag(ItemFeedDataEntity.BrandTag model, boolean canDrag, boolean animated,
                                       DragTagViewGroup.TagClickListener clickListener) {
        DragTagViewGroup tag = new DragTagViewGroup(getContext());
        tag.setTagModel(model);
        tag.setTagText(model.getBrandName());
        tag.setTagType(model.getBrandStyle());
        tag.setDirection(model.getDirection() == DIRECTION_LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT);
        tag.setCanDrag(canDrag);
        tag.setAnimationEnabled(animated);
        tag.setNeedBreathAnimation(animated);
        tag.setOnTagGroupClickListener(clickListener);
        return tag;
    }

    /** Adds the tag with its anchor on the model's point. */
    private void placeTag(DragTagViewGroup tag, ItemFeedDataEntity.BrandTag model) {
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tag.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ANCHOR_INSET_DP, getResources().getDisplayMetrics());
        float anchorX = model.getPosX() * containerWidth();
        float anchorY = model.getPosY() * containerHeight();
        boolean left = model.getDirection() == DIRECTION_LEFT;
        tag.setX(left ? anchorX - tag.getMeasuredWidth() + inset : anchorX - inset);
        tag.setY(anchorY - inset);
    }
}
