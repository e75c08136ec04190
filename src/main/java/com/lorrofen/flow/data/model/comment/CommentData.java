/*
 * Holds one page of comments together with paging counters, a flag that closes the comment area,
 * report text, the user's gender and limits on how many second-level replies are shown. Gson fills
 * it, and the SerializedName keys showNum, showLimit and skipComment map JSON names onto fields
 * with different Java names. equals, hashCode and toString all read the same ten fields through
 * their getters, so adding a field means updating all three.
 */
package com.lorrofen.flow.data.model.comment;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentData implements Serializable {
    /**
     * 评论列表
     */
    private List<ItemCommentEntity> list;

    /**
     * 下一页
     */
    private int next;

    /**
     * 当前页
     */
    private int currentPage;

    /**
     * 总数
     */
    private int total;

    /**
     * 为true时该评论区被禁言
     */
    private boolean forbidCommentStatus;

    //上报文案
    private String reportCopy;

    //用户的性别信息
    private String gender;

    //开放的子回复个数
    @SerializedName("showNum")
    private int shouldShowLevel2Num;

    //评论开放条件限制
    @SerializedName("showLimit")
    private int showLevel2Limit;

    //高亮评论
    @SerializedName("skipComment")
    private ItemCommentEntity highLightComment;

    /**
     * Lets equals reject a subclass that overrides this to narrow what it matches, so a.equals(b)
     * and b.equals(a) agree across the hierarchy.
     */
    public boolean canEqual(Object o) {
        return o instanceof CommentData;
    }

    /**
     * Compares the fields in declaration order and stops at the first difference. Object fields
     * are null-safe, and two nulls count as equal. The list compares element by element in order,
     * so the same comments in another order are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommentData)) {
            return false;
        }
        CommentData other = (CommentData) o;
        // Called on the other object with this as the argument, so a subclass instance on either
        // side can veto equality.
        if (!other.canEqual(this)) {
            return false;
        }
        List<ItemCommentEntity> thisList = getList();
        List<ItemCommentEntity> otherList = other.getList();
        if (thisList == null ? otherList != null : !thisList.equals(otherList)) {
            return false;
        }
        if (getNext() != other.getNext()) {
            return false;
        }
        if (getCurrentPage() != other.getCurrentPage()) {
            return false;
        }
        if (getTotal() != other.getTotal()) {
            return false;
        }
        if (isForbidCommentStatus() != other.isForbidCommentStatus()) {
            return false;
        }
        String thisReportCopy = getReportCopy();
        String otherReportCopy = other.getReportCopy();
        if (thisReportCopy == null ? otherReportCopy != null : !thisReportCopy.equals(otherReportCopy)) {
            return false;
        }
        String thisGender = getGender();
        String otherGender = other.getGender();
        if (thisGender == null ? otherGender != null : !thisGender.equals(otherGender)) {
            return false;
        }
        if (getShouldShowLevel2Num() != other.getShouldShowLevel2Num()) {
            return false;
        }
        if (getShowLevel2Limit() != other.getShowLevel2Limit()) {
            return false;
        }
        ItemCommentEntity thisHighLightComment = getHighLightComment();
        ItemCommentEntity otherHighLightComment = other.getHighLightComment();
        // The last field's comparison is the result itself, so no trailing return true is needed.
        return thisHighLightComment == null ? otherHighLightComment == null
                : thisHighLightComment.equals(otherHighLightComment);
    }

    /**
     * Uses the same fields as equals, so equal objects hash the same. Each step multiplies by 59
     * and adds the next field, and int overflow wraps without error. With a null list and next =
     * 2, the first two steps give (1*59+0)*59+2 = 3483.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        List<ItemCommentEntity> list = getList();
        result = result * prime + (list == null ? 0 : list.hashCode());
        result = result * prime + getNext();
        result = result * prime + getCurrentPage();
        result = result * prime + getTotal();
        // A boolean adds 79 for true and 97 for false rather than 1 and 0, so a false flag still
        // shifts the hash.
        result = result * prime + (isForbidCommentStatus() ? 79 : 97);
        String reportCopy = getReportCopy();
        result = result * prime + (reportCopy == null ? 0 : reportCopy.hashCode());
        String gender = getGender();
        result = result * prime + (gender == null ? 0 : gender.hashCode());
        result = result * prime + getShouldShowLevel2Num();
        result = result * prime + getShowLevel2Limit();
        ItemCommentEntity highLightComment = getHighLightComment();
        result = result * prime + (highLightComment == null ? 0 : highLightComment.hashCode());
        return result;
    }

    /**
     * Embeds the list's and the highlighted comment's own toString output, so the string grows
     * with the number of comments on the page.
     */
    @Override
    public String toString() {
        return "CommentData(list=" + getList() + ", next=" + getNext() + ", currentPage=" + getCurrentPage()
                + ", total=" + getTotal() + ", forbidCommentStatus=" + isForbidCommentStatus() + ", reportCopy="
                + getReportCopy() + ", gender=" + getGender() + ", shouldShowLevel2Num=" + getShouldShowLevel2Num()
                + ", showLevel2Limit=" + getShowLevel2Limit() + ", highLightComment=" + getHighLightComment() + ")";
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who changes it also changes this
     * object's equals and hashCode results.
     */
    public List<ItemCommentEntity> getList() {
        return list;
    }

    /**
     * Every setter changes a field that hashCode reads, so changing an instance while it sits in a
     * hash-based collection makes it unfindable there.
     */
    public void setList(List<ItemCommentEntity> list) {
        this.list = list;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isForbidCommentStatus() {
        return forbidCommentStatus;
    }

    public void setForbidCommentStatus(boolean forbidCommentStatus) {
        this.forbidCommentStatus = forbidCommentStatus;
    }

    public String getReportCopy() {
        return reportCopy;
    }

    public void setReportCopy(String reportCopy) {
        this.reportCopy = reportCopy;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getShouldShowLevel2Num() {
        return shouldShowLevel2Num;
    }

    public void setShouldShowLevel2Num(int shouldShowLevel2Num) {
        this.shouldShowLevel2Num = shouldShowLevel2Num;
    }

    public int getShowLevel2Limit() {
        return showLevel2Limit;
    }

    public void setShowLevel2Limit(int showLevel2Limit) {
        this.showLevel2Limit = showLevel2Limit;
    }

    public ItemCommentEntity getHighLightComment() {
        return highLightComment;
    }

    public void setHighLightComment(ItemCommentEntity highLightComment) {
        this.highLightComment = highLightComment;
    }
}
