/*
 * Three public strings with no constructor, so each starts out null.
 */
package app.model.holder;

public class TextFields {
    public String firstText;
    public String secondText;
    public String thirdText;
}
