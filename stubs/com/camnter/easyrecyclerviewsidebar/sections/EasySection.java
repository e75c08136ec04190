// Stand-in for com.camnter.easyrecyclerviewsidebar.sections.EasySection (EasyRecyclerViewSidebar, not served
// by any registry): one letter entry of the side index bar.
package com.camnter.easyrecyclerviewsidebar.sections;

public class EasySection {

    public String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
