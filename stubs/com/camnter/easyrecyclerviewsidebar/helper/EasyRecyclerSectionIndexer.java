// Stand-in for com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer (EasyRecyclerViewSidebar,
// not served by any registry): what an adapter answers to map side-bar sections to list rows.
package com.camnter.easyrecyclerviewsidebar.helper;

import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.List;

public interface EasyRecyclerSectionIndexer<T extends EasySection> {

    List<T> getSections();

    int getPositionForSection(int sectionIndex);

    int getSectionForPosition(int position);
}
