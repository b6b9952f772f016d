/*
 * Keeps a set of ManagedObserver listeners and calls update on each one, passing itself and the
 * argument. setChanged has an empty body, so nothing gates notifyObservers.
 */
package org.fenbelia.studios.cheesechasers.util;

import java.util.HashSet;
import java.util.Set;

public class GameStateChangeProducer
{

    /**
     * Adding the same observer twice keeps one entry, and the HashSet leaves notification order
     * unspecified.
     */
    private Set<ManagedObserver> listeners = new HashSet<>();

    public void addObserver(ManagedObserver observer)
    {
        this.listeners.add(observer);
    }

    public void deleteObserver(ManagedObserver observer)
    {
        this.listeners.remove(observer);
    }

    protected void notifyObservers(Object arg)
    {
        for (ManagedObserver observer : this.listeners)
        {
            observer.update(this, arg);
        }
    }

    protected void setChanged()
    {
    }

}
