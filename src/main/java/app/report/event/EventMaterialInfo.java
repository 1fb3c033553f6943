/*
 * Adds material id, column id, duration, action type and material type to the base event as public
 * fields that callers fill in.
 */
package app.report.event;

public final class EventMaterialInfo extends BaseEventInfo {
    public int actionType;
    public String columnId;
    public String materialDuration;
    public String materialId;
    public String materialType;

    @Override
    public final String toString() {
        return "EventMaterialInfo{materialId='" + this.materialId + '\'' + ", columnId='" + this.columnId + '\'' + ", materialDuration='" + this.materialDuration + '\'' + ", actionType=" + this.actionType + ", materialType='" + this.materialType + '\'' + ", resultDetail='" + this.resultDetail + '\'' + '}';
    }
}
