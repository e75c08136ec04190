/*
 * Holds the eid that openWepodDetail serializes to JSON for the detail scheme.
 */
package com.lorrofen.flow.common.model

data class SingleDetailEntity(var eid:String? = "")
