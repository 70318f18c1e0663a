package app.core.ui.landing.signup;

import app.landing.signup.SignupHelper;

/**
 * Posted on the bus by the sign-up Next button. The bus also delivers it to the step fragments'
 * handlers for SignupHelper, the event their keyboard Done action passes.
 */
public class NextClickedEvent extends SignupHelper {
}
