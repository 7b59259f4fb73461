/*
 * Stand-in for the Amazon Chime SDK's meeting event analytics
 * (com.amazonaws.services.chime.sdk.meetings.analytics), which no registry serves. The SDK sends
 * these events to an outside service; here they are only kept in memory.
 */
package com.amazonaws.services.chime.sdk.meetings.analytics

interface EventAnalyticsController {
    fun publishEvent(name: String)
}

class DefaultEventAnalyticsController : EventAnalyticsController {
    val events: MutableList<String> = mutableListOf()

    override fun publishEvent(name: String) {
        events.add(name)
    }
}
