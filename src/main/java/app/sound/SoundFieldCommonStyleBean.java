/*
 * Plain holder for a sound-field style's name, icon resource, type and enabled flag.
 */
package app.sound;

public final class SoundFieldCommonStyleBean {
    public String styleName;
    public int styleIcon;

    public boolean enabled;

    public int styleType;

    public SoundFieldCommonStyleBean() {
    }

    /**
     * Arguments arrive as icon, type, name, select, and select fills enabled.
     */
    public SoundFieldCommonStyleBean(int classicStyleIcon, int type, String classicStyleName, boolean select) {
        this.styleName = classicStyleName;
        this.styleIcon = classicStyleIcon;
        this.styleType = type;
        this.enabled = select;
    }

    @Override
    public String toString() {
        // id and styleIconPath always print as null, and styleType and enabled are left out.
        return "SoundFieldCommonStyleBean{" +
                "id='" + null + '\'' +
                ", styleName='" + styleName + '\'' +
                ", styleIcon=" + styleIcon +
                ", styleIconPath='" + null + '\'' +
                '}';
    }
}
