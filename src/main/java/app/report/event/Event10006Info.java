/*
 * Adds a noise reduction flag to the base event, printed by toString alongside resultDetail and
 * interfaceType.
 */
package app.report.event;

public final class Event10006Info extends BaseEventInfo {
    public boolean noiseReduction;

    @Override
    public final String toString() {
        return "Event10006Info{noiseReduction=" + this.noiseReduction + ", resultDetail='" + this.resultDetail + '\'' + ", interfaceType='" + this.interfaceType + '\'' + '}';
    }
}
