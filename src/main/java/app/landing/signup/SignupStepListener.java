/*
 * Callbacks for the entered signup fields. SignupStepFragment obtains this interface by casting
 * its host activity.
 */
package app.landing.signup;

public interface SignupStepListener {
    void onNameEntered(String firstName, String lastName);

    void onEmailEntered(String email);

    void onPhoneEntered(String phone);

    void onPasswordEntered(String password);
}
