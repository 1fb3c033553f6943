/*
 * Mutable event holding a column id, an offset and a count; toString also prints isForceNetwork,
 * which is always false because the class has no such field.
 */
package app.material2;

public final class CutContentEvent {
    public String columnId;
    public int offset;
    public int count;

    @Override
    public final String toString() {
        return "MaterialsCutContentEvent{columnId='" + this.columnId + '\'' + ", offset=" + this.offset + ", count=" + this.count + ", isForceNetwork=" + false + '}';
    }
}
