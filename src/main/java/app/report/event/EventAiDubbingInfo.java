package app.report.event;

public final class EventAiDubbingInfo extends BaseEventInfo {
    public int actionType;
    public String format;
    public String language;
    public String style;
    public boolean success;
    public int textLength;
    public String tempo;
    public String volume;

    /**
     * The success field is printed under the key isSuccess, and resultDetail is printed as stored,
     * possibly null, not through buildResult.
     */
    @Override
    public final String toString() {
        return "EventAiDubbingInfo{textLength=" + this.textLength + ", language='" + this.language + '\'' + ", tempo='" + this.tempo + '\'' + ", volume='" + this.volume + '\'' + ", format='" + this.format + '\'' + ", style='" + this.style + '\'' + ", actionType=" + this.actionType + ", isSuccess=" + this.success + ", resultDetail='" + this.resultDetail + '\'' + ", interfaceType='" + this.interfaceType + '\'' + '}';
    }
}
