package events

/** Posted on EventBus when files changed place (a move or copy): the lists reload. */
class RefreshHomeEvent
