/*
 * Single-method contract for handling a scheme string; DefaultSchemeHandler only logs it.
 */
package com.baidu.flow.ioc.interfaces;

public interface ISchemeHandler {
    void handle(String scheme);
}
