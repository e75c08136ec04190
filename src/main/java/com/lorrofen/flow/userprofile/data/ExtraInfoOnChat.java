/*
 * An immutable holder of the school name, distance and schoolmate flag shown alongside a chat,
 * compared by value over all three fields.
 */
package com.lorrofen.flow.userprofile.data;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class ExtraInfoOnChat {

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 距离
     */
    private double distance;

    /**
     * 是否同学信息
     */
    private boolean isSchoolMate;
}
