/*
 * Pairs a picker value with the actor displayed while that value is selected.
 */
package org.fenbelia.studios.cheesechasers.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class PickerEntry<T> {

	public T value;
	public Actor actor;

	public PickerEntry(final T pValue, final Actor pActor) {
		this.value = pValue;
		this.actor = pActor;
	}
}
