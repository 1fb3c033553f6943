package events

/** Marker of an event callback; no member is called through it. */
interface EventCallback
