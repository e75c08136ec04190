/*
 * Draws one dot per ViewPager page, plus a full-size selected dot over the current page.
 * bindViewPager takes the page count from the adapter, sets the visible window and registers a
 * listener. Each page selection records the direction, nudges the view's scroll near the window
 * edges, shifts the window and redraws. With more pages than couldScrollNum, dots outside the
 * window from firstVisibleIndex to lastVisibleIndex are painted transparent and the dots at the
 * window's edges shrink. updateScrollState lets outside code restore the index, window and offset,
 * such as those reported through PagerSelectListener, and it needs a bound ViewPager.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;

public class CircleViewPagerIndicator extends View {

    /**
     * 未选中的圆点颜色
     *
     */
    private int defaultNormalColor = ResourceUtils.getColor(R.color.driver_line);
    /**
     * 选中的圆点颜色
     */
    private int midBlueColor = ResourceUtils.getColor(R.color.mid_blue);
    /**
     * 总页数
     */
    private int pageCount;

    /**
     * 当前锚点所在位置索引
     */
    private int currentIndex;
    /**
     * 上次锚点索引位置
     */
    private int previousIndex;

    /**
     * 此次为true则往前滑动啦~
     */
    private boolean scrollingForward;
    /**
     * 此次为true则往后滑动啦~
     */
    private boolean scrollingBackward;
    /**
     * Attribute colors that fall back to the two resource colors above; initPaints applies them on
     * each draw.
     */
    private int selectedColor;
    private int normalColor;
    /**
     * 指示器的样式, 一共两种: 0.球与球之间的间距固定为radius * 3 1.平均分散
     */
    private int indicatorMode;
    /**
     * 圆点半径
     */
    private float dotRadius;
    /**
     * 圆点与圆点之间的间距
     */
    private float dotSpacing;

    /**
     * 选中效果的画笔
     */
    private Paint selectedPaint;
    /**
     * 正常效果的画笔
     */
    private Paint normalPaint;
    /**
     * 当前锚点中心点的x轴位置
     */
    private float currentCenterX;

    /**
     * 绑定对应的viewpager
     */
    private ViewPager viewPager;
    /**
     * 最多显示的指示器个数
     */
    private int maxVisibleCount = 6;
    /**
     * 左侧的指示器索引
     */
    private int firstVisibleIndex = 0;
    /**
     * 右侧的指示器索引
     */
    private int lastVisibleIndex;
    /**
     * 结束滑动的指示器阈值
     */
    private int edgeThreshold = 2;
    /**
     * 当指示器大于此数向前推进滑动
     */
    private int couldScrollNum = 5;
    /**
     * 当前canvas画布的偏移量
     */
    private float scrollOffset;
    /**
     * 监听滑动矫正方法
     */
    private PagerSelectListener pagerSelectListener;

    /**
     * Field initialisers have already loaded the resource colors, so initAttributes can use them
     * as defaults; the paints exist only after it returns.
     */
    public CircleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);

        normalPaint = new Paint();
        selectedPaint = new Paint();
    }

    /**
     * 当指示器大于此数向前推进滑动
     * @param couldScrollNum
     */
    public void setCouldScrollNum(int couldScrollNum) {
        this.couldScrollNum = couldScrollNum;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The indexes are positions in the ViewPagerIndicator styleable array. The spacing default
        // follows the radius just read, so a 20px radius gives 60px; onDraw recomputes the spacing
        // for modes 0 and 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        selectedColor = typedArray.getColor(8, midBlueColor);
        normalColor = typedArray.getColor(1, defaultNormalColor);
        dotRadius = typedArray.getDimension(7, 20.0F);
        dotSpacing = typedArray.getDimension(2, 3 * dotRadius);
        indicatorMode = typedArray.getInteger(3, 0);
        // The count from XML holds only until bindViewPager finds an adapter.
        pageCount = typedArray.getInteger(6, 0);
        typedArray.recycle();
        invalidate();
    }

    /**
     * Called on every draw because the drawing loop changes normalPaint's color per dot; this
     * resets both paints before each frame.
     */
    private void initPaints() {
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(3);

        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeWidth(3);
    }

    /**
     * 绑定ViewPager，并从其adapter获取页数
     */
    public CircleViewPagerIndicator bindViewPager(ViewPager vp) {
        this.viewPager = vp;

        //set数据个数
        if (vp.getAdapter() != null) {
            // The count drives the window set next, which covers at most maxVisibleCount dots: 10
            // pages give 0..5, 4 pages give 0..3 and 0 pages give -1.
            this.pageCount = vp.getAdapter().getCount();
        }

        //初始化右侧指示器位置
        lastVisibleIndex = firstVisibleIndex + maxVisibleCount >= pageCount ? pageCount -1 : firstVisibleIndex + maxVisibleCount - 1;

        vp.addOnPageChangeListener(
            new ViewPager.SimpleOnPageChangeListener () {
                @Override
                public void onPageSelected(int position) {
                    // The direction is compared against currentIndex before onPageChanged updates
                    // it.
                    scrollingForward = position > currentIndex;
                    scrollingBackward = position < currentIndex;

                    onPageChanged(position);

                    if (pagerSelectListener != null) {
                        // The listener gets previousIndex, already set to the old index by
                        // onPageChanged, plus the window start and the offset as they stand after
                        // this change.
                        pagerSelectListener.onPagerSelected(position, previousIndex, firstVisibleIndex, scrollOffset);
                    }

                    invalidate();
                }
            }
        );

        return this;
    }

    /**
     * 求全矫正方法
     * @param pagerSelectListener
     */
    public void setPagerSelectListener(PagerSelectListener pagerSelectListener) {
        this.pagerSelectListener = pagerSelectListener;
    }

    /**
     *  当瞬间滑动过程中，临界点的点是放大的点
     * @param newIndex viewpager 当前选中的位置
     */
    private void onPageChanged(int newIndex) {
        //判断向后滑动
        if (pageCount > couldScrollNum) {
            // content不断向前滑动
            if (scrollingForward && newIndex > lastVisibleIndex - 2 && lastVisibleIndex != pageCount - 1) {
                // Forward: once the new index reaches lastVisibleIndex - 1 and the window has not
                // reached the last page, the offset grows by one spacing while the view scrolls by
                // 0.7 of it. With 10 pages and window 0..5, moving to 4 and then 5 scrolls twice,
                // and only the move to 5 shifts the window to 1..6.
                scrollOffset += dotSpacing;
                scrollBy((int) (dotSpacing * 0.7F), 0);
            }

            // content不断向后滑动
            if (scrollingBackward && newIndex < firstVisibleIndex + 2 && firstVisibleIndex != 0) {
                // Backward mirror: scrolls back once the new index is within two of
                // firstVisibleIndex and the window has not reached page 0.
                scrollOffset -= dotSpacing;
                scrollBy((int) (-dotSpacing * 0.7F), 0);

            }
        }

        // Note that previousIndex takes the old currentIndex, the same value used for the
        // direction.
        this.previousIndex = currentIndex;
        // The indexes update before shiftVisibleWindow, which reads currentIndex.
        this.currentIndex = newIndex;

        //设置最右侧的最大数量
        if (pageCount > 0) {
            // With no pages the window is left alone.
            shiftVisibleWindow();
        }

    }

    public interface PagerSelectListener {
        /**
         * The four values match updateScrollState's parameters in the same order.
         */
        void onPagerSelected(int newPosition, int oldPosition, int visibleIndex, float scrollOffset);
    }

    /**
     * @param newIndex   目前选中的位置
     * @param previousIndex  上一个选中的位置
     * @param visibleIndex  目前正在显示的指示器第一个位置
     * @param scrollOffset  view 滑动的位置
     */
    public void updateScrollState(int newIndex, int previousIndex, int visibleIndex, float scrollOffset) {

        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // setCurrentItem runs first, so any onPageSelected it triggers is overwritten by the
        // assignments that follow.
        this.viewPager.setCurrentItem(newIndex);

        this.currentIndex = newIndex;
        this.previousIndex = previousIndex;
        this.currentCenterX = getDotCenterX(currentIndex);

        // Only stored for the listener; onDraw never reads the offset.
        this.scrollOffset = scrollOffset;
        scrollingForward = currentIndex > this.previousIndex;
        scrollingBackward = currentIndex < this.previousIndex;

        this.firstVisibleIndex = visibleIndex;
        // Same rule as bindViewPager, counted from the given visible index.
        lastVisibleIndex = maxVisibleCount + visibleIndex >= pageCount ? pageCount -1 : maxVisibleCount + visibleIndex - 1;


        this.invalidate();
    }

    public int getPosition() {
        return currentIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //if the page count equals 0 then nothing to do...
        if (this.pageCount <= 0) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        switch (indicatorMode) {
            case 0:
                // Mode 0 fixes the spacing at three radii; mode 1 spreads the dots over the width
                // with integer division, so 700px and 6 pages give 100px. Other modes keep the
                // last spacing.
                this.dotSpacing = 3 * this.dotRadius;
                break;
            case 1:
                this.dotSpacing = width / (pageCount + 1);
                break;
            default:
                break;
        }

        canvas.save();

        //超过最大显示个数时从左侧开始排列，否则居中
        if (pageCount > maxVisibleCount) {//dotSpacing 第一个距离左边的距离
            // With more than maxVisibleCount pages the row starts one spacing from the left;
            // otherwise it is centred on spacing times page count. The y origin moves to the
            // vertical centre, so dots draw at y 0.
            canvas.translate(dotSpacing, height * 1.0F / 2.0F); // move the drawablePos to the vertical center of the canvas
        } else {
            canvas.translate((width - dotSpacing * pageCount) * 1.0F / 2.0F, height * 1.0F / 2.0F); // move the drawablePos to the vertical center of the canvas
        }

        initPaints();

        //画指示器点点
        for (int i = 0; i < pageCount; ++i) {
            //这里会动态变化大小
            float finalDotRadius = dotRadius;   //代表了指示器的大小会随着图片的滑动而变化。
            // Windowing and shrinking apply only above couldScrollNum pages; 6 pages get both this
            // and centring, since centring stops only above maxVisibleCount.
            if (pageCount > couldScrollNum) {
                //只绘制可见范围内的点
                if (i <= lastVisibleIndex && i >= firstVisibleIndex) {
                    normalPaint.setColor(defaultNormalColor);
                } else {
                    normalPaint.setColor(Color.TRANSPARENT);
                }

                //1.只指定第一个开始的位置 （i == firstVisibleIndex）
                if (i == firstVisibleIndex) {
                    // The first window dot shrinks to a third of the radius, or to two thirds when
                    // it is next to the current page.
                    finalDotRadius = i + 1 == this.currentIndex || i - 1 == this.currentIndex ? this.dotRadius / 1.5F : this.dotRadius / 3.0F;
                    // 2.指定最后一个指示器的位置
                } else if (i == lastVisibleIndex) {
                    // The last window dot follows the same rule until the current page is among
                    // the last two: at the second-to-last page it is two thirds, and at the last
                    // page it keeps the full radius.
                    if (this.currentIndex < pageCount - edgeThreshold) {
                        finalDotRadius = i + 1 == this.currentIndex || i - 1 == this.currentIndex ? this.dotRadius / 1.5F : this.dotRadius / 3.0F;
                    } else if (this.currentIndex < pageCount - 1) {
                        finalDotRadius = this.dotRadius / 1.5F;
                    }
                    //3.指定两边第一个和最后一个的放大的位置
                } else if (i == firstVisibleIndex + 1 && i < this.currentIndex) {
                    // The second dot in from either edge shrinks to two thirds when the current
                    // page lies past it.
                    finalDotRadius = this.dotRadius / 1.5F;
                } else if (i == lastVisibleIndex - 1 && i > this.currentIndex) {
                    finalDotRadius = this.dotRadius / 1.5F;
                }
            }

            //x轴，分别添加对应的位置的点
            float currentX = getDotCenterX(i);
            canvas.drawCircle(currentX, 0, finalDotRadius, normalPaint);
        }

        //画放大的指示器point
        currentCenterX = getDotCenterX(currentIndex);
        // Drawn last at full radius with the selected paint, covering the normal dot beneath it.
        canvas.drawCircle(currentCenterX, 0, dotRadius, selectedPaint);
        //recover the canvas to avoid dysfunction for second time call this drawView method
        canvas.restore();
    }

    /**
     * The centre is (index + 1) spacings minus two radii: radius 20 and spacing 60 give 20, 80 and
     * 140, so the first dot's left edge meets the origin.
     */
    private float getDotCenterX(int index) {
        //(index + 1) * dotSpacing第一个偏移
        //dotSpacing = dotRadius * 3时，往左边偏移一个位置 为dotRadius * 2
        return (index + 1) * dotSpacing - dotRadius * 2;
    }


    /**
     * 根据滑动方向移动可见指示器的范围，然后刷新
     */
    public void shiftVisibleWindow() {

        //当前下标置于最右边，左边指示器取消显示
        if (scrollingForward && currentIndex > lastVisibleIndex - 1 && pageCount > couldScrollNum && lastVisibleIndex < pageCount - 1) {
            // Shifts forward only when the current page reaches lastVisibleIndex and pages remain
            // beyond it; the end is clamped to the last page.
            firstVisibleIndex++;
            lastVisibleIndex = firstVisibleIndex + maxVisibleCount <= pageCount ? firstVisibleIndex + maxVisibleCount - 1 : pageCount -1;
        }

        //当左边滑动滑动。显示左边的第一个指示器
        if (scrollingBackward && currentIndex < firstVisibleIndex + 1 && pageCount > couldScrollNum && firstVisibleIndex > 0) {
            // Shifts back when the current page reaches firstVisibleIndex and the window does not
            // start at 0.
            firstVisibleIndex--;
            lastVisibleIndex = firstVisibleIndex + maxVisibleCount <= pageCount ? firstVisibleIndex + maxVisibleCount - 1 : pageCount -1;
        }
        //最后调用刷新。重新布局下
        invalidate();
    }
}
