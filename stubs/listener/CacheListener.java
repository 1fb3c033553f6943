// Stand-in for the GSY video player's cache listener: the player that cached data is reported to.
package listener;

public interface CacheListener {
}
