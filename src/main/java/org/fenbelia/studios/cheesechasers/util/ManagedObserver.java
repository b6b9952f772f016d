/*
 * Receives update calls from a GameStateChangeProducer, together with the producer and its
 * argument.
 */
package org.fenbelia.studios.cheesechasers.util;

public interface ManagedObserver {

    public void registerObservers();
    public void deleteObservers();
    public void update(GameStateChangeProducer observable, Object arg);

}
