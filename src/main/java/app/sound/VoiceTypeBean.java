/*
 * Plain holder for a voice option's name, icon resource, float type and selection flag.
 */
package app.sound;

public final class VoiceTypeBean {


    public String voiceName;
    public int styleIcon;
    public float type;
    public boolean selected;

    public VoiceTypeBean() {

    }

    /**
     * The float comes first and fills type, the string fills voiceName, and selected starts false.
     */
    public VoiceTypeBean(float type, int classicStyleIcon, String s) {
        this.voiceName = s;
        this.styleIcon = classicStyleIcon;
        this.type = type;
        this.selected = false;
    }

    @Override
    public String toString() {
        // id and styleIconPath always print as null.
        return "VoiceTypeBean{" +
                "id='" + null + '\'' +
                ", voiceName='" + voiceName + '\'' +
                ", styleIcon=" + styleIcon +
                '\'' +
                ", type='" + type + '\'' +
                ", styleIconPath='" + null + '\'' +
                '}';
    }
}
