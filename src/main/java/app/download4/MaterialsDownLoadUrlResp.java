/*
 * Holds a name, a download URL and an int hasNextPage flag; toString leaves the name out.
 */
package app.download4;

public final class MaterialsDownLoadUrlResp {
    public String name;
    public String downloadUrl;
    public int hasNextPage;

    @Override
    public String toString() {
        return "MaterialsDownLoadUrlResp{" + "downloadUrl='" + downloadUrl + '\'' + ", hasNextPage=" + hasNextPage + '}';
    }
}
