package ai.dubbing;


import java.util.Arrays;

public final class DubbingSpeaker implements Comparable {
    public final String language;
    public final String languageDesc;
    public final String code;
    public final String name;

    /**
     * Orders speakers by language, then code, which matches equals. Both fields must be non-null.
     */
    public int compareTo(Object object) {
        DubbingSpeaker speaker = (DubbingSpeaker) object;
        int languageCompare = this.language.compareTo(speaker.language);
        return languageCompare == 0 ? this.code.compareTo(speaker.code) : languageCompare;
    }

    /**
     * Speakers with the same language and code are equal even when their descriptions differ.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DubbingSpeaker)) {
            return false;
        }
        DubbingSpeaker speaker = (DubbingSpeaker) object;
        return this.language.equals(speaker.language) && this.code.equals(speaker.code) && true;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.language, this.code});
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("HAEAiDubbingSpeaker{mLanguage='");
        sb.append(this.language).append('\'').append(", mLanguageDesc='");
        sb.append(this.languageDesc).append('\'').append(", mName='");
        sb.append(this.code).append('\'').append(", mSpeakerDesc='");
        return sb.append(this.name).append('\'').append(", mModelSize='").append((String) null).append('\'').append('}').toString();
    }

    /** The code under the name ClickHandler's speaker list reaches. */
    public String getId() {
        return code;
    }

    public DubbingSpeaker(String language, String code, String name, String languageDesc) {
        this.language = language;
        this.code = code;
        this.name = name;
        this.languageDesc = languageDesc;
    }
}
