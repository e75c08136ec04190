/*
 * Near-online entry of the near-student type that also carries a school id, which is the only
 * field its hand-written equality methods compare.
 */
package com.lorrofen.flow.main.mvp.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ItemSchoolNearStudentModel extends ItemNearOnlineModel {
    private String schoolId;

    public ItemSchoolNearStudentModel(double latitude, double longitude, boolean loadPosition, String nickName, String schoolId) {
        super(FeedNearOnlineType.ONLINE_TYPE_NEAR_STUDENT, latitude, longitude, loadPosition, nickName);
        this.schoolId = schoolId;
    }

    @Override
    public String toString() {
        // Prints only the school id, not the inherited location or nickname.
        return "ItemSchoolNearStudentModel(schoolId=" + getSchoolId() + ")";
    }

    /**
     * Used by equals from both sides, so a subclass that overrides this to reject this type makes
     * equality fail in both directions and stay symmetric.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof ItemSchoolNearStudentModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemSchoolNearStudentModel)) {
            return false;
        }
        ItemSchoolNearStudentModel other = (ItemSchoolNearStudentModel) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String schoolId = getSchoolId();
        String otherSchoolId = other.getSchoolId();
        // Null-safe: two null school ids count as equal. Inherited fields such as location and
        // nickname are not compared.
        return schoolId == null ? otherSchoolId == null : schoolId.equals(otherSchoolId);
    }

    @Override
    public int hashCode() {
        String schoolId = getSchoolId();
        // Matches equals by hashing only schoolId. For example, a null id gives 59 + 0 = 59.
        return 59 + (schoolId == null ? 0 : schoolId.hashCode());
    }
}
