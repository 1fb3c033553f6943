/*
 * Plain record of a cached audio file's format and its content hash.
 */
package app.peldanor;

public final class CacheInfo {

    public int     sampleRate;
    public int     channelCount;
    public int     blockAlign;
    public String  hash;	// 文件基本信息

}
