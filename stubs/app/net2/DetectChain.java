// Stand-in for the Network Kit's detect chain (the kit is not served): the codes the steps of one detection set.
package app.net2;

import java.util.ArrayList;
import java.util.List;

public class DetectChain {
    public final List<Integer> codes = new ArrayList<>();

    /** starts the detection over with one code */
    public void setCode(int code) {
        codes.clear();
        codes.add(code);
    }

    public void addCode(int code) {
        codes.add(code);
    }
}
