/*
 * Passed to ActionResolver.signInGPGS; it declares a success hook only, with no failure hook.
 */
package org.fenbelia.studios.cheesechasers.util;

public interface GPGSCallback {

    void onSignInSucceeded();

}
