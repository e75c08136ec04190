/*
 * Declares no members, so only its type distinguishes its instances.
 */
package com.lorrofen.flow.data.event

class AutoPlayStatusEvent
