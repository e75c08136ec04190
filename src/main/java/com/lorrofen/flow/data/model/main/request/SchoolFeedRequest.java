/*
 * Request body for a school feed page. Lombok generates getters, setters, equals and hashCode, and
 * the generated equals and hashCode ignore CommonRequest's fields.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SchoolFeedRequest extends CommonRequest {

    private long userId;
    private double latitude;
    private double longitude;

    /**
     * Gson writes and reads this field under the JSON name displayNearStudentFeedsType rather than
     * type.
     */
    @SerializedName(value = "displayNearStudentFeedsType")
    private int type;

    private long nextTimestamp;

    private String schoolId;
}
