/*
 * Keeps the PhoneCallHelper it was given in a public field and declares nothing beyond its
 * constructor.
 */
package app.root;

/**
 * Built by the graph around the device's PhoneCallHelper.
 */
public class RootDetector {
    public PhoneCallHelper phoneCallHelper;

    public RootDetector(PhoneCallHelper phoneCallHelper) {
        this.phoneCallHelper = phoneCallHelper;
    }
}
