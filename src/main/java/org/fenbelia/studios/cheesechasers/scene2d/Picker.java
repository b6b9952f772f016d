/*
 * Cycles through a non-empty list of entries, showing one entry's actor between "<" and ">"
 * buttons and wrapping at both ends. One click listener is shared by ">" and the shown actor, and
 * selectEntry moves it between actors, so clicking the entry also steps forward. User steps call
 * the onChange hook; the initial selection does not. Cell sizes start from the selected actor and
 * can be reset by the setters.
 */
package org.fenbelia.studios.cheesechasers.scene2d;

import static org.fenbelia.studios.cheesechasers.asset.ImageAssets.convert;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.util.Utils;

public class Picker<T> extends Table {

	private List<PickerEntry<T>> entries;
	private ClickListener forwardClickListener;
	private Cell<Actor> arrowLeftCell;
	private Cell<Actor> entryCell;
	private Cell<Actor> arrowRightCell;
	private int selectedEntryPosition;

	public Picker(final List<PickerEntry<T>> pEntries) {
		this(pEntries, null);
	}

	public Picker(final List<PickerEntry<T>> pEntries, final T selectedValue) {
		// Rejected because the constructor selects and measures an entry right away.
		if (pEntries.size() == 0) {
			throw new IllegalArgumentException("Picker must contain at least one entry");
		}
		this.entries = pEntries;
		this.forwardClickListener = new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				SoundAssets.click();
				forward();
			}
		};

		align(Align.left);
		arrowLeftCell = add(createBackwardButton()).width(convert(70));
		entryCell = add();
		arrowRightCell = add(createForwardButton()).width(convert(70));
		// With no value or no match the position stays 0; on duplicates the first equal value
		// wins.
		if (selectedValue != null) {
			for (int ii = 0; ii < pEntries.size(); ii++) {
				if (pEntries.get(ii).value.equals(selectedValue)) {
					selectedEntryPosition = ii;
					break;
				}
			}
		}
		selectEntry(selectedEntryPosition, true);

		// Entries of other sizes are later shown in this same cell size unless the setters change
		// it.
		PickerEntry<T> entry = pEntries.get(selectedEntryPosition);
		entryCell.width(entry.actor.getWidth());
		entryCell.height(entry.actor.getHeight());

		arrowLeftCell.height(entry.actor.getHeight());
		arrowRightCell.height(entry.actor.getHeight());
	}

	private Actor createForwardButton() {
		final Button button = Utils.createTextButton(">");
		button.addListener(forwardClickListener);
		return button;
	}

	private Actor createBackwardButton() {
		final Button button = Utils.createTextButton("<");
		button.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				SoundAssets.click();
				backward();
			}
		});
		return button;
	}

	protected void forward() {
		// Wraps at the end: with 3 entries, position 2 goes to 0.
		selectEntry((selectedEntryPosition == entries.size() - 1) ? 0 : selectedEntryPosition + 1);
	}

	protected void backward() {
		int ii = selectedEntryPosition;
		// From 0 with 3 entries, ii becomes 3 and the pre-decrement selects 2.
		if (ii == 0) {
			ii = entries.size();
		}
		selectEntry(--ii);
	}

	private void selectEntry(final int pNewPosition) {
		selectEntry(pNewPosition, false);
	}

	private void selectEntry(final int pNewPosition, final boolean initialSet) {
		// The listener leaves the old actor before the index changes; at construction both indices
		// match, so nothing is removed.
		entries.get(selectedEntryPosition).actor.removeListener(forwardClickListener);
		selectedEntryPosition = pNewPosition;
		PickerEntry<T> entry = entries.get(pNewPosition);
		entryCell.setActor(entry.actor);
		entry.actor.addListener(forwardClickListener);
		if (!initialSet) {
			onChange(entry);
		}
	}

	public void setEntrySize(final float pWidth, final float pHeight) {
		entryCell.width(pWidth);
		entryCell.height(pHeight);

		arrowLeftCell.height(pHeight);
		arrowRightCell.height(pHeight);
	}

	/**
	 * The arrows keep their fixed width, so only the entry cell changes.
	 */
	public void setEntryWidth(final float pWidth) {
		entryCell.width(pWidth);
	}

	public void setEntryHeight(final float pHeight) {
		entryCell.height(pHeight);

		arrowLeftCell.height(pHeight);
		arrowRightCell.height(pHeight);
	}

	/**
	 * Empty hook for subclasses, called after the new entry is in place.
	 */
	protected void onChange(final PickerEntry<T> entry) {
	}

	public T getSelectedValue() {
		return entries.get(selectedEntryPosition).value;
	}

	public PickerEntry<T> getSelectedEntry() {
		return entries.get(selectedEntryPosition);
	}

}
