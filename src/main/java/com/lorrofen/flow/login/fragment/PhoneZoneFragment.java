/*
 * Shows the sorted phone-zone list grouped by letter. A sidebar jumps to a letter, and a pinned
 * title shows the letter of the first visible row. initViews binds the views, then loads the
 * countries, then builds the list, so the list and sidebar read data that is already loaded. The
 * scroll listener keeps currentPosition and titleHeight between frames. It uses them to swap the
 * title text and to slide the title up as the next letter group arrives. Touching the search field
 * opens the separate search activity.
 */
package com.lorrofen.flow.login.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.login.activity.PhoneZoneSearchActivity;
import com.lorrofen.flow.login.adapter.PhoneZoneAdapter;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.List;

public class PhoneZoneFragment extends BaseFragment {
    @Bind(R.id.phone_edit_search)
    DrawableClickEditText phoneEditSearch;
    @Bind(R.id.phone_recycler)
    RecyclerView phoneRecycler;
    @Bind(R.id.section_sidebar)
    EasyRecyclerViewSidebar phoneBubbleScroller;
    @Bind(R.id.text_phone_title)
    TextView textPhoneTitle;

    private PhoneZoneAdapter adapter;
    private FlowLinearLayoutManager layoutManager;

    /**
     * Adapter index of the first visible row as last seen by the scroll listener; it starts at 0.
     */
    private int currentPosition;
    /**
     * Measured from the title view on each scroll-state change. Until then it is 0, so the push-up
     * test compares row tops against 0.
     */
    private int titleHeight;
    private List<PhoneZoneEntity.DataBean.AllBean> phoneList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_zone;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        loadCountries();
        setupRecycler();
        bindListeners();
    }

    private void bindListeners() {
        // ACTION_DOWN opens the search activity with this activity's intent and consumes the
        // touch, so the field never takes focus for typing. Other actions return false.
        phoneEditSearch.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PhoneZoneSearchActivity.start(getActivity(), getActivity().getIntent());
                    return true;
                default:
                    break;
            }
            return false;
        });
    }

    private void setupRecycler() {
        layoutManager = new FlowLinearLayoutManager(getContext());
        adapter = new PhoneZoneAdapter(this);
        RecyclerViewUtils.setupRecyclerView(phoneRecycler, adapter, layoutManager);
        phoneRecycler.setAdapter(adapter);
        // phoneList is null here when loadCountries found nothing; in that case the activity is
        // already finishing.
        adapter.setNewData(phoneList);
        phoneBubbleScroller.setSections(adapter.getSections());
        phoneBubbleScroller.setFloatView(new View(getContext()));
        phoneBubbleScroller.setOnTouchSectionListener(new EasyRecyclerViewSidebar.OnTouchSectionListener() {
            @Override
            public void onTouchImageSection(int index, EasyImageSection section) {
                // Image and letter sections behave the same way: the section index maps to an
                // adapter position, which is scrolled to the top.
                scrollToPosition(adapter.getPositionForSection(index));
            }

            @Override
            public void onTouchLetterSection(int index, EasySection section) {
                scrollToPosition(adapter.getPositionForSection(index));
            }
        });
        phoneRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                titleHeight = textPhoneTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // This is the row just below the current first row; when it starts a new
                    // letter, it pushes the title up.
                    View itemView = layoutManager.findViewByPosition(currentPosition + 1);
                    List<PhoneZoneEntity.DataBean.AllBean> data = adapter.getData();
                    String title = data.get(layoutManager.findFirstVisibleItemPosition()).getLetter();
                    if (null != itemView) {
                        // Example: titleHeight 40, next row top at 25, letters differ, so
                        // setY(-15) and the title slides up 15 px as if pushed by the next group.
                        if (itemView.getTop() <= titleHeight && title != null && !title.equals(data.get(currentPosition + 1).getLetter())) {
                            textPhoneTitle.setY(-(titleHeight - itemView.getTop()));
                        } else {
                            textPhoneTitle.setY(0);
                        }
                    }
                    Log.d("PhoneZoneFragment", "mCurrentPosition: " + currentPosition);
                    // Only when the first visible row changes are the text updated and the offset
                    // reset. The title is hidden at position 0 or when the letter is null.
                    if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                        Log.d("PhoneZoneFragment", "findFirstVisibleItemPosition: " + currentPosition);
                        setLetterTitle(title);
                        textPhoneTitle.setY(0);
                        textPhoneTitle.setVisibility(title != null && currentPosition != 0 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception ex) {
                    // Any exception in this frame is printed and the frame skipped, so the title
                    // keeps its last text and position.
                    ex.printStackTrace();
                }
            }
        });
        // The title starts hidden and first appears once a scroll moves past position 0.
        textPhoneTitle.setVisibility(View.GONE);
        // The title bar shows its left text in place of the left icon.
        getTitleBar().getLeftIcon().setVisibility(View.GONE);
        getTitleBar().getLeftText().setVisibility(View.VISIBLE);
    }

    private void setLetterTitle(String letter) {
        textPhoneTitle.setText(letter);
    }

    private void scrollToPosition(int position) {
        // Offset 0 puts the chosen row flush with the top edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void loadCountries() {
        List<PhoneZoneEntity.DataBean.AllBean> sortedCountries = PhoneZoneHelper.getInstance().getSortedCountries();
        // With no sorted countries, the host activity is finished and phoneList stays null.
        if (ObjectUtils.isNotEmpty(sortedCountries)) {
            this.phoneList = sortedCountries;
        } else {
            getActivity().finish();
        }
    }
}
