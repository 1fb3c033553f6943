/*
 * Mutable event carrying only a materials id, which toString prints in quotes.
 */
package app.material2;

public final class DownloadEvent {
    public String materialsId;

    @Override
    public final String toString() {
        return "MaterialsDownLoadEvent{materialsId='" + this.materialsId + '\'' + '}';
    }
}
