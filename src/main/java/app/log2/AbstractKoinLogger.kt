package app.log2

import org.koin.core.logger.Level

abstract class AbstractKoinLogger constructor(val level: Level) {
    fun log(level: Level, msg: String) {
        if (isEnabledFor(level)) {
            display(level, msg)
        }
    }

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    /**
     * Compares enum order, so a message passes when its level is at or above the configured one.
     */
    fun isEnabledFor(lvl: Level): Boolean = this.level <= lvl

    /**
     * Use to display given message using any logging facility & implementation.
     *
     * @param msg - message to write
     * @param level - level of the message
     */
    abstract fun display(level: Level, msg: String)
}
