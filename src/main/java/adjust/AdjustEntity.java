package adjust;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

/**
 * One state of a clip's adjust effect as the adjust panel keeps it: the material's id, name and
 * path, the effect with its range, and its twelve levels in the panel's order (the seven centred
 * ones that run -1..1, then the five base ones that run 0..1).
 */
public final class AdjustEntity {
    public final String id;
    public final String name;
    public final String path;
    public final HVEEffect effect;
    public final long startTime;
    public final long endTime;
    public final float firstCenteredLevel;
    public final float secondCenteredLevel;
    public final float thirdCenteredLevel;
    public final float fourthCenteredLevel;
    public final float fifthCenteredLevel;
    public final float sixthCenteredLevel;
    public final float seventhCenteredLevel;
    public final float firstBaseLevel;
    public final float secondBaseLevel;
    public final float thirdBaseLevel;
    public final float fourthBaseLevel;
    public final float fifthBaseLevel;

    public AdjustEntity(String id, String name, String path, HVEEffect effect, long startTime, long endTime,
            float first, float second, float third, float fourth, float fifth, float sixth, float seventh,
            float firstBase, float secondBase, float thirdBase, float fourthBase, float fifthBase) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.effect = effect;
        this.startTime = startTime;
        this.endTime = endTime;
        firstCenteredLevel = first;
        secondCenteredLevel = second;
        thirdCenteredLevel = third;
        fourthCenteredLevel = fourth;
        fifthCenteredLevel = fifth;
        sixthCenteredLevel = sixth;
        seventhCenteredLevel = seventh;
        firstBaseLevel = firstBase;
        secondBaseLevel = secondBase;
        thirdBaseLevel = thirdBase;
        fourthBaseLevel = fourthBase;
        fifthBaseLevel = fifthBase;
    }
}
