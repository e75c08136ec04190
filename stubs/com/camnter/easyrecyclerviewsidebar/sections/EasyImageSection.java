// Stand-in for com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection (EasyRecyclerViewSidebar, not
// served by any registry): an entry of the side index bar drawn as an image instead of a letter.
package com.camnter.easyrecyclerviewsidebar.sections;

public class EasyImageSection extends EasySection {

    public int imageResId;
    public int imageType;
    public int index;

    public EasyImageSection(int imageResId, int imageType, int index) {
        super(null);
        this.imageResId = imageResId;
        this.imageType = imageType;
        this.index = index;
    }
}
