/*
 * Adds type and source sexes strings to the base event; toString prints both with resultDetail and
 * interfaceType, and getType returns the type.
 */
package app.report.event;

public final class EventAudioAbilityInfo extends BaseEventInfo {
    public String sourceSexes;
    public String type;

    @Override
    public final String toString() {
        return "EventAudioAbilityInfo{type='" + this.type + '\'' + ", sourceSexes='" + this.sourceSexes + '\'' + ", resultDetail='" + this.resultDetail + '\'' + ", interfaceType='" + this.interfaceType + '\'' + '}';
    }

    public String getType() {
        return this.type;
    }
}
