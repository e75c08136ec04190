/*
 * Drives the country-code picker list. Each PhoneZoneEntity.DataBean.AllBean row shows its letter
 * header and a "name +code" line, and tapping a row returns that entry to the calling activity as
 * its result. getSections rebuilds the side-bar index in one pass over the items. It fills the
 * sections list and the two SparseIntArray maps that getPositionForSection and
 * getSectionForPosition read, so getSections must run before either lookup. Items flagged top
 * become image sections, and the rest are grouped by runs of equal letters.
 */
package com.lorrofen.flow.login.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;

import java.util.ArrayList;
import java.util.List;

public class PhoneZoneAdapter extends BaseQuickAdapter implements EasyRecyclerSectionIndexer<EasySection> {
    /**
     * Maps each item index to its section index; filled by getSections.
     */
    private SparseIntArray positionToSection;
    /**
     * Maps each section index to the index of the first item in that section.
     */
    private SparseIntArray sectionToPosition;
    private List<EasySection> sections;
    /**
     * Taken once in the constructor, so the fragment must already be attached then; selectZone
     * finishes this activity.
     */
    private final Activity activity;

    public PhoneZoneAdapter(BaseFragment fragment) {
        super(R.layout.item_phone_zone);
        this.activity = fragment.getActivity();
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PhoneZoneEntity.DataBean.AllBean) item);
    }

    protected void bindItem(BaseViewHolder helper, final PhoneZoneEntity.DataBean.AllBean allBean) {
        //设置显示数据
        helper.setText(R.id.text_phone_title, allBean.getLetter())
                .setText(R.id.text_phone_content, allBean.getCountryName() + " +" + allBean.getCountryCode());

        helper.getView(R.id.phone_zone_cell_root).setOnClickListener((v) -> selectZone(allBean));


        // The layout position is used directly as an index into getData() by the neighbour checks
        // below.
        int position = helper.getLayoutPosition();
        Log.i("PhoneZoneAdapter", "position: " + position);


        //设置各类型下面的分割线
        if (position == 0) {
            //第一条搜索
            helper.setGone(R.id.text_phone_title, false);
            // Row 0 shows neither a letter header nor a divider, because setGone with false makes
            // the view GONE.
            helper.setGone(R.id.text_phone_line, false);
        } else {
            // The divider starts visible and is hidden unless the next row has the same letter, so
            // the last row never shows one.
            helper.setGone(R.id.text_phone_line, true);

            //如果和后一个的字母相同，则显示分割线
            if (!isSameLetterAsNext(allBean, position)) {
                helper.setGone(R.id.text_phone_line, false);
            }

            // Row 1 is the first real entry, so its header always shows. Later rows show it only
            // when their letter differs from the previous row's: Albania after Afghanistan (both
            // A) hides it, and Belgium after Albania shows B.
            if (position == 1) {
                //第一位，则显示到title
                helper.setVisible(R.id.text_phone_title, true);
            } else {
                //如果和前一个相同，则隐藏
                String letter = ((PhoneZoneEntity.DataBean.AllBean) getData().get(position - 1)).getLetter();
                boolean isVisable = !allBean.getLetter().equals(letter);
                helper.setGone(R.id.text_phone_title, isVisable);
            }
        }

    }

    /**
     * Returns the chosen entry under "key_phone_zone" with RESULT_OK and closes the host activity,
     * which hands it to the caller's activity result.
     */
    public void selectZone(PhoneZoneEntity.DataBean.AllBean allBean) {
        Intent intent = new Intent();
        intent.putExtra("key_phone_zone", allBean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    /**
     * Returns false for the last item, which has no successor; otherwise compares the letter with
     * the item at position + 1.
     */
    private boolean isSameLetterAsNext(PhoneZoneEntity.DataBean.AllBean currentZone, int position) {
        if (getData().size() - 1 == position) {
            return false;
        }
        PhoneZoneEntity.DataBean.AllBean nextZone = (PhoneZoneEntity.DataBean.AllBean) getData().get(position + 1);
        return currentZone.getLetter().equals(nextZone.getLetter());
    }

    @Override
    public List<EasySection> getSections() {
        // Clears the previous index so that each call starts from scratch.
        resetSectionData();

        int count = getItemCount();

        if (count < 1) return sections;

        int sectionCount = 0;

        for (int i = 0; i < count; i++) {

            PhoneZoneEntity.DataBean.AllBean phoneZoneBean = (PhoneZoneEntity.DataBean.AllBean) getItem(i);

            String sectionName = phoneZoneBean.getLetter();


            // sectionCount is reset to the index of the last section added, or 0 while there are
            // none.
            if (sections.size() == 0) {
                sectionCount = 0;
            } else {
                sectionCount = sections.size() - 1;
            }
            // A top item gets its own image section: at i == 0 it takes index 0, and later it
            // takes the next index.
            if (phoneZoneBean.top) {
                //置顶项
                if (i == 0) {
                    sectionToPosition.put(sectionCount, i);

                } else {
                    sectionCount++;
                    sectionToPosition.put(sectionCount, i);

                }
                sections.add(new EasyImageSection(R.drawable.icon_phone_zone_search, getSearchSectionId(), i));

            } else {
                // True whenever any section exists, since sectionCount is then size - 1.
                if (sectionCount < sections.size()) {

                    // A letter row that follows an image section always opens a new section.
                    if (sections.get(sectionCount) instanceof EasyImageSection) {
                        sections.add(new EasySection(sectionName));
                        sectionCount++;
                        sectionToPosition.put(sectionCount, i);
                    } else {
                        String currentSectionName = sections.get(sectionCount).letter;
                        // A new letter opens a new section. An empty current letter never does, so
                        // the rows that follow stay in that section.
                        if (!TextUtils.isEmpty(currentSectionName) && !currentSectionName.equals(sectionName)) {
                            sections.add(new EasySection(sectionName));
                            sectionCount++;
                            sectionToPosition.put(sectionCount, i);
                        }
                    }
                } else {
                    //添加第一条
                    if (sectionCount == 0) {
                        sections.add(new EasySection(sectionName));
                        sectionToPosition.put(sectionCount, i);

                    }
                }

            }


            // Trace for [top, A, A, B]: i=0 makes image section 0, i=1 adds A as section 1, i=2
            // stays in section 1, and i=3 adds B as section 2. This gives positionToSection
            // {0:0,1:1,2:1,3:2} and sectionToPosition {0:0,1:1,2:3}.
            positionToSection.put(i, sectionCount);


        }


        return sections;
    }

    /**
     * Creates the list and the maps on first use and empties them on later calls.
     */
    private void resetSectionData() {
        if (sections == null) {
            sections = new ArrayList<>();
        }
        if (sections.size() > 0) {
            sections.clear();
        }

        if (positionToSection == null) {
            positionToSection = new SparseIntArray();
        }
        if (positionToSection.size() > 0) {
            positionToSection.clear();
        }

        if (sectionToPosition == null) {
            sectionToPosition = new SparseIntArray();
        }
        if (sectionToPosition.size() > 0) {
            sectionToPosition.clear();
        }
    }

    /**
     * Id given to every image section that getSections builds.
     */
    public int getSearchSectionId() {
        return 2601;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // SparseIntArray.get returns 0 for an unmapped key, so an unknown section resolves to item
        // 0.
        return sectionToPosition.get(sectionIndex);

    }

    @Override
    public int getSectionForPosition(int position) {
        // Same default: an unmapped position reports section 0.
        return positionToSection.get(position);
    }
}
