/*
 * An empty class that declares no fields and no methods.
 */
package com.lorrofen.flow.data.model.tool;

public class NearbySchoolSendFeedData {
}
