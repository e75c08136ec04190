/*
 * Serializable holder of a school's id, name and int state, with Lombok accessors.
 */
package com.lorrofen.flow.data.model.bibi.common;

import java.io.Serializable;

import lombok.Data;

/**
 * @desc 动态中的学校信息
 */
@Data
public class BibiSchoolInfo implements Serializable {

    private int beepState;
    private String schoolId;
    private String name;
}
