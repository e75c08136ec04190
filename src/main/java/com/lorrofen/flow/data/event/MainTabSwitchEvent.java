package com.lorrofen.flow.data.event;

/**
 * <p>
 *     切换Tab
 * </p>
 */

public class MainTabSwitchEvent {
}
