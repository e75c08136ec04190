/*
 * Joins the five constant interfaces so an implementing class sees every id, page, source, type
 * and value name unqualified; no name repeats across them, so none is ambiguous.
 */
package com.baidu.cloudcontroller.ubc;

public interface FlowUBCParams extends FlowUBCId, FlowUBCPage, FlowUBCSource, FlowUBCType,
        FlowUBCValue {
}
