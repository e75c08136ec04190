/*
 * Event carrying an optional user id; two events are equal when their ids match, both null
 * included, and null hashes to 0.
 */
package com.lorrofen.flow.feed.video.mvp.model

class SelectUserIdEvent(val userId: Long?) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is SelectUserIdEvent && userId == other.userId
    }

    override fun hashCode(): Int {
        return userId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SelectUserIdEvent(userId=$userId)"
    }
}
