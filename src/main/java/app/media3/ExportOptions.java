/*
 * Plain holder of four on/off flags, each matched by position with a string value.
 */
package app.media3;

public final class ExportOptions {

    public boolean firstEnabled;

    public boolean secondEnabled;

    public boolean thirdEnabled;

    public boolean fourthEnabled;

    public String firstValue;

    public String secondValue;

    public String thirdValue;

    public String fourthValue;

}
