// Stand-in for com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar (not served by any registry): a
// vertical index bar drawing its sections (letters or images) and telling the listener which section
// the finger is on.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

public class EasyRecyclerViewSidebar extends View {

    private final List<EasySection> sections = new ArrayList<>();
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cellHeight;
    private OnTouchSectionListener onTouchSectionListener;
    private View floatView;

    public EasyRecyclerViewSidebar(Context context) {
        this(context, null);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        letterPaint.setColor(Color.GRAY);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setSections(List<? extends EasySection> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        invalidate();
    }

    /** A view shown while the bar is touched; a TextView gets the touched letter. */
    public void setFloatView(View floatView) {
        this.floatView = floatView;
        floatView.setVisibility(INVISIBLE);
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        this.onTouchSectionListener = listener;
    }

    private float firstCellTop() {
        return (getHeight() - cellHeight * sections.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = firstCellTop();
        float centerX = getWidth() / 2f;
        for (int i = 0; i < sections.size(); i++) {
            EasySection section = sections.get(i);
            float cellTop = top + i * cellHeight;
            if (section instanceof EasyImageSection) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), ((EasyImageSection) section).imageResId);
                if (drawable != null) {
                    int size = (int) (cellHeight * 0.75f);
                    int left = (int) (centerX - size / 2f);
                    int t = (int) (cellTop + (cellHeight - size) / 2f);
                    drawable.setBounds(left, t, left + size, t + size);
                    drawable.draw(canvas);
                }
            } else if (section.letter != null) {
                float baseline = cellTop + cellHeight / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2f;
                canvas.drawText(section.letter, centerX, baseline, letterPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - firstCellTop()) / cellHeight);
                index = Math.max(0, Math.min(sections.size() - 1, index));
                EasySection section = sections.get(index);
                if (floatView != null) {
                    if (floatView instanceof TextView && section.letter != null) {
                        ((TextView) floatView).setText(section.letter);
                    }
                    floatView.setVisibility(VISIBLE);
                }
                if (onTouchSectionListener != null) {
                    if (section instanceof EasyImageSection) {
                        onTouchSectionListener.onTouchImageSection(index, (EasyImageSection) section);
                    } else {
                        onTouchSectionListener.onTouchLetterSection(index, section);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (floatView != null) {
                    floatView.setVisibility(INVISIBLE);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }
}
