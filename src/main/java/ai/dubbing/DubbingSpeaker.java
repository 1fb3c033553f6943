package ai.dubbing;


import java.util.Arrays;

public final class DubbingSpeaker implements Comparable {
    public final String language;
    public final String languageDesc;
    public final String name;
    public final String speakerDesc;

    /**
     * Orders speakers by language, then name, which matches equals. Both fields must be non-null.
     */
    public int compareTo(Object object) {
        DubbingSpeaker speaker = (DubbingSpeaker) object;
        int languageCompare = this.language.compareTo(speaker.language);
        return languageCompare == 0 ? this.name.compareTo(speaker.name) : languageCompare;
    }

    /**
     * Speakers with the same language and name are equal even when their descriptions differ.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DubbingSpeaker)) {
            return false;
        }
        DubbingSpeaker speaker = (DubbingSpeaker) object;
        return this.language.equals(speaker.language) && this.name.equals(speaker.name) && true;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.language, this.name, this.speakerDesc, null, this.languageDesc});
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("HAEAiDubbingSpeaker{mLanguage='");
        sb.append(this.language).append('\'').append(", mLanguageDesc='");
        sb.append(this.languageDesc).append('\'').append(", mName='");
        sb.append(this.name).append('\'').append(", mSpeakerDesc='");
        return sb.append(this.speakerDesc).append('\'').append(", mModelSize='").append((String) null).append('\'').append('}').toString();
    }

    public DubbingSpeaker(String language, String name, String speakerDesc, String languageDesc) {
        this.language = language;
        this.name = name;
        this.speakerDesc = speakerDesc;
        this.languageDesc = languageDesc;
    }
}
