/*
 * Declares no fields or methods, so it holds no state and offers only the default constructor.
 */
package app.landing.signup;

public class SignupHelper {
}
