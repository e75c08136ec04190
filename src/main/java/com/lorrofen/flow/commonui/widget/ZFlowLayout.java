/*
 * Flow layout that places children left to right and wraps to a new line when the next child,
 * margins included, would exceed the width. onMeasure sums the line heights and takes the widest
 * line, unless the spec is exact. onLayout groups the children into lines, records each line's
 * tallest child in lineHeights and positions the children. When line limiting is on, it then
 * removes every child on lines from limitLineIndex onward. Children must carry MarginLayoutParams,
 * which the layout-params overrides supply.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流布局
 */
public class ZFlowLayout extends ViewGroup {

    /**
     * Children grouped by line. The list is rebuilt on every layout pass and exposed through
     * getmAllChildViews.
     */
    private List<List<View>> lineChildViews = new ArrayList<>();
    /**
     * Height of each line, kept parallel to lineChildViews.
     */
    private List<Integer> lineHeights = new ArrayList<>();

    private boolean limitLineEnabled;
    /**
     * Zero-based index of the first line to remove when limiting is enabled.
     */
    private int limitLineIndex;

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZFlowLayout(Context context) {
        this(context, null);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width size is the wrap limit for lines, whatever the mode.
        int widthSpeaceSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpeaceMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpeaceSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpeaceMode = MeasureSpec.getMode(heightMeasureSpec);

        //如果当前 ViewGroup 的宽高是 wrap_content 那么 measure 的长宽度就是所有 childView 的宽度和
        int selfWidth = 0;
        int selfHeight = 0;
        //当前行宽度
        int maxWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        // Inside the loop, maxWidth is the running width of the current line and lineHeight its
        // running height.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            //测量子 View
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //当前子 View 宽高（包含边距）
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childH = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;

            // Wrap case: the finished line's width and height are folded into the totals, and
            // childW and childH become the start of the new line.
            if (childW + maxWidth > widthSpeaceSize) {//如果超出最大尺寸限制了，那么 ViewGroup 的宽度只用之前的，高度加上当前行的之后的高度
                //当前行超界了，需要把宽度取最大的
                selfWidth = Math.max(selfWidth, maxWidth);
                //当前这一行所有的 childView 的高度最大值需要加入到 ViewGroup.height 中
                selfHeight += lineHeight;
            } else {
                //如果没超出最大尺寸限制，宽在原来基础上增加，高在原来基础上取最大值
                childW += maxWidth;
                // Same-line case: childW and childH become the running width and height of the
                // line.
                childH = Math.max(childH, lineHeight);
            }

            //如果当前子 View 是终点位置，还需要把最后一行算进去
            if (i == childCount - 1) {
                // The last child's line is never closed by a wrap, so it is added here. Example:
                // three children 100 px wide and 40 px tall in a 250 px spec wrap on the third
                // child, giving a width of 200 and a height of 80.
                selfWidth = Math.max(selfWidth, childW);
                selfHeight += childH;
            }

            //将统计的都设置成下一次计算的原始值
            maxWidth = childW;
            lineHeight = childH;
        }

        //如果当前控件的宽高是 wrap_content 需要根据子 View 来确定
        if (widthSpeaceMode == MeasureSpec.EXACTLY) {
            // An exact spec overrides the computed size; otherwise the totals from the children
            // are used as they are.
            selfWidth = widthSpeaceSize;
        }
        if (heightSpeaceMode == MeasureSpec.EXACTLY) {
            selfHeight = heightSpeaceSize;
        }

        //自定义一个 ViewGroup 需要设置好最终自身需要的宽高
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared so that lines from the previous pass do not accumulate.
        lineChildViews.clear();
        lineHeights.clear();

        //当前 ViewGroup 的宽，也是子 View 的拐点
        int width = getWidth();
        //一行高度和改行宽度
        int lineWidth = 0;
        int lineHeight = 0;
        //存储当前行所有的 childView
        List<View> lineList = new ArrayList<>();

        //遍历获取所有的子控件
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            //获取子控件大小
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            //判断是否需要换行
            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // A child wider than the whole width still gets a line of its own. If it is the
                // first child, an empty zero-height line is recorded before it.
                lineHeights.add(lineHeight);
                //记录当前行的 childViews
                lineChildViews.add(lineList);

                //重新初始化数据为新行的高度、宽度、新集合
                lineWidth = 0;
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                lineList = new ArrayList<>();
            }

            //没换行的时候所有数据累加
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            //lineHeight (当前行高度) = MAX (childViewHeight + 上下 margin)
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            //添加控件
            lineList.add(child);
        }

        //将最后一行的也添加记录起来
        lineHeights.add(lineHeight);
        // The open line is always stored after the loop, so even with no children there is one
        // empty line.
        lineChildViews.add(lineList);

        //开始布局
        int left = 0;
        int top = 0;
        int lineCount = lineChildViews.size();
        for (int i = 0; i < lineCount; i++) {
            List<View> views = lineChildViews.get(i);
            //当前行一共有高度
            int curHeight = lineHeights.get(i);

            //遍历当前行的所有 View 来进行的重新布局
            for (int k = 0; k < views.size(); k++) {
                View child = views.get(k);
                // A GONE child keeps its place in the line list but is skipped here without
                // advancing left.
                if (child.getVisibility() == View.GONE) continue;

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cLeft = left + lp.leftMargin;
                int cTop = top + lp.topMargin;
                int cRight = cLeft + child.getMeasuredWidth();
                int cBottom = cTop + child.getMeasuredHeight();
                child.layout(cLeft, cTop, cRight, cBottom);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            //换行了，Left 需要重置到 0, top 需要叠加
            left = 0;
            // Each line moves top down by the height of its tallest child plus that child's
            // margins.
            top += curHeight;
        }

        /*超过行数就移除*/
        if (limitLineEnabled && (lineCount - limitLineIndex) >= 1) {
            for (int k = limitLineIndex; k < lineCount; k++) {
                List<View> views = lineChildViews.get(k);
                for (int j = 0; j < views.size(); j++) {
                    View view = views.get(j);
                    this.removeView(view);
                }
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts other params types, keeping their margins when the source already has them.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes addView convert them through generateLayoutParams, which
        // keeps the MarginLayoutParams casts in measure and layout valid.
        return p instanceof MarginLayoutParams;
    }

    public List<List<View>> getmAllChildViews() {
        return lineChildViews;
    }

    public void setmIsLimitLine(boolean isLimitLine) {
        this.limitLineEnabled = isLimitLine;
    }

    public void setmLimitLine(int limitLine) {
        this.limitLineIndex = limitLine;
    }
}
