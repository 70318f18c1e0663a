/*
 * Gives the pending NewUser. SignupStepFragment requires its host activity to implement this
 * interface.
 */
package app.landing.signup;

import com.velroza.model.domain.NewUser;

public interface PendingUserProvider {
    NewUser getPendingUser();
}
